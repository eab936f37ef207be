/*
 * Walks through one incoming call end to end and prints each step. It launches the app and gives
 * the device a playable default ringtone. It hands a call push to PushDispatcher and runs the
 * service start it asked for. It opens the call screen from the notification's full-screen intent
 * and drags the accept button up. Finally, it delivers the activity start that follows to the
 * running MainActivity and prints the page it loads.
 */
package com.calravex.CarpetaSalud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calravex.CarpetaSalud.gnvideo.IncomingVoiceCallActivity;
import com.calravex.CarpetaSalud.gnvideo.service.GnVideoNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.voip.push.PushDispatcher;

/**
 * The start example (see README): Robolectric plays Android and the push plugin, the app does the
 * rest. Not part of the test run; it asserts nothing and prints what the user would see.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // This is the same launcher intent a home screen sends. setup runs create, start and
        // resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        System.out.println("Launched: " + loadedUrl(main.get()));

        // The phone's state: a default ringtone that plays, and the ring volume up.
        Uri ringtone = Uri.parse("content://media/internal/audio/media/1");
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, ringtone);
        // MediaInfo(1000, 0) describes a 1000 ms clip with no preparation delay. The shadow player
        // needs it to play the ringtone URI.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // This sets the ring stream volume to 5. Flag 0 asks for no volume UI.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);

        Bundle push = new Bundle();
        push.putString("tipo", "llamada");
        // Values are URL-encoded, as in a delivered push, and the call screen shows them decoded.
        push.putString("NOMBRE_PACIENTE", "Ana%20L%C3%B3pez");
        push.putString("HORARIO_INICIO", "10%3A30");
        push.putString("AMBITO_PROFESIONAL", "Medicina%20de%20familia");
        push.putString("NOMBRE_PROFESIONAL", "Dr.%20P%C3%A9rez");
        push.putString("JWT", "eyJhbGciOiJIUzI1NiJ9.e30.c2ln");
        // updateFromBundle stores this as VoipConfig's call duration.
        push.putString("DURACION_EFECTO_LLAMADA", "30");
        // Robolectric does not run services itself. It only records the start request, which is
        // picked up next.
        PushDispatcher.dispatchPush(app, push);

        // startCommand(0, 1) passes flags 0 and start id 1 to onStartCommand.
        GnVideoNotificationService service = Robolectric.buildService(GnVideoNotificationService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        System.out.println("Notification: " + notification.extras.getString(Notification.EXTRA_TITLE));

        // The intent saved in the full-screen PendingIntent is the one Android would launch.
        IncomingVoiceCallActivity screen = Robolectric.buildActivity(IncomingVoiceCallActivity.class,
                shadowOf(notification.fullScreenIntent).getSavedIntent()).setup().get();
        // These are the patient, appointment time, appointment type and professional fields.
        for (int id : new int[] {R_2.id.nombrePaciente, R_2.id.horaCita, R_2.id.tipoCita, R_2.id.profesionalCita}) {
            System.out.println("Call screen: " + ((TextView) screen.findViewById(id)).getText());
        }

        View accept = screen.findViewById(R_2.id.aceptarLlamadaButton);
        // Together with the next two events, this drags from raw Y 300 up to 100, a 200 px upward
        // drag, and then releases.
        accept.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        accept.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, 100, 0));
        accept.onTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 10, 100, 0));

        // The activity start recorded when accepting is delivered by hand to the existing
        // MainActivity as a new intent.
        main.pause().newIntent(shadowOf(app).getNextStartedActivity()).resume();
        System.out.println("Answered: " + loadedUrl(main.get()));
    }

    private static String loadedUrl(MainActivity activity) {
        // Idling the main looper first lets any queued WebView load finish.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl();
    }
}
