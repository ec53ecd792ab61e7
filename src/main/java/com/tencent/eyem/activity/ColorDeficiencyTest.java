/*
 * Runs a colour vision test made of picture plates. After a guide screen, a delayed task is
 * posted; changeImage swaps in the test layout, and goNextTest shows one plate with three
 * candidate labels per round. Button listeners call onBtClick, which counts matches against
 * MapData.firstLabelSet into score. onTestFinish maps that score to a level, share codes and a
 * two-button dialog, then saves the level. The share codes and the static
 * PrefKeys.isWxLoginPending flag tie the result to onResume, which builds a share link for
 * WeChatShareHelper once a WeChat login started here returns.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.util.AlarmLogger;
import com.tencent.eyem.util.DialogHelper;
import com.tencent.eyem.util.MapData;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.StatsReporter;
import com.tencent.eyem.util.ViewRecycler;
import com.tencent.eyem.util.WeChatShareHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 千彩图
 */
public class ColorDeficiencyTest extends Activity {

  /**
   * Rows of MapData.allLabelSets shown on the three buttons for the current plate; goNextTest sets
   * all three so the buttons name different rows.
   */
  int answer1Row = 0;
  int answer2Row = 0;
  int answer3Row = 0;
  int plateCount = 1;
  /**
   * Count of correct answers, raised only by onBtClick and reset to 0 in onTestFinish after the
   * result is built, so it never goes below zero.
   */
  int score = 0;
  // 测试结果图标
  int resultIconRes = 0;
  // 测试结果标题
  String resultTitle = null;
  // 测试结果内容
  String resultMessage = null;
  // 测试结果等级
  String resultLevel = null;
  // 分享的标题
  int shareTitleCode = 0;
  // 分享的内容
  int resultMsgCode = 0;
  // 测试图片
  ImageView testImageView;
  // 返回按钮
  ImageView backImageView;
  // 按钮
  Button btnAnswer1;
  Button btnAnswer2;
  Button btnAnswer3;
  /**
   * The same index picks the plate image from MapData.mapImageIds and the label on each of the
   * three buttons.
   */
  int imageIndex;
  LayoutInflater inflater = null;
  // 显示结果的View
  View resultView = null;
  // 分享按钮
  View shareView = null;
  // 重新测试按钮
  View retestView = null;
  TextView resultText = null;
  TextView cdResultText = null;
  Window dialogWindow = null;
  AlertDialog resultDialog = null;
  ImageView resultImageView;
  /**
   * Rebuilt in onResume from shareTitleCode and resultMsgCode, which stay 0 until onTestFinish has
   * run.
   */
  String shareUrl = "";
  PreferenceHelper prefsHelper = null;
  String nickName = null;
  WeChatShareHelper shareHelper = null;

  // 记录测试完成的状态
  public boolean isFinish = false;
  // 记录测试是否开始
  public boolean isStartTest = false;

