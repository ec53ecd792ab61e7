/*
 * Share handler for EyeTest results. It formats the left and right scores with ScoreFormatter,
 * URL-encodes them together with the score index into a share link, and shares the link through
 * EyeTest's share helper. The share title includes the stored nickname when there is one.
 */
package com.tencent.eyem.activity;

import android.view.View;

import com.tencent.eyem.game.ScoreFormatter;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ShareResultClickListener implements View.OnClickListener {
    final EyeTest  eyeTest;

    ShareResultClickListener(EyeTest eyeTest) {
        this.eyeTest = eyeTest;
    }

    public void onClick(View view) {

        String left = ScoreFormatter.format(this.eyeTest.gameEngine.leftScore);
        String right = ScoreFormatter.format(this.eyeTest.gameEngine.rightScore);


        try
        {
            // Each query value is percent-encoded as UTF-8, and the int score index is turned into
            // text before it is encoded.
            String shareUrl = "http://eye.qq.com/sharepage/shareTestResult.html?left=" + URLEncoder.encode(left, "utf-8") + "&right=" + URLEncoder.encode(right, "utf-8") + "&level=" + URLEncoder.encode(this.eyeTest.getScoreIndex()+"", "utf-8");
            PreferenceHelper helper=new PreferenceHelper();
            String nickname= helper.getString(this.eyeTest.getApplicationContext(),PrefKeys.wxUserInfoPrefName,PrefKeys.nicknameKey);
            // Without a stored nickname the generic report title is used. With one, the nickname
            // is prefixed; for example, "abc" gives "abc的视力测试报告".
            if (nickname==null){
                this.eyeTest.shareHelper.shareWebpage(
                        this.eyeTest, shareUrl, "视力测试报告", "执子之手,一生守护");
            }
            else {
                this.eyeTest.shareHelper.shareWebpage(
                    this.eyeTest, shareUrl, nickname+"的视力测试报告", "执子之手,一生守护");
            }
        }
        catch (UnsupportedEncodingException e)
        {
            // An encoding failure only prints the stack trace, and nothing is shared.
            e.printStackTrace();
        }

    }
}
