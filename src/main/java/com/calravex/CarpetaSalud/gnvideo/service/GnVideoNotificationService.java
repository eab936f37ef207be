/*
 * When started with a push's extras, the service first hands those extras to VoipConfig. This
 * makes the alert title and body it reads next reflect that push. It then wraps a call-screen
 * intent carrying the same extras in a PendingIntent. Finally, it posts a call-category
 * notification through startForeground. Binding is not offered: onBind returns null, so clients
 * cannot bind to it.
 */
package com.calravex.CarpetaSalud.gnvideo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.calravex.CarpetaSalud.R_2;
import com.calravex.CarpetaSalud.gnvideo.IncomingVoiceCallActivity;

import app.voip.config.VoipConfig;

/**
 * Rings an incoming call: a foreground notification whose full-screen intent opens the call screen
 * with the push's extras. Stopping the service removes the notification.
 */
public class GnVideoNotificationService extends Service {

    /**
     * startForeground rejects an id of 0. Every start reuses this id, so a second start replaces
     * the notification instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras();
        // This must run before the builder reads CALL_ALERT_TITLE and CALL_ALERT_BODY. Otherwise
        // this notification would show the values from an earlier push or the defaults.
        VoipConfig.updateFromBundle(extras);

        Intent callIntent = new Intent(this, IncomingVoiceCallActivity.class);
        callIntent.putExtras(extras);
        // The activity is launched from a notification, not from another activity, and Android
        // needs a new task for that.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means each start reuses one PendingIntent and
        // overwrites its extras with the newest push. FLAG_IMMUTABLE stops whoever fires it from
        // changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, callIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder;
        // Notification channels exist only from API 26. Creating a channel that already exists
        // does not duplicate it, so doing this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(VoipConfig.VOIP_CHANNEL_ID,
                    VoipConfig.VOIP_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(this, VoipConfig.VOIP_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // The same PendingIntent is used twice. As the full-screen intent, it can bring the call
        // screen up at once. As the content intent, it is what a tap on the notification opens.
        Notification notification = builder
                .setSmallIcon(R_2.drawable.iconnotif)
                .setContentTitle(VoipConfig.CALL_ALERT_TITLE)
                .setContentText(VoipConfig.CALL_ALERT_BODY)
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(pendingIntent, true)
                .setContentIntent(pendingIntent)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        // If the process is killed, the service is not recreated, so a call is not rung again
        // without a fresh start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
