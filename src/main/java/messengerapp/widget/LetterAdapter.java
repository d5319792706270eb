/*
 * RecyclerView adapter that shows LetterItem rows, each with a sender picture, name, relative
 * time, text and an optional picture. onCreateViewHolder inflates element_letter_item into a
 * ViewHolder whose views are injected at construction. onBindViewHolder then hands the item at
 * that position to bindLetter, which fills every view and loads both images with Picasso. Callers
 * change the rows through getLetters; the adapter does not notify RecyclerView of those changes
 * itself, so the caller has to.
 */
package messengerapp.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import info.sativusdot.msb.android.R;

import java.util.ArrayList;
import java.util.List;

import messengerapp.message.LetterItem;

public class LetterAdapter extends RecyclerView.Adapter<LetterAdapter.ViewHolder> {

    /**
     * Starts empty, and getLetters returns this same instance, so edits made through it change
     * what the adapter shows.
     */
    private List<LetterItem> letters = new ArrayList<>();

    private Context context;

    public LetterAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LetterItem item = letters.get(position);
        bindLetter(holder, item);
    }

    protected void bindLetter(final ViewHolder holder, final LetterItem item) {
        final Uri userImageUri;
        // Null and empty URLs both yield a null Uri; Uri.parse is reached only for non-empty text.
        if (TextUtils.isEmpty(item.profilePictureUrl)) {
            userImageUri = null;
        } else {
            userImageUri = Uri.parse(item.profilePictureUrl);
        }

        // Each bind starts a new load into the possibly recycled ImageView. It shows the error
        // drawable on failure and is resized to the profile picture dimensions, then
        // center-cropped to fill them.
        Picasso.with(context).load(userImageUri)
            .error(R.drawable.error)
            .resizeDimen(R.dimen.letter_profile_picture_width, R.dimen.letter_profile_picture_height)
            .centerCrop()
            .into(holder.profileImage);

        holder.writerNameText.setText(item.userName);

        final CharSequence dateTimeString;
        // A null date shows the unknown string. Otherwise the time is relative to now with seconds
        // as the finest unit, so a date 90 seconds ago falls in the minutes range and reads as one
        // minute ago.
        if (item.datetime != null) {
            dateTimeString = DateUtils.getRelativeTimeSpanString(item.datetime.getTime(),
                System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
        } else {
            dateTimeString = context.getString(R.string.unknown);
        }
        holder.dateTimeText.setText(dateTimeString);
        holder.messageText.setText(item.message);
        // Null or empty text hides the view so the row leaves no blank line.
        holder.messageText.setVisibility(TextUtils.isEmpty(item.message) ? View.GONE : View.VISIBLE);

        final Uri imageUri = TextUtils.isEmpty(item.imageUrl) ? null : Uri.parse(item.imageUrl);
        // Visibility is set in both branches because a recycled holder keeps whatever state its
        // previous row left.
        if (imageUri != null) {
            holder.messageImage.setVisibility(View.VISIBLE);
            Picasso.with(context).load(imageUri)
                .error(R.drawable.error)
                .resizeDimen(R.dimen.letter_picture_width, R.dimen.letter_picture_height)
                .centerCrop()
                .into(holder.messageImage);
        } else {
            holder.messageImage.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<LetterItem> getLetters() {
        return letters;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated against the parent so its layout params apply, but not attached, since
        // RecyclerView attaches row views itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.element_letter_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds one row's views. ButterKnife.inject in the constructor fills every field through
     * LetterAdapter$ViewHolder$$ViewInjector, so all of them are set before the first bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.image_profile)
        ImageView profileImage;

        @InjectView(R.id.message)
        TextView messageText;

        @InjectView(R.id.messageImage)
        ImageView messageImage;

        @InjectView(R.id.writerName)
        TextView writerNameText;

        @InjectView(R.id.dateTime)
        TextView dateTimeText;

        @InjectView(R.id.translate)
        TextView translateButton;

        ViewHolder(final View view) {
            super(view);

            ButterKnife.inject(this, view);
        }
    }
}
