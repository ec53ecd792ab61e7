package com.tencent.eyem.control;

import java.util.ArrayList;

/**
 * Package and activity names held in static lists. Building an instance clears and refills both
 * lists, so each new instance undoes any changes made to them elsewhere.
 */
public class ProtectedAppList
{
  /**
   * Entries are raw Strings matched by exact name, so each must be a full package or class name.
   */
  public static ArrayList protectedActivities = new ArrayList();
  public static ArrayList protectedPackages = new ArrayList();

  public ProtectedAppList()
  {
    // Clearing first keeps repeated construction from adding the names again.
    protectedPackages.clear();
    protectedActivities.clear();
    protectedPackages.add("com.sec.android.app.launcher");
    protectedPackages.add("com.android.mms");
    protectedPackages.add("com.android.contacts");
    protectedPackages.add("com.android.phone");
    protectedPackages.add("com.android.dialer");
    protectedPackages.add("com.sonyericsson.android.socialphonebook");
    protectedPackages.add("com.sonyericsson.conversations");
    protectedPackages.add("com.google.android.dialer");
    protectedPackages.add("com.google.android.talk");
    // "android" is the system framework package itself.
    protectedPackages.add("android");
    protectedPackages.add("com.android.settings");
    protectedPackages.add("com.qihoo360.mobilesafe");
    protectedPackages.add("com.tencent.qqpimsecure");
    protectedPackages.add("com.android.htccontacts");
    // This app's own package is in the list along with launcher, phone, contacts, messaging and
    // settings packages.
    protectedPackages.add("com.tencent.eyem");
    protectedPackages.add("com.jb.gosms");
    protectedPackages.add("com.chinawangw");
    protectedPackages.add("cn.com.xy.duoqu");
    protectedPackages.add("com.nd.sms");
    protectedPackages.add("cn.m15.isms");
    protectedPackages.add("com.hellotext.hello");
    protectedPackages.add("cn.com.wali.walisms");
    protectedPackages.add("com.handcent.nextsms");
    protectedPackages.add("wabao.sms.ui");
    protectedPackages.add("com.tencent.pb");
    protectedPackages.add("com.baowa.sms.dashi");
    protectedPackages.add("com.xy.duoqu.smsdaquan");
    protectedPackages.add("com.blovestorm");
    protectedPackages.add("com.feiin.wldh");
    protectedPackages.add("com.jsmoney");
    protectedPackages.add("com.yx");
    protectedPackages.add("com.yy.yymeet");
    protectedActivities.add("com.android.mms.ui.ConversationComposer");
    protectedActivities.add("com.android.mms.ui.ConversationList");
    protectedActivities.add("com.android.mms.ui.ConversationList");
    protectedActivities.add("com.android.mms.ui.ComposeMessageActivity");
    protectedActivities.add("com.android.htccontacts.ui.DialerTabActivity");
    protectedActivities.add("com.android.contacts.activities.PeopleActivity");
    // This app's own screens, including the lock and password screens, sit in the list beside
    // system messaging, contacts and launcher activities.
    protectedActivities.add("com.tencent.eyem.activity.ColorDeficiencyTest");
    protectedActivities.add("com.tencent.eyem.activity.EyeTest");
    protectedActivities.add("com.tencent.eyem.activity.FunctionAbout");
    protectedActivities.add("com.tencent.eyem.activity.HealthReportActivity");
    protectedActivities.add("com.tencent.eyem.activity.LeadPage");
    protectedActivities.add("com.tencent.eyem.activity.MainActivity");
    protectedActivities.add("com.tencent.eyem.activity.NotifySetting");
    protectedActivities.add("com.tencent.eyem.activity.OneLetter");
    protectedActivities.add("com.tencent.eyem.activity.PasswordAuthNew");
    protectedActivities.add("com.tencent.eyem.activity.PasswordForget");
    protectedActivities.add("com.tencent.eyem.activity.PasswordModifyNew");
    protectedActivities.add("com.tencent.eyem.activity.PasswordRetrive");
    protectedActivities.add("com.tencent.eyem.activity.PasswordSetting");
    protectedActivities.add("com.tencent.eyem.activity.ScreenLock");
    protectedActivities.add("com.tencent.eyem.activity.SeePublicAccount");
    protectedActivities.add("com.tencent.eyem.activity.TestOnly");
    protectedActivities.add("com.tencent.eyem.activity.WXLogin");
    protectedActivities.add("com.tencent.eyem.activity.WXLoginWatingActivity");
    protectedActivities.add("com.android.launcher2.Launcher");
  }
}
