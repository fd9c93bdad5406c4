/*
 * Builder for a bottom-sheet dialog: builder() must be called first, because it inflates the sheet
 * and creates the Dialog that setCancelable, setCanceledOnTouchOutside, addSheetItem and show use.
 * Each addSheetItem appends a 48dp text row and captures its number at the time of the call, so
 * the listener learns which row was tapped. The sheet is pinned to the bottom-left with zero
 * offsets and is made at least as wide as the display.
 */
package com.dalvirex.meirong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvirex.meirong.R;

/**
 * Bottom sheet of choices with a 取消 row. Items are numbered from 1 in the order they are added;
 * a tap on an item closes the sheet and passes its number to the item's listener.
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout sheetLayout;
    /**
     * Running row count; builder() does not reset it.
     */
    private int itemCount = 0;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        // getWidth is the display width in pixels, so the sheet spans the full screen width.
        view.setMinimumWidth(display.getWidth());

        sheetLayout = (LinearLayout) view.findViewById(R.id.sheet_layout);
        TextView txtCancel = (TextView) view.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with x and y at 0 places the sheet flush against the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        itemCount++;
        // Copied into a final local so each listener keeps its own number; reading itemCount at
        // click time would give the last row's number.
        final int which = itemCount;
        float density = context.getResources().getDisplayMetrics().density;

        TextView textView = new TextView(context);
        textView.setText(strItem);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setGravity(Gravity.CENTER);
        // Color.parseColor reads the enum's hex string; Blue is the only choice.
        textView.setTextColor(Color.parseColor(color.getName()));
        textView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
        params.bottomMargin = (int) density;
        textView.setLayoutParams(params);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, so it sees the sheet still open.
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        sheetLayout.addView(textView);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
