package com.tencent.eyem.e;

/**
 * 对话框按钮的回调.
 */
public interface SimpleListener {
    void onAccept();
}
