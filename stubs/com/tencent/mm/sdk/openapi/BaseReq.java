// Stand-in for the WeChat SDK's common request base (WeChat is the host app and is not rebuilt).
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    public String transaction;
}
