package com.tencent.eyem.b;

import android.graphics.Bitmap;

/**
 * One article of the Baike list or of the function introduction: title, summary, picture and article URL.
 */
public class ImageRecord {
    public String title;
    public String summary;
    public String picUrl;
    public Bitmap bitmap;
    public String category;
    public String articleUrl;
}
