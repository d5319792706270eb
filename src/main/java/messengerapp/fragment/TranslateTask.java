/*
 * Translates one message into the device language with the Translate client, off the UI thread,
 * and shows the outcome on the card. onPreExecute marks the button as translating and disables it.
 * translateText then runs in the background, and showResult updates the button, the message and
 * its text view.
 */
package messengerapp.fragment;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.memetix.mst.language.Language;
import com.memetix.mst.translate.Translate;

import info.sativusdot.msb.android.R;

import messengerapp.api.RandomMessage;

class TranslateTask extends AsyncTask {
    final InBoxFragment fragment;
    private String language;
    private TextView textView;
    private RandomMessage message;
    private TextView translateButton;
    private String clientSecret;
    private String clientId;
    /**
     * Only texts[0] is translated. Returns null when the language is not supported or the call
     * throws; credentials are set again on every call.
     */
    protected String translateText(String[] texts){
        String result = null;
        // The credentials are set on the Translate class itself, so every task in the process
        // shares them.
        Translate.setClientId(clientId);//ClientIdを設定し、
        Translate.setClientSecret(clientSecret);//ClientSecretを設定して、

        // fromString gives null for a code it does not recognise, which leads to the logging
        // branch below.
        Language lang = Language.fromString(language);

        if(lang != null) {
            try {
                result = Translate.execute(texts[0],lang);  /// これが翻訳を実行している。
            } catch (Exception e) {
                Log.e("Layout1 Fragment", "Translation failed", e);
            }
        }else {
            Log.e("Layout1 Fragment",
                "Translation failed. unsupported lang:" + language);
        }
        return result;
    }

    protected void showResult(String result) {
        super.onPostExecute(result);
        // On failure the button shows an error and is enabled again so the user can retry.
        if (result == null) {
            translateButton.setText(R.string.translation_error);
            translateButton.setEnabled(true);
            return;
        } else {
            translateButton.setText(R.string.translated);
            // On success the button stays disabled, and the translation is both stored on the
            // message and shown in the text view.
            translateButton.setEnabled(false);
            message.translatedMessage = result;
            textView.setText(result);
        }
    }

    @Override
    protected Object doInBackground(Object params[]) {
        return translateText((String[]) params);
    }

    // バックグランドタスクが終了した後に、UI スレッドで呼び出されます。
    @Override
    protected void onPostExecute(Object result) {
        showResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        translateButton.setText(R.string.translating);
        // The button stays disabled until showResult runs, so a second click cannot start a
        // parallel translation of the same text.
        translateButton.setEnabled(false);
    }

    public TranslateTask(InBoxFragment fragment, String clientId, String clientSecret, String language, TextView textView, TextView translateButton, RandomMessage message) {
        this.fragment = fragment;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.language = language;// 端末毎の言語
        this.textView =  textView;
        this.translateButton = translateButton;
        this.message = message;

    }
}
