/*
 * Runs the owner's registrar registration on a background thread; the registrar field must already
 * be set, as initialize does, before execute.
 */
package messengerapp.helper;

import android.os.AsyncTask;

class InitializeAccountTask extends AsyncTask<Void, Void, Void> {
    final PlayServicesChecker owner;

    InitializeAccountTask(PlayServicesChecker owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        owner.registrar.register();
        return null;
    }
}
