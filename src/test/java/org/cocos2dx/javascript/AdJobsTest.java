package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdJobsTest extends JsTestCase {
    private FrameLayout container;

    @Before
    public void start() {
        launch();
        container = AppActivity.mLayout;
    }

    /** The one ad in the shown container, as left, top, width, height in px. */
    private String placedAd() {
        assertEquals(View.VISIBLE, container.getVisibility());
        // Exactly one child is required, so an ad left over from an earlier message fails the
        // check.
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        return ad.getLeft() + "," + ad.getTop() + " " + ad.getWidth() + "x" + ad.getHeight();
    }

    @Test
    public void expressIsPlacedAtXYWithItsSizeInDp() {
        send("{\"type\":\"express\",\"code\":\"945162188\",\"x\":30,\"y\":300,\"w\":720,\"h\":361}");
        // 720x361 px is expected to arrive as 240x120 dp; the ad manager scales back by 3 to
        // 720x360, so the odd pixel is lost.
        assertTrue(log("AdManager").contains("w=240dp h=120dp"));
        assertEquals("30,300 720x360", placedAd());
    }

    @Test
    public void bannerIsPlacedAtXYWithItsSizeInDp() {
        send("{\"type\":\"banner\",\"code\":\"945162775\",\"x\":60,\"y\":1500,\"w\":960,\"h\":150}");
        // 960x150 px divides evenly by 3 into 320x50 dp, so the placed size comes back unchanged.
        assertTrue(log("AdManager").contains("banner code=945162775 w=320dp h=50dp"));
        assertEquals("60,1500 960x150", placedAd());
    }

    @Test
    public void splashFillsTheContainer() {
        send("{\"type\":\"express\",\"code\":\"945162188\",\"x\":0,\"y\":0,\"w\":300,\"h\":300}");
        send("{\"type\":\"splash\"}");
        assertTrue(log("AdManager").endsWith("timeout=3000ms"));
        // Because placedAd wants one child, the express ad sent first must be gone once the splash
        // is shown, and the splash must fill the container.
        assertEquals("0,0 " + container.getWidth() + "x" + container.getHeight(), placedAd());
    }

    @Test
    public void fullScreenAndInteractionShowAnEmptyContainer() {
        send("{\"type\":\"fullScreen\",\"code\":\"945163789\",\"orientation\":2}");
        assertTrue(log("AdManager").endsWith("fullScreen code=945163789 orientation=2"));
        send("{\"type\":\"interaction\",\"code\":\"945163361\",\"w\":900,\"h\":1200}");
        assertTrue(log("AdManager").endsWith("interaction code=945163361 w=300dp h=400dp"));
        assertEquals(View.VISIBLE, container.getVisibility());
        // These ad types have nothing to draw in the container, but it is still expected to be
        // shown, with no toast.
        assertEquals(0, container.getChildCount());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void rewardVideoAnswersTheJs() {
        send("{\"type\":\"rewardVideo\",\"code\":\"945173817\",\"orientation\":1,\"rewardName\":\"gold\",\"number\":10,\"userId\":\"p1\"}");
        assertTrue(log("AdManager").endsWith("rewardVideo code=945173817 orientation=1 reward=10 gold user=p1"));
        assertEquals("evalString window.callback('{\"type\":\"rewardVideo\",\"isSuccess\":true}');",
                log("Cocos2dxJavascriptJavaBridge"));
        send("{\"type\":\"rewardVideo\",\"code\":\"\",\"orientation\":1,\"rewardName\":\"gold\",\"number\":10,\"userId\":\"p1\"}");
        // An empty code makes the ad manager fail, and the JS is told isSuccess false.
        assertTrue(log("Cocos2dxJavascriptJavaBridge").endsWith("{\"type\":\"rewardVideo\",\"isSuccess\":false}');"));
        // A second call before the first is handled keeps the first call's parameters.
        DealJsMessage.JsMessage("{\"type\":\"rewardVideo\",\"code\":\"945173817\",\"orientation\":1,\"rewardName\":\"gold\",\"number\":10,\"userId\":\"p1\"}");
        // JsMessage was called without idling the main looper; this send idles it, so the pending
        // reward call runs here and must still report success.
        send("{\"type\":\"shareText\",\"text\":\"hi\"}");
        assertTrue(log("Cocos2dxJavascriptJavaBridge").endsWith("{\"type\":\"rewardVideo\",\"isSuccess\":true}');"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void failedAdShowsItsMessage() {
        send("{\"type\":\"express\",\"code\":\"\",\"x\":0,\"y\":0,\"w\":300,\"h\":300}");
        assertEquals(0, container.getChildCount());
        // The ad manager fails an empty code with this message, and the failure is expected to
        // reach the player as a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("广告位ID为空"));
    }

    @Test
    public void closeAndClearAdRemoveTheAds() {
        send("{\"type\":\"banner\",\"code\":\"945162775\",\"x\":0,\"y\":0,\"w\":960,\"h\":150}");
        DealJsMessage.ClearAd();
        assertEquals(0, container.getChildCount());
        send("{\"type\":\"splash\"}");
        send("{\"type\":\"close\"}");
        // Close both hides the container and leaves it with no ads, even after a splash.
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }
}
