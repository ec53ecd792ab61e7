package com.tencent.eyem.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.eyem.d.FeatureType;

import java.util.Iterator;
import java.util.Map;

public class ActivityLauncher
{
  public static void startActivityByName(Context paramContext, String paramString)
  {
    try
    {
      Intent localIntent = new Intent(paramContext, Class.forName(paramString));
      // FLAG_ACTIVITY_NEW_TASK
      localIntent.setFlags(268435456);
      paramContext.startActivity(localIntent);
      return;
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      localClassNotFoundException.printStackTrace();
    }
  }

  public static void startActivityWithInt(Context paramContext, String paramString1, String paramString2, int paramInt)
  {
    try
    {
      Intent localIntent = new Intent(paramContext, Class.forName(paramString1));
      Bundle localBundle = new Bundle();
      localBundle.putInt(paramString2, paramInt);
      localIntent.putExtras(localBundle);
      Log.v("DevLog", "PutValue:" + paramInt);
      paramContext.startActivity(localIntent);
      return;
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      localClassNotFoundException.printStackTrace();
    }
  }

  public static void startActivityWithMap(Context paramContext, String paramString, Map paramMap)
  {
    try
    {
      Intent localIntent = new Intent(paramContext, Class.forName(paramString));
      Bundle localBundle = new Bundle();
      Iterator localIterator = paramMap.keySet().iterator();
      while (localIterator.hasNext())
      {
        String str = (String)localIterator.next();
        localBundle.putString(str, (String)paramMap.get(str));
      }
      localIntent.putExtras(localBundle);
      localIntent.setFlags(268435456);
      paramContext.startActivity(localIntent);
      return;
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      localClassNotFoundException.printStackTrace();
    }
  }

  public static void startActivityWithMode(Context paramContext, String paramString1, String paramString2, FeatureType paramFeatureType)
  {
    LockState.activityLaunching = true;
    try
    {
      Intent localIntent = new Intent(paramContext, Class.forName(paramString1));
      localIntent.setFlags(268435456);
      Bundle localBundle = new Bundle();
      int i = 0;
      switch (paramFeatureType)
      {
      case ANTI_RADIATION:
        i = 1;
        break;
      case CHILD_PROTECTION:
        i = 2;
        break;
      case EYE_TEST:
        i = 3;
        break;
      default:
        break;
      }
      localBundle.putInt(paramString2, i);
      localIntent.putExtras(localBundle);
      Log.v("DevLog", "PutValue:" + i);
      paramContext.startActivity(localIntent);
      return;
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      localClassNotFoundException.printStackTrace();
    }
  }

  public static void startActivityWithString(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    try
    {
      Intent localIntent = new Intent(paramContext, Class.forName(paramString1));
      Bundle localBundle = new Bundle();
      localBundle.putString(paramString2, paramString3);
      localIntent.putExtras(localBundle);
      Log.v("DevLog", "PutValue:" + paramString3);
      paramContext.startActivity(localIntent);
      return;
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      localClassNotFoundException.printStackTrace();
    }
  }
}
