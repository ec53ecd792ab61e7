/*
 * Cancel handler of the update dialog: passes a fixed event code to StatsReporter, then stores the
 * update flag as "NO".
 */
package com.tencent.eyem.util;

import com.tencent.eyem.e.SimpleListener;

class UpdateCancelCallback implements SimpleListener {
    final UpdateManager owner;

    UpdateCancelCallback(UpdateManager owner) {
        this.owner = owner;
    }
    @Override
    public void onAccept(){
    	StatsReporter.getInstance().report(owner.context, "29");
        owner.saveUpdateState(false);
    }

}
