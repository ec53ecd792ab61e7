package com.tencent.eyem.game;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.util.Random;

/**
 * 眼力游戏引擎: 先测左眼再测右眼。方向答对得一分, 视标缩小一行; 答错或读完最小一行, 这只眼结束。
 * 两只眼都测完, 向 resultHandler 发送 4。
 */
public class GameEngine extends Handler {
    // 4.2 到 5.3 共 12 行
    public static final int MAX_SCORE = 12;

    public int leftScore;
    public int rightScore;
    private final TextView titleView;
    private final GameBoardView boardView;
    private final Handler resultHandler;
    private final Random random = new Random();
    private GameSound gameSound;
    private float unitSize;
    private boolean rightEye;
    private boolean running;
    private int direction;

    public GameEngine(TextView titleView, GameBoardView boardView, Handler resultHandler) {
        this.titleView = titleView;
        this.boardView = boardView;
        this.resultHandler = resultHandler;
    }

    public void start(DisplayMetrics dm, GameSound gameSound) {
        this.gameSound = gameSound;
        // 5.0 行的视标约 3dp 高
        unitSize = dm.density * 3;
        leftScore = 0;
        rightScore = 0;
        rightEye = false;
        running = true;
        nextSign();
    }

    public void stop() {
        running = false;
    }

    @Override
    public void handleMessage(Message message) {
        int answer = message.getData().getInt("direction", 4);
        if (!running || answer == 4) {
            return;
        }
        if (answer == direction) {
            gameSound.playRight();
            int score = rightEye ? ++rightScore : ++leftScore;
            if (score < MAX_SCORE) {
                nextSign();
                return;
            }
        } else {
            gameSound.playWrong();
        }
        if (rightEye) {
            running = false;
            resultHandler.sendEmptyMessage(4);
        } else {
            rightEye = true;
            titleView.setText("测右眼");
            nextSign();
        }
    }

    private void nextSign() {
        int score = rightEye ? rightScore : leftScore;
        direction = random.nextInt(4);
        // 每行视标缩小 10^0.1 倍, 第 score 行是 4.2 + score/10
        boardView.setSign(direction, (float) (unitSize * Math.pow(10, (8 - score) / 10.0)));
    }
}
