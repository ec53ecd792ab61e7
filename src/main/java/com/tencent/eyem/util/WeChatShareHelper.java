package com.tencent.eyem.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import com.tencent.eyem.R;
import com.tencent.eyem.activity.WXLoginWatingActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;

public class WeChatShareHelper {
    private static WeChatShareHelper instance;
    private static IWXAPI api;

    /**
     * Each call creates a new IWXAPI and replaces the static one that getApi and shareImage use.
     */
    public static WeChatShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShareHelper();
        }

        initApi(context);

        return instance;
    }
    public static void initApi(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }
    public static IWXAPI getApi(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        }
        return api;
    }

    public static void loginWeChat(final Context context) {
        IWXAPI api = getApi(context);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            // registerApp runs before sendReq on every path that sends.
            api.registerApp("YOUR_WECHAT_APP_ID");
            // send oauth request
            SendAuth.Req req = new SendAuth.Req();
            // The state string comes back unchanged with the auth response, which lets the
            // callback match it to this request.
            req.scope = "snsapi_userinfo";
            req.state = "eyeplan_android_app";
            api.sendReq(req);
            // NO_HISTORY keeps the waiting screen out of the back stack once the user leaves it.
            context.startActivity(new Intent(context, WXLoginWatingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));

            PrefKeys.isWxLoginPending = true;
        }

    }

    public void shareWebpage(final Context context, String webpage,String title, String content) {
        IWXAPI api = getApi(context);
        if(!api.isWXAppInstalled()){
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
        }else{
            api.registerApp("YOUR_WECHAT_APP_ID");

            //分享网页
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = webpage;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = title;
            msg.description = content;
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher); //加载缩略图
            msg.thumbData = BitmapUtil.cropAndCompressJpeg(thumb,true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp makes each transaction id distinct, so responses can be matched to
            // requests.
            req.transaction = "webpage" + System.currentTimeMillis(); //生成网页分享的transaction
            req.message = msg;
            //发送到朋友圈，WXSceneSession为聊天界面，WXSceneTimeline为朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req); //发送请求
        }

    }
    public void shareImage(final Context context , String imagePath , boolean isTimeline) {

        api = WeChatShareHelper.getApi(context);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // If external storage is not mounted, getStorageDir returns null and the path starts with
        // "null", so the not-found toast is shown.
        File file = new File(getStorageDir() + "/" + imagePath);
        String imgPath = getStorageDir() + "/" + imagePath ;
        if (!file.exists()) {
            String filePath = context.getString(R.string.send_img_file_not_exist) + " path = " + imgPath;
            Toast.makeText(context, filePath, Toast.LENGTH_LONG).show();
        } else {
            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(imgPath);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            Bitmap bmp = BitmapFactory.decodeFile(imgPath);
            // createScaledBitmap can return the source bitmap itself, so the original is recycled
            // only when a new one came back.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            if (thumbBmp != bmp) {
                bmp.recycle();
            }

            msg.thumbData = BitmapUtil.cropAndCompressJpeg(thumbBmp, true);
            // This is integer division, so a thumbnail of up to 33,791 bytes still counts as 32
            // and is sent; 33,792 bytes or more is refused.
            if((msg.thumbData.length / 1024)>32){
                Toast.makeText(context,"您分享的图片过大",Toast.LENGTH_SHORT).show();
            }else{
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("img");
                req.message = msg;
                if (isTimeline) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
                api.sendReq(req);
            }
        }
    }

    public static String getStorageDir() {
        String state = Environment.getExternalStorageState();
        File sdDir = null;
        boolean sdCardExist = state.equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir == null ? null : sdDir.toString();
    }

    private String buildTransactionId(final String type) {
        // A null type gives a bare timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
