// Stand-in for the ad SDK's missing ad dialog (app.ad.layout, not in the first commit): a plain
// dialog with the ad image (tap: onUrlClick) and the layout's buttons, "Exit" (onDefaultClick),
// "Cancel" or "Close" (onViewClick); the back key calls onClose. Without an ad it asks "Exit?".
package app.ad.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bead.AdResponse;

public class AdDialog extends Dialog {
    private final AdListener listener;

    public AdDialog(Activity activity, AdListener listener) {
        super(activity);
        this.listener = listener;
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AdDialog.this.listener.onClose();
            }
        });
    }

    public void applyLayout(Activity activity, final AdResponse response, Bitmap image, String assetPath,
                            AdLayoutView layout) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (response != null && image != null) {
            ImageView ad = new ImageView(activity);
            ad.setImageBitmap(image);
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUrlClick(response.getClickUrl());
                }
            });
            content.addView(ad);
        } else {
            TextView message = new TextView(activity);
            message.setText("Exit?");
            content.addView(message);
        }
        if (layout.hasExitButtons()) {
            content.addView(button(activity, "Exit", true));
            content.addView(button(activity, "Cancel", false));
        } else {
            content.addView(button(activity, "Close", false));
        }
        setContentView(content);
    }

    public void applyIconLayout(Activity activity, AdResponse response, Bitmap image, String assetPath,
                                AdLayoutButtonPair layout) {
        applyLayout(activity, response, image, assetPath, layout);
    }

    public void applyLargeIconLayout(Activity activity, AdResponse response, Bitmap image, String assetPath,
                                     AdLayoutLarge layout) {
        applyLayout(activity, response, image, assetPath, layout);
    }

    private Button button(Activity activity, String text, final boolean isDefault) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (isDefault) {
                    listener.onDefaultClick(v);
                } else {
                    listener.onViewClick(v);
                }
            }
        });
        return button;
    }
}
