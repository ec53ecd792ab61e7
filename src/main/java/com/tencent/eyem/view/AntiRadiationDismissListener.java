package com.tencent.eyem.view;

import android.view.View;

// 自动防护大图标：切换自动防护
class AntiRadiationDismissListener implements View.OnClickListener {
    final AntiRadiationView radiationView;
    AntiRadiationDismissListener(AntiRadiationView v) {
        radiationView = v;
    }

    @Override
    public void onClick(View view) {
        radiationView.toggleAntiRadiation();
    }
}
