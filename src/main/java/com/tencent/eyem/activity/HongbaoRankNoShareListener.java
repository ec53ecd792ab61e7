package com.tencent.eyem.activity;

import android.view.View;
import android.widget.Toast;

import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.WeChatShareHelper;

import java.util.HashMap;
import java.util.Map;

class HongbaoRankNoShareListener implements View.OnClickListener {
        final HongbaoInfo info;
        HongbaoRankNoShareListener(HongbaoInfo hongbaoInfo){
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
            new ActivityLauncher().startActivityWithMap(info.context,"com.tencent.eyem.activity.WebViewWithShareWx",tmp);
        }

    }
}
