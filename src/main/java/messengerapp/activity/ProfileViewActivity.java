/*
 * Opens the profile screen for the user id passed in the "userId" extra. onCreate makes the
 * toolbar the action bar and, on a fresh start only, puts a MyProfileFragment for that id into the
 * content container. The activity is itself the ProfileLoadListener.
 */
package messengerapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import info.sativusdot.msb.android.R;

import messengerapp.api.ProfileResponse;
import messengerapp.fragment.MyProfileFragment;
import messengerapp.fragment.ProfileLoadListener;

/**
 * Shows another user's profile; the title becomes the user's name once it is loaded.
 */
public class ProfileViewActivity extends BaseActivity implements ProfileLoadListener {

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, ProfileViewActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void onProfileLoaded(ProfileResponse response) {
        // A failed load may come without a response or a name.
        if (response != null && !TextUtils.isEmpty(response.firstName)) {
            getSupportActionBar().setTitle(response.firstName);
        } else {
            getSupportActionBar().setTitle(R.string.unknown);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_view);
        // Set before any title change, since onProfileLoaded titles the action bar installed here.
        setSupportActionBar((Toolbar) findViewById(R.id.toolBar));

        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing extra gives null, which is handed to newInstance as it is.
            String userId = getIntent().getStringExtra("userId");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, MyProfileFragment.newInstance(userId)).commit();
        }
    }
}
