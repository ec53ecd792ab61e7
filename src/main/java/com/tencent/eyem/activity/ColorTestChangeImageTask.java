package com.tencent.eyem.activity;

class ColorTestChangeImageTask implements Runnable {
    final ColorDeficiencyTest activity;

    ColorTestChangeImageTask(ColorDeficiencyTest activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 更换图片
        activity.changeImage();
    }
}
