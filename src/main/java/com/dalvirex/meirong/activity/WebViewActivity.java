/*
 * Loads the url from the "urlString" extra into a WebView with JavaScript on, under the title from
 * the "title" extra.
 */
package com.dalvirex.meirong.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalvirex.meirong.R;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.utils.ActivityStack;

/**
 * Shows a banner's link (extras "urlString", "title") in a WebView.
 */
public class WebViewActivity extends MyBaseActivity {

    private TextView backBtn;
    private TextView titleTv;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ActivityStack.getScreenManager().pushActivity(this);
        initView();
        initData();
    }

    public void initView() {
        backBtn = (TextView) findViewById(R.id.back_btn);
        titleTv = (TextView) findViewById(R.id.title_tv);
        webView = (WebView) findViewById(R.id.web_view);

        // Back finishes the screen instead of stepping back through the WebView's history.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // JavaScript is enabled here, before initData loads the page, so scripts on the first page
        // run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    public void initData() {
        // initView must run first, since titleTv and webView are assigned there.
        titleTv.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("urlString"));
    }
}
