/*
 * List adapter for the Baike screen that copies each entry of GameViewRef.items into a map of
 * title, subtitle, picture URL, bitmap and category, keeps that list in the static Baike.items,
 * and builds one row per entry from those maps. Row widgets go through the shared static
 * Baike.viewHolder, which getView refills for every row. The selection map Baike.isSelected is
 * created only on the first load, guarded by Baike.list_flag.
 */
package com.tencent.eyem.activity;

import android.content.Context;
import android.graphics.Bitmap;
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

class BaikeAdapter extends BaseAdapter {
  final Baike owner;

  public BaikeAdapter(final Baike baike, final Context context) {
    super();
    owner = baike;
    // The inflater is kept in a static field of Baike, and getView reads it from there.
    Baike.inflater = LayoutInflater.from(context);
    loadData();
  }

  // init the adapter data
  private void loadData() {
    // Baike.items is rebuilt from scratch each time an adapter is constructed, so it reflects
    // GameViewRef.items at that moment.
    Baike.items = new ArrayList<Map<String, Object>>();
    for (int i = 0; i < com.tencent.eyem.view.GameViewRef.items.size(); i++) {
      final Map<String, Object> map = new HashMap<String, Object>();
      map.put("title",
          com.tencent.eyem.view.GameViewRef.items.get(i).title);
      map.put("subtitle", com.tencent.eyem.view.GameViewRef.items.get(i).summary);
      map.put("picurl", com.tencent.eyem.view.GameViewRef.items.get(i).picUrl);
      map.put("img", com.tencent.eyem.view.GameViewRef.items.get(i).bitmap);
      map.put("category",
          com.tencent.eyem.view.GameViewRef.items.get(i).category);
      Baike.items.add(map);
    }
    // list_flag moves from 0 to 1 here and nothing in this file resets it, so later adapters reuse
    // the first map, whose keys cover only the positions present at the first load; for example a
    // first load of 5 items marks positions 0 to 4 as unselected.
    if (Baike.list_flag == 0) {
      Baike.list_flag = 1;
      Baike.isSelected = new HashMap<Integer, Boolean>();// 用hashmap保存列表项的状态
      // 将列表项设为未选中状态
      for (int i = 0; i < Baike.items.size(); i++) {
        Baike.isSelected.put(i, false);
      }
    }
  }

  @Override
  public int getCount() {
    return Baike.items.size();
  }

  @Override
  public Object getItem(final int pos) {
    // Rows are not exposed as objects: every position reports null here and id 0 below.
    return null;
  }

  @Override
  public long getItemId(final int pos) {
    return 0;
  }

  @Override
  public View getView(final int pos, final View view, final ViewGroup parent) {
    // A new row is inflated on every call; the view argument passed in is not reused.
    final View vi =
        Baike.inflater.inflate(R.layout.list_item_for_baike, null);
    Baike.viewHolder.title = (TextView) vi.findViewById(R.id.title);
    Baike.viewHolder.category = (TextView) vi.findViewById(R.id.tvCat);
    Baike.viewHolder.icon = (ImageView) vi.findViewById(R.id.img);
    Baike.viewHolder.subtitle = (TextView) vi.findViewById(R.id.description);
    vi.setTag(Baike.viewHolder);

    Baike.viewHolder.title.setText(Baike.items.get(pos).get("title").toString());
    Baike.viewHolder.category.setText(Baike.items.get(pos).get("category")
        .toString());
    Baike.viewHolder.subtitle.setText(Baike.items.get(pos).get("subtitle")
        .toString());
    // The img entry holds the Bitmap taken from the source item; a null bitmap leaves the image
    // view empty.
    Baike.viewHolder.icon.setImageBitmap((Bitmap) Baike.items.get(pos).get("img"));
    return vi;
  }
}