  /**
   * Each goNextTest call replaces this reference with a newly decoded plate; onResume recycles the
   * last one after sharing.
   */
  Bitmap testBitmap = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.colordefiencyguid);
    inflater =
        (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The result layout is inflated once and reused; onTestFinish writes the title, message and
    // icon into these views.
    resultView = inflater.inflate(R.layout.cd_result, null);
    resultDialog = new AlertDialog.Builder(this).create();
    resultDialog.setView(resultView, 0, 0, 0, 0);
    resultText = (TextView) resultView.findViewById(R.id.tvResult);
    cdResultText = (TextView) resultView.findViewById(R.id.tvCDResult);
    shareView = resultView.findViewById(R.id.btShare);
    retestView = resultView.findViewById(R.id.btRetest);
    resultImageView = (ImageView) resultView.findViewById(R.id.imageViewCD);

    shareHelper = WeChatShareHelper.getInstance(this);
    // 只在本页发起的微信登录返回后分享
    PrefKeys.isWxLoginPending = false;
    shareView.setOnClickListener(new ColorTestShareListener(this));
    retestView.setOnClickListener(new ColorTestExitListener(this));
    StatsReporter.getStatsReporter().reportEvent(this.getApplicationContext(), "20");
    // The guide layout stays up for 3000 ms before the posted task runs on the current thread's
    // looper.
    new Handler().postDelayed(new ColorTestChangeImageTask(this), 3000);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // 释放资源
    ViewRecycler.release(testImageView);
    ViewRecycler.release(backImageView);
    ViewRecycler.release(resultImageView);
  }

  @Override
  protected void onResume() {
    // After the share below runs, the flag is cleared, so a later resume does not share a second
    // time.
    if (PrefKeys.isWxLoginPending) {
      prefsHelper = new PreferenceHelper();
      nickName =
          prefsHelper.getString(this, PrefKeys.wxUserInfoPrefName,
              PrefKeys.nicknameKey);

      // Without a stored nickname the link carries only the two result codes; for example, a score
      // of 8 gives testTitle=2&resultMsg=2.
      if (nickName == null) {
        shareUrl =
            "http://share.example/sharepage/shareColor.html?" + "testTitle="
                + shareTitleCode + "&resultMsg=" + resultMsgCode;
      } else {
        try {
          // The nickname is URL-encoded as UTF-8 before it goes into the query; if encoding
          // throws, the raw nickname is appended instead.
          nickName = URLEncoder.encode(nickName, "utf-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        shareUrl =
            "http://share.example/sharepage/shareColor.html?" + "testTitle="
                + shareTitleCode + "&resultMsg=" + resultMsgCode + "&nickname="
                + nickName;
      }
      AlarmLogger.writeAlarmRecord(shareUrl);
      String nick = fetchNickName();
      // The title uses the raw nickname read again from preferences, not the encoded one placed in
      // the link.
      String shareTitle =
              fetchNickName() == null ? "TA的色盲测试结果竟然是.."
                      : nick+"完成了辨色测试，你也来试试吧";
      String shareDescription="执子之手,一生守护";

      shareHelper.shareWebpage(this,shareUrl,shareTitle,shareDescription);
      StatsReporter.getStatsReporter().reportEvent(this.getApplicationContext(), "22");

      // After sharing, the dialog is closed and the activity finished, so coming back from the
      // share does not land on the test again.
      resultDialog.dismiss();
      finish();
      PrefKeys.isWxLoginPending = false;

      // Recycled once the plate will no longer be drawn; the isRecycled check prevents a second
      // recycle.
      if (testBitmap != null && !testBitmap.isRecycled()) {
        testBitmap.recycle();
        testBitmap = null;
      }
    }
    super.onResume();
  }

  /**
   * 切换测试图片
   */
  public void changeImage() {
    // Replaces the guide layout, so every view must be looked up again from the new layout.
    setContentView(R.layout.colordeficiency);

    testImageView = (ImageView) this.findViewById(R.id.imageViewCD);

    // goNextTest draws into testImageView and looks up the three buttons, so the image view must
    // be found before it and the listeners attached after it.
    goNextTest();
    btnAnswer1.setOnClickListener(new ColorTestFirstButtonListener(this));
    btnAnswer2.setOnClickListener(new ColorTestSecondButtonListener(this));
    btnAnswer3.setOnClickListener(new ColorTestThirdButtonListener(this));

    backImageView = (ImageView) this.findViewById(R.id.ivBack);
    backImageView.setOnClickListener(new ColorTestCloseListener(this));
  }

  public void onTestFinish(Context ctx) {
    // 统计
    StatsReporter.getStatsReporter().reportEvent(this.getApplicationContext(), "21");
    isStartTest = false;
    // The bands cover every integer. A score of 9 or more is normal (codes 1), 7 to 8 is weak
    // (codes 2), 2 to 6 is weak with hospital advice (codes 3), and below 2 is blind (codes 4).
    // For example, a score of 5 takes the third branch and share codes 3.
    if (score == 10 || score >= 9) {
      resultLevel = "正常";
      resultIconRes = R.drawable.test_icon_well;
      resultTitle = "测试结果:" + "正常";
      resultMessage = "恭喜通过测试，分享给好友让他们也测测。";

      shareTitleCode = 1;
      resultMsgCode = 1;
      StatsReporter.getStatsReporter().reportEvent(this.getApplicationContext(), "23");
    } else if (score >= 7 && score <= 8) {
      resultLevel = "色弱";
      resultIconRes = R.drawable.test_icon_weak;
      resultTitle = "测试结果:" + "色弱";
      resultMessage = "你可能有色弱，要不再色一次争取满分？";
      shareTitleCode = 2;
      resultMsgCode = 2;
      StatsReporter.getStatsReporter().reportEvent(this.getApplicationContext(), "24");
    } else if (score >= 2 && score <= 6) {
      resultLevel = "色弱";
      resultIconRes = R.drawable.test_icon_cry;
      resultTitle = "测试结果:" + "色弱";
      resultMessage = "很遗憾，请到医院确认是否有色弱问题。";
      shareTitleCode = 3;
      resultMsgCode = 3;
      StatsReporter.getStatsReporter().reportEvent(this.getApplicationContext(), "25");
    } else if (score < 2) {
      resultLevel = "色盲";
      resultIconRes = R.drawable.test_icon_blind;
      resultTitle = "测试结果:" + "色盲";
      resultMessage = "或许，单纯的世界更美好。";
      shareTitleCode = 4;
      resultMsgCode = 4;
      StatsReporter.getStatsReporter().reportEvent(this.getApplicationContext(), "26");
    }
    // These fill the reusable result view; the prompt the user sees comes from the DialogHelper
    // dialog built with the same title and message.
    resultText.setText(resultTitle);
    cdResultText.setText(resultMessage);
    resultImageView.setImageResource(resultIconRes);
    showDialogTwoButtonForColorTest(ctx, resultTitle, resultMessage, "分享", "返回");
    // Reset only after the title and message were built from it, so a retest starts counting from
    // zero.
    score = 0;
    isFinish = true;

    // 保存测试结果
    saveResult(ctx, resultLevel);

  }

  public void showDialogTwoButtonForColorTest(Context context, String title,
      String message, String leftText, String rightText) {
    DialogHelper dialog =
        new DialogHelper(context, title, message, leftText, rightText, false);
    // The left button (分享) goes to the share callback and the right button (返回) to the exit
    // callback.
    dialog.showTwoButtonDialog(new ColorTestShareCallback(this), new ColorTestExitCallback(this));
  }

  /**
   * 用户点击按钮后返回数据
   * 
   * @param label 按钮上的文字
   * @param index 当前图片的下标
   */
  public void onBtClick(CharSequence label, int index) {
    // firstLabelSet holds the correct label for each plate; any other button text leaves score
    // unchanged.
    if (MapData.firstLabelSet[index].equals(label)) {
      score++;
    }
  }

  /**
   * 下一条测试
   */
  public void goNextTest() {
    // The first plate is drawn at random through randomIndexAvoidingLast(27, 0) and stored as
    // MapData.cycleIndex; later plates come from MapData.nextCycleIndex, which shares that stored
    // index.
    if (!isStartTest) {
      imageIndex = MapData.randomIndexAvoidingLast(27, 0);
      isStartTest = true;
      MapData.cycleIndex = imageIndex;
    } else {
      imageIndex = MapData.nextCycleIndex();
    }
    System.out.println(imageIndex);
    // 图
    BitmapFactory.Options options = new BitmapFactory.Options();
    // A sample size of 1 decodes the plate at full resolution.
    options.inSampleSize = 1;
    testBitmap
        = BitmapFactory.decodeResource(getResources(),
            MapData.mapImageIds[imageIndex], options);
    testImageView.setImageBitmap(testBitmap);
    answer1Row = MapData.randomIndexAvoidingLast(2, 0);
    // 随机一个作为正确答案的label
    btnAnswer1 = (Button) this.findViewById(R.id.button1);
    btnAnswer1.setText(MapData.allLabelSets[answer1Row][imageIndex]);

    // Rotating from answer1Row modulo 3 gives three different rows. For example, if answer1Row is
    // 1, the second button shows row 2 and the third shows row 0.
    answer2Row = (answer1Row + 1) % 3;
    btnAnswer2 = (Button) this.findViewById(R.id.button2);
    btnAnswer2.setText(MapData.allLabelSets[answer2Row][imageIndex]);

    answer3Row = (answer1Row + 2) % 3;
    btnAnswer3 = (Button) this.findViewById(R.id.button3);
    btnAnswer3.setText(MapData.allLabelSets[answer3Row][imageIndex]);

  }

  /**
   * 保存测试
   */
  public void saveResult(Context ctx, String resultLevel) {
    PreferenceHelper helper = new PreferenceHelper();
    // Stored as a single private preference that each finished test overwrites.
    helper.putString(ctx, "ColorDifiencyResult", "CDResultKey", resultLevel, Context.MODE_PRIVATE);
  }

  /**
   * Callers treat a null return as having no stored WeChat nickname.
   */
  public String fetchNickName() {
    prefsHelper = new PreferenceHelper();
    return prefsHelper.getString(this, PrefKeys.wxUserInfoPrefName,
            PrefKeys.nicknameKey);
  }

}
