package com.tencent.eyem.game;

/**
 * 分数转五分制视力: 第一个视标是 4.2 那一行, 每答对一行加 0.1, 一行都没答对为 4.1
 */
public class ScoreFormatter {

    public static String format(int score) {
        int tenths = 41 + score;
        return tenths / 10 + "." + tenths % 10;
    }
}
