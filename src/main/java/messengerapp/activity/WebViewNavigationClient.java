/*
 * Drives the activity's progress bar from page loads: it shows the bar reset to 0 when a page
 * starts and hides it when the page finishes. It also treats one fixed home URL as a request to
 * close the screen.
 */
package messengerapp.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewNavigationClient extends WebViewClient {

    final WebViewActivity activity;

    WebViewNavigationClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.mProgressBar.setVisibility(View.VISIBLE);
        // Progress is reset on each page start so a new load does not begin from the previous
        // page's value.
        activity.mProgressBar.setProgress(0);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean retval = super.shouldOverrideUrlLoading(view, url);
        // For this URL the load is reported as handled and the activity finishes. Any other URL
        // keeps the superclass's answer.
        if ("air://goto/home".equals(url)) {
            retval = true;
            activity.finish();
        }

        return retval;
    }
}
