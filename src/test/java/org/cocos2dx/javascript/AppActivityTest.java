/*
 * Checks what launching AppActivity sets up. It covers the hidden ad container, the ad app id and
 * splash code chosen by the manifest's APP_TYPE meta-data, and a toast asking for notification
 * permission when notifications are off.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AppActivityTest extends JsTestCase {
    @Test
    public void startReadsAppTypeFromManifest() throws Exception {
        launch();
        assertEquals(View.INVISIBLE, AppActivity.mLayout.getVisibility());
        assertEquals("YOUR_AD_APP_ID", DealJsMessage.AdUserId);
        assertEquals(0, ShadowToast.shownToastCount());
        send("{\"type\":\"splash\"}");
        assertTrue(log("AdManager").contains("code=887320050"));

        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // Adding APP_TYPE 1 to the installed package's meta-data and launching again should make
        // the start pick the other ad app id. That id reaches the ad SDK init and also changes the
        // splash code.
        info.applicationInfo.metaData.putInt("APP_TYPE", 1);
        shadowOf(context.getPackageManager()).installPackage(info);
        launch();
        assertEquals("YOUR_AD_APP_ID_TYPE1", DealJsMessage.AdUserId);
        assertTrue(log("AdSdk").endsWith("init YOUR_AD_APP_ID_TYPE1"));
        send("{\"type\":\"splash\"}");
        assertTrue(log("AdManager").endsWith("code=887339869 timeout=3000ms"));
    }

    @Test
    public void startAsksForNotificationsWhenTheyAreOff() {
        Context context = RuntimeEnvironment.getApplication();
        // With notifications turned off on the shadow NotificationManager, the launch is expected
        // to toast its request.
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        launch();
        assertEquals("请打开通知栏权限", ShadowToast.getTextOfLatestToast());
    }
}
