/*
 * Reports stats event "800010", then opens the strategy article in WebViewWithShareWx. The page
 * title, URL and title are passed as extras through ActivityLauncher.
 */
package com.tencent.eyem.activity;

import android.view.View;

import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.util.StatsReporter;

import java.util.HashMap;
import java.util.Map;

class HongbaoStrategyLinkReloadListener implements View.OnClickListener {
    final  HongbaoInfo info;

    HongbaoStrategyLinkReloadListener(HongbaoInfo hongbaoInfo){
        this.info = hongbaoInfo;
    }

    @Override
    public void onClick(View v) {
        // The other HongbaoStrategyLink listeners report the same event id and open the same URL,
        // so all these clicks count together.
        StatsReporter.getInstance().reportEvent(this.info.context,"800010");
        Map<String,String> extras = new HashMap<String,String>();
        extras.put("PAGE_TITLE","红包攻略");
        extras.put("URL", "http://mp.weixin.qq.com/s?__biz=MzA3MDkyOTczMw==&mid=208442874&idx=1&sn=5e6d2d1e560e7cd3b1eba226bcccb2ca#rd");
        extras.put("TITLE","眼萌微信红包攻略");
        ActivityLauncher.startActivityWithMap(this.info.context,"com.tencent.eyem.activity.WebViewWithShareWx",extras);
    }
}
