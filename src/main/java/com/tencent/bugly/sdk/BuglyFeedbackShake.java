/*
 * Listens for device shakes and opens the feedback dialog on each one, playing a click sound. The
 * callback handed to `BuglyFeedback` stops listening before the dialog shows and restarts it after
 * the feedback teardown, so shakes are ignored while a dialog is open. `stop` drops the listener
 * and clears this shared instance.
 */
package com.tencent.bugly.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.bugly.sdk.listener.Callback;
import com.tencent.bugly.sdk.listener.ShakeListener;
import com.tencent.bugly.sdk.utils.Utils;

public class BuglyFeedbackShake {
	private static String     TAG         = "BuglyFeedbackShake";
	private static BuglyFeedbackShake bugly        = null;
	private ShakeListener             shakeListener= null;
	private String           		  account      = null;
	private MediaPlayer               player       = null;
	
	public static BuglyFeedbackShake getInstance() {
		if(bugly == null) {
            bugly = new BuglyFeedbackShake();
		}
		return bugly;
	}

	public BuglyFeedbackShake setAccount(String account) {
		this.account = account;
        return this;
	}

    public BuglyFeedbackShake setGLSurface(boolean glSurface) {
        // Forwarded right away to the current feedback instance; because that instance is replaced
        // after each dismissal, the flag applies only to the next dialog.
        BuglyFeedback.getInstance().setGLSurface(glSurface);
        return this;
    }
	
	/**
	 * 开始监听摇动，摇动时显示提交反馈界面
	 */
	public void start(final Context context) {
        shakeListener = new ShakeListener(context);
        shakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            public void onShake() {
                Callback callback = new Callback() {
                    @Override
                    public void doBeforeShow() {
                        shakeListener.stop();
                        try {
                            // If `MediaPlayer.create` returns null, the `synchronized` statement
                            // throws and the catch below logs it, so the dialog still shows.
                            player = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
                            synchronized(player) {
                                player.setVolume(10,10);
                                player.start();
                            }
                        }catch(Exception e) {
                            Utils.getInstance().log(TAG, e);
                        }
                    }

                    @Override
                    public void doAfterDestroy() {
                        if(player != null){
                            player.release();
                            player = null;
                        }
                        // The check is needed because `stop` may have cleared the listener while
                        // the dialog was open; in that case listening does not resume.
                        if (shakeListener != null) {
                            shakeListener.start();
                        }
                    }
                };

                try {
                    BuglyFeedback feedback = BuglyFeedback.getInstance().setCallback(callback);
                    // An empty account is not forwarded, so the feedback instance keeps whatever
                    // account it already has (null on a fresh instance).
                    if (!TextUtils.isEmpty(account)) {
                        feedback.setAccount(account);
                    }

                    feedback.show(context);
                }catch(Exception e) {
                    Utils.getInstance().log(TAG, e);
                }

            }
        });
	}
	
	/**
	 * 停止加速度感应器
	 */
	public void stop() {
        if(shakeListener != null) {
            shakeListener.stop();
            shakeListener = null;
        }
        bugly = null;
	}
	
}
