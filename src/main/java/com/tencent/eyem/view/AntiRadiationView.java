/*
 * A LinearLayout panel for a screen colour filter: onFinishInflate wires the strength seek bar and
 * the auto-protection label and icon, and init then stores the context, manager and handler and
 * fills a four-cell colour grid from the saved preset. toggleAntiRadiation flips the stored auto
 * state between "ON" and "OFF". It either stops a running effect or starts the service and alarms,
 * then refreshes the grid and posts message 1 to the supplied handler. init must run before
 * setupContent, toggleAntiRadiation or setGridAlpha, because they read context, picGrid,
 * antiManager and innerHandler, which stay null until then.
 */
package com.tencent.eyem.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.eyem.R;
import com.tencent.eyem.service.AntiRadiationService;
import com.tencent.eyem.util.AntiRadiationManager;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.StatsReporter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * View for anti-radiation function
 * 
 * 抗辐射界面
 */
public class AntiRadiationView extends LinearLayout {
    /**
     * Display labels filled by setupContent, index-aligned with colorImages (0 to 3).
     */
    private String[] colorNames = null;
    Context context = null;
    // 总说明按钮
    private TextView explainView = null;
    // 强度调节
    SeekBar rateSeekBar = null;
    // 自动防护标题
    private TextView autoAntiText = null;

    private AntiRadiationView parentView = null;
    AntiRadiationManager antiManager = null;
    PreferenceHelper prefHelper = null;
    SimpleAdapter gridAdapter = null;

    /**
     * Handler passed in through init; toggleAntiRadiation posts message 1 to it after each state
     * change.
     */
    Handler innerHandler = null;

    // 颜色选择
    GridView picGrid = null;
    // 抗辐射大图标
    private ImageView autoAntiImage = null;

    /**
     * Default drawable ids, replaced by AntiRadiationManager.getColorIcons for the saved preset in
     * setupContent and toggleAntiRadiation; the order must match colorNames.
     */
    int[] colorImages = {R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};

    /**
     * Used by layout inflation; the collaborators stay null until init is called.
     */
    public AntiRadiationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化各个元件
     */
    public void init(Context context, AntiRadiationView parentView, AntiRadiationManager manager, Handler handler) {
        this.context = context;
        this.parentView = parentView;
        this.antiManager = manager;
        this.prefHelper = new PreferenceHelper();
        this.innerHandler = handler;

        // picGrid is looked up here rather than in onFinishInflate, so setupContent, which sets
        // its adapter, has to come after this assignment.
        picGrid = (GridView) findViewById(R.id.gvPic);
        setupContent();
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the children are inflated, so findViewById succeeds; the bar's maximum comes
        // from PrefKeys.defaultRateMaxLevel and its listener gets this view.
        rateSeekBar = (SeekBar) findViewById(R.id.skRate);
        rateSeekBar.setMax(PrefKeys.defaultRateMaxLevel);
        rateSeekBar.setOnSeekBarChangeListener(new AntiRadiationSeekBarListener(this));
        bindAutoAntiViews();
    }

    /**
     * 动态改变文案描述
     */
    public void setupContent() {
        String type = AntiRadiationManager.loadColorPreset();
        colorImages = AntiRadiationManager.getColorIcons(type);
        explainView = (TextView) findViewById(R.id.textView1);
        String spanContent = "<u>防护说明</u>";
        explainView.setText(Html.fromHtml(spanContent));

        colorNames = new String[]{"萌蓝", "萌绿", "萌红", "萌灰"};
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
        // Fixed at four cells, so both colorNames and the icon array from getColorIcons need at
        // least four entries.
        for (int i = 0; i < 4; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("itemImage", colorImages[i]);
            map.put("itemText", colorNames[i]);
            lstImageItem.add(map);
        }

        // The key array maps "itemImage" to R.id.itemImage and "itemText" to R.id.itemText; these
        // keys must match the map keys put above.
        gridAdapter = new SimpleAdapter(context, lstImageItem, R.layout.night_item,
                new String[]{"itemImage", "itemText"}, new int[]{R.id.itemImage, R.id.itemText});
        picGrid.setAdapter(gridAdapter);
        // 点击效果
        picGrid.setOnItemClickListener(new AntiRadiationItemClickListener(this));
        bindExplainLink();
    }

