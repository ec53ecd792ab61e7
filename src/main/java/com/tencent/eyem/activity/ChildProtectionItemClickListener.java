package com.tencent.eyem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.eyem.control.ActivityLauncher;

class ChildProtectionItemClickListener implements AdapterView.OnItemClickListener {
    final ChildProtection activity;

    ChildProtectionItemClickListener(ChildProtection activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
        final String targetClass;
        switch (position) {
            case 0:
                targetClass = activity.menuTargets[position];
                ActivityLauncher.startActivityWithString(ChildProtection.appContext, "com.tencent.eyem.activity." + targetClass, "PAGE_TITLE", "密码修改");
                break;
            case 3:
                break;
            default:
                targetClass = activity.menuTargets[position];
                Class<?> cls;
                try {
                    cls = Class.forName("com.tencent.eyem.activity." + targetClass);
                    Intent intent = new Intent(ChildProtection.appContext, cls);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
        }
    }
}
