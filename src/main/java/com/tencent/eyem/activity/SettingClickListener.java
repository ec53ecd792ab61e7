/*
 * Routes clicks on the Setting screen's rows: back closes the screen, the head row logs in or
 * opens MyProfile depending on LockState.wxLoggedIn, several rows start activities by class name,
 * feedback opens the BuglyFeedback dialog, and the update row runs an update check. The update
 * path shares the owner's updateManager, updateHandler and progressDialog with
 * SettingUpdateHandler, which dismisses the dialog and reports the result when a message arrives.
 */
package com.tencent.eyem.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.tencent.bugly.sdk.BuglyFeedback;
import com.tencent.eyem.R;
import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.control.LockState;
import com.tencent.eyem.util.NetworkUtil;
import com.tencent.eyem.util.UpdateManager;

import java.util.HashMap;
import java.util.Map;

class SettingClickListener implements View.OnClickListener {
  final Setting owner;

  SettingClickListener(final Setting setting) {
    super();
    owner = setting;
  }

  public void onClick(final View v) {
    switch (v.getId()) {

      case R.id.ivBack:
        owner.finish();
        break;

      case R.id.layout_head: {
        if (!LockState.wxLoggedIn) {
          owner.wxLogon();
        } else {
          ActivityLauncher.startActivityByName(owner.context,
              "com.tencent.eyem.activity.MyProfile");
        }
        break;
      }
      case R.id.layout_func: {
        ActivityLauncher.startActivityByName(owner.context,
            "com.tencent.eyem.activity.FunctionIntro");
        break;
      }
      case R.id.layout_letter: {
        ActivityLauncher.startActivityByName(owner.context,
            "com.tencent.eyem.activity.OneLetter");
        break;
      }
      case R.id.layout_feedback: {
        BuglyFeedback.getInstance().show(owner.context);
        break;
      }
      case R.id.layout_web: {
        // The web row hands a page title, a URL and a title to the share-enabled web view activity
        // as a string map through ActivityLauncher.startActivityWithMap.
        Map<String, String> map = new HashMap<String, String>();
        map.put("PAGE_TITLE", "眼萌官网");
        map.put("URL", "http://app.example/");
        map.put("TITLE", "眼萌官网");
        ActivityLauncher.startActivityWithMap(owner.context,
            "com.tencent.eyem.activity.WebViewWithShareWx", map);
        break;
      }

      case R.id.layout_update:

        // check network
        if (NetworkUtil.checkNetworkWithToast(owner)) {

          // check the stored update state
          if ("OK".equals(owner.updateManager.loadUpdateState())) {
            // A stored state of OK skips the network check: a known downloadUrl opens the update
            // dialog at once, otherwise a short toast says there is no update.
            if (UpdateManager.downloadUrl != null) {
              owner.updateManager.showUpdateDialog();
            } else {
              Toast.makeText(owner.context, "暂无更新", Toast.LENGTH_SHORT).show();
            }
          } else {
            // Otherwise the current version code, version name and channel are sent to the update
            // service, and the answer comes back later through updateHandler.
            final String oldVersionCode =
                owner.updateManager.getVersionCode();
            final String oldVersionName =
                owner.updateManager.getVersionName();
            final String currentChannel =
                owner.updateManager.getChannel(owner.context);

            owner.updateManager.checkVersionWithHandler(oldVersionCode,
                oldVersionName, currentChannel,
                "https://app.example/service/updatecheck.jsp",
                owner.updateHandler);
            // The progress dialog opens after the check has been started and is cancelable, so the
            // user can close it while waiting; SettingUpdateHandler dismisses it when message 1, 2
            // or 3 arrives.
            owner.progressDialog =
                ProgressDialog.show(owner.context, "正在检查更新,请稍等", "联网检查中...",
                    true);
            owner.progressDialog.setCancelable(true);
          }

        } else {
          // no network, show toast info
          owner.updateHandler.sendEmptyMessage(3);
        }
        break;
    }
  }
}
