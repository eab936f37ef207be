/*
 * Android resource ID numbers grouped by resource type in nested static classes. Code such as
 * IncomingVoiceCallActivity passes them to setContentView and findViewById. Every number must
 * match the resource table the app is built with, because the lookups use the values exactly as
 * written. The one link between groups is styleable.SwipeButton, whose array repeats the attr
 * values and whose index fields point into that array.
 */
package com.calravex.CarpetaSalud;

public final class R_2 {
    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private R_2() {
    }

    /**
     * Six attribute IDs with consecutive values from mb_movement to mb_offset_outer_up. The same
     * six numbers appear, in the same order, in styleable.SwipeButton.
     */
    public static final class attr {
        public static int mb_movement = 2130968767;

        public static int mb_movement_bottom = 2130968768;

        public static int mb_movement_top = 2130968769;

        public static int mb_offset_inner = 2130968770;

        public static int mb_offset_outer_down = 2130968771;

        public static int mb_offset_outer_up = 2130968772;
    }

    /**
     * Color resource IDs, looked up by number at runtime.
     */
    public static final class color {
        public static int background = 2131099677;

        public static int cdv_splashscreen_background = 2131099691;

        public static int hint_color = 2131099713;

        public static int success_color = 2131099743;

        public static int warning_color = 2131099752;
    }

    /**
     * Dimension IDs whose names line up with three of the attr offsets: inner, outer down and
     * outer up.
     */
    public static final class dimen {
        public static int default_offset_inner = 2131165272;

        public static int default_offset_outer_down = 2131165273;

        public static int default_offset_outer_up = 2131165274;
    }

    /**
     * Drawable IDs. The fields are public and not final, so any code can reassign them, and
     * lookups then use the new number.
     */
    public static final class drawable {
        public static int android_robot = 2131230799;

        public static int background = 2131230800;

        public static int coger_dos = 2131230809;

        public static int coger_swipe = 2131230810;

        public static int colgar_dos = 2131230811;

        public static int colgar_swipe = 2131230812;

        public static int fondo_llamada = 2131230836;

        public static int fondotexto = 2131230837;

        public static int ic_action_next_item = 2131230840;

        public static int ic_action_previous_item = 2131230841;

        public static int ic_action_remove = 2131230842;

        public static int ic_cdv_splashscreen = 2131230843;

        public static int ic_fingerprint_error = 2131230844;

        public static int ic_fingerprint_success = 2131230845;

        public static int ic_fp_40px = 2131230846;

        public static int icon = 2131230847;

        public static int iconnotif = 2131230849;

        public static int logo_cps_2 = 2131230850;

        public static int logo_gn = 2131230851;

        public static int logo_gn_footer_2 = 2131230852;

        public static int screen = 2131230865;
    }

    /**
     * View IDs inside layouts. IncomingVoiceCallActivity looks up nombrePaciente, horaCita,
     * tipoCita, profesionalCita, aceptarLlamadaButton and rechazarLlamadaButton. Changing any of
     * these numbers breaks its findViewById calls, which then return null.
     */
    public static final class id {
        public static int aceptarLlamadaButton = 2131296295;

        public static int aceptarSwipe = 2131296296;

        public static int buttonPanel = 2131296328;

        public static int cancel_button = 2131296330;

        public static int fingerprint_auth_dialog_title = 2131296357;

        public static int fingerprint_container = 2131296358;

        public static int fingerprint_description = 2131296359;

        public static int fingerprint_icon = 2131296361;

        public static int fingerprint_status = 2131296362;

        public static int horaCita = 2131296369;

        public static int imageView = 2131296375;

        public static int imageView2 = 2131296376;

        public static int imageViewFooter = 2131296377;

        public static int imagenes = 2131296378;

        public static int nombrePaciente = 2131296392;

        public static int profesionalCita = 2131296401;

        public static int rechazarLlamadaButton = 2131296405;

        public static int sechazarSwipe = 2131296423;

        public static int second_dialog_button = 2131296424;

        public static int spacer = 2131296430;

        public static int statusPanel = 2131296439;

        public static int textos = 2131296461;

        public static int tipoCita = 2131296463;
    }

    /**
     * Layout IDs. incoming_voice_call is the content view set in
     * IncomingVoiceCallActivity.onCreate.
     */
    public static final class layout {
        public static int biometric_activity = 2131492892;

        public static int fingerprint_dialog_container = 2131492894;

        public static int fingerprint_dialog_content = 2131492895;

        public static int incoming_voice_call = 2131492897;
    }

    /**
     * Launcher icon IDs in the mipmap group.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131558400;

        public static int ic_launcher_foreground = 2131558401;
    }

    /**
     * String resource IDs. Each field holds only the ID number, not the text itself.
     */
    public static final class string {
        public static int activity_name = 2131689499;

        public static int app_name = 2131689501;

        public static int cancel = 2131689502;

        public static int default_web_client_id = 2131689523;

        public static int fingerprint_auth_dialog_title = 2131689525;

        public static int fingerprint_description = 2131689526;

        public static int fingerprint_hint = 2131689533;

        public static int fingerprint_not_recognized = 2131689534;

        public static int fingerprint_success = 2131689535;

        public static int fingerprint_too_many_attempts = 2131689536;

        public static int firebase_database_url = 2131689537;

        public static int gcm_defaultSenderId = 2131689538;

        public static int google_api_key = 2131689542;

        public static int google_app_id = 2131689543;

        public static int google_crash_reporting_api_key = 2131689544;

        public static int google_storage_bucket = 2131689545;

        public static int launcher_name = 2131689546;

        public static int new_fingerprint_enrolled_description = 2131689547;

        public static int ok = 2131689548;

        public static int project_id = 2131689549;

        public static int secure_lock_screen_required = 2131689551;

        public static int use_backup = 2131689553;
    }

    /**
     * Theme and style IDs.
     */
    public static final class style {
        public static int Theme_App_SplashScreen = 2131755264;

        public static int TransparentTheme = 2131755299;
    }

    /**
     * SwipeButton holds the attr values themselves, not references to the attr fields. Editing an
     * attr number therefore leaves this array unchanged, so the two must be kept in step by hand.
     */
    public static final class styleable {
        public static int[] SwipeButton = { 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772 };

        /**
         * Each index constant is a position in SwipeButton. For example,
         * SwipeButton_mb_offset_inner = 3 selects SwipeButton[3] = 2130968770, which equals
         * attr.mb_offset_inner. Reordering the array shifts every index below.
         */
        public static int SwipeButton_mb_movement = 0;

        public static int SwipeButton_mb_movement_bottom = 1;

        public static int SwipeButton_mb_movement_top = 2;

        public static int SwipeButton_mb_offset_inner = 3;

        public static int SwipeButton_mb_offset_outer_down = 4;

        public static int SwipeButton_mb_offset_outer_up = 5;
    }

    /**
     * IDs of XML resources, such as the config and file-path definitions.
     */
    public static final class xml {
        public static int cdv_core_file_provider_paths = 2131886080;

        public static int config = 2131886081;

        public static int file_paths = 2131886082;

        public static int opener_paths = 2131886083;
    }
}
