/*
 * Accept handler of the update dialog: stores the update flag as "NO" so the prompt is cleared,
 * then starts the download on a new UpdateDownloadThread.
 */
package com.tencent.eyem.util;

import com.tencent.eyem.e.SimpleListener;

class UpdateAcceptCallback implements SimpleListener {
    final UpdateManager owner;

    UpdateAcceptCallback(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAccept(){
        //点击了更新后取消更新标记
        owner.saveUpdateState(false);
        owner.startDownload();
    }
}
