/*
 * Session-level helpers. They build a device token from the phone's device id once the user has
 * accepted its use, and keep the session token in the private "session" preferences. Logout wipes
 * the session data, the saved profile, three content providers and the cached image folders.
 */
package messengerapp.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import messengerapp.data.ChatMessageContract;
import messengerapp.data.FriendContract;
import messengerapp.data.LetterContract;
import messengerapp.message.ChatMessage;
import messengerapp.message.Profile;

public class SessionManager {

    public static String getDeviceToken(Context c) {
        boolean accepted = AppPrefs.isDeviceIdAccepted(c);
        // Without consent the device id is never read, and null is returned.
        if (accepted == false) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        // The raw id is passed through SignatureHasher.signWithAppSignature before it leaves this
        // class.
        return SignatureHasher.signWithAppSignature(c, deviceId);
    }

    /**
     * セッショントークンを保存する。
     * @param context コンテキスト
     * @param sessionToken セッショントークン
     */
    public static void saveSessionToken(Context context, String sessionToken) {
        getSessionPreferences(context).edit().putString("sessionToken", sessionToken).commit();
    }

    /**
     * セッショントークンを取得する。
     * @param context コンテキスト
     * @return セッショントークン
     */
    public static String getSessionToken(Context context) {
        return getSessionPreferences(context).getString("sessionToken", null);
    }

    /**
     * セッショントークンが保存されているかを返す。
     * @param context コンテキスト
     * @return セッショントークンが保存されているかどうか
     */
    public static boolean hasSessionToken(Context context) {
        String sessionToken = getSessionToken(context);
        // An empty string counts as no token, the same as null.
        return TextUtils.isEmpty(sessionToken) == false;
    }

    /**
     * ログアウトする。
     * @param c コンテキスト
     */
    public static void logout(Context c) {
        // Only the "session" file is cleared; settings in the "app" preferences from AppPrefs
        // survive logout.
        getSessionPreferences(c).edit().clear().commit();
        Profile.clear(c);
        ContentResolver cr = c.getContentResolver();
        // A null selection asks each provider to delete all of its rows.
        cr.delete(FriendContract.contentUri, null, null);
        cr.delete(ChatMessageContract.contentUri, null, null);
        cr.delete(LetterContract.contentUri, null, null);

        // Profile photos, chat images and thumbnails are removed from disk as well.
        FileUtils.deleteRecursively(Profile.getProfileImageDirectory(c));
        FileUtils.deleteRecursively(ChatMessage.getImageDirectory(c));
        FileUtils.deleteRecursively(ChatMessage.getThumbnailDirectory(c));
    }

    /**
     * セッション用の設定を返す。
     * @param c コンテキスト
     * @return セッション用のPreferences
     */
    private static SharedPreferences getSessionPreferences(Context c) {
        return c.getSharedPreferences("session", Context.MODE_PRIVATE);
    }
}
