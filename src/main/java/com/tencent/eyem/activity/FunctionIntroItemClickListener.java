/*
 * Opens the tapped entry of mBaikeInfoList in WebViewWithShareWx. The row position indexes the
 * list, and the entry's title and articleUrl are passed as extras through ActivityLauncher.
 */
package com.tencent.eyem.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.eyem.control.ActivityLauncher;

import java.util.HashMap;
import java.util.Map;

class FunctionIntroItemClickListener implements AdapterView.OnItemClickListener {
    final FunctionIntro intro;

    FunctionIntroItemClickListener(FunctionIntro intro){
        this.intro = intro;

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String url = intro.mBaikeInfoList.get(position).articleUrl;
        String title = intro.mBaikeInfoList.get(position).title;
        Map<String,String> extras = new HashMap<String,String>();
        // The title is sent under both PAGE_TITLE and TITLE, the same keys the other web-page
        // launchers in this package fill.
        extras.put("PAGE_TITLE",title);
        extras.put("URL",url);
        extras.put("TITLE",title);

        ActivityLauncher.startActivityWithMap(intro.context, "com.tencent.eyem.activity.WebViewWithShareWx", extras);


    }
}
