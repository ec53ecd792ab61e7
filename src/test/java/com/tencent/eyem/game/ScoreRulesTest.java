package com.tencent.eyem.game;

import static org.junit.Assert.assertEquals;

import com.tencent.eyem.R;
import com.tencent.eyem.activity.EyeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest {

    @Test
    public void scoreMapsToFivePointAcuity() {
        assertEquals("4.1", ScoreFormatter.format(0));
        assertEquals("4.9", ScoreFormatter.format(8));
        assertEquals("5.0", ScoreFormatter.format(9));
        assertEquals("5.3", ScoreFormatter.format(GameEngine.MAX_SCORE));
    }

    private int title(EyeTest activity, int left, int right) {
        activity.gameEngine.leftScore = left;
        activity.gameEngine.rightScore = right;
        return activity.getScoreIndex();
    }

    @Test
    public void titleRulesOnTheTwoScores() {
        EyeTest activity = Robolectric.buildActivity(EyeTest.class).setup().get();
        activity.findViewById(R.id.start_game_button).performClick();

        assertEquals(0, title(activity, 9, 9));
        assertEquals(3, title(activity, 9, 8));
        assertEquals(1, title(activity, 2, 2));
        assertEquals(2, title(activity, 0, 4));
        assertEquals(2, title(activity, 7, 3));
        assertEquals(3, title(activity, 6, 3));
    }
}
