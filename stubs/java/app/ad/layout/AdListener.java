// Stand-in for the ad SDK's missing dialog callback (app.ad.layout, not in the first commit).
package app.ad.layout;

import android.view.View;

public interface AdListener {
    void onUrlClick(String url);

    void onClose();

    void onViewClick(View v);

    void onDefaultClick(View v);
}
