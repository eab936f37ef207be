/*
 * Routes an incoming push by its "tipo" value. A call restarts the notification service in the
 * foreground, a hang-up stops it, and both first broadcast the end-of-effect action.
 * shouldShowPush only filters out cancel pushes.
 */
package app.voip.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.calravex.CarpetaSalud.gnvideo.service.GnVideoNotificationService;

import app.voip.config.VoipConfig;

public abstract class PushDispatcher {
	
	/**
	 * Returns false when "tipo" is missing or is the cancel or missed type, and true for call,
	 * hang-up and any other value.
	 */
	public static boolean dispatchPush(Context context, Bundle bundle) {
		String notificationType = bundle.getString("tipo");
		
		if (notificationType != null) {
			Log.i("GnVideo", "push de tipo " + notificationType);
			if (notificationType.equalsIgnoreCase(VoipConfig.TYPE_CALL)) {
				Intent intent = new Intent(context, GnVideoNotificationService.class);
				intent.putExtras(bundle);
				// Any running instance is stopped and the effect ended before the restart, so the
				// new push's extras are delivered to a fresh service start.
				context.stopService(intent);
				context.sendBroadcast(new Intent(VoipConfig.ACTION_END_CALL_EFFECT));
				
				// Uses ContextCompat so that a foreground start is requested on versions that need
				// one and a plain start is used on older ones.
				ContextCompat.startForegroundService(context, intent);
			} else if (notificationType.equalsIgnoreCase(VoipConfig.TYPE_HANGUP)) {
				Intent intent = new Intent(context, GnVideoNotificationService.class);
				intent.putExtras(bundle);
				context.stopService(intent);
				context.sendBroadcast(new Intent(VoipConfig.ACTION_END_CALL_EFFECT));
			} else if (notificationType.equalsIgnoreCase(VoipConfig.TYPE_CANCEL)) {
				return false;
			} else if (notificationType.equalsIgnoreCase(VoipConfig.TYPE_MISSED)) {
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	
	public static boolean shouldShowPush(Bundle bundle) {
		String notificationType = bundle.getString("tipo");
		// Only a cancel type hides the push; a missing "tipo" or any other value returns true.
		return notificationType == null || !notificationType.equalsIgnoreCase(VoipConfig.TYPE_CANCEL);
	}
	
}
