package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.eyem.R;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.StatsReporter;

import java.util.List;
import java.util.Map;

/**
 * Article list screen. The static fields are shared by all instances; onDestroy clears them only
 * in the instance that last set them.
 */
public class Baike extends Activity
{
  static Context context;
  static LayoutInflater inflater;
  static List<Map<String, Object>> items;
  private static final int grayColor = Color.rgb(130, 130, 130);
  public static Map isSelected;
  static BaikeViewHolder viewHolder;
  public static int list_flag = 0;
  private ImageView backButton;
  private BaikeAdapter listAdapter;

  private void setupList(Baike baike)
  {
    this.listAdapter = new BaikeAdapter(this, baike);
    ListView listView = (ListView)findViewById(R.id.lv);
    listView.setAdapter(this.listAdapter);
    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    listView.setOnItemClickListener(new BaikeItemClickListener(this));
  }

  /**
   * Adds one to a read counter stored as a decimal string, so "4" becomes "5"; a missing value
   * starts the count at "1". It uses the static context, so it must run after onCreate has set it.
   */
  public void countBkReadTimes()
  {
    StatsReporter.getInstance().reportEvent(context, "700002");
    PreferenceHelper prefHelper = new PreferenceHelper();
    String readTimes = prefHelper.getString(context, PrefKeys.baikeInfoPrefName, PrefKeys.baikeReadTimesKey);
    if (readTimes == null)
    {
      prefHelper.putString(context, PrefKeys.baikeInfoPrefName, PrefKeys.baikeReadTimesKey, "1", Context.MODE_PRIVATE);
      return;
    }
    String newReadTimes = String.valueOf(1 + Integer.valueOf(readTimes));
    prefHelper.putString(context, PrefKeys.baikeInfoPrefName, PrefKeys.baikeReadTimesKey, newReadTimes, Context.MODE_PRIVATE);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.baike);
    // The view holder and list are built before context is assigned, so code they run during setup
    // cannot rely on context yet.
    viewHolder = new BaikeViewHolder(this);
    setupList(this);
    context = this;
    this.backButton = (ImageView) findViewById(R.id.ivBack);
    this.backButton.setOnClickListener(new BaikeCloseListener(this));
  }

  protected void onResume()
  {
    super.onResume();
  }

  protected void onDestroy()
  {
    super.onDestroy();
    // Another instance may have replaced the shared statics, so only the instance that still owns
    // them clears them.
    if (context == this)
    {
      context = null;
      inflater = null;
      viewHolder = null;
    }
  }
}
