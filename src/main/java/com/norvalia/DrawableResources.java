/*
 * Declares 300 named int constants and nothing else: no methods, no instance fields, no mutable
 * state, so callers simply read the fields. Each value is a compile-time constant, so javac copies
 * the number into every class that reads it, and a changed value only takes effect in those
 * classes once they are recompiled. Every value has the same high half, 0x7f08, and the values
 * rise strictly in declaration order, which is also the character order of the names (with '_'
 * sorting before letters), so no two fields share a number. Several name families sit in parallel
 * runs a fixed distance apart; those runs are noted where they start.
 */
package com.norvalia;

/**
 * Being final, the class cannot be subclassed, but with no constructor written Java supplies a
 * public no-argument one, so instances can be created even though they carry nothing; all use goes
 * through the static fields.
 */
public final class DrawableResources {
	
	/**
	 * The run from here down to abc_vector_test is contiguous: 86 fields taking every value from
	 * 0x7f080007 to 0x7f08005c with none skipped, so within this run only, a field's value equals
	 * 0x7f080007 plus its position counted from zero, e.g. abc_btn_borderless_material at position
	 * 2 is 0x7f080009.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
	public static final int abc_action_bar_item_background_material = 0x7f080008;
	public static final int abc_btn_borderless_material = 0x7f080009;
	public static final int abc_btn_check_material = 0x7f08000a;
	public static final int abc_btn_check_material_anim = 0x7f08000b;
	/**
	 * The _000 and _015 names in this pair and the similar pairs below (radio, switch, scrubber)
	 * are adjacent values, one apart, e.g. 0x7f08000c and 0x7f08000d here; nothing in this class
	 * ties them together beyond that adjacency, so code that selects between them should name each
	 * field rather than add 1.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
	public static final int abc_btn_colored_material = 0x7f08000e;
	public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
	public static final int abc_btn_radio_material = 0x7f080010;
	public static final int abc_btn_radio_material_anim = 0x7f080011;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
	public static final int abc_cab_background_internal_bg = 0x7f080016;
	public static final int abc_cab_background_top_material = 0x7f080017;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
	public static final int abc_control_background_material = 0x7f080019;
	public static final int abc_dialog_material_background = 0x7f08001a;
	public static final int abc_edit_text_material = 0x7f08001b;
	public static final int abc_ic_ab_back_material = 0x7f08001c;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
	public static final int abc_ic_clear_material = 0x7f08001e;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
	public static final int abc_ic_go_search_api_material = 0x7f080020;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
	public static final int abc_ic_menu_overflow_material = 0x7f080023;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
	public static final int abc_ic_search_api_material = 0x7f080027;
	public static final int abc_ic_star_black_16dp = 0x7f080028;
	public static final int abc_ic_star_black_36dp = 0x7f080029;
	public static final int abc_ic_star_black_48dp = 0x7f08002a;
	public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
	public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
	public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
	public static final int abc_ic_voice_search_api_material = 0x7f08002e;
	public static final int abc_item_background_holo_dark = 0x7f08002f;
	public static final int abc_item_background_holo_light = 0x7f080030;
	public static final int abc_list_divider_material = 0x7f080031;
	public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
	public static final int abc_list_focused_holo = 0x7f080033;
	public static final int abc_list_longpressed_holo = 0x7f080034;
	public static final int abc_list_pressed_holo_dark = 0x7f080035;
	public static final int abc_list_pressed_holo_light = 0x7f080036;
	/**
	 * Each dark/light pair in the list selector group, as in the text select handle group below,
	 * holds adjacent values with the dark variant one lower, e.g. 0x7f080037 for dark and
	 * 0x7f080038 for light here.
	 */
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
	public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
	public static final int abc_list_selector_holo_dark = 0x7f08003b;
	public static final int abc_list_selector_holo_light = 0x7f08003c;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
	public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
	public static final int abc_ratingbar_indicator_material = 0x7f08003f;
	public static final int abc_ratingbar_material = 0x7f080040;
	public static final int abc_ratingbar_small_material = 0x7f080041;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
	public static final int abc_seekbar_thumb_material = 0x7f080047;
	public static final int abc_seekbar_tick_mark_material = 0x7f080048;
	public static final int abc_seekbar_track_material = 0x7f080049;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
	public static final int abc_spinner_textfield_background_material = 0x7f08004b;
	public static final int abc_switch_thumb_material = 0x7f08004c;
	public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
	public static final int abc_tab_indicator_material = 0x7f08004e;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
	public static final int abc_text_cursor_material = 0x7f080050;
	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
	public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
	public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
	public static final int abc_textfield_search_material = 0x7f08005b;
	public static final int abc_vector_test = 0x7f08005c;
	/**
	 * From here on the numbers are not contiguous: addmoney is 0x7f08005d and the next field,
	 * avd_hide_password, is 0x7f08005f, so stepping through values by adding 1 lands on numbers no
	 * field in this class holds.
	 */
	public static final int addmoney = 0x7f08005d;
	public static final int avd_hide_password = 0x7f08005f;
	public static final int avd_show_password = 0x7f080060;
	public static final int background_tab = 0x7f080062;
	public static final int bottomdialog_backgound = 0x7f08006a;
	/**
	 * The four btn_checkbox fields occupy 0x7f08006b to 0x7f08006e and the four btn_radio fields
	 * 0x7f080072 to 0x7f080075, each in the same state, animation, state, animation pattern.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f08006b;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006c;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f08006d;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08006e;
	public static final int btn_radio_off_mtrl = 0x7f080072;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080073;
	public static final int btn_radio_on_mtrl = 0x7f080074;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080075;
	public static final int bus = 0x7f080076;
	public static final int buttonshape = 0x7f080077;
	public static final int buttonshape2 = 0x7f080078;
	public static final int calendar = 0x7f080079;
	public static final int chat = 0x7f080081;
	public static final int circle_background = 0x7f080085;
	public static final int common_full_open_on_phone = 0x7f080088;
	/**
	 * The nine common_google_signin_btn_icon_* fields run from 0x7f080089 to 0x7f080091, and the
	 * nine matching _text_* fields below run from 0x7f080092 to 0x7f08009a in the same suffix
	 * order, so each text value is its icon counterpart plus 9, e.g. icon_dark_focused 0x7f08008a
	 * and text_dark_focused 0x7f080093.
	 */
	public static final int common_google_signin_btn_icon_dark = 0x7f080089;
	public static final int common_google_signin_btn_icon_dark_focused = 0x7f08008a;
	public static final int common_google_signin_btn_icon_dark_normal = 0x7f08008b;
	public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08008c;
	public static final int common_google_signin_btn_icon_disabled = 0x7f08008d;
	public static final int common_google_signin_btn_icon_light = 0x7f08008e;
	public static final int common_google_signin_btn_icon_light_focused = 0x7f08008f;
	public static final int common_google_signin_btn_icon_light_normal = 0x7f080090;
	public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080091;
	/**
	 * The text group mirrors the icon group above member for member: dark, dark_focused,
	 * dark_normal, dark_normal_background, disabled, light, light_focused, light_normal,
	 * light_normal_background.
	 */
	public static final int common_google_signin_btn_text_dark = 0x7f080092;
	public static final int common_google_signin_btn_text_dark_focused = 0x7f080093;
	public static final int common_google_signin_btn_text_dark_normal = 0x7f080094;
	public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080095;
	public static final int common_google_signin_btn_text_disabled = 0x7f080096;
	public static final int common_google_signin_btn_text_light = 0x7f080097;
	public static final int common_google_signin_btn_text_light_focused = 0x7f080098;
	public static final int common_google_signin_btn_text_light_normal = 0x7f080099;
	public static final int common_google_signin_btn_text_light_normal_background = 0x7f08009a;
	public static final int complaint_registration = 0x7f08009b;
	public static final int complaint_status = 0x7f08009c;
	public static final int confirmation = 0x7f08009d;
	public static final int ctc = 0x7f08009f;
	/**
	 * As elsewhere in the class, these values are compile-time constants with no duplicates, so
	 * any of them can serve as a case label in a switch over an int without clashing with another
	 * label from this class.
	 */
	public static final int design_bottom_navigation_item_background = 0x7f0800a6;
	public static final int design_fab_background = 0x7f0800a7;
	public static final int design_ic_visibility = 0x7f0800a8;
	public static final int design_ic_visibility_off = 0x7f0800a9;
	public static final int design_password_eye = 0x7f0800aa;
	public static final int design_snackbar_background = 0x7f0800ab;
	public static final int dialog_btn_rounded = 0x7f0800ac;
	public static final int dialog_circle = 0x7f0800ad;
	public static final int dialog_round = 0x7f0800ae;
	/**
	 * The nine drawer_* fields take consecutive values 0x7f0800b1 through 0x7f0800b9 in the order
	 * listed, so their declaration order and their numeric order match.
	 */
	public static final int drawer_chat = 0x7f0800b1;
	public static final int drawer_contactus = 0x7f0800b2;
	public static final int drawer_homepage = 0x7f0800b3;
	public static final int drawer_ministatement = 0x7f0800b4;
	public static final int drawer_notification = 0x7f0800b5;
	public static final int drawer_signout = 0x7f0800b6;
	public static final int drawer_synchronize = 0x7f0800b7;
	public static final int drawer_trnstatus = 0x7f0800b8;
	public static final int drawer_wallet = 0x7f0800b9;
	public static final int dth = 0x7f0800ba;
	public static final int dth_activation = 0x7f0800bc;
	public static final int ecommerce = 0x7f0800be;
	/**
	 * Each *_selected field is exactly one below its *_unselected partner, e.g.
	 * electricity_selected 0x7f0800c1 and electricity_unselected 0x7f0800c2; the same holds for
	 * gas, insurance, internet, landline and water, though the pairs themselves are scattered
	 * across the range.
	 */
	public static final int electricity_selected = 0x7f0800c1;
	public static final int electricity_unselected = 0x7f0800c2;
	public static final int enquiry = 0x7f0800c3;
	public static final int error = 0x7f0800c4;
	public static final int flight = 0x7f0800c7;
	public static final int gas_selected = 0x7f0800ca;
	public static final int gas_unselected = 0x7f0800cb;
	public static final int googleg_disabled_color_18 = 0x7f0800cc;
	public static final int googleg_standard_color_18 = 0x7f0800cd;
	public static final int hotel = 0x7f0800d0;
	public static final int ic_circle_lar = 0x7f0800d8;
	public static final int ic_credit_card_black_24dp = 0x7f0800dd;
	public static final int ic_credit_card_red_24dp = 0x7f0800de;
	public static final int ic_dialog_error = 0x7f0800df;
	public static final int ic_dialog_info = 0x7f0800e0;
	public static final int ic_dialog_warning = 0x7f0800e1;
	public static final int ic_gas = 0x7f0800e3;
	public static final int ic_insurance = 0x7f0800e4;
	public static final int ic_landline = 0x7f0800e5;
	public static final int ic_light_bulb = 0x7f0800e8;
	public static final int ic_mtrl_checked_circle = 0x7f0800eb;
	public static final int ic_mtrl_chip_checked_black = 0x7f0800ec;
	public static final int ic_mtrl_chip_checked_circle = 0x7f0800ed;
	public static final int ic_mtrl_chip_close_circle = 0x7f0800ee;
	public static final int ic_notice = 0x7f0800ef;
	/**
	 * The value here jumps from 0x7f0800ef on the line above to 0x7f080105, and ic_water then
	 * continues at 0x7f08010a.
	 */
	public static final int ic_success = 0x7f080105;
	public static final int ic_water = 0x7f08010a;
	public static final int ic_wireless_internet = 0x7f08010b;
	public static final int imagenotavailable = 0x7f08011a;
	/**
	 * The largest jump in the class falls here: imagenotavailable is 0x7f08011a and information is
	 * 0x7f0802ba, a difference of 0x1a0, so any range check or lookup table indexed by these
	 * numbers must cope with a large unused stretch.
	 */
	public static final int information = 0x7f0802ba;
	public static final int insurance_selected = 0x7f0802bb;
	public static final int insurance_unselected = 0x7f0802bc;
	public static final int internal_circle_background = 0x7f0802bd;
	public static final int internet_selected = 0x7f0802bf;
	public static final int internet_unselected = 0x7f0802c0;
	public static final int irctc = 0x7f0802c1;
	public static final int landline_selected = 0x7f0802c2;
	public static final int landline_unselected = 0x7f0802c3;
	public static final int layout1_background = 0x7f0802c4;
	public static final int lower_arrow = 0x7f0802c5;
	public static final int material_ic_calendar_black_24dp = 0x7f0802c6;
	public static final int material_ic_clear_black_24dp = 0x7f0802c7;
	public static final int material_ic_edit_black_24dp = 0x7f0802c8;
	/**
	 * The seven material_ic_* fields are consecutive, 0x7f0802c6 to 0x7f0802cc, running straight
	 * on from lower_arrow at 0x7f0802c5.
	 */
	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802c9;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802ca;
	public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802cb;
	public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802cc;
	public static final int memberdebit = 0x7f0802cd;
	public static final int mn = 0x7f0802d0;
	public static final int moneytransfer = 0x7f0802d1;
	public static final int movie_booking = 0x7f0802d3;
	public static final int mtrl_dialog_background = 0x7f0802d4;
	public static final int mtrl_dropdown_arrow = 0x7f0802d5;
	public static final int mtrl_ic_arrow_drop_down = 0x7f0802d6;
	public static final int mtrl_ic_arrow_drop_up = 0x7f0802d7;
	public static final int mtrl_ic_cancel = 0x7f0802d8;
	public static final int mtrl_ic_error = 0x7f0802d9;
	public static final int mtrl_popupmenu_background = 0x7f0802da;
	public static final int mtrl_popupmenu_background_dark = 0x7f0802db;
	public static final int mtrl_tabs_default_indicator = 0x7f0802dc;
	public static final int navigation_empty_icon = 0x7f0802e0;
	/**
	 * The notification_* fields and notify_panel_notification_icon_bg form an unbroken run from
	 * 0x7f0802e2 to 0x7f0802ed.
	 */
	public static final int notification_action_background = 0x7f0802e2;
	public static final int notification_bg = 0x7f0802e3;
	public static final int notification_bg_low = 0x7f0802e4;
	public static final int notification_bg_low_normal = 0x7f0802e5;
	public static final int notification_bg_low_pressed = 0x7f0802e6;
	public static final int notification_bg_normal = 0x7f0802e7;
	public static final int notification_bg_normal_pressed = 0x7f0802e8;
	public static final int notification_icon_background = 0x7f0802e9;
	public static final int notification_template_icon_bg = 0x7f0802ea;
	public static final int notification_template_icon_low_bg = 0x7f0802eb;
	public static final int notification_tile_bg = 0x7f0802ec;
	public static final int notify_panel_notification_icon_bg = 0x7f0802ed;
	public static final int offlineservices = 0x7f080304;
	public static final int plus = 0x7f08030a;
	public static final int postpaid = 0x7f080314;
	public static final int prepaid = 0x7f080324;
	public static final int refund = 0x7f080331;
	public static final int registration = 0x7f080332;
	public static final int reports = 0x7f080336;
	public static final int right_arrow = 0x7f080338;
	public static final int rounded_editbox = 0x7f08033a;
	public static final int send_money = 0x7f080351;
	public static final int service = 0x7f080352;
	public static final int setting = 0x7f080353;
	public static final int shape_btn_rounded = 0x7f080356;
	public static final int signout = 0x7f080358;
	public static final int success = 0x7f08035d;
	public static final int test_custom_background = 0x7f080361;
	/**
	 * The theme1_, theme2_ and theme3_ blocks each hold 16 consecutive values with the same
	 * suffixes in the same order (bus, chat, complaint_entry, complaint_status, dth, flight,
	 * hotel, moneytransfer, offlineservices, postpaid, prepaid, redeem, report, setting,
	 * topuprequest, trnstatus), so a theme2 field is its theme1 counterpart plus 0x10 and a theme3
	 * field is plus 0x20, e.g. theme1_bus_rtlr 0x7f080362, theme2_bus_rtlr 0x7f080372,
	 * theme3_bus_rtlr 0x7f080382.
	 */
	public static final int theme1_bus_rtlr = 0x7f080362;
	public static final int theme1_chat = 0x7f080363;
	public static final int theme1_complaint_entry_rtlr = 0x7f080364;
	public static final int theme1_complaint_status_rtlr = 0x7f080365;
	public static final int theme1_dth_rtlr = 0x7f080366;
	public static final int theme1_flight_rtlr = 0x7f080367;
	public static final int theme1_hotel_rtlr = 0x7f080368;
	public static final int theme1_moneytransfer_rtlr = 0x7f080369;
	public static final int theme1_offlineservices_rtlr = 0x7f08036a;
	public static final int theme1_postpaid_rtlr = 0x7f08036b;
	public static final int theme1_prepaid_rtlr = 0x7f08036c;
	public static final int theme1_redeem = 0x7f08036d;
	public static final int theme1_report_rtlr = 0x7f08036e;
	public static final int theme1_setting_rtlr = 0x7f08036f;
	public static final int theme1_topuprequest = 0x7f080370;
	public static final int theme1_trnstatus_rtlr = 0x7f080371;
	/**
	 * Theme 2 block, 0x7f080372 to 0x7f080381; the 0x10 offset from the matching theme1 field
	 * holds only while every field in both blocks keeps its current value, since nothing here
	 * declares or enforces it.
	 */
	public static final int theme2_bus_rtlr = 0x7f080372;
	public static final int theme2_chat = 0x7f080373;
	public static final int theme2_complaint_entry_rtlr = 0x7f080374;
	public static final int theme2_complaint_status_rtlr = 0x7f080375;
	public static final int theme2_dth_rtlr = 0x7f080376;
	public static final int theme2_flight_rtlr = 0x7f080377;
	public static final int theme2_hotel_rtlr = 0x7f080378;
	public static final int theme2_moneytransfer_rtlr = 0x7f080379;
	public static final int theme2_offlineservices_rtlr = 0x7f08037a;
	public static final int theme2_postpaid_rtlr = 0x7f08037b;
	public static final int theme2_prepaid_rtlr = 0x7f08037c;
	public static final int theme2_redeem = 0x7f08037d;
	public static final int theme2_report_rtlr = 0x7f08037e;
	public static final int theme2_setting_rtlr = 0x7f08037f;
	public static final int theme2_topuprequest = 0x7f080380;
	public static final int theme2_trnstatus_rtlr = 0x7f080381;
	/**
	 * Theme 3 block, 0x7f080382 to 0x7f080391, ending one below the last theme block value plus 1;
	 * the next field, toast_btn_background, jumps to 0x7f080395.
	 */
	public static final int theme3_bus_rtlr = 0x7f080382;
	public static final int theme3_chat = 0x7f080383;
	public static final int theme3_complaint_entry_rtlr = 0x7f080384;
	public static final int theme3_complaint_status_rtlr = 0x7f080385;
	public static final int theme3_dth_rtlr = 0x7f080386;
	public static final int theme3_flight_rtlr = 0x7f080387;
	public static final int theme3_hotel_rtlr = 0x7f080388;
	public static final int theme3_moneytransfer_rtlr = 0x7f080389;
	public static final int theme3_offlineservices_rtlr = 0x7f08038a;
	public static final int theme3_postpaid_rtlr = 0x7f08038b;
	public static final int theme3_prepaid_rtlr = 0x7f08038c;
	public static final int theme3_redeem = 0x7f08038d;
	public static final int theme3_report_rtlr = 0x7f08038e;
	public static final int theme3_setting_rtlr = 0x7f08038f;
	public static final int theme3_topuprequest = 0x7f080390;
	public static final int theme3_trnstatus_rtlr = 0x7f080391;
	/**
	 * The last run of fields is mostly consecutive with small jumps, from 0x7f080395 up to the
	 * highest value in the class.
	 */
	public static final int toast_btn_background = 0x7f080395;
	public static final int tooltip_frame_dark = 0x7f080396;
	public static final int tooltip_frame_light = 0x7f080397;
	public static final int topup = 0x7f080398;
	public static final int topuprequestlist = 0x7f08039b;
	public static final int trnstatus = 0x7f08039f;
	public static final int upload_kyc = 0x7f0803a1;
	public static final int voucher = 0x7f0803a6;
	public static final int voucher_summary = 0x7f0803a8;
	public static final int wallet = 0x7f0803a9;
	/**
	 * The water pair repeats the selected-then-unselected pattern, 0x7f0803ab then 0x7f0803ac.
	 */
	public static final int water_selected = 0x7f0803ab;
	public static final int water_unselected = 0x7f0803ac;
	public static final int welcome_intro_4 = 0x7f0803ad;
	/**
	 * This field holds the largest value in the class, 0x7f0803ae, so any table sized by the
	 * highest value needs room up to this number.
	 */
	public static final int white_background_border = 0x7f0803ae;
}
