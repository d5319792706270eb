/*
 * Opens the page named by the url extra; start writes it and onCreate reads it back under the same
 * EXTRA_URL key. The WebView gets a navigation client and a progress client, both given this
 * activity, before loading begins.
 */
package messengerapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import info.sativusdot.msb.android.R;

/**
 * Shows one web page; the bar shows its loading progress, and back goes back in the page's
 * history first.
 */
public class WebViewActivity extends BaseActivity {
    private static final String EXTRA_URL = "url";

    ProgressBar mProgressBar;
    private WebView mWebView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mWebView = (WebView) findViewById(R.id.webView);
        // Both clients are set before loadUrl so that the first load already goes through them.
        mWebView.setWebViewClient(new WebViewNavigationClient(this));
        mWebView.setWebChromeClient(new WebViewProgressClient(this));
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // The activity itself only closes once the page history is empty.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
