package com.tencent.eyem.activity;

import com.tencent.eyem.e.SimpleListener;

class ChildProtectionDismissCallback implements SimpleListener {
    final ChildProtection activity;

    ChildProtectionDismissCallback(ChildProtection activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
    }
}
