// Stand-in for the Cocos2d-x engine's activity: no GL view and no GL thread, a black view in place of the game.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        View game = new View(this);
        game.setBackgroundColor(Color.BLACK);
        setContentView(game);
    }

    // There is no GL thread: the runnable runs at once, on the caller's thread.
    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x queues the runnable to run later on its GL thread, whereas here it has
        // finished before the call returns.
        runnable.run();
    }
}
