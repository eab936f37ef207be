/*
 * Runs the incoming call flow, with Robolectric standing in for Android. Before each test,
 * ringACall sets up a ringtone, dispatches a call push, starts the service the push asked for and
 * opens the call screen from the notification. Each test then checks one outcome: the
 * notification, texts and ringing; accepting; rejecting; a hang-up push; or the countdown. The
 * tests read the activity's ringtone field directly.
 */
package com.calravex.CarpetaSalud.gnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calravex.CarpetaSalud.MainActivity;
import com.calravex.CarpetaSalud.R_2;
import com.calravex.CarpetaSalud.gnvideo.service.GnVideoNotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.voip.config.VoipConfig;
import app.voip.push.PushDispatcher;

@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {

    /**
     * These fields are rebuilt by ringACall before every test, so no test sees another's service,
     * notification or screen.
     */
    private Application app;
    private ServiceController<GnVideoNotificationService> service;
    private Notification notification;
    private ActivityController<IncomingVoiceCallActivity> screen;

    /**
     * Builds a push with every field URL-encoded: JWT "a%2Bb" and an effect duration of 5, which
     * the countdown test treats as seconds.
     */
    private static Bundle push(String tipo) {
        Bundle push = new Bundle();
        push.putString("tipo", tipo);
        push.putString(VoipConfig.KEY_PATIENT_NAME, "Ana%20L%C3%B3pez");
        push.putString(VoipConfig.KEY_SCHEDULE_START, "10%3A30");
        push.putString(VoipConfig.KEY_PROFESSIONAL_SCOPE, "Medicina%20de%20familia");
        push.putString(VoipConfig.KEY_PROFESSIONAL_NAME, "Dr.%20P%C3%A9rez");
        push.putString(VoipConfig.KEY_JWT, "a%2Bb");
        push.putString(VoipConfig.KEY_CALL_EFFECT_DURATION, "5");
        return push;
    }

    /** Does Android's part: starts the service asked for and opens the notification's screen. */
    @Before
    public void ringACall() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The phone's state: a default ringtone that plays, and the ring volume up.
        Uri ringtone = Uri.parse("content://media/internal/audio/media/1");
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, ringtone);
        // MediaInfo(1000, 0) is a 1000 ms clip with no preparation delay, so the shadow player can
        // start the default ringtone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // This sets the ring stream volume to 5. Flag 0 asks for no volume UI.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Besides returning true, the call push records a stop of the notification service and an
        // ACTION_END_CALL_EFFECT broadcast, which the first test checks.
        assertTrue(PushDispatcher.dispatchPush(app, push("llamada")));
        // Robolectric only records startService. The recorded intent goes to a service controller,
        // which runs onCreate and then onStartCommand with start id 1.
        service = Robolectric.buildService(GnVideoNotificationService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        notification = shadowOf(service.get()).getLastForegroundNotification();
        // This opens the screen with the exact intent saved in the full-screen PendingIntent, as
        // Android would.
        screen = Robolectric.buildActivity(IncomingVoiceCallActivity.class,
                shadowOf(notification.fullScreenIntent).getSavedIntent()).setup();
    }

    /**
     * Drags from raw Y 300 to 100, which is 200 px up, then releases. The idle then runs anything
     * the swipe posted to the main looper.
     */
    private static void swipeUp(View button) {
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        button.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        button.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ringing counts as stopped when the vibrator was cancelled and the ringtone is either absent
     * or not playing.
     */
    private void assertRingingStopped() {
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isCancelled());
        assertFalse(screen.get().ringtone != null && screen.get().ringtone.isPlaying());
    }

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    @Test
    public void callPushRingsTheCallScreen() {
        // The stop request and the broadcast come from dispatching the call push. Starting the
        // service does not cause them.
        assertEquals(GnVideoNotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(VoipConfig.ACTION_END_CALL_EFFECT, shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals(VoipConfig.VOIP_CHANNEL_ID, notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, app.getSystemService(NotificationManager.class)
                .getNotificationChannel(VoipConfig.VOIP_CHANNEL_ID).getImportance());
        // The notification texts match VoipConfig's alert fields after the push updated them.
        assertEquals(VoipConfig.CALL_ALERT_TITLE, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(VoipConfig.CALL_ALERT_BODY, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R_2.drawable.iconnotif, notification.getSmallIcon().getResId());
        // One PendingIntent serves as both the content intent and the full-screen intent.
        assertEquals(notification.fullScreenIntent, notification.contentIntent);

        // Each push value shows up URL-decoded: %20 as a space and %3A as a colon.
        assertEquals("Ana López", text(R_2.id.nombrePaciente));
        assertEquals("10:30", text(R_2.id.horaCita));
        assertEquals("Medicina de familia", text(R_2.id.tipoCita));
        assertEquals("Dr. Pérez", text(R_2.id.profesionalCita));
        // The ringtone set up in ringACall is playing, and the vibrator is running.
        assertTrue(screen.get().ringtone.isPlaying());
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());

        // Destroying the service leaves no notification behind.
        service.destroy();
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void swipingAcceptOpensTheVideoConsultation() {
        swipeUp(screen.get().findViewById(R_2.id.aceptarLlamadaButton));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The JWT is forwarded still encoded. MainActivity decodes it when it builds the URL.
        assertEquals("a%2Bb", started.getStringExtra(VoipConfig.KEY_JWT));
        assertTrue(screen.get().isFinishing());
        assertRingingStopped();
    }

    @Test
    public void swipingRejectClosesTheScreenAndStopsTheService() {
        // Drops the service start recorded by ringACall.
        shadowOf(app).clearStartedServices();
        swipeUp(screen.get().findViewById(R_2.id.rechazarLlamadaButton));
        assertTrue(screen.get().isFinishing());
        assertRingingStopped();
        // Rejecting must open no activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        screen.destroy();
        // A stop of the notification service is expected once the screen is destroyed.
        assertEquals(GnVideoNotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void hangupPushClosesTheOpenScreen() {
        // A hang-up push is accepted too. Idling delivers whatever it posted or broadcast to the
        // open screen.
        assertTrue(PushDispatcher.dispatchPush(app, push("colgar")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void countdownClosesTheScreen() {
        // With duration 5 from the push, the screen is still open at 4 s and closed by 6 s, which
        // brackets the 5 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(screen.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.get().isFinishing());
        assertRingingStopped();
    }
}
