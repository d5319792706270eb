// Stand-in for the unidentified crash-report SDK behind the shrunk com.b.a.a_2: BreadcrumbRegistrationListener
// leaves it a breadcrumb; here the breadcrumb goes to the log.
package com.breadcrumb;

import android.util.Log;

public class Breadcrumbs {
    public static void leave(String breadcrumb) {
        Log.i("Breadcrumbs", breadcrumb);
    }
}
