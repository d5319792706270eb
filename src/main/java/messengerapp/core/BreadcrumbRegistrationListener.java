/*
 * On every registration callback, leaves a breadcrumb named getGoogleRegistrationId.
 */
package messengerapp.core;

public class BreadcrumbRegistrationListener implements RegistrationListener {
	@Override
	public void onRegistered(String registration) {
		com.breadcrumb.Breadcrumbs.leave("getGoogleRegistrationId");
	}
}
