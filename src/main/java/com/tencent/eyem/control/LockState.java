package com.tencent.eyem.control;

import java.util.HashMap;

/**
 * Process-wide flags and names shared by screens and services. They are plain static fields, so
 * they return to these defaults whenever the process restarts.
 */
public class LockState
{
  /**
   * Set by ActivityLauncher.startActivityWithMode before it starts the target.
   */
  public static boolean tabJumpPending = false;
  public static boolean finishLeadPageOnResume = false;
  public static boolean unlockAllowed = false;
  public static boolean classLocked = false;
  public static String curAppKey = "CurApp4Lock";
  public static String curAppName = "";
  public static String curClassKey = "CurClass4Lock";
  public static String curClassName = "";
  public static HashMap extrasMap = new HashMap();
  public static boolean lockActive = false;
  public static boolean lockEnabled = false;
  public static boolean lockPending = false;
  public static String locationSwitch = "";
  public static long wxLogonTime = 0L;
  public static boolean wxLoggedIn = false;
  public static boolean finishMainOnResume = false;
}
