package com.tencent.eyem.b;

import android.graphics.Bitmap;

/**
 * One article of the Baike list or of the function introduction: title, summary, picture and article URL.
 */
public class ImageRecord {
    public String description;
    public String hash;
    public String url;
    public Bitmap bitmap;
    public String extension;
    public String fileName;
}
