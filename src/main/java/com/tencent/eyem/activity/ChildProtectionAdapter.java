package com.tencent.eyem.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.eyem.R;
import com.tencent.eyem.control.LockState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// 为了绑定自定义item
class ChildProtectionAdapter extends BaseAdapter {
    final ChildProtection activity;

    // 构造函数
    public ChildProtectionAdapter(ChildProtection activity, Context context) {
        this.activity = activity;
        ChildProtection.inflater = LayoutInflater.from(context);
        loadItems();
    }

    private void loadItems() {
        ChildProtection.menuItems = new ArrayList<>();
        ChildProtection.descriptionItems = new ArrayList<>();

        for (int i = 0; i < activity.menuIcons.length; i++) {
            Map<String, Object> menuItem = new HashMap<>();
            Map<String, Object> descriptionItem = new HashMap<>();

            menuItem.put("img", activity.menuIcons[i]);
            menuItem.put("title", activity.menuTitles[i]);
            descriptionItem.put("description", activity.menuDescriptions[i]);

            ChildProtection.menuItems.add(menuItem);
            ChildProtection.descriptionItems.add(descriptionItem);
        }

        if (ChildProtection.list_flag == 0) {
            ChildProtection.list_flag = 1;
            ChildProtection.isSelected = new HashMap<>();

            for (int i = 0; i < ChildProtection.menuItems.size(); i++) {
                ChildProtection.isSelected.put(i, false);
            }
        }
    }

    // 获得自定义数组的长度
    @Override
    public int getCount() {
        return ChildProtection.menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // 获取listview对应的每个item
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = ChildProtection.inflater.inflate(R.layout.list_item_with_checkbox, null);
        if (position == 3) {
            ChildProtection.viewHolder.checkBox = (ToggleButton) itemView.findViewById(R.id.cb);
            if (ChildProtection.deviceAdminHelper.isAdminActive(ChildProtection.devicePolicyService, ChildProtection.adminComponent))
                ChildProtection.viewHolder.checkBox.setChecked(true);
            ChildProtection.viewHolder.checkBox.setOnCheckedChangeListener(new ChildProtectionActivateListener(this));
        }

        else if (position == 2) {
            itemView = ChildProtection.inflater.inflate(R.layout.list_item_with_checkbox, null);
            ToggleButton locationBox = (ToggleButton) itemView.findViewById(R.id.cb);
            try {
                if (LockState.locationSwitch.equals("true")) {
                    locationBox.setChecked(true);
                } else {
                    locationBox.setChecked(false);
                }
            } catch (NullPointerException e) {
                locationBox.setChecked(false);
            }
            locationBox.setOnCheckedChangeListener(new ChildProtectionLocationListener(this));
        } else {
            itemView = ChildProtection.inflater.inflate(R.layout.list_item_without_checkbox, null);
        }

        ChildProtection.viewHolder.icon = (ImageView) itemView.findViewById(R.id.img);
        ChildProtection.viewHolder.title = (TextView) itemView.findViewById(R.id.title);
        ChildProtection.viewHolder.description = (TextView) itemView.findViewById(R.id.description);
        itemView.setTag(ChildProtection.viewHolder);

        ChildProtection.viewHolder.icon.setBackgroundResource((Integer) ChildProtection.menuItems.get(position).get("img"));
        ChildProtection.viewHolder.title.setText(ChildProtection.menuItems.get(position).get("title").toString());
        ChildProtection.viewHolder.title.setTextColor(Color.BLACK);

        ChildProtection.viewHolder.description.setText(ChildProtection.descriptionItems.get(position).get("description").toString());
        ChildProtection.viewHolder.description.setTextColor(ChildProtection.grayColor);
        return itemView;
    }
}
