/*
 * Builder for a message dialog: builder() must run before any setter or show, since it inflates
 * the layout, finds the message and button views, and creates the Dialog. The two button setters
 * share setButton, which labels the view and wraps the caller's listener.
 */
package com.dalvirex.meirong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvirex.meirong.R;

/**
 * Centred message dialog with a negative and a positive button. Either button runs its listener
 * and closes the dialog.
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Inflated against a frame so that the layout's own width is kept.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, new FrameLayout(context), false);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);

        dialog = new Dialog(context, R.style.my_dialog);
        // The params from the frame inflation are handed to the dialog here; without them the
        // content view would get default params.
        dialog.setContentView(view, view.getLayoutParams());
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * builder() must have run first, or txtMsg is still null.
     */
    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(btnPos, text, listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(btnNeg, text, listener);
    }

    private AlertDialog setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must not be null, since it is called without a check.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
