/*
 * Runs a two-eye vision game. onCreate shows a guide page, and a start listener leads to
 * gameStart, which swaps in the game layout and creates a GameEngine fed by a TouchDetector.
 * displayResult later shows and saves the left and right scores with a title. mSensorRegistered is
 * shared by the lifecycle methods, gameStart and gameStop: it guards unregistering tiltDetector
 * and also marks a running game, so gameStart on a set flag only clears it. gameEngine must exist
 * from gameStart until clearResources for gameStop and displayResult to work.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.eyem.R;
import com.tencent.eyem.game.GameBoardView;
import com.tencent.eyem.game.GameEngine;
import com.tencent.eyem.game.GameSound;
import com.tencent.eyem.game.ScoreFormatter;
import com.tencent.eyem.game.TiltDetector;
import com.tencent.eyem.game.TouchDetector;
import com.tencent.eyem.util.BitmapLoader;
import com.tencent.eyem.util.StatsReporter;
import com.tencent.eyem.util.WeChatShareHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 眼力小游戏
 * 
 */
public class EyeTest extends Activity {

    Button startButton = null;
    private Button actionButton;
    private Button shareButton;
    GameBoardView gameBoardView = null;
    TextView gameTitleView = null;
    private ImageView guideImageView;
    ImageView guideBackImageView = null;
    private ImageView backImageView;
   
    /**
     * gameStart sets this whether or not a listener was registered, so it also reads as "game
     * running"; every path that unregisters also clears it.
     */
    public boolean mSensorRegistered = false;
    public GameEngine gameEngine = null;
    public TiltDetector tiltDetector = null;
    public TouchDetector touchDetector = null;
    public GameSound gameSound = null;
    /**
     * True from gameStart until gameStop; onResume registers the tilt listener only while it
     * holds.
     */
    private boolean gameActive;
    private IWXAPI wxApi;
    private SensorManager sensorManager;
    private Sensor sensor;
    private Display display;
    private WindowManager windowManager;
    /**
     * Created when the activity object is constructed, before onCreate runs.
     */
    final WeChatShareHelper shareHelper = WeChatShareHelper.getInstance(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eye_test);
        // Keeps the screen on while this activity's window is shown, across the guide, game and
        // result pages.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        guideImageView = (ImageView) this.findViewById(R.id.eyeTest_guid1);
        BitmapLoader bitmapLoader=new BitmapLoader();
        Bitmap guideBitmap=bitmapLoader.loadBitmap(this, R.drawable.eye_test_guid2);
        guideImageView.setImageBitmap(guideBitmap);

