/*
 * A LinearLayout holding a RoundSpinView whose selection callback opens one of four targets: index
 * 0 the hongbao info page, 1 and 2 test activities loaded by class name, and 3 a downloaded baike
 * list. For index 3 it shows a loading dialog, registers a one-shot GetBaikeReceiver and runs
 * baikeTask on a new thread. The task fetches through a lazily built, disk-cached OkHttp client;
 * on success it hands off to BaikeThread, and on failure it broadcasts "ActionGetBaike" itself.
 * The receiver then calls openBaike, which hides the dialog and launches the baike activity, and
 * unregisters itself. setContext must be called before any selection.
 */
package com.tencent.eyem.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.eyem.EyePlanApplication;
import com.tencent.eyem.R;
import com.tencent.eyem.b.ImageRecord;
import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.util.DialogHelper;
import com.tencent.eyem.util.NetworkUtil;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.ServiceChecker;
import com.tencent.eyem.util.StatsReporter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * View with a spin menu opening the eye tests, the hongbao info and the baike page.
 */
public class GameViewRef extends LinearLayout implements RoundSpinSelectListener {
    
    /**
     * Created anew by showLoading for each baike request and dismissed in openBaike.
     */
    private DialogHelper loadingDialog = null;
    
    private RoundSpinView spinView;
    public static ArrayList<ImageRecord> items;
    
    Context context;
    /**
     * Registered for each index-3 selection; it unregisters itself after its first broadcast.
     */
    private GetBaikeReceiver baikeReceiver;
    
    public GameViewRef(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化各个元件
     */
    
    @Override
    protected void onFinishInflate() {
       // Binds the spin view as soon as the children exist; reloadSpin repeats the same lookup
       // later.
       bindSpinView();
    }
    
    public void setContext(Context context) {
        this.context = context;
    }
    
    public void reloadSpin() {
        bindSpinView();
    }
    
    private void bindSpinView() {
        spinView = (RoundSpinView) findViewById(R.id.rsv_test);
        spinView.setListener(this);
    }

    @Override
    public void onItemSelected(int index) {
        // The "clicked" flags are stored as the string "true" in the "EyePlanEyeTest" preferences.
        PreferenceHelper prefHelper = new PreferenceHelper();
        switch (index) {
            case 0:
                openHongbaoInfo();
                prefHelper.putString(EyePlanApplication.getContext(), "EyePlanEyeTest", "HbRemindTabClicked", "true", Context.MODE_PRIVATE);
                break;
            case 1:
                try {
                    // The class is loaded by name; if it cannot be found, the stack trace is
                    // printed and nothing opens.
                    Intent intent = new Intent(EyePlanApplication.getContext(), Class.forName("com.tencent.eyem.activity.EyeTest"));
                    // FLAG_ACTIVITY_NEW_TASK is required because the start goes through the
                    // application context, not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    EyePlanApplication.getContext().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    Intent intent = new Intent(EyePlanApplication.getContext(), Class.forName("com.tencent.eyem.activity.ColorDeficiencyTest"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    EyePlanApplication.getContext().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // Without a connection only a toast is shown, so no dialog, receiver or thread is
                // created.
                if (NetworkUtil.isNetworkConnected(context)) {
                    showLoading();
                    StatsReporter.getInstance().report(context, "700001");
                    prefHelper.putString(EyePlanApplication.getContext(), "EyePlanEyeTest", "BaikeTabClicked", "true", Context.MODE_PRIVATE);
                    // The receiver is registered before the thread starts, so the finishing
                    // broadcast cannot arrive before anyone listens for it.
                    registerBaikeReceiver();
                    new Thread(baikeTask).start();
                }
                else {
                    Toast.makeText(EyePlanApplication.getContext(), "网络不通，请检查网络", Toast.LENGTH_LONG)
                         .show();
                }
                break;
        }
    }
    
    private void openHongbaoInfo() {
        // Record whether the notification monitor service is running.
        PrefKeys.isHongbaoServiceRunning = ServiceChecker.isServiceRunning(context, "com.tencent.eyem.hongbao.NotifyMonitorService", 20);
        Intent intent = null;
        try {
            intent = new Intent(EyePlanApplication.getContext(), Class.forName("com.tencent.eyem.activity.HongbaoInfo"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EyePlanApplication.getContext().startActivity(intent);
    }
    
    /**
     * Built on the first fetch by fetchBaikeList and reused for later requests, along with its
     * cache.
     */
    private OkHttpClient httpClient;
    
    /**
     * Runs on its own Thread because execute() in fetchBaikeList blocks on the network.
     */
    final Runnable baikeTask = new Runnable() {

        @Override
        public void run() {
            String ret = fetchBaikeList();
            if (ret != null) {
                startBaikeThread();
            }
            else {
                sendBaikeBroadcast();
            }
        }
        
    };
    
    /**
     * The cache lives in "okhttp-cache" under the app cache dir with 1024*1024*5 = 5,242,880
     * bytes; the request asks for responses up to 86400 seconds (one day) old; the body string is
     * returned, or null on IOException.
     */
    final String fetchBaikeList() {
        if (httpClient == null) {
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "okhttp-cache");
            if (!cacheDir.exists())
                cacheDir.mkdirs();
            int maxSize = 1024 * 1024 * 5;

            Cache cache = new Cache(cacheDir, maxSize);
            httpClient = new OkHttpClient.Builder().cache(cache).build();
        }
        String ret = null;
        Request request = new Request.Builder()
                .header("Cache-Control", "max-age=86400")
                .url("http://api.example/EyePlanServer/IOSServer")
                .build();
        
        try {
            ret = httpClient.newCall(request).execute().body().string();
        } catch (IOException e) {
            
        }
        return ret;
    }
    
    /**
     * The action and the extra key and value must match what GetBaikeReceiver registers for and
     * compares.
     */
    final void sendBaikeBroadcast() {
        Intent it = new Intent("ActionGetBaike");
        it.putExtra("KeyFinishBaikeGet", "ValueFinishBaikeGet");
        context.sendBroadcast(it);
        Log.v("EyePlanLog", "Send baike broadcast...");
    }

    /**
     * Called from GetBaikeReceiver.onReceive, so the dialog is dismissed and the activity started
     * from the receiver callback.
     */
    final void openBaike() {
        hideLoading();
        ActivityLauncher.startActivityByName(context, "com.tencent.eyem.activity.Baike");
    }

    private void registerBaikeReceiver() {
        baikeReceiver = new GetBaikeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ActionGetBaike");
        context.registerReceiver(baikeReceiver, filter);
    }
    
    /**
     * A NullPointerException from creating or starting the thread is caught and ignored.
     */
    final void startBaikeThread() {
        try {
            (new BaikeThread(this)).start();
        } catch (NullPointerException e) {
            
        }
    }
    
    
    private void showLoading() {
        loadingDialog = new DialogHelper(context, "加载中");
        loadingDialog.showMessageDialog();
    }

    private void hideLoading() {
        loadingDialog.dismissDialog();
    }

    /**
     * Static nested class that holds an explicit owner reference instead of an implicit outer one.
     */
    public static class GetBaikeReceiver extends BroadcastReceiver {

        final GameViewRef owner;

        public GetBaikeReceiver(GameViewRef v) {
            super();
            owner = v;
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("KeyFinishBaikeGet");
            // Only the expected extra value opens the baike page, but the unregister below runs in
            // either case, so the receiver fires once.
            if (result.equals("ValueFinishBaikeGet")) {
                Log.v("EyePlanLog", "receive baike broadcast");
                owner.openBaike();
            }
            context.unregisterReceiver(this);
        }
    }
}
