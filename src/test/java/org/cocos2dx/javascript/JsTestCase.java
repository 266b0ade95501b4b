package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.stream.Collectors;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Launches the game as the start does, and plays messages from the JS through DealJsMessage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class JsTestCase {
    static AppActivity launch() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Work posted to the main looper runs only when it idles, so asserts would otherwise see
        // the state before it ran.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void send(String json) {
        DealJsMessage.JsMessage(json);
        // Idles for the same reason as launch, so the message's effects are visible right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What was logged under the tag, a line each. */
    static String log(String tag) {
        // Logs gather over the whole test, so callers check the end or a part.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }
}
