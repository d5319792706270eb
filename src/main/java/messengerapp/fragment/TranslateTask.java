package messengerapp.fragment;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.memetix.mst.language.Language;
import com.memetix.mst.translate.Translate;

import info.sativusdot.msb.android.R;

import messengerapp.api.RandomMessage;

/**
 * Translates one message in the background and writes the result into that row's text view and
 * button.
 */
class TranslateTask extends AsyncTask {
    final InBoxFragment fragment;
    private String language;
    private TextView textView;
    private RandomMessage message;
    private TextView translateButton;
    private String clientSecret;
    private String clientId;
    /**
     * Only strArray[0] is translated. Returns null when the language is not supported or the call
     * throws; credentials are set again on every call.
     */
    protected String translateText(String[] strArray){
        String result = null;
        Translate.setClientId(clientId);//ClientIdを設定し、
        Translate.setClientSecret(clientSecret);//ClientSecretを設定して、

        // Null here means the device language is unsupported, and no request is made.
        Language lang = Language.fromString(language);

        if(lang != null) {
            try {
                result = Translate.execute(strArray[0],lang);  /// これが翻訳を実行している。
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
        // On null the button shows the error text and is enabled again so the user can retry.
        if (result == null) {
            translateButton.setText(R.string.translation_error);
            translateButton.setEnabled(true);
            return;
        } else {
            // On success the button stays disabled and the translation is kept on the message as
            // well as shown.
            translateButton.setText(R.string.translated);
            translateButton.setEnabled(false);
            message.translatedMessage = result;
            textView.setText(result);
        }
    }

    @Override
    protected Object doInBackground(Object ao[]) {
        return translateText((String[]) ao);
    }

    // バックグランドタスクが終了した後に、UI スレッドで呼び出されます。
    @Override
    protected void onPostExecute(Object obj) {
        showResult((String) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Disabled before the background work starts so repeated taps cannot start a second task.
        translateButton.setText(R.string.translating);
        translateButton.setEnabled(false);
    }

    public TranslateTask(InBoxFragment inboxfragment, String value0, String value, String language, TextView messagetextview, TextView translateButton, RandomMessage message) {
        fragment = inboxfragment;
        clientId = value0;
        clientSecret = value;
        this.language = language;// 端末毎の言語
        textView =  messagetextview;
        this.translateButton = translateButton;
        this.message = message;

    }
}
