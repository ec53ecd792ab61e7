/*
 * Password recovery screen: it shows the stored security question, and when the confirm button is
 * tapped through PasswordForgetNextListener, checkAnswer compares the typed answer with the stored
 * one and on a match opens PasswordSetting titled "密码修改". Touches outside the focused text field
 * hide the soft keyboard.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.eyem.R;
import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.util.PreferenceHelper;

public class PasswordForget extends Activity {

	private EditText answerInput;
	/**
	 * 攻略问题
	 */
	private TextView questionText;
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	/**
	 * 确定更改按钮
	 */
	private Button assureButton;
	private static Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_forget);
		context = this;
		questionText = (TextView) findViewById(R.id.tvQuestion);
		answerInput  = (EditText)findViewById(R.id.etAnswer);
		answerInput.setText("");
		assureButton = (Button)findViewById(R.id.btAssureAnswer);
		questionText.setText(getQuestion());
		backButton   = (ImageView)findViewById(R.id.ivBack);
		/**
		 * set button click listener
		 */
		assureButton.setOnClickListener(new PasswordForgetNextListener(this));
		backButton.setOnClickListener(new PasswordForgetCloseListener(this));
	}

	/**
	 * 获取设置的问题
	 * 
	 */
	private String getQuestion(){
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		return preferenceHelper.getString(context, "EyePlanPassword", "Question");
	}
	
	private String getAnswer(){
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		return preferenceHelper.getString(context, "EyePlanPassword", "Answer");
	}
	
	/**
	 * 攻略问题答案检测
	 */
	final void checkAnswer() {
		// The comparison is an exact, case-sensitive String.equals, so extra spaces or a different
		// letter case count as a wrong answer.
		if(answerInput.getText().toString().equals(getAnswer())){
			Toast.makeText(this, "答案正确，请更改密码", Toast.LENGTH_LONG).show();
			ActivityLauncher.startActivityWithString(context, "com.tencent.eyem.activity.PasswordSetting","PAGE_TITLE", "密码修改");
		}else{
			Toast.makeText(this, "答案错误，请重新输入", Toast.LENGTH_SHORT).show();
		}
		
	}	
	
	/**
	 * Returns true only for a focused EditText when the touch lies outside its window bounds; the
	 * test is strict, so with left 100 and width 200 a touch at x 150 is inside but x 100 or 300
	 * counts as outside. Any other view, or no focus, returns false and leaves the keyboard alone.
	 */
	private boolean isTouchOutsideEdit(View view, MotionEvent event) {
		if (view != null && (view instanceof EditText)) {
			int location[] = { 0, 0 };
			// 得到edittext在窗口中的坐标
			// left,top分别为区域左上角坐标
			view.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			return !(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom);
		}
		return false;
	}

	private void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is examined, and the event always goes on to super, so hiding the
		// keyboard never consumes the touch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEdit(v, ev)) {
				IBinder token = v.getWindowToken();
				hideKeyboard(token);
			}
		}
		return super.dispatchTouchEvent(ev);
	}	
	
	protected void onResume(){
		super.onResume();
		// Cleared on every resume so the field never shows the previous answer when the screen
		// comes back.
		answerInput.setText("");
	}
}
