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
        info.shareText = info.prefsHelper.getString(info, PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey);
        if(info.shareText ==null){
            Toast.makeText(info.context, "先登录微信再查看", Toast.LENGTH_SHORT).show();
            WeChatShareHelper.getInstance(info);
            WeChatShareHelper.loginWeChat(info);
        }
        else{

            String shareUrl = "http://eye.qq.com/sharev2/hblist.jsp?unionid=" + info.shareText;

               Map<String,String> tmp = new HashMap<String,String>();
            tmp.put("PAGE_TITLE","红包数排行");
            tmp.put("URL", shareUrl);
            tmp.put("TITLE","眼萌红包数排行");
            // report how many hongbao were gained since the last stored count
            String newStr = HongbaoPrefs.getHongbaoRemindTimes(info);
            String oldStr = HongbaoPrefs.getHongbaoLastNum(info);
            int delta = Integer.valueOf(newStr) - Integer.valueOf(oldStr);
            HongbaoPrefs.setHongbaoLastNum(info, newStr);
            WupReporter.reportHBData(info, info.shareText, delta);
            new ActivityLauncher().startActivityWithMap(info.context,"com.tencent.eyem.activity.WebViewWithShareWx",tmp);
        }

    }
}
