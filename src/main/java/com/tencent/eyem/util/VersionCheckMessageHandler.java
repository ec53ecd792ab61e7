/*
 * Handles the JSON reply of UpdateManager.checkVersionWithHandler and reports the outcome to the
 * caller's Handler as an empty message. It sends 2 when an update is needed and 1 when not. It
 * sends 3 on a network failure, a status other than 200, or a missing JSON field. The manager's
 * fields and saved flag are updated as in VersionCheckHandler.
 */
package com.tencent.eyem.util;

import android.os.Handler;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckMessageHandler extends JsonHttpResponseHandler {
    final UpdateManager owner;
    final Handler handler;

    VersionCheckMessageHandler(UpdateManager owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        handler.sendEmptyMessage(3);
        
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        try
        {
                switch (statusCode) {
                case 200:
                    owner.needUpdate = response.getString("needUpdate");
                    UpdateManager.downloadUrl = response.getString("downlink");
                    
                    owner.updateDesc = response.getString("desc");
                
                    if (owner.needUpdate.equalsIgnoreCase("true"))
                    {
                        // The "OK" state is saved before message 2 is sent, so a receiver calling
                        // loadUpdateState sees it. For message 1, the message goes out before "NO"
                        // is saved.
                        owner.saveUpdateState(true);
                        handler.sendEmptyMessage(2);
                    }
                    else {
                        handler.sendEmptyMessage(1);
                        owner.saveUpdateState(false);
                    }
                    break;
                default:
                    handler.sendEmptyMessage(3);
                                        
                }
        }catch (JSONException e)
        {
            handler.sendEmptyMessage(3);
        }
    }
}
