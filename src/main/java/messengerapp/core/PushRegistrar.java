/*
 * Passes a new push registration id to PushApiIntentService by starting it with the REGISTER2
 * action and the id as the "registrationId" extra.
 */
package messengerapp.core;

import android.content.Context;
import android.content.Intent;

import common.push.v3.service.PushApiIntentService;

public class PushRegistrar implements RegistrationListener {

    private Context context;

    public PushRegistrar(Context c) {
        context = c;
    }

    @Override
    public void onRegistered(String registrationId) {
        Intent intent = new Intent(context, PushApiIntentService.class);
        intent.setAction("common.push.v3.action.REGISTER2");
        intent.putExtra("registrationId", registrationId);
        context.startService(intent);
    }
}
