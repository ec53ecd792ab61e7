package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.tencent.eyem.R;
import com.tencent.eyem.control.LocationServiceControl;
import com.tencent.eyem.receiver.AdminReceiver;
import com.tencent.eyem.util.DeviceAdminHelper;
import com.tencent.eyem.util.DialogHelper;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.WeChatShareHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Settings screen for the child-protection features. Device-admin objects, the shared context and
 * the view holder are static and set in onCreate, and the listener classes reach them through this
 * activity.
 */
public class ChildProtection extends Activity
{
  public static final String ACTION_ADD_DEVICE_ADMIN = "android.app.action.ADD_DEVICE_ADMIN";
  public static final String DEVICE_POLICY_SERVICE = "device_policy";
  public static final String EXTRA_ADD_EXPLANATION = "android.app.extra.ADD_EXPLANATION";
  public static final String EXTRA_DEVICE_ADMIN = "android.app.extra.DEVICE_ADMIN";
  static ComponentName adminComponent;
  static Context appContext;
  static final int grayColor = Color.rgb(130, 130, 130);
  static LayoutInflater inflater;
  static List<Map<String, Object>> descriptionItems;
  static Object devicePolicyService;
  static DeviceAdminHelper deviceAdminHelper = null;
  static List<Map<String, Object>> menuItems;
  static ChildProtectionViewHolder viewHolder;
  public static int list_flag = 0;
  public static Map isSelected;
  private static PreferenceHelper preferences = null;
  private ImageView backButton;
  ChildProtectionAdapter listAdapter;
  private PreferenceHelper nickNamePrefs = null;
  /**
   * These four arrays are parallel: index i gives the description, icon, target and title of row
   * i. Keep them the same length and in the same order.
   */
  String[] menuDescriptions = { "更改密码", "设置锁生效时间段", "索取手机丢失位置", "打开或关闭防卸载" };
  int[] menuIcons = { R.drawable.setting_icon_setting, R.drawable.setting_icon_time, R.drawable.setting_icon_location, R.drawable.setting_icon_switch };
  String[] menuTargets = { "PasswordModifyNew", "ProtectionTimeScope", "ProtectionTimeScope", "N/A" };
  String[] menuTitles = { "密码修改", "保护时间段", "定位防走丢", "防卸载开关" };
  private String wxNickName = null;
  boolean waitingAdminResult = false;
  private IWXAPI wxApi;
  String url = "";

  private void setupList(ChildProtection activity)
  {
    this.listAdapter = new ChildProtectionAdapter(this, activity);
    ListView listView = (ListView)findViewById(R.id.lv);
    listView.setAdapter(this.listAdapter);
    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    listView.setOnItemClickListener(new ChildProtectionItemClickListener(this));
  }

