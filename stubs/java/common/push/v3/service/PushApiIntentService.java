// Stand-in for the push SDK's registration service (common.push.v3.service), which cannot be had
// here: it takes the REGISTER2 intent with the registration id and, having no backend, only logs it.
package common.push.v3.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

public class PushApiIntentService extends IntentService {
    public PushApiIntentService() {
        super("PushApiIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i("PushApiIntentService", intent.getAction() + " " + intent.getStringExtra("registrationId"));
    }
}
