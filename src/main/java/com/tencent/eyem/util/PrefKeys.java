package com.tencent.eyem.util;

/**
 * SharedPreferences文件名与键值、广播action、命令及全局状态标志.
 */
public class PrefKeys {
    // 软件更新
    public static final String swUpdateInfoKey = "EyePlanSwUpdateInfo";
    public static final String updateFlagKey = "UpdateFlag";
    public static final String downlinkKey = "Downlink";
    public static final String descKey = "Desc";

    // 防辐射
    public static final String antiRadiationProfileKey = "EyePlanAntiRadiation";
    public static final String isAntiRadiationOnKey = "IsAntiRadiationOn";
    public static final String colorTypeKey = "ColorType";
    public static final String antiRateKey = "AntiRate";
    public static final String isAutoAntiRateOnKey = "IsAutoAntiRateOn";
    public static final String isNeedToCheckOsKey = "IsNeedToCheckOs";
    public static final String isNeedToShowGuideKey = "IsNeedToShowGuide";
    public static final String antiRateToastShowItemKey = "EyePlanAntiRateToast";
    // 同一个标志: MainActivity与FloatChecker各用一个名字读取
    public static final String antiRateToastSwitchKey = "AntiRateToastShow";
    public static final String antiRateToastShowValueKey = "AntiRateToastShow";

    // 防卸载
    public static final String antiUninstallKey = "EyePlanAntiUninstall";
    public static final String antiUninstallFlagKey = "AntiUninstallFlag";

    // 微信用户信息
    public static final String wxUserInfoPrefName = "EyePlanWxUserInfo";
    public static final String nicknameKey = "Nickname";
    public static final String wxUserIdKey = "WxUserId";
    public static final String wxHeadUrlKey = "WxHeadUrl";
    public static final String wxLoginFromMyProfileKey = "WxLoginFromMyProfile";
    public static final String hongbaoRemindTimesKey = "HongbaoRemindTimes";

    // 百科
    public static final String baikeInfoPrefName = "EyePlanBaikeInfo";
    public static final String baikeReadTimesKey = "BaikeReadTimes";

    // 自定义红包提示音
    public static final String hongbaoSoundPrefName = "EyePlanHongbaoSound";
    public static final String hongbaoSoundPathKey = "";
    public static final String trueString = "true";
    public static final String falseString = "false";

    // AntiRadiationService的广播action及cmd
    public static final String serviceControlKey = "com.tencent.eyem.ANTI_RADIATION_CONTROL";
    // 发送方须有此权限(签名级), 别的应用发不进来
    public static final String antiRadiationPermission = "com.tencent.eyem.permission.ANTI_RADIATION";
    public static final String cmdStopServiceKey = "StopService";
    public static final String cmdChangeColorAndRateKey = "ChangeColorAndRate";
    public static final String cmdChangeWmanagerHeightKey = "ChangeWmanagerHeight";
    public static final String cmdRestoreWmanagerHeightKey = "RestoreWmanagerHeight";
    public static final String cmdChangeBgColorKey = "com.tencent.eyem.CHANGE_BG_COLOR";
    // 自动防护的定时广播
    public static final String alarmStartAntiRateKey = "com.tencent.eyem.ALARM_START_ANTI_RATE";
    public static final String alarmStopAntiRateKey = "com.tencent.eyem.ALARM_STOP_ANTI_RATE";

    public static final String defaultColorName = "萌蓝";
    public static final String defaultRateText = "25";
    public static final int defaultRateMaxLevel = 50;
    public static final float maxAlpha = 1.0f;
    public static final float defaultAlphaValue = 0.5f;
    // 自动防护开启、关闭的小时
    public static final int autoAntiRateStartHour = 22;
    public static final int autoAntiRateStopHour = 7;

    // 红包: 每次提醒节省的分钟数, 一次旅行、聊天、聚餐的分钟数
    public static final int minutesPerHongbao = 5;
    public static final int minutesPerTrip = 300;
    public static final int minutesPerChat = 10;
    public static final int minutesPerMeal = 60;

    // 运行时状态
    public static boolean isAntiRadiationServiceRunning = false;
    public static boolean isWxLoginPending = false;
    public static boolean isDeviceAdminRequestPending = false;
    public static boolean isHongbaoRemindEnabled = false;
    public static boolean isLocationActivationPending = false;
    public static boolean isAntiRateDialogShown = false;
    public static boolean isAntiRateToastShown = false;
    public static boolean isHongbaoServiceRunning = false;
    public static String savedColorName = null;
    public static int savedRateLevel = 0;
    public static String wxNickname = null;
    public static String wxOpenId = null;
    public static String wxUnionId = null;
    public static String wxHeadImgUrl = null;
}
