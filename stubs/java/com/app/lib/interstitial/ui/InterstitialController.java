// Stand-in for the maker's in-house interstitial module (shrunk com.f.a.h.a.o, not in the first
// commit): load() offers one placeholder item; show() puts it in a plain dialog (a solid green
// shape, a "Close" button).
package com.app.lib.interstitial.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.lib.interstitial.InterstitialItem;

public class InterstitialController {
    private final Activity activity;
    private final InterstitialControllerListener listener;

    private InterstitialController(Activity activity, InterstitialControllerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static InterstitialController create(Activity activity, InterstitialControllerListener listener) {
        return new InterstitialController(activity, listener);
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialItem item = new InterstitialItem(Uri.parse("https://example.com/"));
                if (listener.onItemReady(InterstitialController.this, item)) {
                    show(item);
                }
            }
        });
    }

    public void show(final InterstitialItem item) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(0x30, 0xA0, 0x50));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!listener.onLinkClick(InterstitialController.this, item.getLink(), LinkTarget.BROWSER)) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, item.getLink()));
                }
            }
        });
        layout.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onFinished(InterstitialController.this);
            }
        });
        dialog.show();
    }
}
