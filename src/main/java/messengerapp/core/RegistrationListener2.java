package messengerapp.core;

public class RegistrationListener2 implements RegistrationListener {
	@Override
	public void onRegistered(String registration) {
		// The registration argument is ignored; only this fixed name is passed on.
		com.b.a.a_2.a("getGoogleRegistrationId");
	}
}
