/*
 * Edits one piece of user text and hands it back to the screen that opened it. The caller supplies
 * the title through the "title" extra, and the input field's watcher shows the clear icon only
 * while there is text. Saving non-empty text hides the keyboard, returns the text as result code 2
 * under the key "info" and finishes. Empty text gets a toast and the screen stays. Back hides the
 * keyboard and finishes without setting a result.
 */
package com.dalvirex.meirong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvirex.meirong.R;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.StatusBarUtil;
import com.dalvirex.meirong.utils.ToastUtil;

/**
 * 修改用户基本信息
 */

public class UpdateInfoActivity extends MyBaseActivity implements View.OnClickListener {
    @Bind(R.id.back_btn)
    LinearLayout backBtn;
    @Bind(R.id.clear_input)
    ImageView clearInput;
    @Bind(R.id.save_btn)
    TextView saveBtn;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.input_edit)
    EditText inputEdit;

    private int tag;
    /**
     * Last text the user tried to save, read from inputEdit when save is pressed.
     */
    private String inputContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, false);
        // The title extra is read after ButterKnife.bind because titleTv is only set by binding. A
        // missing extra gives null.
        ActivityStack.getScreenManager().pushActivity(this);
        String title = getIntent().getStringExtra("title");
        titleTv.setText(title);
        initView();
        initData();
    }

    public void initData() {
        saveBtn.setText("完成");
    }

    public void initView() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Zero length hides the clear icon and any longer text shows it, so clearing the
                // field through clearInput also hides the icon again.
                if (charSequence.length() < 1) {
                    clearInput.setVisibility(View.GONE);

                } else {
                    clearInput.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // getCurrentFocus supplies the window token the keyboard is hidden from.
                // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;

            case R.id.save_btn:
                inputContent = inputEdit.getText().toString();
                if (inputContent == null || inputContent.equals("")) {
                    ToastUtil.showToast(UpdateInfoActivity.this, "请输入要修改的信息");
                } else {
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    Intent stringIntent = new Intent();
                    stringIntent.putExtra("info", inputContent);
                    // setResult must come before finish so that the caller receives the text.
                    setResult(2, stringIntent);
                    finish();
                }
                break;

            case R.id.clear_input:
                inputEdit.setText("");
                break;

            default:
                break;
        }
    }


    /**
     * The binder routes taps on these three ids here after debouncing.
     */
    @OnClick({R.id.back_btn, R.id.clear_input, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.clear_input:
                inputEdit.setText("");
                break;
            case R.id.save_btn:
                inputContent = inputEdit.getText().toString();
                // Only the exact empty string is refused; whitespace-only text is returned as it
                // is.
                if (inputContent.equals("")) {
                    ToastUtil.showToast(UpdateInfoActivity.this, "请输入要修改的信息");
                } else {
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    Intent stringIntent = new Intent();
                    stringIntent.putExtra("info", inputContent);
                    // The text travels under "info" with result code 2, so a caller must match
                    // both to read it.
                    setResult(2, stringIntent);
                    finish();
                }
                break;
        }
    }
}
