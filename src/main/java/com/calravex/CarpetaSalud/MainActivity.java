/*
 * Cordova host activity that shows itself over the lock screen and chooses what its web view
 * loads: a video-call URL built by PushIntents when the current intent is a call notification,
 * otherwise the configured launch page. onCreate, onNewIntent and onResume share intentUrlLoaded
 * so that each call intent is loaded once. onCreate loads the URL and sets the flag, onResume
 * loads only while the flag is false, and onNewIntent clears it so a fresh intent is loaded on the
 * next resume.
 */
package com.calravex.CarpetaSalud;

import app.voip.push.PushIntents;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

    /**
     * True once the call URL for the current intent has been loaded. It is only ever assigned true
     * or false here.
     */
    private Boolean intentUrlLoaded = false;

    private void configureLockScreen() {
        // From API 27 the activity itself requests showing over the lock screen and turning the
        // screen on, and a KeyguardLock disables the keyguard. Older versions get window flags
        // instead, which also add fullscreen.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock keyguardLock =  keyguardManager.newKeyguardLock("CPS");
            keyguardLock.disableKeyguard();
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // When started with cdvStartInBackground set to true, the task is sent to the back, but
        // the lock-screen setup and URL loading below still run.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }

        configureLockScreen();

       if (PushIntents.isCallNotification(getIntent())) {
            String urlToLoad = PushIntents.buildVideoUrl(getIntent());
            loadUrl(urlToLoad);
            intentUrlLoaded = true;
            Log.i("GnVideo", urlToLoad);
        } else {
            // Set by <content src="index.html" /> in config.xml
            loadUrl(launchUrl);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Storing the new intent lets onResume read its call data through getIntent(). Clearing
        // the flag makes onResume load that URL.
        setIntent(intent);
        intentUrlLoaded = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (PushIntents.isCallNotification(getIntent()) && !intentUrlLoaded) {
            // If the app received the intent at cold state.
            // The intent was already triggered on onCreate().
            // Don't load twice.
            String urlToLoad = PushIntents.buildVideoUrl(getIntent());
            intentUrlLoaded = true;
            loadUrl(urlToLoad);
            Log.i("GnVideo", urlToLoad);
        }
    }

}
