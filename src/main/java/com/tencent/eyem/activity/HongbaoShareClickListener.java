/*
 * Share-button handler for HongbaoInfo. If a nickname is stored, it shares a page URL that carries
 * hongbaoCount through the WeChat helper and then closes the activity. Otherwise it shows a toast
 * and starts the WeChat login.
 */
package com.tencent.eyem.activity;

import android.view.View;
import android.widget.Toast;

import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.WeChatShareHelper;

class HongbaoShareClickListener implements View.OnClickListener {

    final  HongbaoInfo info;
    HongbaoShareClickListener(HongbaoInfo hongbaoInfo){
        this.info = hongbaoInfo;
    }

    @Override
    public void onClick(View v) {
       // Assigns a new PreferenceHelper to info.prefsHelper before reading;
       // HongbaoShareReportListener uses whatever helper is already there.
       info.prefsHelper =  new PreferenceHelper();
        String nickName = info.prefsHelper.getString(info, PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey);

        if(nickName ==null){
            Toast.makeText(info.context, "先登录微信再分享", Toast.LENGTH_SHORT).show();
            WeChatShareHelper.getInstance(info);
            WeChatShareHelper.loginWeChat(info);

        }
        else{

            info.shareUrl = "http://eye.qq.com/sharev2/sharehb.html?hbcount=" + info.hongbaoCount;
            // The helper returned by getInstance is kept in info.weChatHelper and used for the
            // share call that follows.
            info.weChatHelper = WeChatShareHelper.getInstance(info);


            info.weChatHelper.shareWebpage(info, info.shareUrl, info.shareMessage, "红包收获报告");

            info.finish();
        }

    }
}
