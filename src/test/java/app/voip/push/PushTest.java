/*
 * Tests the push layer under Robolectric. It checks which pushes PushDispatcher accepts and which
 * it would show, how PushPayload decodes its fields, and how PushIntents spots call pushes and
 * builds the video consultation URL.
 */
package app.voip.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Builds a push that carries only the "tipo" type key.
     */
    private static Bundle push(String tipo) {
        Bundle push = new Bundle();
        push.putString("tipo", tipo);
        return push;
    }

    @Test
    public void otherPushesStartNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // Cancel, missed and untyped pushes are declined with false.
        assertFalse(PushDispatcher.dispatchPush(app, push("Cancelar")));
        assertFalse(PushDispatcher.dispatchPush(app, push("perdida")));
        assertFalse(PushDispatcher.dispatchPush(app, new Bundle()));
        assertTrue(PushDispatcher.dispatchPush(app, push("recibir")));
        // Even the accepted "recibir" push starts no service, stops none and sends no broadcast.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStoppedService());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void onlyCancelIsNotShown() {
        // An upper-case cancel push is hidden. A missed push and an untyped push are still shown.
        assertFalse(PushDispatcher.shouldShowPush(push("CANCELAR")));
        assertTrue(PushDispatcher.shouldShowPush(push("perdida")));
        assertTrue(PushDispatcher.shouldShowPush(new Bundle()));
    }

    @Test
    public void payloadDecodesEachValueAndMissingOnesAreEmpty() {
        Bundle push = push("llamada");
        push.putString("NOMBRE_PACIENTE", "Ana+L%C3%B3pez");
        // "%ZZ" is not a valid escape, so the field reads as empty.
        push.putString("AMBITO_PROFESIONAL", "%ZZ");
        PushPayload payload = new PushPayload(push);
        assertEquals("Ana López", payload.getPatientName());
        assertEquals("", payload.getProfessionalScope());
        // A missing key also reads as empty, not null.
        assertEquals("", payload.getScheduleStart());
        // This value is added after the payload was built and is still expected in its result.
        push.putString("NOMBRE_PROFESIONAL", "Dr.%20P%C3%A9rez");
        assertEquals("Dr. Pérez", payload.getProfessionalName());
    }

    @Test
    public void onlyCallAndMissedPushesOpenTheVideoConsultation() {
        // Type matching ignores case, so "LLAMADA" counts as a call.
        assertTrue(PushIntents.isCallNotification(new Intent().putExtra("tipo", "LLAMADA")));
        assertTrue(PushIntents.isCallNotification(new Intent().putExtra("tipo", "perdida")));
        assertFalse(PushIntents.isCallNotification(new Intent().putExtra("tipo", "colgar")));
        assertFalse(PushIntents.isCallNotification(new Intent()));
        // The JWT is decoded before it goes into the URL, so %2B becomes '+'. It is not escaped
        // again.
        assertEquals("file:///android_asset/www/index.html?accion=videoconsulta&auth=x.y+z",
                PushIntents.buildVideoUrl(new Intent().putExtra("JWT", "x.y%2Bz")));
    }
}
