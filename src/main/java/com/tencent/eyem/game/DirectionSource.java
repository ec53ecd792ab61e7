package com.tencent.eyem.game;

import android.os.Handler;

/**
 * 方向来源: 把玩家指出的方向 (0 上, 1 右, 2 下, 3 左, 4 无) 发给 handler
 */
public class DirectionSource {
    protected Handler handler;

    public DirectionSource(Handler handler) {
        this.handler = handler;
    }

    public double cosine(float[] v1, float[] v2) {
        double dot = 0, len1 = 0, len2 = 0;
        for (int i = 0; i < v1.length; i++) {
            dot += v1[i] * v2[i];
            len1 += v1[i] * v1[i];
            len2 += v2[i] * v2[i];
        }
        return dot / (Math.sqrt(len1) * Math.sqrt(len2));
    }
}
