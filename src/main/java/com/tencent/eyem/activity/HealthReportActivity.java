/*
 * Shows a daily health report built from yesterday's screen-usage records. onStart opens the usage
 * database and reads yesterday's longest session, total screen time and open count. It turns the
 * millisecond totals into whole minutes through timeTransform and timeToMinute, which pass their
 * results through the shared hours, minutes and seconds fields. getReportContent then builds tip
 * paragraphs from string-array resources, stored eye-test and switch preferences and a
 * midnight-use check, with getIndex keeping each tip choice fixed for one report date. The content
 * box is then measured and given a letter background sized to the text, while makeUrl and
 * titleGenerator build share parameters and a random headline from the same fields.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.stat.StatService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class HealthReportActivity extends Activity {
    private RelativeLayout innerArea = null;
    private ImageView signImage = null;
    private com.tencent.eyem.c.UsageDatabase dbHelper = null;
    private com.tencent.eyem.util.TimeUtil dateUtil = com.tencent.eyem.util.TimeUtil.getInstance();
    private com.tencent.eyem.util.PreferenceHelper prefsHelper = new com.tencent.eyem.util.PreferenceHelper();
    private com.tencent.eyem.util.DefaultPrefs settingsStore = com.tencent.eyem.util.DefaultPrefs.getInstance();

    /**
     * Split parts of the last duration passed to timeTransform; printTime and timeToMinute read
     * them, so they only hold meaningful values right after a timeTransform call.
     */
    private long hours;
    private long minutes;
    private long seconds;
    /**
     * Yesterday's longest session and total screen time in milliseconds, as read from the database
     * in onStart.
     */
    long maxDurationMs;
    long totalDurationMs;

    /**
     * The same two durations in whole minutes with seconds dropped; the tips, the share URL and
     * the headline all read these.
     */
    long maxMinutes;
    long totalMinutes;
    int level;

    /**
     * Colour-test level from colorToInt, 1 to 4; it stays at 1 until a recognised name is matched.
     */
    int colorLevel = 1;
    int openTimes;

    String rightEye;
    String leftEye;
    String colorName;
    String shareUrl;
    String nickName;
    String nickNameResult;
    String antiRSwitchStatus;
    String childSwitchStatus;

    private ArrayList titleList;
    Random random;
    /**
     * Report date captured once at construction; getIndex stores it next to each chosen tip index
     * and compares stored dates against it.
     */
    String reportDate;

    ImageView backImage;
    TextView reportContent;
    TextView dateTitle;
    final com.tencent.eyem.util.WeChatShareHelper accountHelper;
    private com.tencent.eyem.util.PreferenceHelper nickNamePrefs;
    Button shareButton;

    private int dayCount;


    public HealthReportActivity() {
        nickName = null;
        nickNamePrefs = null;
        antiRSwitchStatus = null;
        childSwitchStatus = null;
        titleList = new ArrayList();
        shareUrl = "";
        // The share helper is obtained from the activity itself during construction, before
        // onCreate has run.
        accountHelper = com.tencent.eyem.util.WeChatShareHelper.getInstance(this);
        shareButton = null;
        nickNameResult = null;
        openTimes = 0;
        dayCount = 0;
        random = new Random();
        reportDate = dateUtil.getYesterdayDate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_report);
        innerArea = (RelativeLayout) findViewById(R.id.lv_health_report_innerarea_linear2);
        signImage = (ImageView) findViewById(R.id.reportSign);
        signImage.setImageResource(R.drawable.report_sign);

        dateTitle = (TextView) findViewById(R.id.dateTitle);
        reportContent = (TextView) findViewById(R.id.report_content);

        // Calendar.MONTH is zero-based, hence the +1; the title shows today's date while the
        // figures loaded in onStart cover yesterday.
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DATE);
        dateTitle.setText(year + "年" + month + "月" + day + "日");

        shareButton = (Button) findViewById(R.id.btShareReport);

        backImage = (ImageView) findViewById(R.id.ivBack);
        backImage.setOnClickListener(new HealthReportCloseListener(this));
        shareButton.setOnClickListener(new HealthReportShareListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        com.tencent.eyem.util.StatsReporter.getInstance().report(getApplicationContext(), "2");
        // onStart runs each time the activity becomes visible, so a helper left from an earlier
        // start is closed before a new one is opened.
        if (dbHelper != null)
            dbHelper.close();
        dbHelper = new com.tencent.eyem.c.UsageDatabase(this, "ScreenMonitor.db", null, 1);
         String yesterdayDate = dateUtil.getYesterdayDate();
        maxDurationMs = dbHelper.queryMaxDuringTimeByDate(yesterdayDate);
        totalDurationMs = dbHelper.queryTotalScreenTime(yesterdayDate);
        openTimes = dbHelper.queryScreenOpenTimes(yesterdayDate);
        // The two conversions share the split fields, so each timeTransform must be followed
        // directly by its timeToMinute call. Example: 3,725,000 ms becomes 3725 s, which splits as
        // 1 h 2 min 5 s and so gives 62 minutes.
        timeTransform(maxDurationMs / 1000);
        maxMinutes = timeToMinute();
        timeTransform(totalDurationMs / 1000);
        totalMinutes = timeToMinute();

        // Runs only after the minute values and openTimes are set, since the tip text reads them.
        reportContent.setText(getReportContent());

        // Measure the content box at the full screen width with unbounded height, to find how tall
        // the report text needs it to be.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The old background is removed before measuring so that its drawable size does not count
        // toward the view's minimum size.
        innerArea.setBackgroundDrawable(null);
        innerArea.measure(widthSpec, heightSpec);
        int realHeight = innerArea.getMeasuredHeight();
        int realWidth = innerArea.getMeasuredWidth();
        ViewGroup.LayoutParams params = innerArea.getLayoutParams();
        // Pin the layout height to the measured content height so the letter background set below
        // stretches exactly over the text.
        if (params != null) {
            params.height = realHeight;
        }

        Drawable letter = getResources().getDrawable(R.drawable.report_letter);
        letter.setBounds(0, 0, realWidth, realHeight);
        innerArea.setBackgroundDrawable(letter);
    }

    /**
     * splits the input seconds into three sections that are:
     * the hour, minute and seconds
     *
     * @param seconds time length in seconds
     */
    public void timeTransform(long seconds) {
        // The seconds parameter shadows the field, hence this.seconds. Worked example: 3725 s
        // leaves 5 seconds; 3725 / 60 = 62, giving 2 minutes; 62 / 60 = 1 hour. Any input under 60
        // s leaves minutes and hours at 0.
        hours = 0;
        minutes = 0;
        this.seconds = 0;
        if (seconds >= 60) {
            this.seconds = seconds % 60;
        } else {
            this.seconds = seconds;
        }
        seconds = seconds / 60;
        if (seconds >= 60) {
            this.minutes = seconds % 60;
        } else {
            this.minutes = seconds;
        }
        // Hours are the whole quotient and are not capped, so an input of 90,000 s gives 25 hours.
        hours = seconds / 60;
        if (hours >= 1) {
            this.hours = hours;
        }
        Log.i("ScreenMonitor", this.hours + "-" + this.minutes + "-" + this.seconds);
        Log.i("ScreenMonitor", printTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        signImage = null;
        if (dbHelper != null)
            dbHelper.close();
    }


    /**
     * formats the split time as a readable string
     */
    public String printTime() {
        // Seconds are shown only when hours and minutes are both zero; once hours are present the
        // seconds are dropped, so 1 h 2 min 5 s prints as 1小时2分钟.
        return (hours == 0 ? (minutes == 0 ? seconds + "秒" : minutes + "分钟") : hours + "小时" + minutes + "分钟");
    }

    /**
     * transform the split hours and minutes into minutes
     */
    public long timeToMinute() {
        // Seconds are truncated rather than rounded: 1 h 2 min 59 s gives 62.
        long time = 0;
        if (hours != 0) {
            time = hours * 60;
        }
        if (minutes != 0) {
            time += minutes;
        }
        return time;
    }

    /**
     * genereate the color different level accoding to the input color
     */
    public int colorToInt() {
        // A null or unrecognised name leaves colorLevel at its previous value, which starts at 1.
        if (colorName != null) {
            if (colorName.equalsIgnoreCase("色郎"))
                colorLevel = 1;
            if (colorName.equalsIgnoreCase("色弱"))
                colorLevel = 2;
            if (colorName.equalsIgnoreCase("色盲"))
                colorLevel = 3;
            if (colorName.equalsIgnoreCase("色瞎"))
                colorLevel = 4;
        }
        return colorLevel;
    }

    public String getColorTestResult() {
        // Each getter reads one named preference file and key through PreferenceHelper; callers
        // treat a null return as no stored result.
        return prefsHelper.getString(getApplicationContext(), "ColorDifiencyResult", "CDResultKey");
    }

    public String getLeftEyeTestResult() {
        return prefsHelper.getString(getApplicationContext(), "eyetest", "leftScore");
    }

    public String getRightEyeTestResult() {
        return prefsHelper.getString(getApplicationContext(), "eyetest", "rightScore");
    }

    /**
     * whether child model is on
     */
    public String getChildSwitchStatus() {
        // getReportContent uses only whether this value is null; it does not inspect the stored
        // value itself.
        return prefsHelper.getString(getApplicationContext(), "EyePlanPassword", "PasswordStatus");
    }

    /**
     * whether antiR model is on
     */
    public String getAntiRSwitchStatus() {
        return prefsHelper.getString(getApplicationContext(), com.tencent.eyem.util.PrefKeys.antiRadiationProfileKey, com.tencent.eyem.util.PrefKeys.isAntiRadiationOnKey);
    }

    /**
     * determine the level of the health status
     *
     * @param totalSeconds the total use time in seconds
     * @param lengthOfTime the length of longest time in seconds
     */
    public int levelClassify(long totalSeconds, long lengthOfTime) {
        // Level 1 needs a longest session of at most 30 min and a total of at most 2 h. Level 2
        // covers the other cases below 60 min longest and 3 h total, and anything else is level 3.
        // Example: longest 2700 s with total 5400 s fails the inner test (2700 > 1800) but passes
        // the outer one, so it is level 2.
        int level = 1;
        if ((lengthOfTime < 60 * 60) && (totalSeconds < 3 * 60 * 60)) {
            if (!(lengthOfTime > 30 * 60) && (totalSeconds <= 2 * 60 * 60)) {
                level = 1;
            } else {
                level = 2;
            }
        } else {
            level = 3;
        }
        return level;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    public String fetchNickName() {
        nickNamePrefs = new com.tencent.eyem.util.PreferenceHelper();
        // Returns the stored nickname. When none is stored it starts a WeChat login and returns
        // null for this call.
        nickNameResult = nickNamePrefs.getString(HealthReportActivity.this, com.tencent.eyem.util.PrefKeys.wxUserInfoPrefName, com.tencent.eyem.util.PrefKeys.nicknameKey);
        if (nickNameResult == null) {
            accountHelper.getInstance(HealthReportActivity.this);
            accountHelper.loginWeChat(HealthReportActivity.this);
        }
        return nickNameResult;
    }

    public void makeUrl() {

        // Chooses among eight query shapes depending on whether leftEye, colorName and nickName
        // are null; the right-eye value is added only together with the left. nickName is
        // concatenated as it stands, so it is percent-encoded in the query only if
        // EncodeWXNickName ran first. Example: leftEye null, colorName set and nickName null gives
        // level, max, total, color and opentimes.
        if (leftEye == null) {
            if (colorName == null) {
                if (nickName == null) {
                    shareUrl = "http://share.example/sharepage/shareReport.html?level=" + this.level + "&max=" + maxMinutes + "&total="
                            + totalMinutes + "&opentimes=" + openTimes;
                } else {
                    shareUrl = "http://share.example/sharepage/shareReport.html?level=" + this.level + "&nickname=" + nickName + "&max="
                            + maxMinutes + "&total=" + totalMinutes + "&opentimes=" + openTimes;
                }
            } else {
                if (nickName == null) {
                    shareUrl = "http://share.example/sharepage/shareReport.html?level=" + this.level + "&max=" + maxMinutes + "&total="
                            + totalMinutes + "&color=" + colorLevel + "&opentimes=" + openTimes;
                } else {
                    shareUrl = "http://share.example/sharepage/shareReport.html?level=" + this.level + "&nickname=" + nickName + "&max="
                            + maxMinutes + "&total=" + totalMinutes + "&color=" + colorLevel + "&opentimes=" + openTimes;
                }
            }
        } else {
            if (colorName == null) {
                if (nickName == null) {
                    shareUrl = "http://share.example/sharepage/shareReport.html?level=" + this.level + "&left=" + leftEye + "&right=" + rightEye
                            + "&max=" + maxMinutes + "&total=" + totalMinutes + "&opentimes=" + openTimes;
                } else {
                    shareUrl = "http://share.example/sharepage/shareReport.html?level=" + this.level + "&nickname=" + nickName + "&left=" + leftEye
                            + "&right=" + rightEye + "&max=" + maxMinutes + "&total=" + totalMinutes + "&opentimes=" + openTimes;
                }
            } else {
                if (nickName == null) {
                    shareUrl = "http://share.example/sharepage/shareReport.html?level=" + this.level + "&left=" + leftEye + "&right=" + rightEye
                            + "&max=" + maxMinutes + "&total=" + totalMinutes + "&color=" + colorLevel + "&opentimes=" + openTimes;
                } else {
                    shareUrl = "http://share.example/sharepage/shareReport.html?level=" + this.level + "&nickname=" + nickName + "&left=" + leftEye
                            + "&right=" + rightEye + "&max=" + maxMinutes + "&total=" + totalMinutes + "&color=" + colorLevel + "&opentimes=" + openTimes;
                }
            }
        }
    }

    public void EncodeWXNickName() {
        try {
            if (nickName != null) {
                // Percent-encodes the name as UTF-8 in place, so a second call would encode the
                // percent signs again.
                nickName = URLEncoder.encode(nickName, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public String titleGenerator() {
        // Several thresholds can match at once; for example, openTimes 5 with totalMinutes 20 adds
        // two candidates before the line that is always added.
        if (openTimes > 60) {
            titleList.add("你相信吗？！今天我打开手机达到了" + openTimes + "次！");
        }
        if (openTimes < 10) {
            titleList.add("专心工作的我，今天只玩了" + openTimes + "次手机哦！");
        }
        if (totalMinutes > 180) {
            titleList.add("如果不是因为单身，我才不会每天使用手机这么久呢");
        }
        if (totalMinutes < 30) {
            titleList.add("不要问我为什么我的眼睛总是如此闪亮有神！");
        }
        if (maxMinutes > 60) {
            titleList.add("我的眼睛！我已经看不到我的眼睛了！");
        }
        // Always added, so the list is never empty; nextInt needs a positive bound.
        titleList.add("平平淡淡又一天，玩玩手机" + openTimes + "次今天就快过去了！");

        // 获取随机对象
        Random random = new Random();
        // 获取随机数
        int index = random.nextInt(titleList.size());
        return (String) titleList.get(index);
    }

    public StringBuffer getReportContent() {
        StringBuffer specificReportTip = new StringBuffer();
        boolean isFirstTime = false;
        // All three values at zero counts as no recorded usage, and the default text is shown in
        // place of the usage tips.
        if ((totalMinutes == 0) && (openTimes == 0) && (maxMinutes == 0))
            isFirstTime = true;

        Resources res = getResources();
        // Each tip array gets its index from getIndex under its own key, so the chosen line stays
        // the same for one report date across repeated openings.
        String[] totaltime_tips = res.getStringArray(R.array.totaltime_tips);
        String[] opentime_tips = res.getStringArray(R.array.opentime_tips);
        String[] longtime_tips = res.getStringArray(R.array.longtime_tips);
        String[] myopia_tips = res.getStringArray(R.array.myopia_tips);
        String[] astigmia_tips = res.getStringArray(R.array.astigmia_tips);
        String[] child_switch_tips = res.getStringArray(R.array.child_switch_tips);
        String[] antiR_tips = res.getStringArray(R.array.antiR_tips);
        String[] sleep_tips = res.getStringArray(R.array.sleep_tips);

        //使用Random获取随机的字符串
        int totalTimeIndex = getIndex("randomIndex1", totaltime_tips.length);
        int openTimeIndex = getIndex("randomIndex2", opentime_tips.length);
        int longTimeIndex = getIndex("randomIndex3", longtime_tips.length);
        int myopiaIndex = getIndex("randomIndex4", myopia_tips.length);
        getIndex("randomIndex5", astigmia_tips.length);
        int childSwitchIndex = getIndex("randomIndex6", child_switch_tips.length);
        int antiRIndex = getIndex("randomIndex7", antiR_tips.length);
        int sleepIndex = getIndex("randomIndex8", sleep_tips.length);

        // The XX placeholder in each usage tip is replaced with the matching number.
        String str_totaltime_tips = totaltime_tips[totalTimeIndex].replace("XX", totalMinutes + "");

        String str_opentime_tips = opentime_tips[openTimeIndex].replace("XX", openTimes + "");

        String str_longtime_tips = longtime_tips[longTimeIndex].replace("XX", maxMinutes + "");

        String defaultTip = res.getString(R.string.defaultContent);

        if (isFirstTime == true) {
            specificReportTip.append("    " + defaultTip + "\n");
        } else {
            specificReportTip.append("    " + str_totaltime_tips + str_opentime_tips + str_longtime_tips + "\n");
        }
        String str_myopia_tips = "";
        String str_child_switch_tips = "";
        String str_antiR_tips = "";
        String str_sleep_tips = "";

        leftEye = getLeftEyeTestResult();
        rightEye = getRightEyeTestResult();

        boolean showMyopiaTip = false;
        // Eye scores are parsed as doubles; the myopia tip is added when both scores are stored
        // and either one is below 5.
        if (leftEye != null && rightEye != null) {
            if ((Double.parseDouble(leftEye) < 5) || (Double.parseDouble(rightEye) < 5)) {
                str_myopia_tips = myopia_tips[myopiaIndex];
                showMyopiaTip = true;
            }
        }

        if (showMyopiaTip == true) {
            specificReportTip.append("    " + str_myopia_tips + "\n");
        }

        childSwitchStatus = getChildSwitchStatus();
        // The presence of any stored value is enough to add the tip; the same holds for the
        // anti-radiation status below.
        if (childSwitchStatus != null) {
            str_child_switch_tips = child_switch_tips[childSwitchIndex];
        }
        antiRSwitchStatus = getAntiRSwitchStatus();
        if (antiRSwitchStatus != null) {
            str_antiR_tips = antiR_tips[antiRIndex];
        }


        // Asks the database whether there was midnight activity on yesterday's date; dbHelper must
        // already be open, which onStart does before it calls this method.
        boolean showSleepTip = dbHelper.hasMidnightActions(dateUtil.getYesterdayDate());
        if (showSleepTip) {
            str_sleep_tips = sleep_tips[sleepIndex];
        }
        // Append the switch and sleep tips and return the whole report
        specificReportTip.append("    " + str_child_switch_tips + str_antiR_tips + str_sleep_tips + "\n");
        return specificReportTip;
    }

    public int getIndex(String randomIndexKey, int arrayLength) {
        int index;
        // Stored values take the form index:date. If the date matches reportDate the stored index
        // is reused; otherwise a new index in 0..arrayLength-1 is drawn and stored together with
        // reportDate. Example: a stored value of 3 followed by the current report date returns 3.
        String result = settingsStore.getString(this, randomIndexKey, "");
        if (result != "") {
            String[] data = result.split(":");
            if (data[1].equalsIgnoreCase(reportDate)) {
                index = Integer.parseInt(data[0]);
            } else {
                index = random.nextInt(arrayLength);
                settingsStore.putString(this, randomIndexKey, index + ":" + reportDate);
            }
        } else {
            index = random.nextInt(arrayLength);
            settingsStore.putString(this, randomIndexKey, index + ":" + reportDate);
        }
        return index;
    }
}
