/*
 * Handles the JSON user-info response for WXLogin: on success it fills the static PrefKeys fields
 * for nickname, openid, unionid and head image URL, saves nickname, unionid and head URL to the
 * user-info preferences, may open MyProfile, and finishes the login activity. An HTTP failure, a
 * missing JSON field and a normal success all end with owner.finish().
 */
package com.tencent.eyem.activity;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.control.LockState;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WXLoginResponseHandler extends JsonHttpResponseHandler {
  final WXLogin owner;

  WXLoginResponseHandler(final WXLogin wxLogin) {
    super();
    owner = wxLogin;
  }

  @Override
  public void onFailure(final int statusCode, final Header[] headers,
      final Throwable throwable, final JSONObject errorResponse) {
    super.onFailure(statusCode, headers, throwable, errorResponse);
    owner.finish();
  }

  @Override
  public void onSuccess(final int statusCode, final Header[] headers,
      final JSONObject response) {
    super.onSuccess(statusCode, headers, response);
    try {
      try {
        // The nickname is re-encoded by taking its ISO-8859-1 bytes and decoding them as UTF-8,
        // which restores UTF-8 text that was read as Latin-1; if a charset is unsupported the raw
        // string is kept.
        PrefKeys.wxNickname =
            new String(response.getString("nickname").getBytes("ISO-8859-1"),
                "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
        PrefKeys.wxNickname = response.getString("nickname");
      }
      // getString throws JSONException when a key is absent, which skips everything below and goes
      // to the outer catch, so nothing is written to the preferences in that case.
      PrefKeys.wxOpenId = response.getString("openid");
      PrefKeys.wxUnionId = response.getString("unionid");
      PrefKeys.wxHeadImgUrl = response.getString("headimgurl");
      PreferenceHelper prefHelper = new PreferenceHelper();
      // openid is kept only in the static field; only nickname, unionid and head URL are written
      // to the preferences.
      prefHelper.putString(owner, PrefKeys.wxUserInfoPrefName,
          PrefKeys.nicknameKey, PrefKeys.wxNickname, Context.MODE_PRIVATE);
      prefHelper.putString(owner, PrefKeys.wxUserInfoPrefName,
          PrefKeys.wxUserIdKey, PrefKeys.wxUnionId, Context.MODE_PRIVATE);
      prefHelper.putString(owner, PrefKeys.wxUserInfoPrefName,
          PrefKeys.wxHeadUrlKey, PrefKeys.wxHeadImgUrl, Context.MODE_PRIVATE);
      // 儿童保护里开定位防丢失时要求的登录, 回到儿童保护页后激活定位
      PrefKeys.isLocationActivationPending = "true".equals(LockState.locationSwitch);
      try {
        // The MyProfile redirect happens only when the stored flag equals trueString, and the flag
        // is then set to falseString so a later login does not redirect again; a null flag makes
        // equals throw and the catch simply skips the redirect.
        if (prefHelper.getString(owner, PrefKeys.wxUserInfoPrefName,
            PrefKeys.wxLoginFromMyProfileKey).equals(PrefKeys.trueString)) {
          ActivityLauncher.startActivityByName(owner,
              "com.tencent.eyem.activity.MyProfile");
          prefHelper.putString(owner, PrefKeys.wxUserInfoPrefName,
              PrefKeys.wxLoginFromMyProfileKey, PrefKeys.falseString, Context.MODE_PRIVATE);
        }
      } catch (NullPointerException e) {
        //do nothing
      }
      owner.finish();
    } catch (JSONException e) {
      Log.v("EyePlan", "Error when get weixin user info...");
      owner.finish();
    }
  }
}
