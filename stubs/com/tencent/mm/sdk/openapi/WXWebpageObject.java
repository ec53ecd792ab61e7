// Stand-in for the WeChat SDK's web page share content (WeChat is the host app and is not rebuilt).
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
