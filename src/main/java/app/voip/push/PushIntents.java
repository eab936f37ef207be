/*
 * Inspects push intents for call types and builds the local video-call page URL from the pushed
 * JWT.
 */
package app.voip.push;

import android.content.Intent;
import android.util.Log;

import app.voip.config.VoipConfig;

public abstract class PushIntents {
	/**
	 * True only for the missed and call types; a missing "tipo" gives false.
	 */
	public static boolean isCallNotification(Intent intent) {
		String notificationType = intent.getStringExtra("tipo");
		
		if (notificationType == null)
			return false;
		
		return notificationType.equalsIgnoreCase(VoipConfig.TYPE_MISSED)
				|| notificationType.equalsIgnoreCase(VoipConfig.TYPE_CALL);
	}
	
	public static String buildVideoUrl(Intent intent) {
		PushPayload payload = new PushPayload(intent.getExtras());
		String jwt = payload.getJwt();
		
		Log.i("GnVideo", "jwt recibido");
		// When the JWT key is absent, decodeUrl returns "", so the URL ends with "auth=".
		return String.format(
				VoipConfig.VIDEO_CALL_URL_FORMAT,
				jwt);
	}
}
