package com.tencent.eyem.control;

import android.content.Intent;

/**
 * Holds fields only and has no behaviour; every field starts as null or 0.
 */
public class ExtraData
{
  public int intervalSeconds;
  public String startInterval;
  public Intent intent;
  public String repeatMode;
  public String notifyMode;
  public String summary;
  public String detail;
  public String tag;
  public String note;
  public String msgTitle;
  public String msgContent;
  public String alarmKind;
  public String toastMsg;
}
