package com.tencent.eyem.view;

import android.widget.SeekBar;

import com.tencent.eyem.util.AntiRadiationManager;

// 强度调节：保存并应用新的强度
class AntiRadiationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AntiRadiationView radiationView;
    AntiRadiationSeekBarListener(AntiRadiationView v) {
        radiationView = v;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        String rate = String.valueOf(seekBar.getProgress());
        radiationView.antiManager.setColorType(AntiRadiationManager.loadColorPreset());
        radiationView.antiManager.setAntiRate(rate);
        radiationView.antiManager.saveAntiRate(rate);
        radiationView.antiManager.startAntiRate();
    }
}
