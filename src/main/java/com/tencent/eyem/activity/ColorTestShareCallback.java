package com.tencent.eyem.activity;

import com.tencent.eyem.e.SimpleListener;
import com.tencent.eyem.util.AlarmLogger;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.StatsReporter;
import com.tencent.eyem.util.WeChatShareHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ColorTestShareCallback implements SimpleListener {
    final ColorDeficiencyTest activity;

    ColorTestShareCallback(ColorDeficiencyTest activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
        // 如果微信已登陆，进行test result 信息的分享
        // 如果微信未登录，进行微信登录
        activity.prefsHelper = new PreferenceHelper();

        activity.nickName = activity.prefsHelper.getString(activity, PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey);

        // 如果未登录，微信登录
        if (activity.nickName == null) {
            WeChatShareHelper.getInstance(activity);
            WeChatShareHelper.loginWeChat(activity);
        }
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

            activity.shareHelper.shareWebpage(activity, activity.shareUrl, shareTitle, activity.resultMessage);

            // logging
            AlarmLogger.writeAlarmRecord(activity.shareUrl);

            // 统计测色盲分享
            StatsReporter.getInstance().reportEvent(activity.getApplicationContext(), "22");

            activity.finish();
        }
    }
}