  /**
   * URL-encodes the nickname in place as UTF-8 and leaves a null nickname as null. Each call
   * encodes the current value again, so calling it twice encodes twice.
   */
  public void EncodeWXNickName()
  {
    try
    {
      if (this.wxNickName != null)
        this.wxNickName = URLEncoder.encode(this.wxNickName, "utf-8");
      return;
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Returns the stored WeChat nickname, or null if none is stored. In that case it also starts a
   * WeChat login and does not wait for the result.
   */
  public String fetchNickName()
  {
    this.nickNamePrefs = new PreferenceHelper();
    String nickName = this.nickNamePrefs.getString(appContext, PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey);
    if (nickName == null)
    {
      WeChatShareHelper.getInstance(appContext);
      WeChatShareHelper.loginWeChat(appContext);
    }
    return nickName;
  }

  public void makeUrl()
  {
    this.url = "http://vision-app.example";
  }

  /**
   * The back key opens MainActivity by name, and the event is still passed on to the default
   * handling.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // back key returns to the main screen
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      try
      {
        startActivity(new Intent(appContext, Class.forName("com.tencent.eyem.activity.MainActivity")));
      }
      catch (ClassNotFoundException e)
      {
        e.printStackTrace();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Any result clears the pending-request flag, but only a result expected through
   * waitingAdminResult updates the switch. The stored switch state and the checkbox follow whether
   * the admin is actually active, not the result code.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    PrefKeys.isDeviceAdminRequestPending = false;
    if (this.waitingAdminResult)
    {
      if (!deviceAdminHelper.isAdminActive(devicePolicyService, adminComponent))
      {
        Toast.makeText(appContext, "没有开启防卸载功能", Toast.LENGTH_LONG).show();
        deviceAdminHelper.setSwitchState(appContext, "close");
        viewHolder.checkBox.setChecked(false);
      }
      else
      {
        Toast.makeText(appContext, "开启防卸载成功", Toast.LENGTH_LONG).show();
        deviceAdminHelper.setSwitchState(appContext, "open");
        viewHolder.checkBox.setChecked(true);
      }
      this.waitingAdminResult = false;
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.childprotection);
    viewHolder = new ChildProtectionViewHolder(this);
    setupList(this);
    appContext = this;
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    this.backButton = (ImageView) findViewById(R.id.ivBack);
    this.backButton.setOnClickListener(new ChildProtectionMainListener(this));
    preferences = new PreferenceHelper();
    devicePolicyService = getSystemService(DEVICE_POLICY_SERVICE);
    adminComponent = new ComponentName(this, AdminReceiver.class);
    deviceAdminHelper = new DeviceAdminHelper();
  }

  /**
   * Handles one pending location activation. The flag is cleared first, then the stored flag is
   * set to "true", the service is started and a dialog is shown. BadTokenException is caught
   * because the window may no longer be able to show a dialog.
   */
  protected void onResume()
  {
    super.onResume();
    if (PrefKeys.isLocationActivationPending)
    {
      PrefKeys.isLocationActivationPending = false;
      new PreferenceHelper().putString(appContext, "EyePlanLocation", "IsLocationGot", "true", Context.MODE_PRIVATE);
      LocationServiceControl.startLocationService();
      try
      {
        appContext = this;
        if (appContext != null)
          showDialogOneButtonWhenLocationActivated();
        return;
      }
      catch (WindowManager.BadTokenException e)
      {
        return;
      }
    }
  }

  /**
   * Sets the pending flag before asking the system to add this app as a device admin; the answer
   * comes back in onActivityResult with request code 0. If the request cannot be started, the
   * failure is ignored and the flag stays set.
   */
  final void requestDeviceAdmin()
  {
    PrefKeys.isDeviceAdminRequestPending = true;
    Intent intent = new Intent(ACTION_ADD_DEVICE_ADMIN);
    intent.putExtra(EXTRA_DEVICE_ADMIN, adminComponent);
    intent.putExtra(EXTRA_ADD_EXPLANATION, "这是一个安全应用，后续卸载需要先取消激活再卸载");
    try
    {
      startActivityForResult(intent, 0);
      return;
    }
    catch (Throwable e)
    {
    }
  }

  public void showDialogOneButtonWhenLocationActivated()
  {
    new DialogHelper(appContext, "眼萌温馨提示", "定位防丢失功能已激活，用关联微信号访问眼萌公众号(或者眼萌官网vision-app.example)，即可查看儿童当前所在位置", "我知道了", false).showHtmlDialog(new ChildProtectionDismissCallback(this));
  }

  public void showDialogWhenLocationCheckBoxOn()
  {
    DialogHelper dialogHelper = new DialogHelper(appContext, "眼萌温馨提示", "关联微信账号可用于儿童定位及索取手机丢失位置", "确定", "取消", false);
    Log.v("DevLog", "定位弹窗弹出");
    dialogHelper.showTwoButtonDialog(new ChildProtectionConfirmCallback(this), new ChildProtectionCancelCallback(this));
  }

  /**
   * Removes device-admin rights only when the policy service exists and the admin is active;
   * otherwise it does nothing.
   */
  public void unActiveManage()
  {
    if ((devicePolicyService == null) || (!deviceAdminHelper.isAdminActive(devicePolicyService, adminComponent)))
      return;
    deviceAdminHelper.removeAdmin(devicePolicyService, adminComponent);
  }
}