    public void reset() {
    }

    /**
     * 监听器：事件绑定
     */
    private void bindAutoAntiViews() {
        // The null checks reuse views already found, so a repeated call only re-attaches the
        // listeners.
        if (autoAntiText == null) {
            autoAntiText = (TextView) findViewById(R.id.tv_autoAnti);
        }
        if (autoAntiImage == null) {
            autoAntiImage = (ImageView) findViewById(R.id.iv_autoAnti);
        }

        autoAntiText.setClickable(true);
        autoAntiText.setFocusable(true);

        autoAntiText.setOnClickListener(new AntiRadiationClickListener(this));
        autoAntiImage.setOnClickListener(new AntiRadiationDismissListener(this));
    }

    /**
     * 根据自动防护标志位选择图标
     * 
     * @param selected
     */
    public void setIconSelected(boolean selected) {
        // Only the true case changes the image; false leaves the current icon as it is.
        if (selected) {
            // 自动防护开启的大图标
            autoAntiImage.setImageResource(R.drawable.selected);
        }
    }

    /*
     * 自动防护大图标 点击切换状态 设置/解除自动防护
     */
    public void toggleAntiRadiation() {
        // The stored rate string acts as the on/off flag, and the preset is reloaded so the grid
        // shows current icons.
        String state = AntiRadiationManager.loadAutoAntiRate();
        String colorType = AntiRadiationManager.loadColorPreset();
        String rate = AntiRadiationManager.loadAntiRate();

        // 更新颜色图标
        colorImages = AntiRadiationManager.getColorIcons(colorType);

        // A null or "OFF" value counts as off and turns protection on; any other value, for
        // example "ON", turns it off.
        if (state != null && !state.equals("OFF")) {
            autoAntiImage.setImageResource(R.drawable.notselected);

            // save state
            antiManager.saveAutoAntiRate("OFF");

            // stop the running color effect
            if (antiManager.isEnabled() && antiManager.isRunning()) {
                antiManager.stopRadiation();
                antiManager.setRunning(false);
            }
        } else {
            autoAntiImage.setImageResource(R.drawable.selected);
            // save state
            antiManager.saveAutoAntiRate("ON");

            // The service is started only when the static flag says it is not already running.
            if (!PrefKeys.isAntiRadiationServiceRunning) {
                Intent intent = new Intent(context, AntiRadiationService.class);
                context.startService(intent);
            }

            antiManager.registerAlarms();
        }

        // 更新图标
        gridAdapter.notifyDataSetChanged();

        // 通知防蓝光状态更新
        Message msg = innerHandler.obtainMessage(1);
        innerHandler.sendMessage(msg);
        // Reported only if the effect is still running after the toggle, i.e. not after the off
        // branch stopped it.
        if(antiManager.isRunning()){
            StatsReporter.getInstance().report(context,"61");
        }
    }

    /**
     * 总说明点击事件绑定
     */
    private void bindExplainLink() {
        explainView.setClickable(true);
        explainView.setFocusable(true);

        explainView.setOnClickListener(new AntiRadiationInfoClickListener(this));
    }

    /**
     * Set rate seek bar enabled or not
     * 
     * @param isEnable
     */
    public void setRateEnabled(boolean isEnable) {
        rateSeekBar.setEnabled(isEnable);
    }

    /**
     * Set rate seek bar progress
     * 
     * @param progress
     */
    public void setRateProgress(int progress) {
        rateSeekBar.setProgress(progress);
    }

    /**
     * 颜色图标的透明度改变
     * 
     * @param alpha
     */
    @SuppressLint("NewApi")
    public void setGridAlpha(float alpha) {
        // 判断当前手机支持的安卓API版本
        if (isAlphaSupported()) {
            picGrid.setAlpha(alpha);
        } else {
            Toast.makeText(context, "手机系统低于4.0,暂不支持开启", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @return Whether the android os version (API 15 and above) supports setting the alpha
     */
    public boolean isAlphaSupported() {
        // Build.VERSION.SDK is a string, parsed to int and compared with 15; for example "14"
        // gives false, and setGridAlpha then shows the toast instead.
        return Integer.parseInt(android.os.Build.VERSION.SDK) >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }
}
