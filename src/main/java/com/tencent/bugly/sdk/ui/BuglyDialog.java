/*
 * Builds the feedback form as an AlertDialog.Builder subclass. The constructor's theme picks a
 * themed context, and create() turns the same theme into a color palette. create() then builds a
 * portrait or landscape form inside a ScrollView: description and account inputs, an optional
 * screenshot checkbox, and a footer whose tap opens a second privacy dialog. Every view is built
 * in code and styled with HTML font markup from getFormatFont. The input views are kept in fields,
 * so callers read them through the getters after create(); they are null before it runs.
 */
package com.tencent.bugly.sdk.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.bugly.sdk.BuglyFeedbackConfig;

/**

 Bugly反馈框样式
 */

public class BuglyDialog extends AlertDialog.Builder {
	
	/**
	 * Palette filled by setTheme at the start of create(), before any view that reads these colors
	 * is built; until then the strings are null and the ints 0.
	 */
	private String COLOR_DIALOG_TITLE;
	private String COLOR_SECTION_TITLE;
	private String COLOR_SECTION_SUBTITLE;
	private int    COLOR_SECTION_BG;
	private int    COLOR_INPUT_BG;

	/**
	 * The input views are replaced each time a content builder runs, so the getters return the
	 * views of the latest create() call.
	 */
	private ScrollView viewRoot;
	private EditText   etDesc;
	private EditText   etAccount;
	private CheckBox   cbScreenShot;

