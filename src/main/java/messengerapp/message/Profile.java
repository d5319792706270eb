/*
 * Holds the user's profile fields and two position-keyed maps of image URIs, local and remote, and
 * keeps them in the private "profile" SharedPreferences file. save writes the fields, serializes
 * each map as tab-separated key:uri rows, and removes six older per-image keys. load reads
 * everything back, parsing the rows and then adding any URI still under those older keys at
 * positions 0 to 5. The date of birth is stored as yyyy-MM-dd text.
 */
package messengerapp.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds profile data, the same data sent with a session request.
 */
public class Profile {

    public String name;
    public int sex;
    public Date dateOfBirth;
    public String area;
    public String selfDescription;
    public String interests;

    /**
     * Keyed by position, so positions may be sparse. A null value is allowed and round-trips as an
     * empty URI part.
     */
    private SparseArray<Uri> profileImages = new SparseArray<>();

    private SparseArray<Uri> remoteProfileImages = new SparseArray<>();

    /**
     * Fixed pattern and English locale, so a stored date parses back the same whatever the device
     * locale.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public static File createProfileImageFile(Context context, int position) {
        // The name joins the position and the current millis; for example, position 2 at 1000 ms
        // gives profileImage_2_1000, so each call makes a distinct file.
        String name = String.format(Locale.ENGLISH, "profileImage_%d_%d",
                position, System.currentTimeMillis());
        File folder = getProfileImageDirectory(context);
        if (!folder.exists()) {
            // noinspection ResultOfMethodCallIgnored
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    private static String formatUriMap(SparseArray<Uri> map) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < map.size(); i ++) {
            int key = map.keyAt(i);
            Uri value = map.valueAt(i);
            values.add(key + ":" + (value != null ? value.toString() : ""));
        }
        return TextUtils.join("\t", values);
    }

    private static Date getDate(SharedPreferences preferences, String key) {
        Date date = null;
        // A missing or empty value gives null, and an unparseable date is ignored and also gives
        // null.
        if (!TextUtils.isEmpty(preferences.getString(key, null))) {
            try {
                date = dateFormat.parse(preferences.getString(key, null));
            } catch (ParseException e) {
            }
        }
        return date;
    }

    /**
     * Reverses formatUriMap. Splitting on the first colon only keeps the colons inside the URI
     * intact. An empty string gives no rows, a row whose key is not a number is skipped, and
     * nothing after the colon gives a null URI.
     */
    private static SparseArray<Uri> parseUriMap(String value) {
        String[] rows = TextUtils.split(value, "\t");
        SparseArray<Uri> result = new SparseArray<>();
        if (rows != null && rows.length > 0) {
            for (int i = 0; i < rows.length; i ++) {
                String[] split = rows[i].split(":", 2);
                try {
                    int key = Integer.parseInt(split[0]);
                    Uri uri = null;
                    if (!TextUtils.isEmpty(split[1])) {
                        uri = Uri.parse(split[1]);
                    }
                    result.put(key, uri);
                } catch (NumberFormatException e) {
                    continue;
                }
            }
        }
        return result;
    }

    private static Uri getUri(SharedPreferences preferences, String key) {
        Uri uri = null;
        if (!TextUtils.isEmpty(preferences.getString(key, null))) {
            try {
                uri = Uri.parse(preferences.getString(key, null));
            } catch (Exception e) {
            }
        }
        return uri;
    }

    public static Profile load(Context context) {
        // load, save and clear all use this same file name.
        SharedPreferences preferences = context.getSharedPreferences("profile", Context.MODE_PRIVATE);

        Profile profile = new Profile();
        profile.name = preferences.getString("name", null);
        // Absent values fall back to null strings, sex 0, a null date and empty image maps.
        profile.sex = preferences.getInt("sex", 0);
        profile.dateOfBirth = getDate(preferences, "dob");
        profile.area = preferences.getString("area", null);
        profile.selfDescription = preferences.getString("self_description", null);
        profile.interests = preferences.getString("interests", null);
        profile.profileImages = parseUriMap(preferences.getString("profile_images", ""));
        profile.remoteProfileImages = parseUriMap(preferences.getString("remote_profile_images", ""));

        // These older single keys override any map entry at the same position, since they are put
        // after the maps are parsed. save removes them, so they only matter for data that still
        // holds them.
        String[] keys = {"profile_image1", "profile_image2", "profile_image3",
                "profile_image4", "profile_image5", "profile_image6"};
        for (int i = 0; i < keys.length; i ++) {
            Uri uri = getUri(preferences, keys[i]);
            if (uri != null) profile.profileImages.put(i, uri);
        }

        return profile;
    }

    public static void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("profile", Context.MODE_PRIVATE);
        // commit writes synchronously, unlike the apply in save, so the file is empty when clear
        // returns.
        preferences.edit().clear().commit();
    }

    public Uri getProfileImage(int position) {
        return profileImages.get(position);
    }

    public void setProfileImage(int position, Uri value) {
        this.profileImages.put(position, value);
    }

    public void save(Context context) {
        String profileImages = formatUriMap(this.profileImages);
        String remoteProfileImages = formatUriMap(this.remoteProfileImages);

        SharedPreferences preferences = context.getSharedPreferences("profile", Context.MODE_PRIVATE);
        // putString with a null date removes the dob key, which load then reads as no date.
        SharedPreferences.Editor editor = preferences.edit()
                .putString("name", this.name)
                .putInt("sex", this.sex)
                .putString("dob", this.dateOfBirth != null ? dateFormat.format(this.dateOfBirth) : null)
                .putString("area", this.area)
                .putString("self_description", this.selfDescription)
                .putString("interests", this.interests)
                .remove("profile_image1")
                .remove("profile_image2")
                .remove("profile_image3")
                .remove("profile_image4")
                .remove("profile_image5")
                .remove("profile_image6")
                .putString("profile_images", profileImages)
                .putString("remote_profile_images", remoteProfileImages);
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
        // load right after sees the new values.
        editor.apply();
    }

    public static File getProfileImageDirectory(Context context) {
        // The folder sits inside the app's private files directory; createProfileImageFile creates
        // it on demand.
        return new File(context.getFilesDir(), "profileImages");
    }

    public Uri getRemoteProfileImage(int position) {
        return remoteProfileImages.get(position);
    }

    public void setRemoteProfileImage(int position, Uri value) {
        this.remoteProfileImages.put(position, value);
    }
}
