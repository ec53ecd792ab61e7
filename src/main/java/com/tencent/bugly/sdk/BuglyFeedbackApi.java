package com.tencent.bugly.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.tencent.bugly.sdk.helper.ResultHelper;
import com.tencent.bugly.sdk.helper.UploadHelper;
import com.tencent.bugly.sdk.listener.ShakeListener;
import com.tencent.bugly.sdk.utils.FileUtils;
import com.tencent.bugly.sdk.utils.GLSurfaceUtils;
import com.tencent.bugly.sdk.utils.SettingsUtils;
import com.tencent.bugly.sdk.utils.Utils;
import com.tencent.bugly.sdk.utils.ZipUtil;

import java.util.List;
import java.util.Map;

/**
 * Singleton for driving feedback from code: screenshots, log capture, sync and async submission,
 * and a shake trigger. The guid set here goes with every submission.
 */
public class BuglyFeedbackApi {
    private static BuglyFeedbackApi api           = null;
    private ShakeListener shakeListener           = null;
    private String guid;

    public static BuglyFeedbackApi getInstance() {
        if(api == null) {
            api = new BuglyFeedbackApi();
        }
        return api;
    }

    /**
     * Tears down the same helper singletons as the dialog does and clears the static instance. The
     * guid is lost with it.
     */
    public void destroy() {
        FileUtils.getInstance().destroy();
        SettingsUtils.getInstance().destroy();
        Utils.getInstance().destroy();
        ZipUtil.getInstance().destroy();
        GLSurfaceUtils.getInstance().destroy();
        api = null;
    }

    /**
     * Snapshot current screen activity
     * @param activity
     */
    public void createScreenShot(Activity activity){
        Utils.getInstance().takeScreenShot(activity);
    }

    /**
     * Delete all screen shot files in specified directory
     * @param context
     */
    public void deleteScreenShot(Context context){
        FileUtils.getInstance().deleteFileByExt(FileUtils.getInstance().getStorePath(context), ".jpg");
    }

    /**
     * Delete all files in specified directory
     * @param context
     */
    public void deleteTempData(Context context){
        FileUtils.getInstance().deleteSubFiles(FileUtils.getInstance().getStorePath(context));
    }

    /**
     * Synchronously submit feedback information
     * @param context
     * @param desc feedback description
     * @param username username
     * @param extInfos extensional key-values info
     */
    public void submitData(Context context, String desc, String username, Map<String, String> extInfos) {
        // Runs entirely on the calling thread. Logcat is always dumped before the upload is
        // prepared.
        Utils.getInstance().seekLogcat(context);
        UploadHelper uploadHelper = new UploadHelper();
        uploadHelper.prepare(context, desc, username, extInfos, guid);
    }

    /**
     * Submit feedback information asynchronously
     * @param context
     * @param desc feedback description
     * @param username username
     * @param listener callback after completion
     */
    public void submitDataAsync(Context context, String desc, String username, SubmitCallback listener) {
        // The shorter overloads default isDumpLog to true and leave any missing extInfos or
        // filePaths null.
        submitDataAsync(context, desc, username, true, null, null, listener);
    }

    /**
     * Submit feedback information asynchronously
     * @param context
     * @param desc feedback description
     * @param username username
     * @param isDumpLog whether dump logcat current
     * @param listener callback after completion
     */
    public void submitDataAsync(Context context, String desc, String username, boolean isDumpLog, SubmitCallback listener) {
        submitDataAsync(context, desc, username, isDumpLog, null, null, listener);
    }

    /**
     * Submit feedback information asynchronously
     * @param context
     * @param desc feedback description
     * @param username username
     * @param extInfos extensional key-values info
     * @param listener callback after completion
     */
    public void submitDataAsync(Context context, String desc, String username, Map<String, String> extInfos, SubmitCallback listener) {
        submitDataAsync(context, desc, username, true, extInfos, null, listener);
    }

    /**
     * Submit feedback information asynchronously
     * @param context
     * @param desc feedback description
     * @param username username
     * @param filePaths paths of extensional files
     * @param listener callback after completion
     */
    public void submitDataAsync(Context context, String desc, String username, List<String> filePaths, SubmitCallback listener) {
        submitDataAsync(context, desc, username, true, null, filePaths, listener);
    }

    /**
     * Submit feedback information asynchronously
     * @param context
     * @param desc feedback description
     * @param username username
     * @param extInfos extensional key-values info
     * @param filePaths paths of extensional files
     * @param listener callback after completion
     */
    public void submitDataAsync(Context context, String desc, String username, Map<String, String> extInfos, List<String> filePaths, SubmitCallback listener) {
        submitDataAsync(context, desc, username, true, extInfos, filePaths, listener);
    }

