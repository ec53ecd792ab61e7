// Stand-in for the WeChat SDK's API handle (WeChat is the host app and is not rebuilt).
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
