/*
 * Checks which URL MainActivity's WebView loads. A plain launch or a background launch loads the
 * start page. A launch or later new intent carrying a call or missed-call push loads the video
 * consultation page. The WebView is found by view id 100, and loadedUrl first idles the main
 * looper so that queued loads have run.
 */
package com.calravex.CarpetaSalud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String LAUNCH_URL = "file:///android_asset/www/index.html";
    /**
     * The auth part is the decoded form of the test JWT "a+b%2Fc", with a space and a slash left
     * unescaped.
     */
    private static final String VIDEO_URL = LAUNCH_URL + "?accion=videoconsulta&auth=a b/c";

    private static String loadedUrl(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl();
    }

    private static Intent callIntent(String tipo) {
        return new Intent(Intent.ACTION_MAIN).putExtra("tipo", tipo).putExtra("JWT", "a+b%2Fc");
    }

    @Test
    public void launchLoadsTheStartPageFromConfigXml() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Confirms that the id found by name for config.xml matches R_2.xml.config.
        assertEquals(R_2.xml.config, activity.getResources().getIdentifier("config", "xml", activity.getPackageName()));
        assertEquals(LAUNCH_URL, loadedUrl(activity));
        assertFalse(shadowOf(activity).isTaskMovedToBack());

        // With cdvStartInBackground the task moves to the back, yet the start page still loads.
        Intent background = new Intent(Intent.ACTION_MAIN).putExtra("cdvStartInBackground", true);
        activity = Robolectric.buildActivity(MainActivity.class, background).setup().get();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertEquals(LAUNCH_URL, loadedUrl(activity));
    }

    @Test
    public void callIntentOpensTheVideoConsultation() {
        assertEquals(VIDEO_URL, loadedUrl(Robolectric.buildActivity(MainActivity.class, callIntent("llamada")).setup().get()));
        // Type matching ignores case, so "PERDIDA" opens the consultation. "colgar" is not a call
        // push and gets the start page.
        assertEquals(VIDEO_URL, loadedUrl(Robolectric.buildActivity(MainActivity.class, callIntent("PERDIDA")).setup().get()));
        assertEquals(LAUNCH_URL, loadedUrl(Robolectric.buildActivity(MainActivity.class, callIntent("colgar")).setup().get()));
    }

    @Test
    public void eachCallIntentReachingTheRunningAppLoadsOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        loadedUrl(activity);
        // The pause, newIntent, resume sequence copies how a running activity receives an intent.
        controller.pause().newIntent(callIntent("llamada")).resume();
        assertEquals(VIDEO_URL, loadedUrl(activity));
        ((WebView) activity.findViewById(100)).loadUrl("about:blank");
        // A plain resume with no new intent must not load the call URL again, so the page the user
        // moved to stays.
        controller.pause().resume();
        assertEquals("about:blank", loadedUrl(activity));
        // A second, identical call intent loads again. Each delivered intent counts once, whatever
        // the URL was before.
        controller.pause().newIntent(callIntent("llamada")).resume();
        assertEquals(VIDEO_URL, loadedUrl(activity));
    }
}
