package com.tencent.eyem.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.eyem.d.FeatureType;

import java.util.Iterator;
import java.util.Map;

/**
 * Starts activities by class name. An unknown name is only logged, and nothing is started.
 */
public class ActivityLauncher
{
  /**
   * FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity.
   */
  public static void startActivityByName(Context context, String className)
  {
    try
    {
      Intent intent = new Intent(context, Class.forName(className));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Unlike startActivityByName, this sets no NEW_TASK flag, so the context should be an activity.
   */
  public static void startActivityWithInt(Context context, String className, String key, int value)
  {
    try
    {
      Intent intent = new Intent(context, Class.forName(className));
      Bundle bundle = new Bundle();
      bundle.putInt(key, value);
      intent.putExtras(bundle);
      Log.v("DevLog", "PutValue:" + value);
      context.startActivity(intent);
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Every key and value in extras must be a String, or the cast throws ClassCastException.
   */
  public static void startActivityWithMap(Context context, String className, Map extras)
  {
    try
    {
      Intent intent = new Intent(context, Class.forName(className));
      Bundle bundle = new Bundle();
      Iterator iterator = extras.keySet().iterator();
      while (iterator.hasNext())
      {
        String key = (String)iterator.next();
        bundle.putString(key, (String)extras.get(key));
      }
      intent.putExtras(bundle);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Maps the feature to a tab index: ANTI_RADIATION gives 1, CHILD_PROTECTION 2, EYE_TEST 3 and
   * any other value 0. tabJumpPending is set before the lookup, so it stays set even if the class
   * is not found.
   */
  public static void startActivityWithMode(Context context, String className, String key, FeatureType featureType)
  {
    LockState.tabJumpPending = true;
    try
    {
      Intent intent = new Intent(context, Class.forName(className));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Bundle bundle = new Bundle();
      int tabIndex = 0;
      switch (featureType)
      {
      case ANTI_RADIATION:
        tabIndex = 1;
        break;
      case CHILD_PROTECTION:
        tabIndex = 2;
        break;
      case EYE_TEST:
        tabIndex = 3;
        break;
      default:
        break;
      }
      bundle.putInt(key, tabIndex);
      intent.putExtras(bundle);
      Log.v("DevLog", "PutValue:" + tabIndex);
      context.startActivity(intent);
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
  }

  public static void startActivityWithString(Context context, String className, String key, String value)
  {
    try
    {
      Intent intent = new Intent(context, Class.forName(className));
      Bundle bundle = new Bundle();
      bundle.putString(key, value);
      intent.putExtras(bundle);
      Log.v("DevLog", "PutValue:" + value);
      context.startActivity(intent);
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
  }
}
