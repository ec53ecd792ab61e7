/*
 * Crops the largest top-left square from a bitmap and returns it as JPEG bytes. The square's side
 * is the bitmap's shorter edge. The crop is drawn through a Canvas into a new RGB_565 bitmap,
 * which is encoded at quality 100 and then recycled.
 */
package com.tencent.eyem.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * 裁剪、并压缩为JPEG格式数据.
     * @param bitmap
     * @param needReleaseBitmap
     * @return
     */
    public static byte[] cropAndCompressJpeg(Bitmap bitmap, boolean needReleaseBitmap) {

        // Both offsets stay 0, so the square always starts at the top-left corner. For a 640x480
        // bitmap, w and h become 480 and the source rectangle is (0,0)-(480,480).
        int left = 0, top = 0;
        int w, h;
            //按较短边截取左上角的正方形

        if (bitmap.getHeight() > bitmap.getWidth()) {
            // crop from the top
            top = 0;
            w = bitmap.getWidth();
            h = bitmap.getWidth();
        }
        else {
            left = 0;
            w = bitmap.getHeight();
            h = bitmap.getHeight();
        }
        // RGB_565 stores no alpha channel.
        Bitmap cropBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cropBitmap);
        Rect src = new Rect(left, top, left + w, top + h);
        Rect dest = new Rect(0, 0, w, h);
        canvas.drawBitmap(bitmap, src, dest, null);
        // The source is recycled only after drawBitmap has copied its pixels, because a recycled
        // bitmap can no longer be drawn; callers passing true must not touch it afterwards.
        if (needReleaseBitmap) bitmap.recycle();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        cropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        cropBitmap.recycle();
        byte[] array = os.toByteArray();
        try {
            os.close();
        } catch (Exception ex) {
        }
        return array;
    }

}
