/*
 * Builds Toast objects from optional icon, message, duration and gravity settings kept in fields.
 * The setters return the builder for chaining, and build reads whichever fields are set. The
 * showError and showSuccess helpers set the icon, message, duration and centered gravity and then
 * build, but they return the toast without showing it. Settings stay in the builder after build,
 * so reusing one instance carries them into the next toast.
 */
package messengerapp.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import info.sativusdot.msb.android.R;

public class ToastBuilder {

    private Context context;

    /**
     * -1 means unset; build uses the custom layout only for a positive resource id.
     */
    private int icon = -1;

    private String message;

    /**
     * -1 means no gravity. build skips setGravity for any negative value, so the offsets matter
     * only once gravity is set.
     */
    private int gravity = -1;

    private int xOffset = -1;

    private int yOffset = -1;

    /**
     * -1, or any value other than the two Toast length constants, ends up as LENGTH_SHORT.
     */
    private int duration = -1;

    public ToastBuilder(final Context context) {
        this.context = context;
    }

    public Toast build() {
        Toast toast = new Toast(context);

        // An icon takes precedence over a plain text toast. The toast_image layout carries both
        // the icon and the message and is inflated without a parent, because a toast view has
        // none.
        if (icon > 0) {
            final View view =
                LayoutInflater.from(context).inflate(R.layout.toast_image, null);

            final ImageView iconView = (ImageView) view.findViewById(R.id.iconImage);
            iconView.setImageResource(icon);

            final TextView messageView = (TextView) view.findViewById(R.id.messageText);
            messageView.setText(message);

            toast.setView(view);
        } else if (message != null) {
            // Only a toast from makeText takes text on every platform.
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }

        // Only LENGTH_SHORT and LENGTH_LONG pass through unchanged; any other value, such as 5,
        // becomes LENGTH_SHORT.
        if (duration == Toast.LENGTH_SHORT) {
            toast.setDuration(Toast.LENGTH_SHORT);
        } else if (duration == Toast.LENGTH_LONG) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        // Zero counts as a gravity here, since only negative values skip the call.
        if (gravity >= 0) {
            toast.setGravity(gravity, xOffset, yOffset);
        }

        return toast;
    }

    public Toast showError(final String error, final int duration) {
        // Centers the toast both ways with zero offsets. The caller still has to show the returned
        // toast.
        return setIcon(R.drawable.ic_toast_error)
            .setMessage(error)
            .setDuration(duration)
            .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0)
            .build();
    }

    public Toast showErrorFromResource(final int errorMessageId, final int duration) {
        // Resolves the string resource and then goes through showError, so both paths share the
        // same icon, duration handling and gravity.
        return showError(context.getString(errorMessageId), duration);
    }

    public Toast showSuccess(final String success, final int duration) {
        // Same steps as showError, with the success icon instead of the error icon.
        return setIcon(R.drawable.ic_toast_success)
            .setMessage(success)
            .setDuration(duration)
            .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0)
            .build();
    }

    public Toast showSuccessFromResource(final int messageId, final int duration) {
        // Resolves the string resource and then goes through showSuccess.
        return showSuccess(context.getString(messageId), duration);
    }

    public ToastBuilder setIcon(final int icon) {
        this.icon = icon;
        return this;
    }

    public ToastBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ToastBuilder setGravity(final int gravity, final int xOffset, final int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    public ToastBuilder setDuration(final int duration) {
        this.duration = duration;
        return this;
    }
}
