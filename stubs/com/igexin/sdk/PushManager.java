// Stand-in for the Getui push SDK: there is no push service, initialize only logs.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Log.i("PushManager", "initialize " + context.getPackageName());
    }
}
