package com.tencent.eyem.util;

import com.tencent.eyem.R;

import java.util.Random;

/**
 * 色盲测试图(色觉检查图)的数据: 图片、正确答案及两组干扰答案.
 */
public class MapData {
    public static int[] mapImageIds = {
            R.drawable.color_plate_01, R.drawable.color_plate_02, R.drawable.color_plate_03, R.drawable.color_plate_04,
            R.drawable.color_plate_05, R.drawable.color_plate_06, R.drawable.color_plate_07, R.drawable.color_plate_08,
            R.drawable.color_plate_09, R.drawable.color_plate_10, R.drawable.color_plate_11, R.drawable.color_plate_12,
            R.drawable.color_plate_13, R.drawable.color_plate_14, R.drawable.color_plate_15, R.drawable.color_plate_16,
            R.drawable.color_plate_17, R.drawable.color_plate_18, R.drawable.color_plate_19, R.drawable.color_plate_20,
            R.drawable.color_plate_21, R.drawable.color_plate_22, R.drawable.color_plate_23, R.drawable.color_plate_24,
            R.drawable.color_plate_25, R.drawable.color_plate_26, R.drawable.color_plate_27, R.drawable.color_plate_28};

    // 每张图的正确答案
    public static String[] firstLabelSet = {
            "12", "8", "29", "5", "3", "15", "74", "6", "45", "5", "7", "16", "73", "26",
            "42", "35", "96", "2", "57", "97", "9", "18", "36", "61", "27", "83", "48", "64"};

    // 第0行为正确答案, 其余两行为干扰答案
    public static String[][] allLabelSets = {
            firstLabelSet,
            {"13", "3", "70", "2", "5", "17", "21", "8", "46", "6", "1", "10", "78", "6",
                    "2", "5", "6", "7", "37", "87", "6", "13", "38", "81", "21", "88", "40", "84"},
            {"17", "9", "23", "8", "8", "19", "71", "5", "43", "3", "4", "18", "75", "28",
                    "4", "3", "9", "5", "51", "91", "0", "16", "86", "67", "72", "38", "46", "69"}};

    // 当前测试图的下标, 依次循环
    public static int cycleIndex = 0;

    private static int lastIndex = -1;
    private static Random random = new Random();

    public static int nextCycleIndex() {
        cycleIndex = (cycleIndex + 1) % mapImageIds.length;
        return cycleIndex;
    }

    /** 返回min到max(含)之间的随机数, 与上一次不同 */
    public static int randomIndexAvoidingLast(int max, int min) {
        int index;
        do {
            index = min + random.nextInt(max - min + 1);
        } while (index == lastIndex && max > min);
        lastIndex = index;
        return index;
    }
}
