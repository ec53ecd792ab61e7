/*
 * Holds the title, description and icon views of an intro row; FunctionIntroAdapter.getView fills
 * it and sets it as the row's tag.
 */
package com.tencent.eyem.activity;

import android.widget.ImageView;
import android.widget.TextView;

class FunctionIntroViewHolder {
    public TextView description;
    public ImageView icon;
    public TextView title;
    final FunctionIntro intro;

    FunctionIntroViewHolder(FunctionIntro functionIntro) {
        this.intro = functionIntro;
    }
}
