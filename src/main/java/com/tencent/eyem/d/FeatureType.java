package com.tencent.eyem.d;

/**
 * 主界面各功能页, 供ActivityLauncher.startActivityWithMode换算页号.
 */
public enum FeatureType {
    ANTI_RADIATION, CHILD_PROTECTION, EYE_TEST;
}
