/*
 * Shows a feedback dialog and, when the user submits, collects logcat and uploads the description
 * and account on a background thread. One shared instance is configured through chainable setters
 * before `show` is called. While a dialog is open, `show` returns that same dialog. Dismissing the
 * dialog tears down the helper singletons, calls the callback's `doAfterDestroy`, and clears the
 * shared instance, so the next `getInstance` starts with default settings. A screenshot is taken
 * before the dialog appears; cancelling deletes the stored files.
 */
package com.tencent.bugly.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.bugly.sdk.helper.UploadHelper;
import com.tencent.bugly.sdk.listener.Callback;
import com.tencent.bugly.sdk.ui.BuglyDialog;
import com.tencent.bugly.sdk.utils.FileUtils;
import com.tencent.bugly.sdk.utils.GLSurfaceUtils;
import com.tencent.bugly.sdk.utils.SettingsUtils;
import com.tencent.bugly.sdk.utils.Utils;
import com.tencent.bugly.sdk.utils.ZipUtil;

public class BuglyFeedback {
	private static String                   TAG           = "BuglyFeedback";
	/**
	 * Reset to null by `destroy`, so setters called before a dismissal do not carry over to the
	 * next dialog.
	 */
	private static BuglyFeedback            feedback      = null;

    /**
     * Non-null while a dialog is up, so repeated `show` calls reuse it instead of stacking
     * dialogs.
     */
    private BuglyDialog                     dialog;
	private String                          account       = null;
    private int                             theme;
    private Callback                        callback      = null;
    private boolean                         glSurface     = false;

	public static BuglyFeedback getInstance() {
		if(feedback == null) {
            feedback = new BuglyFeedback();
		}
		return feedback;
	}

	/**
	 * Called only from the dismiss listener, so it runs after submit, cancel or any other way the
	 * dialog closes; the callback runs after the helpers are torn down.
	 */
	private void destroy() {
        FileUtils.getInstance().destroy();
        SettingsUtils.getInstance().destroy();
        Utils.getInstance().destroy();
        ZipUtil.getInstance().destroy();
        GLSurfaceUtils.getInstance().destroy();

        if(callback != null) {
            callback.doAfterDestroy();
        }
		dialog = null;
        feedback = null;
        
	}

    public BuglyFeedback setTheme(int theme) {
        this.theme = theme;
        return this;
    }

	public BuglyFeedback setAccount(String account) {
		this.account = account;
        return this;
	}

    public BuglyFeedback setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public BuglyFeedback setGLSurface(boolean glSurface) {
        this.glSurface = glSurface;
        return this;
    }

	public BuglyDialog show(final Context context) {
        if (dialog != null) return dialog;
        if(callback != null) {
            callback.doBeforeShow();
        }

        if(context instanceof Activity) {
            // The capture happens before `show`, so the screen it records does not yet contain the
            // dialog.
            if(BuglyFeedbackConfig.getScreenShotEnable(context)) {
                if(!glSurface) {
                    Utils.getInstance().takeScreenShot((Activity) context);
                }else {
                    // For GL surfaces this only records the context and a request flag; the
                    // capture itself is left to `GLSurfaceUtils`.
                    GLSurfaceUtils.getInstance().setContext(context);
                    GLSurfaceUtils.getInstance().setScreenShot(true);
                }
            }
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // An unset theme of 0 becomes holo light; below Honeycomb the theme is not passed at
            // all.
            if (theme == 0){
                theme = AlertDialog.THEME_HOLO_LIGHT;
            }
            dialog = new BuglyDialog(context, theme);
        } else {
            dialog = new BuglyDialog(context);
        }

        dialog.setPositiveButton("提交", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();

                try {
                    // With the box unchecked, every .jpg in the store directory is deleted before
                    // the upload thread starts.
                    if(!dialog.getCbScreenShot().isChecked()) {
                        FileUtils.getInstance().deleteFileByExt(FileUtils.getInstance().getStorePath(context), ".jpg");
                    }

                    // Both fields are read on the UI thread, and the thread only uses these final
                    // copies.
                    final String desc = dialog.getEtDesc().getText().toString();
                    final String account = dialog.getEtAccount().getText().toString();

                    new Thread() {
                        @Override
                        public void run() {
                            Utils.getInstance().seekLogcat(context);

                            // A non-empty account is saved as the last account; otherwise a device
                            // id is built, e.g. MANUFACTURER "Google" and MODEL "Pixel 5" give
                            // "google_pixel5", which is not saved.
                            String usernameResult = account;
                            if(!TextUtils.isEmpty(usernameResult)) {
                                SettingsUtils.getInstance().setLastAccount(context,usernameResult);
                            }else {
                                StringBuffer sb = new StringBuffer();
                                sb.append(Build.MANUFACTURER);
                                sb.append("_");
                                sb.append(Build.MODEL);
                                usernameResult = sb.toString().replace(" ","").toLowerCase();
                            }

                            UploadHelper uploadHelper = new UploadHelper();
                            uploadHelper.prepare(context, desc, usernameResult, null, null);

                        }
                    }.start();
                }catch (Exception e) {
                    // This catches failures reading the dialog or starting the thread, not errors
                    // raised inside the thread.
                    Utils.getInstance().log(TAG,e);
                }

			}

		});

		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Removes every file under the store path, including any screenshot taken in
                // `show`.
                FileUtils.getInstance().deleteSubFiles(FileUtils.getInstance().getStorePath(context));
            }
        });

        AlertDialog alertDialog = dialog.create();
        // Attached to the created `AlertDialog`, so `destroy` follows each way the dialog can
        // close.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                destroy();
            }
        });
        alertDialog.show();

        // An explicit account takes precedence, then the last saved one; if both are empty, the
        // empty account is written.
        if (TextUtils.isEmpty(account)){
            String lastAccount = SettingsUtils.getInstance().getLastAccount(context);
            if (TextUtils.isEmpty(lastAccount)) {
                dialog.getEtAccount().setText(account);
            } else {
                dialog.getEtAccount().setText(lastAccount);
            }
        }else {
            dialog.getEtAccount().setText(account);
        }
		
		return dialog;
	}

}
