package com.tencent.eyem.control;

import java.util.HashMap;

public class LockState
{
  public static boolean activityLaunching = false;
  public static boolean antiRadiationOn = false;
  public static boolean appLocked = false;
  public static boolean classLocked = false;
  public static String curAppKey = "CurApp4Lock";
  public static String curAppName = "";
  public static String curClassKey = "CurClass4Lock";
  public static String curClassName = "";
  public static HashMap extrasMap = new HashMap();
  public static boolean lockActive = false;
  public static boolean lockEnabled = false;
  public static boolean lockPending = false;
  public static String lockTarget = "";
  public static long lockTimestamp = 0L;
  public static boolean modeActive = false;
  public static boolean screenMonitorOn = false;
}
