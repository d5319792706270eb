/*
 * Copies each WebView load progress value, from 0 to 100, into the activity's progress bar, while
 * WebViewNavigationClient shows and hides that bar.
 */
package messengerapp.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewProgressClient extends WebChromeClient {
    WebViewProgressClient(WebViewActivity activity) {
        this.activity = activity;
    }

    final WebViewActivity activity;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.mProgressBar.setProgress(newProgress);
    }
}
