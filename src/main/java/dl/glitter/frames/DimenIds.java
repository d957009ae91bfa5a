/*
 * Defines one named int constant for each dimension resource, so layout and drawing code can refer
 * to a size or spacing by name rather than by raw number. Each static final int with a constant
 * initializer is inlined by javac into the classes that read it, so those classes hold the number
 * itself. The 138 values fill 2131165184 to 2131165321 with no gaps and no repeats.
 */
package dl.glitter.frames;

/**
 * Holds constants only. Changing a value here reaches callers only after they are recompiled,
 * because their class files carry a copy of the old number.
 */
public final class DimenIds {
    public static final int abc_action_bar_default_height_material = 2131165185;
    public static final int abc_action_bar_progress_bar_size = 2131165186;
    /**
     * Holds 2131165184, the lowest value in the class, although it follows two fields with higher
     * numbers.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131165184;
    public static final int abc_config_prefDialogWidth = 2131165189;
    public static final int abc_dialog_fixed_height_major = 2131165190;
    public static final int abc_dialog_fixed_height_minor = 2131165191;
    public static final int abc_dialog_fixed_width_major = 2131165192;
    public static final int abc_dialog_fixed_width_minor = 2131165193;
    public static final int abc_dialog_min_width_major = 2131165194;
    public static final int abc_dialog_min_width_minor = 2131165195;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165187;
    public static final int abc_text_size_title_material_toolbar = 2131165188;
    public static final int design_bottom_navigation_active_item_max_width = 2131165270;
    public static final int design_bottom_navigation_active_text_size = 2131165271;
    public static final int design_bottom_navigation_height = 2131165273;
    public static final int design_bottom_navigation_item_max_width = 2131165274;
    public static final int design_bottom_navigation_margin = 2131165276;
    public static final int design_bottom_navigation_text_size = 2131165278;
    public static final int design_fab_image_size = 2131165283;
    public static final int design_fab_size_mini = 2131165284;
    public static final int design_fab_size_normal = 2131165285;
    /**
     * Here the numbering drops back to the low two-hundreds, at 2131165200 to 2131165208. It then
     * continues straight through fontSizeNav before the notification_ fields resume at higher
     * values.
     */
    public static final int design_navigation_max_width = 2131165200;
    public static final int design_navigation_padding_bottom = 2131165290;
    public static final int design_navigation_separator_vertical_padding = 2131165291;
    public static final int design_snackbar_action_inline_max_width = 2131165201;
    public static final int design_snackbar_background_corner_radius = 2131165202;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165203;
    public static final int design_snackbar_max_width = 2131165204;
    public static final int design_snackbar_min_width = 2131165205;
    public static final int design_snackbar_padding_vertical_2lines = 2131165206;
    public static final int design_tab_scrollable_min_width = 2131165207;
    public static final int fontSizeNav = 2131165208;
    public static final int notification_action_icon_size = 2131165311;
    public static final int notification_action_text_size = 2131165312;
    public static final int notification_big_circle_margin = 2131165313;
    public static final int notification_content_margin_start = 2131165211;
    public static final int notification_large_icon_height = 2131165314;
    public static final int notification_large_icon_width = 2131165315;
    public static final int notification_main_column_padding_top = 2131165212;
    public static final int notification_media_narrow_margin = 2131165213;
    public static final int notification_right_icon_size = 2131165316;
    public static final int notification_right_side_padding_top = 2131165209;
    public static final int notification_small_icon_background_padding = 2131165317;
    public static final int notification_small_icon_size_as_large = 2131165318;
    public static final int notification_subtext_size = 2131165319;
    public static final int notification_top_pad = 2131165320;
    /**
     * Holds 2131165321, the highest value in the class, and closes the first alphabetical run.
     */
    public static final int notification_top_pad_large_text = 2131165321;
    public static final int abc_action_bar_content_inset_material = 2131165196;
    public static final int abc_action_bar_content_inset_with_nav = 2131165197;
    public static final int abc_action_bar_default_padding_end_material = 2131165198;
    public static final int abc_action_bar_default_padding_start_material = 2131165199;
    public static final int abc_action_bar_elevation_material = 2131165214;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165215;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165216;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165217;
    public static final int abc_action_bar_stacked_max_height = 2131165218;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165219;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165220;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165221;
    public static final int abc_action_button_min_height_material = 2131165222;
    public static final int abc_action_button_min_width_material = 2131165223;
    public static final int abc_action_button_min_width_overflow_material = 2131165224;
    public static final int abc_button_inset_horizontal_material = 2131165225;
    public static final int abc_button_inset_vertical_material = 2131165226;
    public static final int abc_button_padding_horizontal_material = 2131165227;
    public static final int abc_button_padding_vertical_material = 2131165228;
    public static final int abc_cascading_menus_min_smallest_width = 2131165229;
    public static final int abc_control_corner_material = 2131165230;
    public static final int abc_control_inset_material = 2131165231;
    public static final int abc_control_padding_material = 2131165232;
    public static final int abc_dialog_list_padding_vertical_material = 2131165233;
    public static final int abc_dialog_padding_material = 2131165234;
    public static final int abc_dialog_padding_top_material = 2131165235;
    public static final int abc_disabled_alpha_material_dark = 2131165236;
    public static final int abc_disabled_alpha_material_light = 2131165237;
    public static final int abc_dropdownitem_icon_width = 2131165238;
    public static final int abc_dropdownitem_text_padding_left = 2131165239;
    public static final int abc_dropdownitem_text_padding_right = 2131165240;
    public static final int abc_edit_text_inset_bottom_material = 2131165241;
    public static final int abc_edit_text_inset_horizontal_material = 2131165242;
    public static final int abc_edit_text_inset_top_material = 2131165243;
    public static final int abc_floating_window_z = 2131165244;
    public static final int abc_list_item_padding_horizontal_material = 2131165245;
    public static final int abc_panel_menu_list_width = 2131165246;
    public static final int abc_progress_bar_height_material = 2131165247;
    public static final int abc_search_view_preferred_height = 2131165248;
    public static final int abc_search_view_preferred_width = 2131165249;
    public static final int abc_seekbar_track_background_height_material = 2131165250;
    public static final int abc_seekbar_track_progress_height_material = 2131165251;
    public static final int abc_select_dialog_padding_start_material = 2131165252;
    public static final int abc_switch_padding = 2131165210;
    public static final int abc_text_size_body_1_material = 2131165253;
    public static final int abc_text_size_body_2_material = 2131165254;
    public static final int abc_text_size_button_material = 2131165255;
    public static final int abc_text_size_caption_material = 2131165256;
    public static final int abc_text_size_display_1_material = 2131165257;
    public static final int abc_text_size_display_2_material = 2131165258;
    public static final int abc_text_size_display_3_material = 2131165259;
    public static final int abc_text_size_display_4_material = 2131165260;
    public static final int abc_text_size_headline_material = 2131165261;
    public static final int abc_text_size_large_material = 2131165262;
    public static final int abc_text_size_medium_material = 2131165263;
    public static final int abc_text_size_menu_header_material = 2131165264;
    public static final int abc_text_size_menu_material = 2131165265;
    public static final int abc_text_size_small_material = 2131165266;
    public static final int abc_text_size_subhead_material = 2131165267;
    public static final int abc_text_size_title_material = 2131165268;
    /**
     * These design_ fields take the numbers left free by the design_ fields of the first run. The
     * two groups interleave, for example 2131165269, 2131165272 and 2131165275 here against
     * 2131165270, 2131165271 and 2131165273 above.
     */
    public static final int design_appbar_elevation = 2131165269;
    public static final int design_bottom_navigation_elevation = 2131165272;
    public static final int design_bottom_navigation_item_min_width = 2131165275;
    public static final int design_bottom_navigation_shadow_height = 2131165277;
    public static final int design_bottom_sheet_modal_elevation = 2131165279;
    public static final int design_bottom_sheet_peek_height_min = 2131165280;
    public static final int design_fab_border_width = 2131165281;
    public static final int design_fab_elevation = 2131165282;
    public static final int design_fab_translation_z_pressed = 2131165286;
    public static final int design_navigation_elevation = 2131165287;
    public static final int design_navigation_icon_padding = 2131165288;
    public static final int design_navigation_icon_size = 2131165289;
    /**
     * From this line to the end, the values rise by one per line, from 2131165292 to 2131165310.
     * That completes the range, so a new constant needs a number outside 2131165184 to 2131165321,
     * or it would duplicate one already here.
     */
    public static final int design_snackbar_elevation = 2131165292;
    public static final int design_snackbar_padding_horizontal = 2131165293;
    public static final int design_snackbar_padding_vertical = 2131165294;
    public static final int design_snackbar_text_size = 2131165295;
    public static final int design_tab_max_width = 2131165296;
    public static final int design_tab_text_size = 2131165297;
    public static final int design_tab_text_size_2line = 2131165298;
    public static final int disabled_alpha_material_dark = 2131165299;
    public static final int disabled_alpha_material_light = 2131165300;
    public static final int highlight_alpha_material_colored = 2131165301;
    public static final int highlight_alpha_material_dark = 2131165302;
    public static final int highlight_alpha_material_light = 2131165303;
    public static final int hint_alpha_material_dark = 2131165304;
    public static final int hint_alpha_material_light = 2131165305;
    public static final int hint_pressed_alpha_material_dark = 2131165306;
    public static final int hint_pressed_alpha_material_light = 2131165307;
    /**
     * The three item_touch_helper_ fields end the class at 2131165308 to 2131165310. The
     * notification_ values that follow numerically, starting at 2131165311, were declared back in
     * the first run.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165308;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165309;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165310;
}
