package com.tencent.eyem.control;

import android.content.Intent;

public class ExtraData
{
  public int code;
  public String content;
  public Intent intent;
  public String label;
  public String title;
  public String summary;
  public String detail;
  public String tag;
  public String note;
  public String action;
  public String packageName;
  public String extra;
  public String className;
}
