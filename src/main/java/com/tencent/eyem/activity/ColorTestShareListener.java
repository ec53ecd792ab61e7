package com.tencent.eyem.activity;

import android.view.View;

import com.tencent.eyem.util.AlarmLogger;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.StatsReporter;
import com.tencent.eyem.util.WeChatShareHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ColorTestShareListener implements View.OnClickListener {
    final ColorDeficiencyTest activity;

    ColorTestShareListener(ColorDeficiencyTest activity) {
        this.activity = activity;
    }

    // 微信分享点击监听
    @Override
    public void onClick(View v) {
        // 如果微信未登录，微信登录
        activity.prefsHelper = new PreferenceHelper();
        activity.nickName = activity.prefsHelper.getString(activity, PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey);

        // 如果微信昵称字段为空，则登录微信
        if (activity.nickName == null) {
            WeChatShareHelper.getInstance(activity);
            WeChatShareHelper.loginWeChat(activity);
        }
        // 如果微信昵称有效，生成微信分享页面URL
        else {

            try {
                activity.nickName = URLEncoder.encode(activity.nickName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // 根据是否取到用户昵称，生成不同的URL地址
            if (activity.nickName == null) {
                activity.shareUrl = "http://share.example/sharepage/shareColor.html?testTitle=" + activity.shareTitleCode
                        + "&resultMsg=" + activity.resultMsgCode;
            } else {
                activity.shareUrl = "http://share.example/sharepage/shareColor.html?testTitle=" + activity.shareTitleCode
                        + "&resultMsg=" + activity.resultMsgCode + "&nickname=" + activity.nickName;
            }
            // 取出微信昵称
            String nick = activity.fetchNickName();
            String shareTitle;
            if (activity.fetchNickName() == null) {
                shareTitle = "TA的色盲测试结果竟然是..";
            } else {
                shareTitle = nick + "完成了辨色测试，你也来试试吧";
            }
            activity.shareHelper.shareWebpage(activity, activity.shareUrl, shareTitle, "执子之手,一生守护");

            // 记录分享信息日志
            AlarmLogger.writeAlarmRecord(activity.shareUrl);

            // 统计测色盲分享
            StatsReporter.getInstance().reportEvent(activity.getApplicationContext(), "22");

            activity.resultDialog.dismiss();
            activity.finish();
        }
    }
}