    /**
     * Submit feedback information asynchronously
     * @param context
     * @param desc feedback description
     * @param username username
     * @param isDumpLog whether dump logcat current
     * @param extInfos extensional key-values info
     * @param listener callback after completion
     */
    public void submitDataAsync(Context context, String desc, String username, boolean isDumpLog, Map<String, String> extInfos, SubmitCallback listener) {
        submitDataAsync(context, desc, username, isDumpLog, extInfos, null, listener);
    }

    /**
     * Submit feedback information asynchronously
     * @param context
     * @param desc feedback description
     * @param username username
     * @param isDumpLog whether dump logcat current
     * @param filePaths paths of extensional files
     * @param listener callback after completion
     */
    public void submitDataAsync(Context context, String desc, String username, boolean isDumpLog, List<String> filePaths, SubmitCallback listener) {
        submitDataAsync(context, desc, username, isDumpLog, null, filePaths, listener);
    }

    /**
     * Submit feedback information asynchronously
     * @param context
     * @param desc feedback description
     * @param username username
     * @param isDumpLog whether dump logcat current
     * @param extInfos extensional key-values info
     * @param filePaths paths of extensional files
     * @param listener callback after completion
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
	public void submitDataAsync(Context context, String desc, String username, boolean isDumpLog, Map<String, String> extInfos, List<String> filePaths, SubmitCallback listener) {
        // Every async overload ends here. A new task is built per call, since one AsyncTask
        // instance can run only once. execute() uses AsyncTask's default executor.
        RequestTask task = new RequestTask(context, desc, username, isDumpLog, extInfos, filePaths, listener);
        task.execute();
    }

    /**
     * Dumps the log of current context
     * @param context
     * @return
     */
    public String captureLog(Context context) {
        return Utils.getInstance().seekLogcat(context);
    }

    /**
     * Customizes the shell command to dump log
     * @param context
     * @param logcmd shell command
     * @return
     */
    public String captureLog(Context context, String logcmd) {
        return Utils.getInstance().seekLogcat(context, logcmd);
    }

    /**
     * Starts shake listener
     * @param context
     * @param callback customized callback function after shake event
     */
    public void startShake(Context context, final Callback callback) {
        // Each call replaces the held listener with a new one.
        shakeListener = new ShakeListener(context);
        shakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                // Listening stops while the callback runs, so shakes during it are not delivered.
                // It restarts after the callback returns.
                shakeListener.stop();

                if (callback != null) {
                    callback.run();
                }
                shakeListener.start();
            }
        });
    }

    /**
     * Stops shake listener
     */
    public void stopShake() {
        if(shakeListener != null) {
            shakeListener.stop();
        }
    }

    public String getGuid() {
        return guid;
    }

    /**
     * The value is read when each upload runs, so it applies to submissions already queued as
     * well.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private class RequestTask extends AsyncTask<Void, Void, ResultHelper> {
        private Context                 mContext;
        private String                  mDesc;
        private String                  mUsername;
        private boolean                 mIsCaptureLog;
        private Map<String, String>     mExtInfos;
        private List<String>            mExtraFileList;
        private SubmitCallback          mListener;

        public RequestTask(Context context, String desc, String username, boolean isCaptureLog, Map<String, String> extInfos, List<String> extraFileList, SubmitCallback listener) {
            mContext        = context;
            mDesc           = desc;
            mUsername       = username;
            mIsCaptureLog   = isCaptureLog;
            mExtInfos       = extInfos;
            mExtraFileList  = extraFileList;
            mListener       = listener;
        }

        @Override
        protected ResultHelper doInBackground(Void... voids) {
            if (mIsCaptureLog) {
                Utils.getInstance().seekLogcat(mContext);
            }
            if (mExtraFileList != null) {
                // Extra files are saved only when a list is given, and always before the upload is
                // prepared.
                Utils.getInstance().saveExtraFile(mContext, mExtraFileList);
            }
            UploadHelper uploadHelper = new UploadHelper();
            // Reads the outer guid at run time, not when the task was created.
            return uploadHelper.prepare(mContext, mDesc, mUsername, mExtInfos, guid);
        }

        @Override
        protected void onPostExecute(ResultHelper result) {
            super.onPostExecute(result);
            // Code 0 is success. Any other code passes the message to onFail. There is no null
            // check, so a listener is required.
            if(result.getCode() == 0) {
                mListener.onSuccess(result.getMsg());
            }else {
                mListener.onFail(result.getMsg());
            }
        }
    }

    public interface SubmitCallback {
        public void onSuccess(String msg);
        public void onFail(String errorMsg);
    }

    /**
     * Package-private, so code outside this package cannot implement it for startShake.
     */
    interface Callback {
        void run();
    }
}
