// Stand-in for the WeChat SDK's login (OAuth) request (WeChat is the host app and is not rebuilt).
package com.tencent.mm.sdk.openapi;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
