/*
 * Process-wide, mutable settings for the video-call feature: notification channel ids, the values
 * of the push "tipo" field, bundle keys, and default alert and missed-call texts. updateFromBundle
 * overwrites the texts and the duration from a push bundle, so later readers see the latest
 * values. decodeUrl URL-decodes bundle values here and in PushPayload.
 */
package app.voip.config;

import android.os.Bundle;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public abstract class VoipConfig {
	/**
	 * Two channel id and name pairs; the ids differ while both names are the same.
	 */
	public static String VOIP_CHANNEL_ID = "VoipChannel6";
	public static String VOIP_CHANNEL_NAME = "Voip Channel";
	public static String VOIP_CHANNEL_ID_2 = "VoipChannel7";
	public static String VOIP_CHANNEL_NAME_2 = "Voip Channel";
	
	/**
	 * Values of the push "tipo" field; PushDispatcher and PushIntents compare them ignoring case.
	 */
	public static String TYPE_CALL = "llamada";
	public static String TYPE_HANGUP = "colgar";
	public static String TYPE_MISSED = "perdida";
	public static String TYPE_CANCEL = "cancelar";
	public static String EXTRA_RESPONSE = "response";
	public static String TYPE_RECEIVE = "recibir";
	/**
	 * Holds the same string as TYPE_CANCEL.
	 */
	public static String ACTION_CANCEL = "cancelar";
	
	// Parametros de llamada
	public static String KEY_PROFESSIONAL_NAME = "NOMBRE_PROFESIONAL";
	public static String KEY_SCHEDULE_START = "HORARIO_INICIO";
	public static String KEY_PATIENT_NAME = "NOMBRE_PACIENTE";
	public static String KEY_PROFESSIONAL_SCOPE = "AMBITO_PROFESIONAL";
	public static String KEY_JWT = "JWT";
	public static String KEY_CALL_EFFECT_DURATION = "DURACION_EFECTO_LLAMADA";
	public static String KEY_MISSED_CALL_TITLE = "TITULO_LLAMADA_PERDIDA";
	public static String KEY_MISSED_CALL_BODY = "CONTENIDO_LLAMADA_PERDIDA";
	public static String KEY_CALL_ALERT_TITLE = "TITULO_AVISO_LLAMADA";
	public static String KEY_CALL_ALERT_BODY = "CONTENIDO_AVISO_LLAMADA";
	/**
	 * Replaced by updateFromBundle when the push carries a numeric KEY_CALL_EFFECT_DURATION.
	 */
	public static Integer DEFAULT_CALL_DURATION = 30;
	public static String MISSED_CALL_TITLE = "Llamada perdida - Consulta a través de Carpeta Personal de Salud";
	public static String MISSED_CALL_BODY = "Un profesional del SNS ha intentado comunicarse contigo";
	public static String CALL_ALERT_TITLE = "Carpeta Personal de Salud - Videoconsulta entrante";
	public static String CALL_ALERT_BODY =  "Un profesional del SNS está esperando tu respuesta";
	
	
	/**
	 * Broadcast by PushDispatcher before a call service is stopped or restarted.
	 */
	public static String ACTION_END_CALL_EFFECT = "ACABAR_EFECTO_LLAMADA";
	/**
	 * Its single %s is filled with the decoded JWT by PushIntents.buildVideoUrl.
	 */
	public static String VIDEO_CALL_URL_FORMAT = "file:///android_asset/www/index.html?accion=videoconsulta&auth=%s";
	
	
	/**
	 * Decodes as UTF-8; any failure, including the NullPointerException that URLDecoder throws for
	 * a missing (null) value, yields "", so callers never receive null.
	 */
	public static String decodeUrl(String url) {
		try {
			return URLDecoder.decode(url, StandardCharsets.UTF_8.name());
		} catch (Exception e) {
			return "";
		}
	}
	
	
	/**
	 * Each field changes only when its key decodes to a non-empty string; missing or empty keys
	 * keep the current value. The bundle must not be null.
	 */
	public static void updateFromBundle(Bundle bundle) {
		String missedTitle = decodeUrl(bundle.getString(KEY_MISSED_CALL_TITLE));
		if (!TextUtils.isEmpty(missedTitle))
			MISSED_CALL_TITLE = missedTitle;
		
		String missedBody = decodeUrl(bundle.getString(KEY_MISSED_CALL_BODY));
		if (!TextUtils.isEmpty(missedBody))
			MISSED_CALL_BODY = missedBody;
		
		String duration = decodeUrl(bundle.getString(KEY_CALL_EFFECT_DURATION));
		// A non-numeric duration is ignored: the current duration stays, and the fields below are
		// still applied.
		if (!TextUtils.isEmpty(duration)) {
			try {
				// Integer.parseInt takes only whole numbers within int range: "45" sets 45, while
				// "4.5" or "99999999999" throws and is skipped.
				DEFAULT_CALL_DURATION = Integer.parseInt(duration);
			} catch (NumberFormatException e) {
			}
		}
		
		String alertTitle = decodeUrl(bundle.getString(KEY_CALL_ALERT_TITLE));
		if (!TextUtils.isEmpty(alertTitle))
			CALL_ALERT_TITLE = alertTitle;
		
		String alertBody = decodeUrl(bundle.getString(KEY_CALL_ALERT_BODY));
		if (!TextUtils.isEmpty(alertBody))
			CALL_ALERT_BODY = alertBody;
	}
}
