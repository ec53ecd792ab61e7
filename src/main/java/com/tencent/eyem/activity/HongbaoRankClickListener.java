/*
 * Ranking-button handler for HongbaoInfo. It reads the stored WeChat nickname. Without one, it
 * shows a toast and starts the WeChat login. With one, it reports through WupReporter the count
 * gained since the last visit, saves the current count as the new baseline, and opens the ranking
 * page in WebViewWithShareWx.
 */
package com.tencent.eyem.activity;

import android.view.View;
import android.widget.Toast;

import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.f.WupReporter;
import com.tencent.eyem.util.HongbaoPrefs;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.WeChatShareHelper;

import java.util.HashMap;
import java.util.Map;

class HongbaoRankClickListener implements View.OnClickListener {
    final HongbaoInfo info;
    HongbaoRankClickListener(HongbaoInfo hongbaoInfo){
        this.info = hongbaoInfo;
    }

    @Override
    public void onClick(View v) {
        info.nickName = info.prefsHelper.getString(info, PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey);
        // A null nickname sends the user to login, and the ranking page is not opened on this
        // click.
        if(info.nickName ==null){
            Toast.makeText(info.context, "先登录微信再查看", Toast.LENGTH_SHORT).show();
            WeChatShareHelper.getInstance(info);
            WeChatShareHelper.loginWeChat(info);
        }
        else{

            String rankUrl = "http://eye.qq.com/sharev2/hblist.jsp?unionid=" + info.nickName;

               Map<String,String> extras = new HashMap<String,String>();
            extras.put("PAGE_TITLE","红包数排行");
            extras.put("URL", rankUrl);
            extras.put("TITLE","眼萌红包数排行");
            // report how many hongbao were gained since the last stored count
            String remindTimes = HongbaoPrefs.getHongbaoRemindTimes(info);
            String lastNum = HongbaoPrefs.getHongbaoLastNum(info);
            // Both counts are stored as strings. For example, remindTimes "12" and lastNum "9"
            // give a delta of 3. "12" then becomes lastNum, so the next click reports only later
            // gains.
            int delta = Integer.valueOf(remindTimes) - Integer.valueOf(lastNum);
            HongbaoPrefs.setHongbaoLastNum(info, remindTimes);
            WupReporter.reportHBData(info, info.nickName, delta);
            ActivityLauncher.startActivityWithMap(info.context,"com.tencent.eyem.activity.WebViewWithShareWx",extras);
        }

    }
}
