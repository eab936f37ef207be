/*
 * Incoming-call screen: it shows call details from the launching intent's extras, then rings,
 * vibrates and runs a timeout. It ends in one of four ways: swipe-accept opens MainActivity with
 * the same extras, swipe-reject simply closes, the timer runs out, or an ACTION_END_CALL_EFFECT
 * broadcast arrives. Every path calls finish(), and onDestroy then stops the ringtone, vibration,
 * timer and GnVideoNotificationService. onCreate calls startVibration before building the handlers
 * and the timer, which all call vibrator.cancel(). The ringtone is created in onCreate but first
 * played in onResume.
 */
package com.calravex.CarpetaSalud.gnvideo;

import app.voip.config.VoipConfig;
import app.voip.model.Direction;
import app.voip.push.PushPayload;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calravex.CarpetaSalud.MainActivity;
import com.calravex.CarpetaSalud.R_2;
import com.calravex.CarpetaSalud.gnvideo.service.GnVideoNotificationService;
import com.calravex.CarpetaSalud.gnvideo.swipe.SwipeButton;

public class IncomingVoiceCallActivity extends Activity {

    /**
     * Ring timeout; null until onCreate starts it.
     */
    CountDownTimer countDownTimer;
    Vibrator vibrator;
    Ringtone ringtone;
    private CallReceiver callReceiver;

    /**
     * The null check covers a call made before onCreate has built the timer. Exceptions from
     * cancel() are dropped so the rest of the cleanup still runs.
     */
    private void cancelCountDown() {
        if (countDownTimer != null)
            try {
                countDownTimer.cancel();
            } catch (Exception ignored) {
            }
    }

    private void startVibration() {
        // Vibrator waveform: wait DEFAULT_CALL_DURATION ms, vibrate 500 ms, then pause 1000 ms. A
        // repeat index of 0 loops from the first entry, including the wait, until
        // vibrator.cancel() is called.
        long[] pattern = {VoipConfig.DEFAULT_CALL_DURATION, 500, 1000};
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Using VibrationEffect class.
            // Using long integer array to
            // assign value.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0));

        } else {

            // This method was deprecated
            // in API level 26
            vibrator.vibrate(pattern, 0);
        }
    }

    private void bindCallViews() {
        Intent intent = getIntent();
        // Shown fields come from a PushPayload built over the intent extras, the same extras that
        // are forwarded to MainActivity on accept.
        PushPayload infoLLamada = new PushPayload(intent.getExtras());
        ((TextView) findViewById(R_2.id.nombrePaciente)).setText(infoLLamada.getPatientName());
        ((TextView) findViewById(R_2.id.horaCita)).setText(infoLLamada.getScheduleStart());
        ((TextView) findViewById(R_2.id.tipoCita)).setText(infoLLamada.getProfessionalScope());
        ((TextView) findViewById(R_2.id.profesionalCita)).setText(infoLLamada.getProfessionalName());

        final SwipeButton aceptar = findViewById(R_2.id.aceptarLlamadaButton);
        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ringtone, timer and vibration are stopped before leaving so they do not
                // outlast this screen while MainActivity loads the call.
                stopRingtone();
                cancelCountDown();
                vibrator.cancel();

                Intent aceptarIntent = new Intent(IncomingVoiceCallActivity.this, MainActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity instance receives this
                // intent in onNewIntent. That resets its loaded flag so its onResume loads the
                // video URL; a new instance loads it in onCreate instead.
                aceptarIntent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK
                );

                Bundle intentExtras = getIntent().getExtras();
                // MainActivity hands its intent to PushIntents, so these extras decide whether it
                // treats the launch as a call and which URL it builds.
                aceptarIntent.putExtras(intentExtras);
                startActivity(aceptarIntent, intentExtras);

                finish();
            }
        });
        aceptar.setOnPositionChangedListener(new SwipeButton.b_2() {
            @Override
            public void a(int offset, Direction direction) {
                // Only the UP direction counts. It is routed through performClick, so a swipe and
                // a tap run the same accept path.
                if (direction == Direction.UP){
                    aceptar.performClick();
                }
            }
        });

        final SwipeButton rechazar = findViewById(R_2.id.rechazarLlamadaButton);
        rechazar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stopRingtone();
                cancelCountDown();
                vibrator.cancel();

                // Rejecting only closes this screen and starts nothing. onDestroy still stops the
                // notification service.
                finish();
            }
        });
        rechazar.setOnPositionChangedListener(new SwipeButton.b_2() {
            @Override
            public void a(int offset, Direction direction) {
                if (direction == Direction.UP){
                    rechazar.performClick();
                }
            }
        });

    }

    private void configureLockScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("CPS");
            keyguardLock.disableKeyguard();
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void stopRingtone() {
        // Stops the ringtone only while it is playing, and nulls it only in that case. A later
        // call then does nothing.
        if (ringtone != null && ringtone.isPlaying()) {
            try {
                ringtone.stop();
            } catch (Exception ignored) {

            }
            ringtone = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R_2.layout.incoming_voice_call);

        configureLockScreen();

        //init ringtone
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE));

        AudioManager audioManager =
                (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // Sets the music stream to volume index 20; flags of 0 mean no volume UI is shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 20, 0);

        startVibration();

        bindCallViews();

        // The timeout is given in seconds and converted to milliseconds, with a 1 s tick. For
        // example, a duration of 30 gives 30000 ms and about 30 ticks, which only log.
        countDownTimer = new CountDownTimer(VoipConfig.DEFAULT_CALL_DURATION * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.i("GnVideo", "onTick COUNTDOWN");
            }

            // finish() only schedules destruction, so the ringtone and vibration are stopped here
            // as well. onDestroy repeats this, and the guard in stopRingtone makes the repeat a
            // no-op.
            public void onFinish() {
                Log.i("GnVideo", "onFinish COUNTDOWN");
                finish();
                stopRingtone();
                vibrator.cancel();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("GnVideo", "onDestroy Activity");
        // This cleanup covers every exit path, since each one ends in finish().
        vibrator.cancel();
        cancelCountDown();
        stopRingtone();
        // callReceiver is still null if onResume never ran.
        if (callReceiver != null)
            unregisterReceiver(callReceiver);
        stopService(new Intent(this, GnVideoNotificationService.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("GnVideo", "onResume Activity");
        // The ringtone starts here rather than in onCreate, so it plays again on each resume.
        ringtone.play();

        // Register a receiver for call broadcasts
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }
        // The receiver is registered on every resume and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(VoipConfig.ACTION_END_CALL_EFFECT);
        registerReceiver(callReceiver, filter);
    }

    private class CallReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            Log.i("GnVideo", "OnReceiver:" + intent.getAction());

            // Other actions are only logged. Finishing here leads into the onDestroy cleanup.
            if (intent.getAction().equals(VoipConfig.ACTION_END_CALL_EFFECT)) {
                finish();
            }
        }
    }

}
