/*
 * Defines one named int constant for each color resource, so code can refer to a color by name
 * rather than by raw number. Each field is a static final int with a constant initializer, so
 * javac copies the number into every class that reads it instead of loading it from this class at
 * run time. The 110 values together fill the range 2131427328 to 2131427437, with no gaps and no
 * number repeated.
 */
package dl.glitter.frames;

/**
 * Holds only constants and no behavior. Because javac inlines the values, editing one here has no
 * effect on a caller until that caller is compiled again. That rebuild is required or the caller
 * keeps the old number.
 */
public final class ColorIds {
    /**
     * The fields are in alphabetical order by name, not in order of value. Several neighbours in
     * this abc_ run sit at the top of the range (2131427412 to 2131427431), while others are
     * interleaved far below them.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131427412;
    public static final int abc_background_cache_hint_selector_material_light = 2131427413;
    public static final int abc_btn_colored_borderless_text_material = 2131427414;
    public static final int abc_color_highlight_material = 2131427415;
    public static final int abc_hint_foreground_material_dark = 2131427416;
    public static final int abc_hint_foreground_material_light = 2131427417;
    public static final int abc_input_method_navigation_guard = 2131427329;
    public static final int abc_primary_text_disable_only_material_dark = 2131427418;
    public static final int abc_primary_text_disable_only_material_light = 2131427419;
    public static final int abc_primary_text_material_dark = 2131427420;
    public static final int abc_primary_text_material_light = 2131427421;
    public static final int abc_search_url_text = 2131427422;
    public static final int abc_search_url_text_normal = 2131427330;
    public static final int abc_search_url_text_pressed = 2131427331;
    public static final int abc_search_url_text_selected = 2131427332;
    public static final int abc_secondary_text_material_dark = 2131427423;
    public static final int abc_secondary_text_material_light = 2131427424;
    public static final int abc_tint_btn_checkable = 2131427425;
    public static final int abc_tint_default = 2131427426;
    public static final int abc_tint_edittext = 2131427427;
    public static final int abc_tint_seek_thumb = 2131427428;
    public static final int abc_tint_spinner = 2131427429;
    public static final int abc_tint_switch_thumb = 2131427430;
    public static final int abc_tint_switch_track = 2131427431;
    public static final int accent_material_dark = 2131427333;
    public static final int accent_material_light = 2131427334;
    public static final int background_floating_material_dark = 2131427335;
    public static final int background_floating_material_light = 2131427336;
    public static final int background_material_dark = 2131427337;
    public static final int background_material_light = 2131427338;
    public static final int bright_foreground_disabled_material_dark = 2131427339;
    public static final int bright_foreground_disabled_material_light = 2131427340;
    public static final int bright_foreground_inverse_material_dark = 2131427341;
    public static final int bright_foreground_inverse_material_light = 2131427342;
    public static final int bright_foreground_material_dark = 2131427343;
    public static final int bright_foreground_material_light = 2131427344;
    public static final int button_material_dark = 2131427345;
    public static final int button_material_light = 2131427346;
    /**
     * Unlike the fields around them, these five names carry no underscore-separated prefix. They
     * still take their places in the same numeric sequence as the rest.
     */
    public static final int colorAccent = 2131427347;
    public static final int colorFont = 2131427348;
    public static final int colorPrimary = 2131427349;
    public static final int colorPrimaryDark = 2131427350;
    public static final int colorWhite = 2131427351;
    public static final int common_google_signin_btn_text_dark = 2131427432;
    public static final int common_google_signin_btn_text_dark_default = 2131427352;
    public static final int common_google_signin_btn_text_dark_disabled = 2131427353;
    public static final int common_google_signin_btn_text_dark_focused = 2131427354;
    public static final int common_google_signin_btn_text_dark_pressed = 2131427355;
    public static final int common_google_signin_btn_text_light = 2131427433;
    public static final int common_google_signin_btn_text_light_default = 2131427356;
    public static final int common_google_signin_btn_text_light_disabled = 2131427357;
    public static final int common_google_signin_btn_text_light_focused = 2131427358;
    public static final int common_google_signin_btn_text_light_pressed = 2131427359;
    public static final int design_bottom_navigation_shadow_color = 2131427360;
    public static final int design_error = 2131427434;
    public static final int design_fab_shadow_end_color = 2131427361;
    public static final int design_fab_shadow_mid_color = 2131427362;
    public static final int design_fab_shadow_start_color = 2131427363;
    public static final int design_fab_stroke_end_inner_color = 2131427364;
    public static final int design_fab_stroke_end_outer_color = 2131427365;
    public static final int design_fab_stroke_top_inner_color = 2131427366;
    public static final int design_fab_stroke_top_outer_color = 2131427367;
    public static final int design_snackbar_background_color = 2131427368;
    public static final int design_textinput_error_color_dark = 2131427369;
    public static final int design_textinput_error_color_light = 2131427370;
    public static final int design_tint_password_toggle = 2131427435;
    public static final int dim_foreground_disabled_material_dark = 2131427371;
    public static final int dim_foreground_disabled_material_light = 2131427372;
    public static final int dim_foreground_material_dark = 2131427373;
    public static final int dim_foreground_material_light = 2131427374;
    public static final int foreground_material_dark = 2131427375;
    public static final int foreground_material_light = 2131427376;
    public static final int highlighted_text_material_dark = 2131427377;
    public static final int highlighted_text_material_light = 2131427378;
    public static final int material_blue_grey_800 = 2131427379;
    public static final int material_blue_grey_900 = 2131427380;
    public static final int material_blue_grey_950 = 2131427381;
    public static final int material_deep_teal_200 = 2131427382;
    public static final int material_deep_teal_500 = 2131427383;
    public static final int material_grey_100 = 2131427384;
    public static final int material_grey_300 = 2131427385;
    public static final int material_grey_50 = 2131427386;
    public static final int material_grey_600 = 2131427387;
    public static final int material_grey_800 = 2131427388;
    public static final int material_grey_850 = 2131427389;
    public static final int material_grey_900 = 2131427390;
    /**
     * Holds 2131427328, the lowest value in the class, even though it is declared near the end.
     */
    public static final int notification_action_color_filter = 2131427328;
    public static final int notification_icon_bg_color = 2131427391;
    public static final int notification_material_background_media_default_color = 2131427392;
    public static final int primary_dark_material_dark = 2131427393;
    public static final int primary_dark_material_light = 2131427394;
    public static final int primary_material_dark = 2131427395;
    public static final int primary_material_light = 2131427396;
    public static final int primary_text_default_material_dark = 2131427397;
    public static final int primary_text_default_material_light = 2131427398;
    public static final int primary_text_disabled_material_dark = 2131427399;
    public static final int primary_text_disabled_material_light = 2131427400;
    public static final int ripple_material_dark = 2131427401;
    public static final int ripple_material_light = 2131427402;
    public static final int secondary_text_default_material_dark = 2131427403;
    public static final int secondary_text_default_material_light = 2131427404;
    public static final int secondary_text_disabled_material_dark = 2131427405;
    public static final int secondary_text_disabled_material_light = 2131427406;
    public static final int switch_thumb_disabled_material_dark = 2131427407;
    public static final int switch_thumb_disabled_material_light = 2131427408;
    /**
     * Holds the two highest values in the class, 2131427436 and 2131427437. The _disabled and
     * _normal entries that follow return to the low run.
     */
    public static final int switch_thumb_material_dark = 2131427436;
    public static final int switch_thumb_material_light = 2131427437;
    public static final int switch_thumb_normal_material_dark = 2131427409;
    public static final int switch_thumb_normal_material_light = 2131427410;
    /**
     * Ends the low run at 2131427411. Any added constant needs a number not used above. Two fields
     * with equal values could not both be case labels in one switch statement, and callers
     * comparing values could not tell them apart.
     */
    public static final int transparent_color = 2131427411;
}
