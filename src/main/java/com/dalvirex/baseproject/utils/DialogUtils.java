/*
 * Builds and shows a centred two-button dialog with a message, and opens the phone dialer for a
 * number. The last dialog shown is kept in one static field, so disMissDialog closes only the most
 * recent one from showDialog2.
 */
package com.dalvirex.baseproject.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvirex.baseproject.R;

public class DialogUtils {
   private static Dialog dialog;

   /**
    * Does nothing when showDialog2 has not been called yet.
    */
   public static void disMissDialog() {
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   /**
    * The dialog is shown before its width, texts and listeners are set. The content box is sized
    * to 84% of the display width: a 1080-pixel screen gives 1080 * 84 / 100 = 907 pixels after
    * integer division. The given listeners are attached as they are, and nothing here dismisses
    * the dialog when a button is pressed.
    */
   public static void showDialog2(Activity context, String okBtnTxt, String cancelTxt, String contentTxt, DialogUtils.MyDialogOkOnclickListener okOnclickListener, DialogUtils.MyDialogCancelOnclickListener cancelOnclickListener) {
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
      dialog = new Dialog(context, R.style.my_dialog);
      dialog.setContentView(view);
      dialog.getWindow().setGravity(Gravity.CENTER);
      dialog.show();
      LinearLayout linear = (LinearLayout)view.findViewById(R.id.linear);
      int width = UIUtils.getDisplayWidth(context);
      ViewGroup.LayoutParams layoutParams = linear.getLayoutParams();
      layoutParams.width = width * 84 / 100;
      linear.setLayoutParams(layoutParams);
      TextView okBtn = (TextView)view.findViewById(R.id.dialog_call);
      okBtn.setText(okBtnTxt);
      okBtn.setOnClickListener(okOnclickListener);
      TextView cancelBtn = (TextView)view.findViewById(R.id.dialog_cancel);
      cancelBtn.setText(cancelTxt);
      cancelBtn.setOnClickListener(cancelOnclickListener);
      TextView tv_phone = (TextView)view.findViewById(R.id.dialog_phoneNumber);
      tv_phone.setText(contentTxt);
   }

   /**
    * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
    * call.
    */
   public static void call(String phoneNumber, Context mContext) {
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
      mContext.startActivity(intent);
   }

   /**
    * Empty subtypes of the click listener, which keep the ok and cancel arguments of showDialog2
    * apart by type.
    */
   public interface MyDialogCancelOnclickListener extends View.OnClickListener {
   }

   public interface MyDialogOkOnclickListener extends View.OnClickListener {
   }
}
