/*
 * Handles the JSON reply of UpdateManager.checkVersion. On status 200 it copies needUpdate,
 * downlink and desc into the manager and saves the update flag as "OK" or "NO". Other statuses and
 * failures change nothing.
 */
package com.tencent.eyem.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckHandler extends JsonHttpResponseHandler {
    final UpdateManager owner;

    VersionCheckHandler(UpdateManager owner) {
        this.owner = owner;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        switch (statusCode) {
        case 200:
        {

            try
            {
                // The three fields are read in order, and getString throws on a missing key. The
                // exception is swallowed, so earlier fields may already be overwritten while no
                // state is saved.
                owner.needUpdate = response.getString("needUpdate");
                UpdateManager.downloadUrl = response.getString("downlink");
                owner.updateDesc = response.getString("desc");
                
                if (owner.needUpdate.equalsIgnoreCase("true"))
                {
                    owner.saveUpdateState(true);
                }
                else {
                    owner.saveUpdateState(false);
                }
            }
            catch(JSONException e){
            }
            break;
        }
        default:
            break;            
        }
    }
    
    
}
