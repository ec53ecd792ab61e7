// Stand-in for the WeChat SDK's factory (WeChat is the host app and is not rebuilt): WeChat counts as installed,
// every call succeeds and the last request sent stays in lastReq.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    /** The request most recently passed to sendReq, for a run to see what was sent. */
    public static BaseReq lastReq;

    private WXAPIFactory() {
    }

    /** Leaves the context alone: callers reach here from field initialisers, before it is attached. */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            public boolean isWXAppInstalled() {
                return true;
            }

            public boolean sendReq(BaseReq req) {
                lastReq = req;
                return true;
            }
        };
    }
}
