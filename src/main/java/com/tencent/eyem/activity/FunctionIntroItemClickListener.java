package com.tencent.eyem.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.eyem.control.ActivityLauncher;

import java.util.HashMap;
import java.util.Map;

class FunctionIntroItemClickListener implements AdapterView.OnItemClickListener {
    final FunctionIntro paramFunctionIntro;

    FunctionIntroItemClickListener(FunctionIntro paramFunctionIntro){
        this.paramFunctionIntro = paramFunctionIntro;

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String url = paramFunctionIntro.mBaikeInfoList.get(position).articleUrl;
        String title = paramFunctionIntro.mBaikeInfoList.get(position).title;
        Map<String,String> tmp = new HashMap<String,String>();
        tmp.put("PAGE_TITLE",title);
        tmp.put("URL",url);
        tmp.put("TITLE",title);

        new ActivityLauncher().startActivityWithMap(paramFunctionIntro.context, "com.tencent.eyem.activity.WebViewWithShareWx", tmp);


    }
}
