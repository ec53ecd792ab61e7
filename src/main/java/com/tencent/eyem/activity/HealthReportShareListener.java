/*
 * Share-button handler for the health report. It refreshes and encodes the nickname and hides the
 * button. When an SD card directory exists, it saves a screenshot and shares it as ScreenShot.png;
 * otherwise it shows a toast. It then restores the button and reports event "1".
 */
package com.tencent.eyem.activity;

import android.view.View;
import android.widget.Toast;

import com.tencent.eyem.R;
import com.tencent.eyem.util.ScreenshotHelper;
import com.tencent.eyem.util.StatsReporter;

class HealthReportShareListener implements View.OnClickListener {
    final HealthReportActivity activity;

    HealthReportShareListener(HealthReportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        this.activity.nickName = this.activity.fetchNickName();
        this.activity.EncodeWXNickName();
        activity.shareButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_shape_pressed));
        // The button is hidden before the screenshot is taken, so it is left out of the saved
        // image. It is shown again afterwards in both branches.
        activity.shareButton.setVisibility(View.GONE);
        if(ScreenshotHelper.getSdCardDir()!=null){
            ScreenshotHelper.saveScreenshot(activity);
            activity.accountHelper.shareImage(activity,"ScreenShot.png", true);
        }
        else
            Toast.makeText(activity, "分享失败，请插入SD卡", Toast.LENGTH_LONG).show();
        activity.shareButton.setVisibility(View.VISIBLE);
        activity.shareButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_shape_normal));
        StatsReporter.getInstance().reportEvent(activity.getApplicationContext(), "1");
    }
}
