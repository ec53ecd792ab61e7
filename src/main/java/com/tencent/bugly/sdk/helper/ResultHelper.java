package com.tencent.bugly.sdk.helper;

/**
 * 发送结果: code 0 成功, 1 失败; msg 为服务器返回内容或错误信息
 */
public class ResultHelper {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
