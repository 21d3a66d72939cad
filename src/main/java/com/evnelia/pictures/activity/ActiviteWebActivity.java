package com.evnelia.pictures.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

/**
 * Shows an event page in a WebView. The page address comes in the "activityUrl" extra, which the
 * home banner, the organisation banner and the organisation event list pass.
 */
public class ActiviteWebActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_left;
    TextView tv_head;
    WebView mWebview;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_activite_web;
    }

    @Override
    protected void initData() {
        ll_left = findViewById(R.id.ll_left);
        tv_head = findViewById(R.id.tv_head);
        mWebview = findViewById(R.id.mWebview);
        ll_left.setOnClickListener(this);
        tv_head.setText("活动详情");
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Links on the page open in this WebView rather than in a browser.
        mWebview.setWebViewClient(new WebViewClient());
        mWebview.loadUrl(getIntent().getStringExtra("activityUrl"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages first, then closes the screen.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