	private Context context;
	/**
	 * Passed to super, reused by setTheme and by the privacy dialog builder; the one-argument
	 * constructor leaves it 0, which setTheme handles in its fallback branch.
	 */
	private int DIALOG_THEME;
	/**
	 * Assigned inside getCopyRight, which both content builders call before create() attaches the
	 * click listener to it.
	 */
	private TextView textCopyRight;
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public BuglyDialog(Context context, int theme) {
		super(context, theme);
		// Holo dark and light map to the matching platform themes, and any other value maps to the
		// base Theme; views created from this.context pick up the wrapped style.
		if (theme == AlertDialog.THEME_HOLO_DARK) {
			this.context = new ContextThemeWrapper(context, android.R.style.Theme_Holo);
		} else if (theme == AlertDialog.THEME_HOLO_LIGHT) {
			this.context = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);
		} else {
			this.context = new ContextThemeWrapper(context, android.R.style.Theme);
		}
		DIALOG_THEME = theme;
	}

	public BuglyDialog(Context context) {
		super(context);
		this.context = context;
	}
		
	@Override
	public AlertDialog create() {
		
		// Must run before setTitle, because getTitleView reads COLOR_DIALOG_TITLE.
		setTheme(DIALOG_THEME);
		setTitle("反馈");
		viewRoot = new ScrollView(context);
		Configuration cfg = context.getResources().getConfiguration();
		// Orientation is read only once, when the dialog is created; landscape builds a shorter
		// form without section headers and with a two-line rather than three-line description box.
		if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
			viewRoot.addView(getContentView(context), getDefaultLayoutParams());
		} else {
			viewRoot.addView(getContentViewLandscape(context), getDefaultLayoutParams());
		}
		setView(viewRoot);
		// The back key does not dismiss the form.
		setCancelable(false);
		
		// Safe to dereference here because both content builders have just set textCopyRight
		// through getCopyRight.
		textCopyRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert;
				// The themed Builder constructor needs Honeycomb; on older devices the default
				// builder is used, and getCopyRightView paints its own background.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					alert = new AlertDialog.Builder(context, DIALOG_THEME);
				} else {
					alert = new AlertDialog.Builder(context);
				}
				
				alert.setView(getCopyRightView(context));
				alert.setCancelable(true);
				
				// The privacy dialog is stretched to full width the same way as the main dialog.
				setDialogFillH(alert.create()).show();
			}
		});

		return super.create();
	}
	
	@Override
	public AlertDialog show() {
		// super.show() creates the dialog through the overridden create() and shows it, then the
		// shown window is stretched horizontally.
		return setDialogFillH(super.show());
	}

	@Override
	public AlertDialog.Builder setTitle(CharSequence title) {
		// Replaces the platform title with a TextView in the title color at two <big> steps; the
		// plain text still reaches super.setTitle.
		setCustomTitle(getTitleView(context, title));
		return super.setTitle(title);
	}

	/**
	 * Only the section title color and the two background colors differ by theme; the light branch
	 * and the fallback branch set identical values.
	 */
	private void setTheme(int theme) {
		if (theme == AlertDialog.THEME_HOLO_DARK) {
			COLOR_DIALOG_TITLE   = "#33b5e5";
			COLOR_SECTION_TITLE  = "#cccccc";
			COLOR_SECTION_SUBTITLE  = "#888888";
			COLOR_SECTION_BG     = Color.rgb(40, 40, 40);
			COLOR_INPUT_BG       = Color.rgb(43, 43, 43);
		} else if (theme == AlertDialog.THEME_HOLO_LIGHT) {
			COLOR_DIALOG_TITLE   = "#33b5e5";
			COLOR_SECTION_TITLE  = "#444444";
			COLOR_SECTION_SUBTITLE  = "#888888";
			COLOR_SECTION_BG     = Color.rgb(243, 243, 243);
			COLOR_INPUT_BG       = Color.WHITE;
		} else {
			COLOR_DIALOG_TITLE   = "#33b5e5";
			COLOR_SECTION_TITLE  = "#444444";
			COLOR_SECTION_SUBTITLE  = "#888888";
			COLOR_SECTION_BG     = Color.rgb(243, 243, 243);
			COLOR_INPUT_BG       = Color.WHITE;
		}
	}
	
	private AlertDialog setDialogFillH(AlertDialog dialog) {
		Window wd = dialog.getWindow();
		WindowManager.LayoutParams lp = wd.getAttributes();
		// FILL_HORIZONTAL lets the window grow to the full screen width; the attributes must be
		// written back with setAttributes to take effect.
		lp.gravity = Gravity.FILL_HORIZONTAL;
		wd.setAttributes(lp);
		return dialog;
	}

	private View getTitleView(Context context, CharSequence title) {
		
		TextView viewTitle = new TextView(context);
		viewTitle.setText(Html.fromHtml(getFormatFont(title.toString(), COLOR_DIALOG_TITLE, 2)));
		viewTitle.setPadding(30, 20, 0, 20);
		
		return viewTitle;
	}
	
	// 竖屏时Dialog的内容
	private View getContentView(Context context){
		
		// Portrait form: description, screenshot and account sections, each a colored header above
		// its input, followed by the footer.
		LinearLayout viewContent = new LinearLayout(context);
		viewContent.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lpDefault = getDefaultLayoutParams();
		
		// 标题：描述
		LinearLayout.LayoutParams lpCheckBox = getDefaultLayoutParams();
		lpCheckBox.setMargins(10, 15, 0, 15);
		TextView textDesc = new TextView(context);
		textDesc.setText(Html.fromHtml(getFormatFont("描述", COLOR_SECTION_TITLE, 1)));
		textDesc.setBackgroundColor(COLOR_SECTION_BG);
		textDesc.setPadding(30, 30, 0, 10);
		viewContent.addView(textDesc, lpDefault);
		
		// 描述输入框
		etDesc = new EditText(context);
		etDesc.setHint("请输入你要反馈的内容...");
		etDesc.setMinLines(3);
		etDesc.setGravity(Gravity.LEFT|Gravity.TOP);
		etDesc.setBackgroundColor(COLOR_INPUT_BG);
		viewContent.addView(etDesc, lpDefault);
		
		// 标题：截图
		TextView textScreenShot = new TextView(context);
		textScreenShot.setText(Html.fromHtml(getFormatFont("截图", COLOR_SECTION_TITLE, 1)));
		textScreenShot.setBackgroundColor(COLOR_SECTION_BG);
		textScreenShot.setPadding(30, 30, 0, 10);
		viewContent.addView(textScreenShot, lpDefault);
		
		// 截图选择框
		LinearLayout  llScreenShot = new LinearLayout(context);
		llScreenShot.setOrientation(LinearLayout.HORIZONTAL);
		llScreenShot.setBackgroundColor(COLOR_INPUT_BG);
		llScreenShot.setPadding(15, 10, 0, 10);
		
		// Starts checked, so the screenshot option stays on unless the user clears it.
		cbScreenShot = new CheckBox(context);
		cbScreenShot.setText(getCheckBoxText("屏幕截图","最新界面的屏幕截图"));
		cbScreenShot.setChecked(true);
		llScreenShot.addView(cbScreenShot, lpDefault);
		viewContent.addView(llScreenShot, lpDefault);
		
		// 未启用截图时隐藏截图部分
		if (!BuglyFeedbackConfig.getScreenShotEnable(context)) {
			textScreenShot.setVisibility(View.GONE);
			llScreenShot.setVisibility(View.GONE);
		}
		
		// 标题：QQ 及QQ输入框
		TextView textAccount = new TextView(context);
		textAccount.setText(Html.fromHtml(getFormatFont("QQ号", COLOR_SECTION_TITLE, 1)));
		textAccount.setBackgroundColor(COLOR_SECTION_BG);
		textAccount.setPadding(30, 30, 0, 10);
		viewContent.addView(textAccount, lpDefault);
		
		etAccount = new EditText(context);
		etAccount.setHint("请输入你的QQ号...");
		etAccount.setSingleLine(true);
		etAccount.setGravity(Gravity.LEFT|Gravity.TOP);
		etAccount.setBackgroundColor(COLOR_INPUT_BG);
		viewContent.addView(etAccount, lpDefault);

		// The footer sets textCopyRight, which create() needs for its click listener.
		viewContent.addView(getCopyRight(context), lpDefault);
		return viewContent;
	}

	// 横屏时Dialog的内容
	private View getContentViewLandscape(Context context){
		
		// Landscape form: the same inputs without headers; the screenshot row takes the section
		// background instead of the input background.
		LinearLayout viewContent = new LinearLayout(context);
		viewContent.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lpDefault = getDefaultLayoutParams();
		
		// 描述输入框
		etDesc = new EditText(context);
		etDesc.setHint("请输入你要反馈的内容...");
		etDesc.setMinLines(2);
		etDesc.setGravity(Gravity.LEFT|Gravity.TOP);
		etDesc.setBackgroundColor(COLOR_INPUT_BG);
		viewContent.addView(etDesc, lpDefault);
		
		// 截屏截图
		LinearLayout  llScreenShot = new LinearLayout(context);
		llScreenShot.setOrientation(LinearLayout.HORIZONTAL);
		llScreenShot.setBackgroundColor(COLOR_SECTION_BG);
		llScreenShot.setPadding(15, 10, 0, 10);
		
		cbScreenShot = new CheckBox(context);
		cbScreenShot.setText(getCheckBoxText("屏幕截图","最新界面的屏幕截图"));
		cbScreenShot.setChecked(true);
		llScreenShot.addView(cbScreenShot, lpDefault);
		viewContent.addView(llScreenShot, lpDefault);
		
		// 未启用截图时隐藏截图部分
		if (!BuglyFeedbackConfig.getScreenShotEnable(context)) {
			llScreenShot.setVisibility(View.GONE);
		}
		
		// QQ输入框
		etAccount = new EditText(context);
		etAccount.setHint("请输入你的QQ号码...");
		etAccount.setSingleLine(true);
		etAccount.setGravity(Gravity.LEFT|Gravity.TOP);
		etAccount.setBackgroundColor(COLOR_INPUT_BG);
		viewContent.addView(etAccount, lpDefault);

		viewContent.addView(getCopyRight(context), lpDefault);
		return viewContent;
	}
	
	// 版权声明
	private LinearLayout getCopyRight(Context context){
		LinearLayout llCopyRight = new LinearLayout(context);
		llCopyRight.setBackgroundColor(COLOR_SECTION_BG);
		
		textCopyRight = new TextView(context);
		// Rendered small in the subtitle color; the text is not escaped by getFormatFont, so its
		// entities and line break are parsed as HTML. Taps are handled by the listener create()
		// sets on the whole TextView.
		textCopyRight.setText(Html.fromHtml(getFormatFont("&nbsp;*&nbsp;上报问题会耗费少许流量，建议在wifi环境下使用 <br> © 2015  t.bugly.qq.com &nbsp;&nbsp;<a href=\"#\">隐私声明<a>", COLOR_SECTION_SUBTITLE, -1)));
		textCopyRight.setPadding(30, 20, 0, 20);
		
		llCopyRight.addView(textCopyRight);
		return llCopyRight;
	}
	
	private LinearLayout getCopyRightView(Context context){
		
		String strTitle = getFormatFont("隐私声明", COLOR_SECTION_TITLE, 1);
		
		LinearLayout viewContent = new LinearLayout(context);
		viewContent.setOrientation(LinearLayout.VERTICAL);
		viewContent.setPadding(15, 20, 15, 20);
		// Before Honeycomb the builder has no theme, so the section background is painted here
		// instead.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			viewContent.setBackgroundColor(COLOR_SECTION_BG);
		}
		
		// 标题：隐私声明
		LinearLayout llTitle = new LinearLayout(context);
		llTitle.setOrientation(LinearLayout.HORIZONTAL);
		llTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		
		TextView textTitle = new TextView(context);
		textTitle.setText(Html.fromHtml(strTitle));
		textTitle.setPadding(0, 10, 0, 10);
		llTitle.addView(textTitle);
		
		viewContent.addView(llTitle, getDefaultLayoutParams());
		
		TextView textContent = new TextView(context);
		textContent.setText(Html.fromHtml(getFormatFont("&nbsp;&nbsp;&nbsp;&nbsp;选择[提交]即表示您承认并同意Bugly使用在反馈报告中的任何信息，但Bugly将遵循您在报告中所涉及的应用相关的隐私权政策来使用这些信息。您还同意Bugly可以使用您提供的任何反馈，以便改进我们的产品或服务。<br>&nbsp;&nbsp;&nbsp;&nbsp;Bugly是一个帮助用户快速提交反馈的组件。您可以登陆Bugly主页 http://t.bugly.qq.com 来查看您的反馈。", COLOR_SECTION_SUBTITLE, 0)));
		textContent.setPadding(0, 10, 0, 10);
		viewContent.addView(textContent, getDefaultLayoutParams());

		return viewContent;
	}

	private LinearLayout.LayoutParams getDefaultLayoutParams() {
		// Width MATCH_PARENT, height WRAP_CONTENT; a new object on each call, so margins set on
		// one copy do not affect other views.
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	// 拼接复选框的标题与副标题
	private Spanned getCheckBoxText(String title, String subTitle) {
		// Title at normal size and subtitle in small type on a second line, parsed into a single
		// Spanned for the CheckBox label.
		StringBuffer text = new StringBuffer();
		text.append(getFormatFont(title, COLOR_SECTION_TITLE, 0));
		text.append("<br>");
		text.append(getFormatFont(subTitle, COLOR_SECTION_SUBTITLE, -1));
		return Html.fromHtml(text.toString());
	}
	
	// font格式化
	private String getFormatFont(String text, String color, int flag){
		StringBuffer strTitle = new StringBuffer();
		strTitle.append("<font color=\"");
		strTitle.append(color);
		strTitle.append("\">");
		
		switch(flag){
			case -1:
				strTitle.append("<small>");
				strTitle.append(text);
				strTitle.append("</small>");
				break;
			case 0:
				strTitle.append(text);
				break;
			case 1:
				strTitle.append("<big>");
				strTitle.append(text);
				strTitle.append("</big>");
				break;
			case 2:
				strTitle.append("<big><big>");
				strTitle.append(text);
				strTitle.append("</big></big>");
				break;
			default:
				strTitle.append(text);
		}

		strTitle.append("</font>");
		return strTitle.toString();
	}
	
	/**
	 * The getters return null before create() has built a content view.
	 */
	public EditText getEtDesc() {
		return etDesc;
	}

	public EditText getEtAccount() {
		return etAccount;
	}

	public CheckBox getCbScreenShot() {
		return cbScreenShot;
	}
}
