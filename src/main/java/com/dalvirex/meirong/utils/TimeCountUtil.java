/*
 * Drives a countdown on a button. Each tick disables it, shows the whole seconds left and sets the
 * gray background; onFinish restores the 获取 label, clickability and the shape_login background.
 * The caller builds it with a total duration and tick interval, then calls CountDownTimer's
 * start().
 */
package com.dalvirex.meirong.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.widget.Button;

import com.dalvirex.meirong.R;

public class TimeCountUtil extends CountDownTimer {
    private Button btn;
    private Activity mActivity ;

	public TimeCountUtil(Activity mActivity,long millisInFuture, long countDownInterval, Button tv) {
		super(millisInFuture, countDownInterval);
		this.mActivity = mActivity ;
		this.btn = tv;
		
	}

    @SuppressLint("NewApi")
	@Override
    public void onTick(long millisUntilFinished) {
    	// Set on every tick, so clicks stay blocked for the whole countdown.
    	btn.setClickable(false);
    	// Integer division truncates, so 59999 ms left shows 59s.
    	btn.setText(millisUntilFinished / 1000 + "s");
        btn.setTextColor(mActivity.getResources().getColor(R.color.white));
        // setBackground exists only from API 16 (JELLY_BEAN), so older devices use
        // setBackgroundDrawable; the NewApi suppression relies on this check.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ) {
        	btn.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_button_back_gray));
        }else {
        	btn.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_button_back_gray));
        }
        
    }
    
    @SuppressLint("NewApi")
	@Override
    public void onFinish() {
        btn.setText("获取");
        btn.setClickable(true);
        
        btn.setTextColor(mActivity.getResources().getColor(R.color.white));
        Drawable imagebakground=mActivity.getResources().getDrawable(R.drawable.shape_login);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
        	btn.setBackground(imagebakground);
        }else {
        	btn.setBackgroundDrawable(imagebakground);
        }
    }

}
