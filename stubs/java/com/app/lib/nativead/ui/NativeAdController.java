// Stand-in for the maker's in-house native-ad module (shrunk com.f.a.f.a.a, not in the first
// commit): load() offers one placeholder item; createDialog() gives a plain dialog for it (a solid
// purple shape, an "Open" and a "Close" button).
package com.app.lib.nativead.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.lib.nativead.NativeAdItem;

public class NativeAdController {
    private final Activity activity;
    private final NativeAdControllerListener listener;

    private NativeAdController(Activity activity, NativeAdControllerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static NativeAdController create(Activity activity, NativeAdControllerListener listener) {
        return new NativeAdController(activity, listener);
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NativeAdItem item = new NativeAdItem();
                if (listener.onItemReady(NativeAdController.this, item)) {
                    createDialog(activity, item).show();
                    markShown(item);
                }
            }
        });
    }

    public Dialog createDialog(Activity activity, final NativeAdItem item) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(0x80, 0x40, 0xB0));
        layout.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
        Button open = new Button(activity);
        open.setText("Open");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onOpen(NativeAdController.this, item);
            }
        });
        layout.addView(open);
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
                listener.onClose(NativeAdController.this, item);
            }
        });
        return dialog;
    }

    public void markShown(NativeAdItem item) {
        Log.i("NativeAd", "shown");
    }
}
