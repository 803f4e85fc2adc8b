/*
 * Gives each name a fixed int value as a public static final field, so other code can refer to an
 * entry by name instead of by its raw number. Most fields carry their value in the declaration,
 * while eleven are blank finals that the static initializer at the bottom assigns. Taken together,
 * the values rise strictly in declaration order with no repeats. The fields set in their
 * declarations are constant expressions, inlined into every class that reads them. The eleven set
 * in the static block are read from this class at run time, and that read forces this class to
 * initialize.
 */
package app.material;

/**
 * The class is final, so it cannot be subclassed; it declares no constructor or methods, so all it
 * provides is its static fields.
 */
public final class MaterialDrawables {

      /**
       * The series starts at 2131165233 and rises by one per field through avd_show_password at
       * 2131165313. Each value must stay distinct from every other field here and in
       * SignInDrawables, because both classes draw from one ascending series: a duplicate would
       * make two names equal to any code that compares by value.
       */
      public static final int abc_ab_share_pack_mtrl_alpha = 2131165233;
      public static final int abc_action_bar_item_background_material = 2131165234;
      public static final int abc_btn_borderless_material = 2131165235;
      public static final int abc_btn_check_material = 2131165236;
      public static final int abc_btn_check_material_anim = 2131165237;
      /**
       * A numeric suffix such as _000 or _015 is part of the name, not an offset:
       * abc_btn_check_to_on_mtrl_015 is 2131165239, just one above the _000 entry.
       */
      public static final int abc_btn_check_to_on_mtrl_000 = 2131165238;
      public static final int abc_btn_check_to_on_mtrl_015 = 2131165239;
      public static final int abc_btn_colored_material = 2131165240;
      public static final int abc_btn_default_mtrl_shape = 2131165241;
      public static final int abc_btn_radio_material = 2131165242;
      public static final int abc_btn_radio_material_anim = 2131165243;
      public static final int abc_btn_radio_to_on_mtrl_000 = 2131165244;
      public static final int abc_btn_radio_to_on_mtrl_015 = 2131165245;
      public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165246;
      public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165247;
      public static final int abc_cab_background_internal_bg = 2131165248;
      public static final int abc_cab_background_top_material = 2131165249;
      public static final int abc_cab_background_top_mtrl_alpha = 2131165250;
      public static final int abc_control_background_material = 2131165251;
      public static final int abc_dialog_material_background = 2131165252;
      public static final int abc_edit_text_material = 2131165253;
      public static final int abc_ic_ab_back_material = 2131165254;
      public static final int abc_ic_arrow_drop_right_black_24dp = 2131165255;
      public static final int abc_ic_clear_material = 2131165256;
      public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165257;
      public static final int abc_ic_go_search_api_material = 2131165258;
      public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165259;
      public static final int abc_ic_menu_cut_mtrl_alpha = 2131165260;
      public static final int abc_ic_menu_overflow_material = 2131165261;
      public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165262;
      public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165263;
      public static final int abc_ic_menu_share_mtrl_alpha = 2131165264;
      public static final int abc_ic_search_api_material = 2131165265;
      public static final int abc_ic_voice_search_api_material = 2131165266;
      public static final int abc_item_background_holo_dark = 2131165267;
      public static final int abc_item_background_holo_light = 2131165268;
      public static final int abc_list_divider_material = 2131165269;
      public static final int abc_list_divider_mtrl_alpha = 2131165270;
      public static final int abc_list_focused_holo = 2131165271;
      public static final int abc_list_longpressed_holo = 2131165272;
      public static final int abc_list_pressed_holo_dark = 2131165273;
      public static final int abc_list_pressed_holo_light = 2131165274;
      public static final int abc_list_selector_background_transition_holo_dark = 2131165275;
      public static final int abc_list_selector_background_transition_holo_light = 2131165276;
      public static final int abc_list_selector_disabled_holo_dark = 2131165277;
      public static final int abc_list_selector_disabled_holo_light = 2131165278;
      public static final int abc_list_selector_holo_dark = 2131165279;
      public static final int abc_list_selector_holo_light = 2131165280;
      public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165281;
      public static final int abc_popup_background_mtrl_mult = 2131165282;
      public static final int abc_ratingbar_indicator_material = 2131165283;
      public static final int abc_ratingbar_material = 2131165284;
      public static final int abc_ratingbar_small_material = 2131165285;
      public static final int abc_scrubber_control_off_mtrl_alpha = 2131165286;
      public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165287;
      public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165288;
      public static final int abc_scrubber_primary_mtrl_alpha = 2131165289;
      public static final int abc_scrubber_track_mtrl_alpha = 2131165290;
      public static final int abc_seekbar_thumb_material = 2131165291;
      public static final int abc_seekbar_tick_mark_material = 2131165292;
      public static final int abc_seekbar_track_material = 2131165293;
      public static final int abc_spinner_mtrl_am_alpha = 2131165294;
      public static final int abc_spinner_textfield_background_material = 2131165295;
      public static final int abc_star_black_48dp = 2131165296;
      public static final int abc_star_half_black_48dp = 2131165297;
      public static final int abc_switch_thumb_material = 2131165298;
      public static final int abc_switch_track_mtrl_alpha = 2131165299;
      public static final int abc_tab_indicator_material = 2131165300;
      public static final int abc_tab_indicator_mtrl_alpha = 2131165301;
      public static final int abc_text_cursor_material = 2131165302;
      public static final int abc_text_select_handle_left_mtrl = 2131165303;
      public static final int abc_text_select_handle_middle_mtrl = 2131165304;
      public static final int abc_text_select_handle_right_mtrl = 2131165305;
      public static final int abc_textfield_activated_mtrl_alpha = 2131165306;
      public static final int abc_textfield_default_mtrl_alpha = 2131165307;
      public static final int abc_textfield_search_activated_mtrl_alpha = 2131165308;
      public static final int abc_textfield_search_default_mtrl_alpha = 2131165309;
      public static final int abc_textfield_search_material = 2131165310;
      public static final int abc_vector_test = 2131165311;
      public static final int avd_hide_password = 2131165312;
      public static final int avd_show_password = 2131165313;
      /**
       * avd_show_password is 2131165313 and this field is 2131165318, so 2131165314 through
       * 2131165317 belong to no field here; because the values have gaps, a new value cannot be
       * assumed to be the last one plus one.
       */
      public static final int btn_checkbox_checked_mtrl = 2131165318;
      public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165319;
      public static final int btn_checkbox_unchecked_mtrl = 2131165320;
      public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165321;
      public static final int btn_radio_off_mtrl = 2131165322;
      public static final int btn_radio_off_to_on_mtrl_animation = 2131165323;
      public static final int btn_radio_on_mtrl = 2131165324;
      public static final int btn_radio_on_to_off_mtrl_animation = 2131165325;
      /**
       * The jump from 2131165325 to 2131165357 covers the SignInDrawables values 2131165338 to
       * 2131165356, so the two classes never share a number.
       */
      public static final int design_fab_background = 2131165357;
      public static final int design_ic_visibility = 2131165358;
      public static final int design_ic_visibility_off = 2131165359;
      /**
       * Blank final that gets 2131165360 in the static block, between design_ic_visibility_off
       * (2131165359) and design_snackbar_background (2131165361). Since it is not a constant
       * expression, it cannot serve as a case label in a switch statement, and other classes see
       * its value only after this class is initialized.
       */
      public static final int design_password_eye;
      public static final int design_snackbar_background = 2131165361;
      /**
       * From here the gaps widen, for example 2131165361 to 2131165373 and then to 2131165402.
       * 2131165362 is unused in both classes, while 2131165363 and 2131165364 belong to
       * SignInDrawables.
       */
      public static final int ic_arrow_back_black_24 = 2131165373;
      public static final int ic_clear_black_24 = 2131165402;
      public static final int ic_clock_black_24dp = 2131165403;
      public static final int ic_keyboard_black_24dp = 2131165415;
      public static final int ic_m3_chip_check = 2131165424;
      public static final int ic_m3_chip_checked_circle = 2131165425;
      public static final int ic_m3_chip_close = 2131165426;
      public static final int ic_mtrl_checked_circle = 2131165427;
      public static final int ic_mtrl_chip_checked_black = 2131165428;
      public static final int ic_mtrl_chip_checked_circle = 2131165429;
      public static final int ic_mtrl_chip_close_circle = 2131165430;
      public static final int ic_search_black_24 = 2131165441;
      /**
       * From 2131165459 the values run without a gap through 2131165529. The blank finals in this
       * stretch fill exactly the numbers their initialized neighbours leave open.
       */
      public static final int m3_appbar_background = 2131165459;
      public static final int m3_avd_hide_password = 2131165460;
      public static final int m3_avd_show_password = 2131165461;
      public static final int m3_password_eye = 2131165462;
      public static final int m3_popupmenu_background_overlay = 2131165463;
      public static final int m3_radiobutton_ripple = 2131165464;
      public static final int m3_selection_control_ripple = 2131165465;
      public static final int m3_tabs_background = 2131165466;
      public static final int m3_tabs_line_indicator = 2131165467;
      public static final int m3_tabs_rounded_line_indicator = 2131165468;
      public static final int m3_tabs_transparent_background = 2131165469;
      public static final int material_cursor_drawable = 2131165470;
      /**
       * Blank final set to 2131165471 in the static block. Its neighbours hold 2131165470 and
       * 2131165472, so giving it either of those values would make two names share one number.
       */
      public static final int material_ic_calendar_black_24dp;
      public static final int material_ic_clear_black_24dp = 2131165472;
      /**
       * Also a blank final, set to 2131165473, one below
       * material_ic_keyboard_arrow_left_black_24dp.
       */
      public static final int material_ic_edit_black_24dp;
      public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165474;
      public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165475;
      public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165476;
      public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165477;
      public static final int material_ic_menu_arrow_down_black_24dp = 2131165478;
      public static final int material_ic_menu_arrow_up_black_24dp = 2131165479;
      public static final int mtrl_bottomsheet_drag_handle = 2131165480;
      /**
       * These three blank finals receive 2131165481, 2131165482 and 2131165483 in that order from
       * the static block, directly before mtrl_checkbox_button_icon_checked_indeterminate at
       * 2131165484.
       */
      public static final int mtrl_checkbox_button;
      public static final int mtrl_checkbox_button_checked_unchecked;
      public static final int mtrl_checkbox_button_icon;
      public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131165484;
      public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131165485;
      public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131165486;
      public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165487;
      public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131165488;
      public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165489;
      public static final int mtrl_checkbox_button_unchecked_checked = 2131165490;
      public static final int mtrl_dialog_background = 2131165491;
      /**
       * mtrl_dropdown_arrow, mtrl_ic_arrow_drop_down and mtrl_ic_cancel are blank finals
       * (2131165492, 2131165493, 2131165495). They interleave with the declared 2131165494 and
       * 2131165496, so the declarations and the static block together define this stretch.
       */
      public static final int mtrl_dropdown_arrow;
      public static final int mtrl_ic_arrow_drop_down;
      public static final int mtrl_ic_arrow_drop_up = 2131165494;
      public static final int mtrl_ic_cancel;
      public static final int mtrl_ic_check_mark = 2131165496;
      public static final int mtrl_ic_checkbox_checked = 2131165497;
      public static final int mtrl_ic_checkbox_unchecked = 2131165498;
      public static final int mtrl_ic_error = 2131165499;
      public static final int mtrl_ic_indeterminate = 2131165500;
      /**
       * Blank final set to 2131165501, between mtrl_ic_indeterminate (2131165500) and
       * mtrl_popupmenu_background (2131165502).
       */
      public static final int mtrl_navigation_bar_item_background;
      public static final int mtrl_popupmenu_background = 2131165502;
      public static final int mtrl_popupmenu_background_overlay = 2131165503;
      public static final int mtrl_switch_thumb = 2131165504;
      public static final int mtrl_switch_thumb_checked = 2131165505;
      public static final int mtrl_switch_thumb_checked_pressed = 2131165506;
      public static final int mtrl_switch_thumb_checked_unchecked = 2131165507;
      public static final int mtrl_switch_thumb_pressed = 2131165508;
      public static final int mtrl_switch_thumb_pressed_checked = 2131165509;
      public static final int mtrl_switch_thumb_pressed_unchecked = 2131165510;
      public static final int mtrl_switch_thumb_unchecked = 2131165511;
      public static final int mtrl_switch_thumb_unchecked_checked = 2131165512;
      public static final int mtrl_switch_thumb_unchecked_pressed = 2131165513;
      public static final int mtrl_switch_track = 2131165514;
      public static final int mtrl_switch_track_decoration = 2131165515;
      public static final int mtrl_tabs_default_indicator = 2131165516;
      /**
       * Last blank final, set to 2131165517; the consecutive run then continues through
       * notify_panel_notification_icon_bg at 2131165529.
       */
      public static final int navigation_empty_icon;
      public static final int notification_action_background = 2131165518;
      public static final int notification_bg = 2131165519;
      public static final int notification_bg_low = 2131165520;
      public static final int notification_bg_low_normal = 2131165521;
      public static final int notification_bg_low_pressed = 2131165522;
      public static final int notification_bg_normal = 2131165523;
      public static final int notification_bg_normal_pressed = 2131165524;
      public static final int notification_icon_background = 2131165525;
      public static final int notification_template_icon_bg = 2131165526;
      public static final int notification_template_icon_low_bg = 2131165527;
      public static final int notification_tile_bg = 2131165528;
      public static final int notify_panel_notification_icon_bg = 2131165529;
      /**
       * After 2131165529 the values jump to 2131165696, the widest gap in the class. The last
       * three fields run 2131165696 to 2131165698, so 2131165698 is the highest value here.
       */
      public static final int test_level_drawable = 2131165696;
      public static final int tooltip_frame_dark = 2131165697;
      public static final int tooltip_frame_light = 2131165698;

      static {
            // Assigns each blank final declared above exactly once, as Java requires for a static
            // final without an initializer. Dropping a line here, or assigning the same field
            // twice, fails compilation. The block runs once, when the class is initialized, so
            // another class reading one of these fields triggers it, while reading a field set in
            // its declaration does not.
            design_password_eye = 2131165360;
            material_ic_calendar_black_24dp = 2131165471;
            material_ic_edit_black_24dp = 2131165473;
            mtrl_checkbox_button = 2131165481;
            mtrl_checkbox_button_checked_unchecked = 2131165482;
            mtrl_checkbox_button_icon = 2131165483;
            mtrl_dropdown_arrow = 2131165492;
            mtrl_ic_arrow_drop_down = 2131165493;
            mtrl_ic_cancel = 2131165495;
            mtrl_navigation_bar_item_background = 2131165501;
            // The assignments follow declaration order, which is also ascending value. Each line
            // sets a different field, so their order inside the block does not change any result.
            navigation_empty_icon = 2131165517;
      }
}
