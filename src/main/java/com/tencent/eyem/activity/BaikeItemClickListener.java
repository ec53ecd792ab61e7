/*
 * Opens the article behind a tapped list row. It looks up that row's URL and title in the shared
 * GameViewRef.items list, counts a read on Baike, and launches WebViewWithShareWx under the page
 * title "encyclopedia article". With no network it shows a long toast asking the user to check the
 * network instead.
 */
package com.tencent.eyem.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tencent.eyem.EyePlanApplication;
import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.util.NetworkUtil;
import com.tencent.eyem.view.GameViewRef;

import java.util.HashMap;
import java.util.Map;

class BaikeItemClickListener implements AdapterView.OnItemClickListener {
	final Baike baike;
	
	BaikeItemClickListener(Baike baike) {
		this.baike = baike;
	}
	
	@Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
		// The tap position indexes GameViewRef.items directly, so that list must be in the same
		// order as the adapter's rows.
		String url = GameViewRef.items.get(position).articleUrl;
		String title = GameViewRef.items.get(position).title;
		// The read is counted before the connectivity check, so it also rises when the page cannot
		// open.
		baike.countBkReadTimes();
		Map map = new HashMap();
		map.put("PAGE_TITLE", "百科文章");
		map.put("URL", url);
		map.put("TITLE", title);

			if (NetworkUtil.isNetworkConnected(Baike.context)) {
				ActivityLauncher.startActivityWithMap(Baike.context, "com.tencent.eyem.activity.WebViewWithShareWx", map);
			} else {
				Toast.makeText(EyePlanApplication.getContext(), "网络不通，请检查网络", Toast.LENGTH_LONG).show();
			}

    }
}
