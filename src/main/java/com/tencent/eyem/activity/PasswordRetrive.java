package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.tencent.eyem.R;

//密码找回界面
public class PasswordRetrive extends Activity {

	/**
	 * Static so other classes can reach this page; onCreate overwrites it with the most recently
	 * created instance.
	 */
	static Context mContext;
	Spinner mQuestionSpinner;
	EditText mAnswerInput;
	private Button mDoneButton;
	private CheckBox mCustomQuestionCheck;
	private ArrayAdapter mQuestionAdapter;
	EditText mCustomQuestionInput;
        String mSelectedQuestion = "";
	String mCustomQuestion = ""; //自定义问题
	String mAnswerText = ""; //最终输入的密码答案
	final String[] mDefaultQuestions = { "您和ta是哪一天认识的？", "您们的结婚纪念日是哪一天？", "您最深爱的人是？", "在什么地方有了您们的宝宝？", "您的宝宝出生时体重是多少？", 
			"您的外号是什么？", "世界上最帅的男人是谁？", "世界上最美的女人是谁？", "您的生日是哪一天？", "您配偶的生日是哪一天？", 
			"您的出生地是？", "您最喜欢的颜色是？", "您最喜欢的水果是？" };
	boolean mQuestionValid = false; //问题是否有效
	boolean mAnswerValid = false; //答案是否有效
	boolean mCustomQuestionEnabled; //自定问题是否开启
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_retrive);
		
		mContext = this;
		mQuestionSpinner = (Spinner) findViewById(R.id.spinnerPasswordQestion);
		mAnswerInput = (EditText) findViewById(R.id.etPasswordAnswer);
		mDoneButton = (Button) findViewById(R.id.btPasswordAnswerDone);
		mCustomQuestionCheck = (CheckBox) findViewById(R.id.cbCustomQue);
		mCustomQuestionInput = (EditText) findViewById(R.id.etCustomQue);
		
		mQuestionSpinner.setVisibility(android.view.View.INVISIBLE);
		
		mCustomQuestionCheck.setOnCheckedChangeListener(new PasswordRetriveCheckedListener(this));
		
		//并载入下拉列表项
		mQuestionSpinner.setPrompt("请选择问题");
		mQuestionSpinner.setVisibility(android.view.View.VISIBLE);
		// The spinner position of a chosen item is its index in mDefaultQuestions.
		mQuestionAdapter = new ArrayAdapter<String>(PasswordRetrive.this, android.R.layout.simple_spinner_item, mDefaultQuestions);
		mQuestionAdapter.setDropDownViewResource(R.layout.drop_down_item);
		mQuestionSpinner.setAdapter(mQuestionAdapter);
		
		mQuestionSpinner.setOnItemSelectedListener(new PasswordRetriveQuestionSelectListener(this));
		
		mDoneButton.setOnClickListener(new PasswordRetriveSubmitListener(this));
	}
	
	//判断是否点击的是输入框外的其他区域
	private boolean isTouchOutsideEditText(View v, MotionEvent e) {
		boolean outSide = false;
		// A null focus or a focused non-EditText always counts as inside, so the keyboard is
		// hidden only while an EditText holds focus.
		if (v != null && v instanceof EditText) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The comparisons are strict, so edge pixels count as outside: with left 100 and width
			// 200, x = 100 hides the keyboard and x = 150 does not.
			if (e.getX() > left && e.getX() < right && e.getY() > top && e.getY() < bottom) {
				outSide = false;
			} else {
				outSide = true;
			}
		}
		return outSide;
	}

	//隐藏软键盘
	private void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	//点击输入框以外区域时隐藏键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		// Only ACTION_DOWN is checked, so one gesture hides the keyboard at most once.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, e)) {
				// v is non-null here because isTouchOutsideEditText returns false for null.
				hideKeyboard(v.getWindowToken());
			}
		}
		// Always passed on, so the touched view still receives the event.
		return super.dispatchTouchEvent(e);
	}

	/**
	 * 增加对返回键的处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// validateAnswer returns false on every path, so Back is consumed here and only shows
			// its toasts; every other key goes to the default handling.
			if(validateAnswer()) { return super.onKeyDown(keyCode, event); }
		} else { return super.onKeyDown(keyCode, event); }
		return false;
	}
        
	//验证提交的答案是否合法
	private boolean validateAnswer() {
		// A non-empty answer still gets a toast, directing the user to the done button rather than
		// Back.
		mAnswerText = mAnswerInput.getText().toString();
        if("".equals(mAnswerText)) {
        	Toast.makeText(this, "答案不能为空", Toast.LENGTH_LONG).show();
        } else {
        	Toast.makeText(this, "请点击确定按钮", Toast.LENGTH_LONG).show();
        }
        //判断问题框
        mCustomQuestion = mCustomQuestionInput.getText().toString();
        // The custom question is required only while custom-question mode is on.
        if(mCustomQuestionEnabled && "".equals(mCustomQuestion)) {
        	Toast.makeText(this, "自定义问题不能为空", Toast.LENGTH_LONG).show();
        }
    	return false;
	}
}
