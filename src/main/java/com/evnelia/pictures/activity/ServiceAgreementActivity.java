package com.evnelia.pictures.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

public class ServiceAgreementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.mWebview)
    WebView mWebview;
    private int type = 0;
    /**
     * Intent extra key. Callers put 0 to 3 under it, and a missing extra defaults to 0, the
     * service agreement.
     */
    public static final String AGREEMENT_TYPE = "agreement";
    @Override
    protected int initLayoutId() {
        return R.layout.activity_service_agreement;
    }

    @Override
    protected void initData() {
        ll_left.setOnClickListener(this);
        // Read once in initData, so a new Intent delivered to a running instance does not change
        // the page.
        type = getIntent().getIntExtra(AGREEMENT_TYPE, 0);
        WebSettings webSettings = mWebview.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // Any value other than 0 to 3 matches no branch, so the header keeps its layout text and
        // the WebView stays empty.
        if (type == 0) {
            tv_head.setText("见画用户服务协议");
            mWebview.loadUrl("file:///android_asset/agree.html");
        } else if (type == 1) {
            tv_head.setText("见画用户隐私协议");
            mWebview.loadUrl("file:///android_asset/hide.html");
        } else if (type == 2) {
            tv_head.setText("见画注册协议");
            mWebview.loadUrl("file:///android_asset/register_agreement.html");
        }else if (type == 3) {
            tv_head.setText("见画免责声明");
            mWebview.loadUrl("file:///android_asset/disclaimer.html");
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back row registers this listener, so only that id is handled.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