        // Creates the WeChat API object and registers the app under the same id, so later share
        // requests can reach WeChat.
        wxApi=WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        gameSound=new GameSound(getApplicationContext());
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        startButton = (Button) this.findViewById(R.id.start_game_button);
        startButton.setOnClickListener(new EyeTestStartListener(this));
        guideBackImageView = (ImageView) this.findViewById(R.id.eyeTest_guid_page_Back);
        guideBackImageView.setOnClickListener(new EyeTestGuideCloseListener(this));
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are forwarded only once gameStart has created the detector; on the guide page
        // touchDetector is null and events go straight to the default handling.
        if(touchDetector != null) {
            touchDetector.onTouch(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
    }

    @Override
    protected void onPause() {
        // The sensor check guards the unregister call; the flag is cleared afterwards in either
        // case so onResume may register again.
        if(mSensorRegistered==true&&sensor!=null){
            sensorManager.unregisterListener(tiltDetector,sensor);
                mSensorRegistered=false;

        }
        mSensorRegistered=false;
        super.onPause();
    }
    @Override
    protected void onStop(){
        // Since onPause always clears the flag first, this branch runs only if something set it
        // again between onPause and onStop.
        if( mSensorRegistered==true&&sensorManager!=null){
            sensorManager.unregisterListener(tiltDetector, sensor);
            mSensorRegistered=false;
        }
        super.onStop();
    }
    
    @Override
    protected void onResume() {
        // Registers the tilt listener again after a pause, but only during an active game and when
        // a sensor is present; a failed registration shows a toast.
        if( !mSensorRegistered && gameActive && sensor!=null ){
            if(!sensorManager.registerListener(tiltDetector,sensor,SensorManager.SENSOR_DELAY_UI)){
                Toast.makeText(this, "启动重力感应器失败", Toast.LENGTH_SHORT).show();
            }
            mSensorRegistered=true;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Same guard as onPause, applied in case the activity is destroyed while the flag is still
        // set.
        if (mSensorRegistered == true && sensor != null) {
            sensorManager.unregisterListener(tiltDetector, sensor);
            mSensorRegistered = false;
        }
       
        super.onDestroy();
    }
    public void gameStop() {
        if(mSensorRegistered == true && sensor!=null) {
                sensorManager.unregisterListener(tiltDetector, sensor);
        }
        mSensorRegistered=false;
        gameActive=false;
        // 停止引擎
        gameEngine.stop();
    }

    public void gameStart() {
        // A fresh start builds the game page; if the flag is already set, the call instead
        // unregisters and clears it, so a second call does not start another game.
        if (!mSensorRegistered){
            EyeTestHandler resultHandler = new EyeTestHandler(this);
            setContentView(R.layout.eyetest_vision_page);
            gameBoardView = (GameBoardView) this.findViewById(R.id.game_view);
            gameTitleView = (TextView) this.findViewById(R.id.game_title);
            actionButton = (Button) this.findViewById(R.id.but_right);
            backImageView = (ImageView) this.findViewById(R.id.eyeTest_Back);
            this.actionButton.setOnClickListener(new EyeTestRestartListener(this));
            this.backImageView.setOnClickListener(new EyeTestExitListener(this));
            // The engine receives the title view, the board view and a handler built around this
            // activity.
            gameEngine = new GameEngine(this.gameTitleView, this.gameBoardView, resultHandler);
            touchDetector=new TouchDetector(gameEngine);
            mSensorRegistered=true;
            // The game begins with the left eye.
            gameTitleView.setText("测左眼");
            gameActive=true;

            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            // Display metrics are read after the game layout is set, so the engine starts with the
            // current screen size and the shared sound player.
            gameEngine.start(dm,gameSound);
        } else {
            if( sensor!=null){
                sensorManager.unregisterListener(tiltDetector, sensor);
            }
            mSensorRegistered=false;
        }
    }

    public void displayResult() {
        // 设置显示结果的布局
        setContentView(R.layout.eye_test_result);
        TextView leftScoreTextView = (TextView) this.findViewById(R.id.game_result_left_text);
        TextView rightScoreTextView = (TextView) this.findViewById(R.id.game_result_right_text);
        TextView scoreNameTextView = (TextView) this.findViewById(R.id.game_result_name_text);
        StatsReporter.getStatsReporter().reportEvent(this.getApplicationContext(), "31");
        actionButton = (Button) this.findViewById(R.id.but_restart);
        this.actionButton.setOnClickListener(new EyeTestResetListener(this));
        shareButton= (Button) this.findViewById(R.id.but_share);
        this.shareButton.setOnClickListener(new ShareResultClickListener(this));
        this.backImageView = (ImageView) this.findViewById(R.id.ivBack);
        backImageView.setOnClickListener(new EyeTestCloseListener(this));
        // Each score is formatted once, and the same strings go both to the screen and to
        // preferences.
        String leftString = ScoreFormatter.format(gameEngine.leftScore);
        leftScoreTextView.setText(leftString);
        String rightString = ScoreFormatter.format(gameEngine.rightScore);
        rightScoreTextView.setText(rightString);
        
        String scoreNameString = getScoreName();
        scoreNameTextView.setText(scoreNameString);
        
        SharedPreferences eyeTestPrefs =
                getSharedPreferences("eyetest", MODE_PRIVATE);
        SharedPreferences.Editor prefEdit = eyeTestPrefs.edit();
        prefEdit.putString("leftScore", leftString);
        prefEdit.putString("rightScore", rightString);
        prefEdit.putString("scoreName", scoreNameString);
        // commit writes synchronously, so the saved scores are stored before this method returns.
        prefEdit.commit();
}

    public String getScoreName() {
        String[] scoreNames=new String[] {"孙悟空","梅超风","夏侯敦","眼镜哥"} ;
        int index = getScoreIndex();
        return "获得称号: " + scoreNames[index];
    }

    /**
     * Picks an index into the four titles of getScoreName; the branches always give a value from 0
     * to 3.
     */
    public int getScoreIndex() {
        int index = 3;
        int leftScore = gameEngine.leftScore;
        int rightScore = gameEngine.rightScore;
        // Traces: 10 and 9 sum to 19, so index 0. With 8 and 2, one score is at least 3 and they
        // differ by 6, so index 2. With 6 and 5 they differ by 1, so the index stays 3. With 2 and
        // 1, both are below 3, so index 1.
        if(leftScore + rightScore >= 18) {
            index = 0;
        } else if(leftScore >= 3 || rightScore >= 3) {
            if(Math.abs(leftScore - rightScore) > 3) {
                index = 2;
            }
        } else {
            index = 1;
        }
        return index;
    }
    
    /**
     * Call only after the game has ended, since gameStop and displayResult both need gameEngine.
     */
    public void clearResources(){
        gameEngine = null;
        tiltDetector = null;
    }
}
