package com.tencent.eyem.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.activity.EyeTest;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EyeTestGameTest {
    private static final int[][] MOVES = {{0, -1}, {1, 0}, {0, 1}, {-1, 0}};
    private EyeTest activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(EyeTest.class).setup().get();
        activity.findViewById(R.id.start_game_button).performClick();
    }

    private GameBoardView board() {
        return (GameBoardView) activity.findViewById(R.id.game_view);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void swipe(int direction) {
        long now = SystemClock.uptimeMillis();
        float x = 200, y = 200;
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP,
                x + 80 * MOVES[direction][0], y + 80 * MOVES[direction][1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void swipeRight() {
        swipe(board().direction);
    }

    private void swipeWrong() {
        swipe((board().direction + 1) % 4);
    }

    @Test
    public void rightSwipesScoreAndShrinkTheSignWrongOneEndsTheLeftEye() {
        assertEquals("测左眼", text(R.id.game_title));
        float size = board().size;
        swipeRight();
        swipeRight();
        assertEquals(2, activity.gameEngine.leftScore);
        assertTrue(board().size < size);
        assertTrue(shadowOf(activity.gameSound.soundPool).wasResourcePlayed(R.raw.game_right));
        assertFalse(shadowOf(activity.gameSound.soundPool).wasResourcePlayed(R.raw.game_wrong));

        swipeWrong();
        assertTrue(shadowOf(activity.gameSound.soundPool).wasResourcePlayed(R.raw.game_wrong));
        assertEquals("测右眼", text(R.id.game_title));
        assertEquals(2, activity.gameEngine.leftScore);
        assertEquals(0, activity.gameEngine.rightScore);
    }

    @Test
    public void bothEyesDoneShowsAndStoresTheResultAndRestartBeginsAgain() {
        swipeRight();
        swipeRight();
        swipeWrong();
        swipeWrong();

        assertEquals("4.3", text(R.id.game_result_left_text));
        assertEquals("4.1", text(R.id.game_result_right_text));
        assertEquals("获得称号: 梅超风", text(R.id.game_result_name_text));
        SharedPreferences prefs = activity.getSharedPreferences("eyetest", 0);
        assertEquals("4.3", prefs.getString("leftScore", null));
        assertEquals("4.1", prefs.getString("rightScore", null));
        assertEquals("获得称号: 梅超风", prefs.getString("scoreName", null));

        activity.findViewById(R.id.but_restart).performClick();
        assertEquals("测左眼", text(R.id.game_title));
        swipeRight();
        assertEquals(1, activity.gameEngine.leftScore);
    }

    @Test
    public void readingTheSmallestSignEndsTheEyeWithTheTopScore() {
        for (int i = 0; i < GameEngine.MAX_SCORE; i++) {
            swipeRight();
        }
        assertEquals("测右眼", text(R.id.game_title));
        for (int i = 0; i < GameEngine.MAX_SCORE; i++) {
            swipeRight();
        }
        assertEquals("5.3", text(R.id.game_result_right_text));
        assertEquals("获得称号: 孙悟空", text(R.id.game_result_name_text));
    }

    @Test
    public void shareSendsAWebPageCarryingTheScores() {
        swipeRight();
        swipeWrong();
        swipeWrong();
        activity.findViewById(R.id.but_share).performClick();

        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertEquals("http://eye.qq.com/sharepage/shareTestResult.html?left=4.2&right=4.1&level=1",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}
