// Replacement for the support library's minified notification helper: a(Context).a() tells whether
// the app's notifications are enabled.
package android.support.v4.app;

import android.app.NotificationManager;
import android.content.Context;

public class x {
    private final Context context;

    private x(Context context) {
        this.context = context;
    }

    public static x a(Context context) {
        return new x(context);
    }

    public boolean a() {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
