package com.tencent.eyem.view;

// 自动防护标题：与大图标相同，切换自动防护
class AntiRadiationClickListener extends AntiRadiationDismissListener {
    AntiRadiationClickListener(AntiRadiationView v) {
        super(v);
    }
}
