package com.tencent.eyem.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;

import com.tencent.eyem.e.SimpleListener;
import com.tencent.eyem.view.OneButtonDialogBuilder;
import com.tencent.eyem.view.ProgressDialogBuilder;
import com.tencent.eyem.view.TwoButtonDialogBuilder;

/**
 * 弹出一个或两个按钮的提示框及加载框, 点击按钮后关闭并回调该按钮的SimpleListener.
 */
public class DialogHelper {
    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private boolean systemAlert;
    private Dialog dialog = null;

    public DialogHelper(Context context, String title, String message, String positiveText, String negativeText, boolean systemAlert) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.systemAlert = systemAlert;
    }

    public DialogHelper(Context context, String title, String message, String buttonText, boolean systemAlert) {
        this(context, title, message, buttonText, null, systemAlert);
    }

    public DialogHelper(Context context, String message) {
        this(context, null, message, null, null, false);
    }

    public void showTwoButtonDialog(SimpleListener positive, SimpleListener negative) {
        dialog = new TwoButtonDialogBuilder(context, systemAlert).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, onClick(positive))
                .setNegativeButton(negativeText, onClick(negative)).create();
        dialog.show();
    }

    public void showHtmlDialog(SimpleListener listener) {
        dialog = new OneButtonDialogBuilder(context, systemAlert).setTitle(title).setMessage(Html.fromHtml(message))
                .setButton(positiveText, onClick(listener)).create();
        dialog.show();
    }

    /** 加载框, create()时已显示 */
    public void showMessageDialog() {
        dialog = new ProgressDialogBuilder(context).setMessage(message).create();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private DialogInterface.OnClickListener onClick(final SimpleListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if (listener != null) {
                    listener.onAccept();
                }
            }
        };
    }
}
