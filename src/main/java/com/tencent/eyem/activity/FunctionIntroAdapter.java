/*
 * List adapter that shows FunctionIntro's entries as rows of title, summary and icon, one row per
 * element of mBaikeInfoList. It keeps no data of its own. The constructor writes the inflater, the
 * row maps and the selection map into the FunctionIntro instance, and getView reads them back and
 * fills the view holder stored there. Item clicks are handled separately by
 * FunctionIntroItemClickListener.
 */
package com.tencent.eyem.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.eyem.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class FunctionIntroAdapter extends BaseAdapter{

    final FunctionIntro intro;

    public FunctionIntroAdapter(FunctionIntro functionIntro,Context context) {
        this.intro = functionIntro;
        intro.layoutInflater= LayoutInflater.from(context);
        loadItems();
    }

    private void loadItems() {
        // Rebuilds itemList on each construction. iconResIds is indexed by the same position as
        // mBaikeInfoList, so it needs at least as many entries.
        intro.itemList=new ArrayList<Map<String,Object>>();
        for (int i = 0 ; i < intro.mBaikeInfoList.size(); i++) {
            Map<String,Object> map = new HashMap<String, Object>();
            map.put("title", intro.mBaikeInfoList.get(i).title);
            map.put("subtitle",intro.mBaikeInfoList.get(i).summary);
            map.put("img", intro.iconResIds[i]);
            intro.itemList.add(map);
        }
        // isSelected is built, with every position set to false, only while list_flag is 0. Later
        // adapters keep the existing map.
        if(intro.list_flag == 0){
            intro.list_flag = 1;
            intro.isSelected= new HashMap<Integer, Boolean>();
            for(int i=0;i<intro.itemList.size();i++){
                intro.isSelected.put(i, false);
            }
        }
    }

    @Override
    public int getCount() {
        return intro.itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // A new row is inflated on every call, and intro.viewHolder is pointed at that row's views
        // before they are filled.
        convertView = intro.layoutInflater.inflate(R.layout.list_item_for_function_intro, null);
        intro.viewHolder.title=(TextView) convertView.findViewById(R.id.title);
        intro.viewHolder.icon = (ImageView) convertView.findViewById(R.id.img);
        intro.viewHolder.description=(TextView) convertView.findViewById(R.id.description);

        convertView.setTag(intro.viewHolder);
        intro.viewHolder.title.setText(intro.itemList.get(position).get("title").toString());
        intro.viewHolder.description.setText(intro.itemList.get(position).get("subtitle").toString());
        intro.viewHolder.icon.setBackgroundResource((Integer)intro.itemList.get(position).get("img"));
        return convertView;
    }
}
