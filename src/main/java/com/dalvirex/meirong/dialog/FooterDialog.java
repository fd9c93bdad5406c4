/*
 * Builds a bottom sheet with two option rows and a cancel button. The constructor only stores the
 * context and display, and builder creates the views and the Dialog. builder must therefore run
 * before setTitle, setCancelable or setCanceledOnTouchOutside, which dereference txtTitle or
 * dialog and throw a NullPointerException otherwise. show and dismiss check for a null dialog, so
 * before builder they do nothing. The row listeners are read at click time, so their setters may
 * be called before or after builder.
 */
package com.dalvirex.meirong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvirex.meirong.R;

public class FooterDialog {
    private Dialog dialog;
    private boolean showTitle = false;
    private TextView txtTitle, txtCancel;
    private LinearLayout zhifubaoLayout,yinhangkaLayout;
    /**
     * Captured once in the constructor and used only to give the sheet the screen's width.
     */
    private Display display;
    private Context context;
    private OnZhifubaoClickListener onZhifubaoClickListener;
    private OnYinhangkaClickListener onYinhangkaClickListener;

    public FooterDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public FooterDialog builder() {
        // With a null listener, the cancel button only dismisses the sheet.
        return builder(null);
    }

    public FooterDialog builder(final OnCancleClickListener cancleListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_footer_dialog, null);

        // The minimum width is the full display width in pixels, so the sheet stretches edge to
        // edge.
        view.setMinimumWidth(display.getWidth());

        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        zhifubaoLayout = (LinearLayout) view.findViewById(R.id.zhifubao_layout);
        yinhangkaLayout = (LinearLayout) view.findViewById(R.id.yinhangka_layout);
        txtCancel = (TextView) view.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener is called before the sheet is dismissed.
                if (cancleListener != null) {
                    cancleListener.onCacle();
                }
                FooterDialog.this.dismiss();
            }
        });
        zhifubaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row does not dismiss the sheet; the listener must call dismiss itself
                // if the sheet should close.
                if (onZhifubaoClickListener != null) {
                    onZhifubaoClickListener.onClick();
                }
            }
        });
        yinhangkaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onYinhangkaClickListener != null) {
                    onYinhangkaClickListener.onClick();
                }
            }
        });
        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // With gravity bottom-left and x and y set to 0 below, the window sits flush against the
        // bottom-left corner of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public void setOnZhifubaoClickListener(OnZhifubaoClickListener onZhifubaoClickListener) {
        this.onZhifubaoClickListener = onZhifubaoClickListener;
    }

    public void setOnYinhangkaClickListener(OnYinhangkaClickListener onYinhangkaClickListener) {
        this.onYinhangkaClickListener = onYinhangkaClickListener;
    }

    public FooterDialog setTitle(String title) {
        // Marks the title as shown and makes the title view visible; this dereferences txtTitle,
        // so it needs builder first.
        showTitle = true;
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
        return this;
    }

    public FooterDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public FooterDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        // The isShowing check makes repeated show calls harmless.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // cancel, unlike dismiss, also runs any cancel listener set on the Dialog itself
            // before closing it.
            dialog.cancel();
        }
    }

    /**
     * Passed only to builder(OnCancleClickListener), not through a setter, so it must be chosen
     * when the sheet is built.
     */
    public interface OnCancleClickListener {
        public void onCacle();
    }

    public interface OnZhifubaoClickListener {
        public void onClick();
    }

    public interface OnYinhangkaClickListener {
        public void onClick();
    }

}
