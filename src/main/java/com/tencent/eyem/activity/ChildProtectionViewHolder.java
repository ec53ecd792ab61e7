package com.tencent.eyem.activity;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

class ChildProtectionViewHolder {
    public ImageView icon;
    public TextView title;
    public ToggleButton checkBox;
    public TextView description;
    final ChildProtection activity;
    ChildProtectionViewHolder(ChildProtection activity){
        this.activity = activity;
    }
}
