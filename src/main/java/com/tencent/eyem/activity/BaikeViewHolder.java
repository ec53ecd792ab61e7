package com.tencent.eyem.activity;

import android.widget.ImageView;
import android.widget.TextView;

class BaikeViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView category;
    final Baike baike;

    BaikeViewHolder(Baike baike) {
        this.baike = baike;
    }
}
