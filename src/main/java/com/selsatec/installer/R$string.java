/*
 * Maps each named piece of UI text to a fixed int identifier, so code can refer to a string
 * through a compile-time constant instead of its text. All 1007 fields share the upper half
 * 0x7f0e, which in Android's resource id layout holds the package and type bytes. The lower half
 * is an entry index that starts at zero and rises by one per field. Fields are declared in
 * ascending order of their names by character code, so a name's place in that order alone fixes
 * its number. Nothing is computed at run time: the class holds only static constants and a
 * constructor that does nothing.
 */
package com.selsatec.installer;

/**
 * Every field is a constant variable in the Java sense: static, final, of primitive type and set
 * from a constant expression. The compiler therefore copies the literal into each class that reads
 * it, so reading R$string.app_name yields 0x7f0e0050 without loading or initialising this class.
 * It also means a changed value here reaches a caller only after that caller is recompiled. The
 * same property lets any of these fields serve as a case label in a switch over an int.
 */
public final class R$string {
	/**
	 * Entry index zero goes to the first name in sort order. "a_phase" comes before every
	 * "abc_..." name because the second characters compare as '_' (0x5f) against 'b' (0x62), so
	 * any name starting "a_" lands ahead of every name starting "ab".
	 */
	public final static int a_phase = 0x7f0e0000;
	/**
	 * When one name is a prefix of another, the shorter one sorts first, so a_phase takes 0x0000
	 * and this longer name takes 0x0001. The same rule puts each base name directly before its
	 * "_with_..." variants, as with accident_trip at 0x30 and accident_trip_with_unit at 0x31.
	 */
	public final static int a_phase_coiling_temperature_with_colon = 0x7f0e0001;
	/**
	 * The abc_ run covers entries 0x0002 through 0x0028, which is 2 through 40 decimal, so it
	 * holds 39 consecutive ids with nothing interleaved. No other name shares the "abc" prefix.
	 * Inside the run the order is decided character by character after the prefix, so
	 * action_bar_home comes before action_bar_up because 'h' < 'u'.
	 */
	public final static int abc_action_bar_home_description = 0x7f0e0002;
	public final static int abc_action_bar_up_description = 0x7f0e0003;
	public final static int abc_action_menu_overflow_description = 0x7f0e0004;
	public final static int abc_action_mode_done = 0x7f0e0005;
	public final static int abc_activity_chooser_view_see_all = 0x7f0e0006;
	public final static int abc_activitychooserview_choose_application = 0x7f0e0007;
	public final static int abc_capital_off = 0x7f0e0008;
	public final static int abc_capital_on = 0x7f0e0009;
	/**
	 * body_1 (0x0a) comes before body_2 (0x0b) because '1' < '2'. display_1 through display_4 take
	 * 0x0e through 0x11 in digit order, and headline (0x12) follows them because 'h' > 'd'. Digits
	 * are compared one character at a time, which matters further down where suffixes have more
	 * than one digit.
	 */
	public final static int abc_font_family_body_1_material = 0x7f0e000a;
	public final static int abc_font_family_body_2_material = 0x7f0e000b;
	public final static int abc_font_family_button_material = 0x7f0e000c;
	public final static int abc_font_family_caption_material = 0x7f0e000d;
	public final static int abc_font_family_display_1_material = 0x7f0e000e;
	public final static int abc_font_family_display_2_material = 0x7f0e000f;
	public final static int abc_font_family_display_3_material = 0x7f0e0010;
	public final static int abc_font_family_display_4_material = 0x7f0e0011;
	public final static int abc_font_family_headline_material = 0x7f0e0012;
	public final static int abc_font_family_menu_material = 0x7f0e0013;
	public final static int abc_font_family_subhead_material = 0x7f0e0014;
	public final static int abc_font_family_title_material = 0x7f0e0015;
	/**
	 * The shortcut labels alt, ctrl, delete, enter, function, meta, shift, space and sym take 0x16
	 * through 0x1e in alphabetical order. prepend_shortcut_label then takes 0x1f, because
	 * "prepend" > "menu". Keeping the numbering ordered and gap-free means that any name added
	 * inside this run takes a slot and moves every later index up by one.
	 */
	public final static int abc_menu_alt_shortcut_label = 0x7f0e0016;
	public final static int abc_menu_ctrl_shortcut_label = 0x7f0e0017;
	public final static int abc_menu_delete_shortcut_label = 0x7f0e0018;
	public final static int abc_menu_enter_shortcut_label = 0x7f0e0019;
	public final static int abc_menu_function_shortcut_label = 0x7f0e001a;
	public final static int abc_menu_meta_shortcut_label = 0x7f0e001b;
	public final static int abc_menu_shift_shortcut_label = 0x7f0e001c;
	public final static int abc_menu_space_shortcut_label = 0x7f0e001d;
	public final static int abc_menu_sym_shortcut_label = 0x7f0e001e;
	public final static int abc_prepend_shortcut_label = 0x7f0e001f;
	public final static int abc_search_hint = 0x7f0e0020;
	public final static int abc_searchview_description_clear = 0x7f0e0021;
	public final static int abc_searchview_description_query = 0x7f0e0022;
	public final static int abc_searchview_description_search = 0x7f0e0023;
	public final static int abc_searchview_description_submit = 0x7f0e0024;
	public final static int abc_searchview_description_voice = 0x7f0e0025;
	public final static int abc_shareactionprovider_share_with = 0x7f0e0026;
	public final static int abc_shareactionprovider_share_with_application = 0x7f0e0027;
	public final static int abc_toolbar_collapse_description = 0x7f0e0028;
	/**
	 * abnormal (0x29 = 41) follows the last abc_ entry (0x28) because the third characters compare
	 * as 'n' > 'c'. about_electric_shop (0x2a) follows abnormal because 'o' > 'n'.
	 */
	public final static int abnormal = 0x7f0e0029;
	public final static int about_electric_shop = 0x7f0e002a;
	/**
	 * The four ac_ entries at 0x2b through 0x2e put input before output, and current before
	 * voltage within each pair. ac_input_current has index 0x2b = 43, which means exactly 43 names
	 * sort ahead of it.
	 */
	public final static int ac_input_current = 0x7f0e002b;
	public final static int ac_input_voltage = 0x7f0e002c;
	public final static int ac_output_current = 0x7f0e002d;
	public final static int ac_output_voltage = 0x7f0e002e;
	public final static int access_device = 0x7f0e002f;
	public final static int accident_trip = 0x7f0e0030;
	public final static int accident_trip_with_unit = 0x7f0e0031;
	/**
	 * account (0x32) comes before account_information (0x33) and account_or_cell_phone_number
	 * (0x34) by the prefix rule. The two longer names are then ordered on 'i' < 'o'.
	 */
	public final static int account = 0x7f0e0032;
	public final static int account_information = 0x7f0e0033;
	public final static int account_or_cell_phone_number = 0x7f0e0034;
	public final static int active_power = 0x7f0e0035;
	public final static int address = 0x7f0e0036;
	public final static int address_id = 0x7f0e0037;
	public final static int address_with_blank = 0x7f0e0038;
	public final static int address_with_colon = 0x7f0e0039;
	public final static int administrative_region = 0x7f0e003a;
	public final static int administrator = 0x7f0e003b;
	public final static int again_according_to_exit_the_application = 0x7f0e003c;
	/**
	 * alarm through alarm_status take 0x3d through 0x44. alarm_alarm comes right after alarm
	 * because "_a" is the smallest possible continuation. alarm_state (0x43) comes before
	 * alarm_status (0x44) because, after the shared "stat", 'e' < 'u'.
	 */
	public final static int alarm = 0x7f0e003d;
	public final static int alarm_alarm = 0x7f0e003e;
	public final static int alarm_content = 0x7f0e003f;
	public final static int alarm_gateway = 0x7f0e0040;
	public final static int alarm_level = 0x7f0e0041;
	public final static int alarm_module = 0x7f0e0042;
	public final static int alarm_state = 0x7f0e0043;
	public final static int alarm_status = 0x7f0e0044;
	public final static int album = 0x7f0e0045;
	public final static int alert_message = 0x7f0e0046;
	public final static int allow = 0x7f0e0047;
	public final static int amount_of_capacitor = 0x7f0e0048;
	public final static int amount_of_input = 0x7f0e0049;
	public final static int amount_of_on_and_off = 0x7f0e004a;
	public final static int amount_of_on_and_off_with_unit = 0x7f0e004b;
	public final static int amount_of_switch_change = 0x7f0e004c;
	public final static int analysis_time = 0x7f0e004d;
	public final static int app_crash_exit_hint = 0x7f0e004e;
	public final static int app_crash_no_file = 0x7f0e004f;
	/**
	 * app_name has index 0x50 = 80. apparent_power_with_colon (0x51) follows it because "app_" and
	 * "appa" differ at '_' (0x5f) versus 'a' (0x61), and the underscore is smaller.
	 */
	public final static int app_name = 0x7f0e0050;
	public final static int apparent_power_with_colon = 0x7f0e0051;
	public final static int appbar_scrolling_view_behavior = 0x7f0e0052;
	/**
	 * ats_details (0x53) and ats_operation (0x54) sort after every "ap..." name because their
	 * second characters compare as 't' > 'p'.
	 */
	public final static int ats_details = 0x7f0e0053;
	public final static int ats_operation = 0x7f0e0054;
	public final static int attrition_rate = 0x7f0e0055;
	public final static int authentication = 0x7f0e0056;
	public final static int authority = 0x7f0e0057;
	public final static int authorized_group_project = 0x7f0e0058;
	public final static int authorized_stations = 0x7f0e0059;
	public final static int authorized_sub_projects = 0x7f0e005a;
	public final static int auto_navi_map = 0x7f0e005b;
	public final static int automatic_generation = 0x7f0e005c;
	/**
	 * b_phase opens the b names at 0x5d = 93, the same way a_phase opens the a names: "b_" sorts
	 * ahead of "ba..." because '_' < 'a'.
	 */
	public final static int b_phase = 0x7f0e005d;
	public final static int b_phase_coiling_temperature_with_colon = 0x7f0e005e;
	public final static int back_project_list = 0x7f0e005f;
	public final static int baidu_map = 0x7f0e0060;
	public final static int barchart = 0x7f0e0061;
	public final static int battery_capacity = 0x7f0e0062;
	public final static int battery_serial_number = 0x7f0e0063;
	public final static int battery_voltage = 0x7f0e0064;
	public final static int birthday = 0x7f0e0065;
	public final static int blocking = 0x7f0e0066;
	public final static int blocking_state = 0x7f0e0067;
	public final static int born = 0x7f0e0068;
	public final static int bottom_sheet_behavior = 0x7f0e0069;
	public final static int busbar_cabinet = 0x7f0e006a;
	/**
	 * c_phase opens the c names at 0x6b = 107. Two entries later, cabinet (0x6d) is followed by
	 * its six suffixed variants at 0x6e through 0x73, since "cabinet" is their shared prefix and
	 * the shorter name always comes first.
	 */
	public final static int c_phase = 0x7f0e006b;
	public final static int c_phase_coiling_temperature_with_colon = 0x7f0e006c;
	public final static int cabinet = 0x7f0e006d;
	public final static int cabinet_id = 0x7f0e006e;
	public final static int cabinet_model_with_colon = 0x7f0e006f;
	public final static int cabinet_name = 0x7f0e0070;
	public final static int cabinet_number = 0x7f0e0071;
	public final static int cabinet_sorting = 0x7f0e0072;
	public final static int cabinet_type = 0x7f0e0073;
	public final static int camera_monitor_connection_failed = 0x7f0e0074;
	public final static int cancellation_account = 0x7f0e0075;
	public final static int cancellation_station = 0x7f0e0076;
	/**
	 * capacitance (0x77) and capacitance_of_input (0x78) come before capacity (0x79), because
	 * after the shared "capacit" the next characters compare as 'a' < 'y'. capacity's own variants
	 * then follow at 0x7a through 0x7d in the order after, cabinet, name, total.
	 */
	public final static int capacitance = 0x7f0e0077;
	public final static int capacitance_of_input = 0x7f0e0078;
	public final static int capacity = 0x7f0e0079;
	public final static int capacity_after_with_unit = 0x7f0e007a;
	public final static int capacity_cabinet = 0x7f0e007b;
	public final static int capacity_name = 0x7f0e007c;
	public final static int capacity_total_with_unit = 0x7f0e007d;
	public final static int capture_record = 0x7f0e007e;
	public final static int carbon_emission = 0x7f0e007f;
	public final static int carbon_ratio_value = 0x7f0e0080;
	public final static int cc_alarm = 0x7f0e0081;
	public final static int ccwarn_detail = 0x7f0e0082;
	/**
	 * The change run covers 0x83 through 0x8d. changed_password (0x8d) closes it after
	 * change_user, because "change_" and "changed" differ at '_' versus 'd', and the underscore is
	 * the smaller character.
	 */
	public final static int change = 0x7f0e0083;
	public final static int change_password_input_error = 0x7f0e0084;
	public final static int change_password_input_error_twice = 0x7f0e0085;
	public final static int change_password_success = 0x7f0e0086;
	public final static int change_picture = 0x7f0e0087;
	public final static int change_picture_confirm = 0x7f0e0088;
	public final static int change_station_failed = 0x7f0e0089;
	public final static int change_station_success = 0x7f0e008a;
	public final static int change_to = 0x7f0e008b;
	public final static int change_user = 0x7f0e008c;
	public final static int changed_password = 0x7f0e008d;
	/**
	 * character_counter_content_description (0x8e) comes before character_counter_pattern (0x8f)
	 * because 'c' < 'p'. charge (0x90) follows both, because at the fifth character "chara" and
	 * "charg" compare as 'a' < 'g'.
	 */
	public final static int character_counter_content_description = 0x7f0e008e;
	public final static int character_counter_pattern = 0x7f0e008f;
	public final static int charge = 0x7f0e0090;
	public final static int charge_discharge_current = 0x7f0e0091;
	public final static int check_camera_available = 0x7f0e0092;
	public final static int check_code_send = 0x7f0e0093;
	public final static int circuit = 0x7f0e0094;
	public final static int circuit_breaker_manufacturer = 0x7f0e0095;
	public final static int circuit_breaker_model = 0x7f0e0096;
	public final static int circuit_breaker_rated_current = 0x7f0e0097;
	public final static int circuit_voltage = 0x7f0e0098;
	public final static int circuit_voltage_with_unit = 0x7f0e0099;
	public final static int click_back_to_login = 0x7f0e009a;
	public final static int client_status = 0x7f0e009b;
	public final static int close = 0x7f0e009c;
	public final static int cloud_platform = 0x7f0e009d;
	public final static int cloud_service_agreement = 0x7f0e009e;
	public final static int coil_in = 0x7f0e009f;
	public final static int collection = 0x7f0e00a0;
	public final static int commercial_power = 0x7f0e00a1;
	public final static int common_gateway = 0x7f0e00a2;
	public final static int communication_alarm = 0x7f0e00a3;
	public final static int communication_failure = 0x7f0e00a4;
	public final static int communication_gateway = 0x7f0e00a5;
	public final static int communication_level = 0x7f0e00a6;
	public final static int communication_module = 0x7f0e00a7;
	public final static int communication_state = 0x7f0e00a8;
	public final static int communication_status = 0x7f0e00a9;
	public final static int company_name = 0x7f0e00aa;
	public final static int compensation_type = 0x7f0e00ab;
	public final static int complete = 0x7f0e00ac;
	public final static int component_parking = 0x7f0e00ad;
	public final static int component_scram = 0x7f0e00ae;
	public final static int component_starting = 0x7f0e00af;
	public final static int component_to_hurry_up = 0x7f0e00b0;
	public final static int configuration = 0x7f0e00b1;
	public final static int configuration_environment_security = 0x7f0e00b2;
	public final static int configuration_function_menu = 0x7f0e00b3;
	public final static int confirm_password = 0x7f0e00b4;
	public final static int confirmed = 0x7f0e00b5;
	public final static int connect_error = 0x7f0e00b6;
	public final static int connect_error_please_try_again = 0x7f0e00b7;
	public final static int control_box_parking = 0x7f0e00b8;
	public final static int control_box_starting = 0x7f0e00b9;
	public final static int control_model = 0x7f0e00ba;
	/**
	 * The create_ entries take 0xbb through 0xc6, with create_gateway (0xbe) directly before
	 * create_gateway_first (0xbf) by the prefix rule. creation_time (0xc7) sorts after all of them
	 * because "create" and "creati" differ at the sixth character, where 'e' < 'i'.
	 */
	public final static int create_account = 0x7f0e00bb;
	public final static int create_cabinet = 0x7f0e00bc;
	public final static int create_equipment = 0x7f0e00bd;
	public final static int create_gateway = 0x7f0e00be;
	public final static int create_gateway_first = 0x7f0e00bf;
	public final static int create_group_project = 0x7f0e00c0;
	public final static int create_leaf_project = 0x7f0e00c1;
	public final static int create_module = 0x7f0e00c2;
	public final static int create_new_project = 0x7f0e00c3;
	public final static int create_new_station = 0x7f0e00c4;
	public final static int create_project = 0x7f0e00c5;
	public final static int create_station = 0x7f0e00c6;
	public final static int creation_time = 0x7f0e00c7;
	/**
	 * The cube_ptr run takes 0xc8 through 0xd0, which is 200 through 208, so nine ids. Inside it,
	 * refresh_complete comes before refreshing because "refresh_" and "refreshi" differ at '_'
	 * versus 'i', and the underscore is smaller.
	 */
	public final static int cube_ptr_hours_ago = 0x7f0e00c8;
	public final static int cube_ptr_last_update = 0x7f0e00c9;
	public final static int cube_ptr_minutes_ago = 0x7f0e00ca;
	public final static int cube_ptr_pull_down = 0x7f0e00cb;
	public final static int cube_ptr_pull_down_to_refresh = 0x7f0e00cc;
	public final static int cube_ptr_refresh_complete = 0x7f0e00cd;
	public final static int cube_ptr_refreshing = 0x7f0e00ce;
	public final static int cube_ptr_release_to_refresh = 0x7f0e00cf;
	public final static int cube_ptr_seconds_ago = 0x7f0e00d0;
	public final static int current = 0x7f0e00d1;
	public final static int current_alarm_threshold = 0x7f0e00d2;
	/**
	 * In this trio, current_distortion (0xd3) comes before current_distortion2 (0xd4), which comes
	 * before current_distortion_reducing (0xd5). After the shared stem, '2' is 0x32 and '_' is
	 * 0x5f, so a digit suffix sorts ahead of an underscore suffix. The same pattern recurs for
	 * dialog_exit2, input_limit2 and voltage_distortion2.
	 */
	public final static int current_distortion = 0x7f0e00d3;
	public final static int current_distortion2 = 0x7f0e00d4;
	public final static int current_distortion_reducing = 0x7f0e00d5;
	public final static int current_gateway_exists = 0x7f0e00d6;
	public final static int current_gateway_invalid = 0x7f0e00d7;
	public final static int current_station_have_no_device = 0x7f0e00d8;
	public final static int current_station_have_no_gateway = 0x7f0e00d9;
	public final static int current_total_with_unit = 0x7f0e00da;
	public final static int current_unit = 0x7f0e00db;
	public final static int current_warning_threshold = 0x7f0e00dc;
	public final static int currently_it_is_administrator_permissions = 0x7f0e00dd;
	public final static int currently_it_is_normal_user_permissions = 0x7f0e00de;
	/**
	 * da_yu_mark (0xdf) comes before day (0xe0) because '_' < 'y'. db_dir (0xe1) follows day
	 * because the second characters compare as 'a' < 'b'.
	 */
	public final static int da_yu_mark = 0x7f0e00df;
	public final static int day = 0x7f0e00e0;
	public final static int db_dir = 0x7f0e00e1;
	public final static int decrease_over_the_same_period = 0x7f0e00e2;
	public final static int delete = 0x7f0e00e3;
	public final static int desc = 0x7f0e00e4;
	public final static int description_content = 0x7f0e00e5;
	public final static int description_with_blank = 0x7f0e00e6;
	public final static int detail = 0x7f0e00e7;
	public final static int detail_transformer = 0x7f0e00e8;
	public final static int details = 0x7f0e00e9;
	public final static int determine_to_delete_a_project = 0x7f0e00ea;
	public final static int determine_to_delete_a_station = 0x7f0e00eb;
	public final static int device = 0x7f0e00ec;
	public final static int device_name_with_mark = 0x7f0e00ed;
	public final static int device_note = 0x7f0e00ee;
	public final static int device_number = 0x7f0e00ef;
	public final static int device_type = 0x7f0e00f0;
	public final static int device_type_no_mark = 0x7f0e00f1;
	public final static int dial_address = 0x7f0e00f2;
	public final static int dialing_address_cannot_empty = 0x7f0e00f3;
	public final static int dialing_address_must_be_number = 0x7f0e00f4;
	/**
	 * The dialog_ run covers 0xf5 through 0x10c, which is 245 through 268, so 24 ids. The low half
	 * passes from 0x00ff to 0x0100 at dialog_exit without a gap, because these numbers are plain
	 * entry indexes rather than bytes of any kind.
	 */
	public final static int dialog_agree = 0x7f0e00f5;
	public final static int dialog_cancle = 0x7f0e00f6;
	public final static int dialog_confirm = 0x7f0e00f7;
	public final static int dialog_download_hint = 0x7f0e00f8;
	public final static int dialog_download_percent = 0x7f0e00f9;
	public final static int dialog_editview_hint = 0x7f0e00fa;
	public final static int dialog_editview_new_password_hint = 0x7f0e00fb;
	public final static int dialog_editview_new_password_hint2 = 0x7f0e00fc;
	public final static int dialog_editview_old_password_hint = 0x7f0e00fd;
	public final static int dialog_editview_set_serverip_hint = 0x7f0e00fe;
	public final static int dialog_editview_set_serverport_hint = 0x7f0e00ff;
	public final static int dialog_exit = 0x7f0e0100;
	public final static int dialog_exit2 = 0x7f0e0101;
	public final static int dialog_exit_application = 0x7f0e0102;
	public final static int dialog_forget_pwd = 0x7f0e0103;
	public final static int dialog_hint = 0x7f0e0104;
	public final static int dialog_hint_update = 0x7f0e0105;
	public final static int dialog_msg = 0x7f0e0106;
	public final static int dialog_opening_hint = 0x7f0e0107;
	public final static int dialog_server_change_password_title = 0x7f0e0108;
	public final static int dialog_server_config = 0x7f0e0109;
	public final static int dialog_server_setting_title = 0x7f0e010a;
	public final static int dialog_suggest_title = 0x7f0e010b;
	public final static int dialog_switch_on_hint = 0x7f0e010c;
	public final static int dianliu = 0x7f0e010d;
	public final static int dianliu_with_unit = 0x7f0e010e;
	public final static int dianya = 0x7f0e010f;
	public final static int dianya_with_unit = 0x7f0e0110;
	public final static int diesel_oil = 0x7f0e0111;
	public final static int different_gesture_password_enter_again = 0x7f0e0112;
	public final static int dir = 0x7f0e0113;
	public final static int discharge = 0x7f0e0114;
	public final static int distribution_box = 0x7f0e0115;
	public final static int distribution_box_feeder = 0x7f0e0116;
	public final static int distribution_box_number = 0x7f0e0117;
	public final static int distribution_box_outlet = 0x7f0e0118;
	/**
	 * distribution_plant_10KV (0x119) comes before distribution_plant_400v (0x11a) because only
	 * the first differing character counts: '1' < '4'. The case of the trailing letters never
	 * comes into play, since the two names already differ before them.
	 */
	public final static int distribution_plant_10KV = 0x7f0e0119;
	public final static int distribution_plant_400v = 0x7f0e011a;
	public final static int distribution_room_environment = 0x7f0e011b;
	public final static int distribution_system = 0x7f0e011c;
	public final static int distribution_type = 0x7f0e011d;
	public final static int do_not_support_cloud_platform = 0x7f0e011e;
	public final static int double_quotes_mark = 0x7f0e011f;
	public final static int douhao = 0x7f0e0120;
	public final static int draw_gesture_password = 0x7f0e0121;
	public final static int edit = 0x7f0e0122;
	public final static int edit_project = 0x7f0e0123;
	public final static int edit_station = 0x7f0e0124;
	public final static int electric_area = 0x7f0e0125;
	public final static int electric_data = 0x7f0e0126;
	public final static int electric_data_capacity_more_title = 0x7f0e0127;
	public final static int electric_energy_limit_threshold = 0x7f0e0128;
	public final static int electric_housekeeper = 0x7f0e0129;
	public final static int electric_module_adddress = 0x7f0e012a;
	public final static int electric_module_name = 0x7f0e012b;
	public final static int electric_module_product = 0x7f0e012c;
	public final static int electric_module_protocol_version = 0x7f0e012d;
	public final static int electric_protocol = 0x7f0e012e;
	public final static int electric_protocol_busbar = 0x7f0e012f;
	public final static int electric_protocol_capacity = 0x7f0e0130;
	public final static int electric_protocol_feeder = 0x7f0e0131;
	public final static int electric_protocol_incoming = 0x7f0e0132;
	public final static int electric_protocol_motor = 0x7f0e0133;
	public final static int electric_type = 0x7f0e0134;
	public final static int electricity_type = 0x7f0e0135;
	public final static int electricity_type_with_no_mark = 0x7f0e0136;
	public final static int email = 0x7f0e0137;
	public final static int emarket_app_load_completed = 0x7f0e0138;
	public final static int emarket_app_loading = 0x7f0e0139;
	public final static int enable = 0x7f0e013a;
	public final static int end_time = 0x7f0e013b;
	public final static int energy = 0x7f0e013c;
	public final static int energy_analysis = 0x7f0e013d;
	public final static int energy_carbon = 0x7f0e013e;
	public final static int energy_consumption_subentry = 0x7f0e013f;
	public final static int energy_cost = 0x7f0e0140;
	public final static int energy_cost_with_brackets = 0x7f0e0141;
	public final static int energy_current_period = 0x7f0e0142;
	public final static int energy_data = 0x7f0e0143;
	public final static int energy_data_barchart = 0x7f0e0144;
	public final static int energy_data_linechart = 0x7f0e0145;
	public final static int energy_data_piechart = 0x7f0e0146;
	public final static int energy_electric = 0x7f0e0147;
	public final static int energy_energy = 0x7f0e0148;
	public final static int energy_eui = 0x7f0e0149;
	public final static int energy_eui_with_brackets = 0x7f0e014a;
	public final static int energy_message = 0x7f0e014b;
	public final static int energy_name = 0x7f0e014c;
	public final static int energy_per = 0x7f0e014d;
	public final static int energy_prior_period = 0x7f0e014e;
	public final static int energy_ranking = 0x7f0e014f;
	public final static int energy_sources = 0x7f0e0150;
	public final static int energy_uint_day = 0x7f0e0151;
	public final static int energy_uint_month = 0x7f0e0152;
	public final static int energy_uint_year = 0x7f0e0153;
	public final static int enlargement = 0x7f0e0154;
	/**
	 * The enter_ run covers 0x155 through 0x168, 20 ids. enter_please (0x161) comes after
	 * enter_phone_number because "ph" < "pl". entry (0x169) follows the whole run because "ente"
	 * and "entr" compare as 'e' < 'r'.
	 */
	public final static int enter_account = 0x7f0e0155;
	public final static int enter_cabinet_number = 0x7f0e0156;
	public final static int enter_confirm_password = 0x7f0e0157;
	public final static int enter_correct_email = 0x7f0e0158;
	public final static int enter_correct_mobile_number = 0x7f0e0159;
	public final static int enter_email = 0x7f0e015a;
	public final static int enter_gateway_dialing_address = 0x7f0e015b;
	public final static int enter_gateway_number = 0x7f0e015c;
	public final static int enter_gesture_password = 0x7f0e015d;
	public final static int enter_gesture_password_again = 0x7f0e015e;
	public final static int enter_nickname = 0x7f0e015f;
	public final static int enter_phone_number = 0x7f0e0160;
	public final static int enter_please = 0x7f0e0161;
	public final static int enter_project_name = 0x7f0e0162;
	public final static int enter_set_password_hint = 0x7f0e0163;
	public final static int enter_station = 0x7f0e0164;
	public final static int enter_street_address = 0x7f0e0165;
	public final static int enter_user_id = 0x7f0e0166;
	public final static int enter_user_note = 0x7f0e0167;
	public final static int enter_verification_code = 0x7f0e0168;
	public final static int entry = 0x7f0e0169;
	public final static int entry_station = 0x7f0e016a;
	public final static int environment_temperature = 0x7f0e016b;
	public final static int environmental_security = 0x7f0e016c;
	public final static int environmental_temperature_with_no_unit = 0x7f0e016d;
	public final static int equipment_subentry = 0x7f0e016e;
	public final static int equivalent_to_less_driving = 0x7f0e016f;
	public final static int equivalent_to_more_driving = 0x7f0e0170;
	/**
	 * The error_code names are ordered as text, not as numbers. error_code_1 (0x171 = 369) is
	 * followed by error_code_10 through error_code_16 (0x172 through 0x178), and error_code_2 only
	 * arrives at 0x179 = 377. Adding an integer code to error_code_1's id would therefore land on
	 * the wrong entry for every code above 1. Any lookup from a numeric code has to name each
	 * field explicitly.
	 */
	public final static int error_code_1 = 0x7f0e0171;
	public final static int error_code_10 = 0x7f0e0172;
	public final static int error_code_11 = 0x7f0e0173;
	public final static int error_code_12 = 0x7f0e0174;
	public final static int error_code_13 = 0x7f0e0175;
	public final static int error_code_14 = 0x7f0e0176;
	public final static int error_code_15 = 0x7f0e0177;
	public final static int error_code_16 = 0x7f0e0178;
	public final static int error_code_2 = 0x7f0e0179;
	/**
	 * error_code_20 (0x17a) through error_code_23 (0x17d) follow error_code_2 directly by the
	 * prefix rule, and they come before error_code_3 (0x17e). error_code_9 closes the run at 0x184
	 * = 388.
	 */
	public final static int error_code_20 = 0x7f0e017a;
	public final static int error_code_21 = 0x7f0e017b;
	public final static int error_code_22 = 0x7f0e017c;
	public final static int error_code_23 = 0x7f0e017d;
	public final static int error_code_3 = 0x7f0e017e;
	public final static int error_code_4 = 0x7f0e017f;
	public final static int error_code_5 = 0x7f0e0180;
	public final static int error_code_6 = 0x7f0e0181;
	public final static int error_code_7 = 0x7f0e0182;
	public final static int error_code_8 = 0x7f0e0183;
	public final static int error_code_9 = 0x7f0e0184;
	public final static int error_in_parsing_data = 0x7f0e0185;
	public final static int error_verification_code_re_enter = 0x7f0e0186;
	public final static int exit_the_program = 0x7f0e0187;
	public final static int external_parking = 0x7f0e0188;
	public final static int external_starting = 0x7f0e0189;
	public final static int fab_transformation_scrim_behavior = 0x7f0e018a;
	public final static int fab_transformation_sheet_behavior = 0x7f0e018b;
	public final static int fail_description = 0x7f0e018c;
	public final static int failing_login = 0x7f0e018d;
	public final static int fan_control = 0x7f0e018e;
	public final static int feeder_cabinet = 0x7f0e018f;
	public final static int female = 0x7f0e0190;
	public final static int fill_account = 0x7f0e0191;
	public final static int finish = 0x7f0e0192;
	public final static int fire_information = 0x7f0e0193;
	/**
	 * first_level (0x194) comes before first_level_alarm (0x195) by the prefix rule.
	 * four_level_alarm (0x198) lands after flat and forget_gesture_password, because "fi" < "fl" <
	 * "fo" and then "for" < "fou".
	 */
	public final static int first_level = 0x7f0e0194;
	public final static int first_level_alarm = 0x7f0e0195;
	public final static int flat = 0x7f0e0196;
	public final static int forget_gesture_password = 0x7f0e0197;
	public final static int four_level_alarm = 0x7f0e0198;
	public final static int frequency_unit = 0x7f0e0199;
	public final static int fugui = 0x7f0e019a;
	public final static int gaojing = 0x7f0e019b;
	public final static int gateway_address = 0x7f0e019c;
	public final static int gateway_name = 0x7f0e019d;
	public final static int gateway_number = 0x7f0e019e;
	public final static int gateway_numbers_with_colon = 0x7f0e019f;
	public final static int gateway_property_configuration = 0x7f0e01a0;
	public final static int gateway_type = 0x7f0e01a1;
	public final static int gender = 0x7f0e01a2;
	public final static int gender_with_blank = 0x7f0e01a3;
	public final static int general_alarm = 0x7f0e01a4;
	public final static int generate_station_number_failed = 0x7f0e01a5;
	public final static int gesture_password = 0x7f0e01a6;
	public final static int gesture_password_failed = 0x7f0e01a7;
	public final static int gesture_password_not_in_rule = 0x7f0e01a8;
	public final static int gesture_password_successed_enter_new = 0x7f0e01a9;
	public final static int get_code = 0x7f0e01aa;
	public final static int get_more_gateways = 0x7f0e01ab;
	public final static int get_phone_failed = 0x7f0e01ac;
	public final static int global_map = 0x7f0e01ad;
	public final static int gonglv = 0x7f0e01ae;
	public final static int gonglv_with_unit = 0x7f0e01af;
	public final static int google_map = 0x7f0e01b0;
	public final static int group_project = 0x7f0e01b1;
	public final static int handle_parking = 0x7f0e01b2;
	public final static int handle_starting = 0x7f0e01b3;
	public final static int happended_time = 0x7f0e01b4;
	public final static int hardware_version = 0x7f0e01b5;
	public final static int has_module_cannot_deleted = 0x7f0e01b6;
	public final static int have_you_ignore_modified_configuration_info_hint = 0x7f0e01b7;
	public final static int hello_blank_fragment = 0x7f0e01b8;
	public final static int hide_bottom_view_on_scroll_behavior = 0x7f0e01b9;
	public final static int hierarchical_id = 0x7f0e01ba;
	public final static int hierarchical_type = 0x7f0e01bb;
	public final static int high_temperature_warning_threshold = 0x7f0e01bc;
	public final static int high_voltage_cabinet = 0x7f0e01bd;
	public final static int high_voltage_distribution_system = 0x7f0e01be;
	public final static int high_voltage_incoming = 0x7f0e01bf;
	public final static int high_voltage_measuring_cabinet = 0x7f0e01c0;
	public final static int high_voltage_outlet_cabinet = 0x7f0e01c1;
	public final static int high_voltage_parent_cabinet = 0x7f0e01c2;
	public final static int high_voltage_transformer = 0x7f0e01c3;
	public final static int house_keeper_alarm = 0x7f0e01c4;
	public final static int humidity = 0x7f0e01c5;
	public final static int i_have_read_agree = 0x7f0e01c6;
	public final static int i_see = 0x7f0e01c7;
	public final static int ic_folder = 0x7f0e01c8;
	public final static int incoming_cabinet = 0x7f0e01c9;
	public final static int incorrect_phone_number = 0x7f0e01ca;
	public final static int increase_over_the_same_period = 0x7f0e01cb;
	public final static int industrial_power = 0x7f0e01cc;
	public final static int industry_with_blank = 0x7f0e01cd;
	public final static int input = 0x7f0e01ce;
	/**
	 * The input_ run covers 0x1ce through 0x1da. input_limit (0x1d4), input_limit2 (0x1d5) and
	 * input_limit_email (0x1d6) again put the bare name first, then the digit suffix, then the
	 * underscore suffix.
	 */
	public final static int input_empty = 0x7f0e01cf;
	public final static int input_format_error = 0x7f0e01d0;
	public final static int input_format_error_born = 0x7f0e01d1;
	public final static int input_format_error_email = 0x7f0e01d2;
	public final static int input_format_error_phone = 0x7f0e01d3;
	public final static int input_limit = 0x7f0e01d4;
	public final static int input_limit2 = 0x7f0e01d5;
	public final static int input_limit_email = 0x7f0e01d6;
	public final static int input_login_password = 0x7f0e01d7;
	public final static int input_nothing = 0x7f0e01d8;
	public final static int input_num_character = 0x7f0e01d9;
	public final static int input_something_meaningless = 0x7f0e01da;
	public final static int install_need_authorization_to_setting = 0x7f0e01db;
	public final static int intelligent_gateway = 0x7f0e01dc;
	public final static int invalid = 0x7f0e01dd;
	public final static int ip_address = 0x7f0e01de;
	public final static int ip_setting_error = 0x7f0e01df;
	public final static int item_energy_detail = 0x7f0e01e0;
	public final static int item_energy_rank = 0x7f0e01e1;
	public final static int jvhao = 0x7f0e01e2;
	public final static int key_parking = 0x7f0e01e3;
	public final static int key_starting = 0x7f0e01e4;
	public final static int km_unit = 0x7f0e01e5;
	/**
	 * kw (0x1e6) comes before kwh (0x1e7) because a name that is a prefix of another sorts first.
	 */
	public final static int kw = 0x7f0e01e6;
	public final static int kwh = 0x7f0e01e7;
	public final static int language = 0x7f0e01e8;
	public final static int language_mode = 0x7f0e01e9;
	public final static int language_mode_chinese = 0x7f0e01ea;
	public final static int language_mode_english = 0x7f0e01eb;
	public final static int language_set = 0x7f0e01ec;
	public final static int language_with_blank = 0x7f0e01ed;
	public final static int latitude_with_blank = 0x7f0e01ee;
	public final static int leaf_project = 0x7f0e01ef;
	public final static int leakage_current = 0x7f0e01f0;
	public final static int leakage_current_with_unit = 0x7f0e01f1;
	public final static int left_line = 0x7f0e01f2;
	public final static int left_side_door = 0x7f0e01f3;
	public final static int level = 0x7f0e01f4;
	public final static int line_details = 0x7f0e01f5;
	public final static int line_leakage_current = 0x7f0e01f6;
	public final static int line_overload = 0x7f0e01f7;
	public final static int line_temperature = 0x7f0e01f8;
	public final static int linechart = 0x7f0e01f9;
	public final static int linkage = 0x7f0e01fa;
	public final static int load = 0x7f0e01fb;
	public final static int load_fail_hint = 0x7f0e01fc;
	public final static int load_level = 0x7f0e01fd;
	public final static int load_rate = 0x7f0e01fe;
	public final static int load_rate_with_colon = 0x7f0e01ff;
	public final static int load_voltage_balance = 0x7f0e0200;
	public final static int loaded_at = 0x7f0e0201;
	public final static int loaded_just_now = 0x7f0e0202;
	public final static int loading = 0x7f0e0203;
	public final static int loading_default_messsage = 0x7f0e0204;
	public final static int location_failure = 0x7f0e0205;
	public final static int location_failure_click_on_the_reset = 0x7f0e0206;
	public final static int lock = 0x7f0e0207;
	public final static int lockless = 0x7f0e0208;
	public final static int logic_number = 0x7f0e0209;
	/**
	 * login_Button (0x20a) sits between logic_number (0x209) and login_success (0x20b). "logic"
	 * comes before "login" on 'c' < 'n'. After "login_", uppercase 'B' (0x42) is below 's' (0x73),
	 * and lowercase 'b' would be too, so the order is the same whether or not case is folded.
	 */
	public final static int login_Button = 0x7f0e020a;
	public final static int login_success = 0x7f0e020b;
	public final static int longitude_with_blank = 0x7f0e020c;
	public final static int loop_name = 0x7f0e020d;
	public final static int loop_name_with_no_unit = 0x7f0e020e;
	public final static int low_voltage = 0x7f0e020f;
	public final static int low_voltage_distribution_system = 0x7f0e0210;
	public final static int lower_limit = 0x7f0e0211;
	public final static int mac_address = 0x7f0e0212;
	public final static int major_alarm = 0x7f0e0213;
	public final static int male = 0x7f0e0214;
	public final static int manual_creation = 0x7f0e0215;
	public final static int manual_input = 0x7f0e0216;
	public final static int manufacturer = 0x7f0e0217;
	public final static int manufacturer2 = 0x7f0e0218;
	public final static int manufacturer_module = 0x7f0e0219;
	public final static int manufacturer_with_colon = 0x7f0e021a;
	public final static int maohao = 0x7f0e021b;
	public final static int membership_group = 0x7f0e021c;
	public final static int message = 0x7f0e021d;
	public final static int message_btn = 0x7f0e021e;
	public final static int message_path = 0x7f0e021f;
	/**
	 * message_path (0x21f) comes before message_pathType (0x220) by the prefix rule. Then
	 * message_time (0x221) and message_type (0x222) follow, ordered on "ti" < "ty".
	 */
	public final static int message_pathType = 0x7f0e0220;
	public final static int message_time = 0x7f0e0221;
	public final static int message_type = 0x7f0e0222;
	public final static int message_unknown = 0x7f0e0223;
	public final static int metry_name = 0x7f0e0224;
	public final static int mixed_filling = 0x7f0e0225;
	public final static int mode_change = 0x7f0e0226;
	public final static int modify_cabinet_properties = 0x7f0e0227;
	public final static int modify_module_properties = 0x7f0e0228;
	public final static int modify_my_information = 0x7f0e0229;
	public final static int modify_user = 0x7f0e022a;
	public final static int modify_user_info = 0x7f0e022b;
	public final static int module_addresses = 0x7f0e022c;
	public final static int module_energy_detail = 0x7f0e022d;
	public final static int module_name = 0x7f0e022e;
	public final static int module_number = 0x7f0e022f;
	public final static int module_protocol = 0x7f0e0230;
	public final static int module_rank_index = 0x7f0e0231;
	public final static int module_ranking = 0x7f0e0232;
	public final static int module_type = 0x7f0e0233;
	public final static int module_version = 0x7f0e0234;
	public final static int monitor = 0x7f0e0235;
	public final static int month = 0x7f0e0236;
	public final static int more = 0x7f0e0237;
	public final static int motor_cabinet = 0x7f0e0238;
	/**
	 * mtrl_chip_close_icon_content_description (0x239) lands between motor_cabinet and
	 * must_storage_permission_description, because the second characters compare as 'o' < 't' <
	 * 'u'.
	 */
	public final static int mtrl_chip_close_icon_content_description = 0x7f0e0239;
	public final static int must_storage_permission_description = 0x7f0e023a;
	public final static int my_project = 0x7f0e023b;
	public final static int my_station = 0x7f0e023c;
	public final static int name = 0x7f0e023d;
	public final static int name_cannot_be_empty = 0x7f0e023e;
	public final static int name_with_blank = 0x7f0e023f;
	public final static int negative = 0x7f0e0240;
	public final static int network_connection_exception = 0x7f0e0241;
	public final static int network_invailable = 0x7f0e0242;
	public final static int network_type = 0x7f0e0243;
	public final static int network_type_cost = 0x7f0e0244;
	public final static int new_version = 0x7f0e0245;
	public final static int news = 0x7f0e0246;
	public final static int news_detail = 0x7f0e0247;
	public final static int news_message = 0x7f0e0248;
	public final static int nickname = 0x7f0e0249;
	public final static int no = 0x7f0e024a;
	public final static int no_associated_device_or_classification = 0x7f0e024b;
	public final static int no_current_phone_number = 0x7f0e024c;
	public final static int no_data = 0x7f0e024d;
	public final static int no_more_data = 0x7f0e024e;
	public final static int no_new_version = 0x7f0e024f;
	public final static int no_station_tip = 0x7f0e0250;
	public final static int no_verify = 0x7f0e0251;
	public final static int normal_segregation = 0x7f0e0252;
	public final static int normal_segregation_with_unit = 0x7f0e0253;
	public final static int not_found = 0x7f0e0254;
	public final static int not_installed_application = 0x7f0e0255;
	public final static int not_loaded_yet = 0x7f0e0256;
	public final static int not_started = 0x7f0e0257;
	public final static int not_updated_yet = 0x7f0e0258;
	public final static int note_detail = 0x7f0e0259;
	public final static int nothing = 0x7f0e025a;
	public final static int notice_status = 0x7f0e025b;
	public final static int number = 0x7f0e025c;
	public final static int number_unit = 0x7f0e025d;
	public final static int number_with_blank = 0x7f0e025e;
	public final static int offline = 0x7f0e025f;
	public final static int on_and_off = 0x7f0e0260;
	/**
	 * one_day, one_month, one_road_on and one_year take 0x261 through 0x264, ordered by the word
	 * after "one_". online (0x265) follows all four because at the third character 'e' < 'l'.
	 */
	public final static int one_day = 0x7f0e0261;
	public final static int one_month = 0x7f0e0262;
	public final static int one_road_on = 0x7f0e0263;
	public final static int one_year = 0x7f0e0264;
	public final static int online = 0x7f0e0265;
	public final static int ontech_cloud_service_agreement = 0x7f0e0266;
	public final static int ontech_energy_cloud = 0x7f0e0267;
	public final static int open = 0x7f0e0268;
	public final static int opening = 0x7f0e0269;
	public final static int operation = 0x7f0e026a;
	public final static int operation_note = 0x7f0e026b;
	public final static int operations = 0x7f0e026c;
	public final static int ordinary_users = 0x7f0e026d;
	public final static int other_renewable_energy_sources = 0x7f0e026e;
	public final static int outlet = 0x7f0e026f;
	public final static int overflows_action_threshold = 0x7f0e0270;
	public final static int overload_total_time = 0x7f0e0271;
	public final static int paintting = 0x7f0e0272;
	public final static int park = 0x7f0e0273;
	public final static int parking = 0x7f0e0274;
	public final static int password_length = 0x7f0e0275;
	/**
	 * The path_password entries take 0x277 through 0x27a. path_password_eye comes first, then
	 * eye_mask_strike_through and eye_mask_visible, ordered on 's' < 'v', and
	 * path_password_strike_through comes last because "eye" < "strike".
	 */
	public final static int password_toggle_content_description = 0x7f0e0276;
	public final static int path_password_eye = 0x7f0e0277;
	public final static int path_password_eye_mask_strike_through = 0x7f0e0278;
	public final static int path_password_eye_mask_visible = 0x7f0e0279;
	public final static int path_password_strike_through = 0x7f0e027a;
	public final static int pause = 0x7f0e027b;
	public final static int peak = 0x7f0e027c;
	/**
	 * The permission_ entries take 0x27d through 0x289, and the permissions_ entries follow at
	 * 0x28a through 0x28e. "permission_" sorts before "permissions" because the eleventh
	 * characters compare as '_' (0x5f) < 's' (0x73).
	 */
	public final static int permission_calender = 0x7f0e027d;
	public final static int permission_call = 0x7f0e027e;
	public final static int permission_camera = 0x7f0e027f;
	public final static int permission_contact = 0x7f0e0280;
	public final static int permission_jump_failed = 0x7f0e0281;
	public final static int permission_location = 0x7f0e0282;
	public final static int permission_management = 0x7f0e0283;
	public final static int permission_microphone = 0x7f0e0284;
	public final static int permission_phone_status = 0x7f0e0285;
	public final static int permission_sensor = 0x7f0e0286;
	public final static int permission_sms = 0x7f0e0287;
	public final static int permission_storage = 0x7f0e0288;
	public final static int permission_undefined = 0x7f0e0289;
	public final static int permissions_must = 0x7f0e028a;
	public final static int permissions_must_can_setting = 0x7f0e028b;
	public final static int permissions_phone = 0x7f0e028c;
	public final static int permissions_position = 0x7f0e028d;
	public final static int permissions_save = 0x7f0e028e;
	public final static int personal_name = 0x7f0e028f;
	public final static int personal_postimage_morethan = 0x7f0e0290;
	public final static int personalized_signature = 0x7f0e0291;
	public final static int phase_voltage = 0x7f0e0292;
	public final static int phase_voltage_with_unit = 0x7f0e0293;
	public final static int phone = 0x7f0e0294;
	public final static int phone_number = 0x7f0e0295;
	public final static int phone_number_exist = 0x7f0e0296;
	public final static int photograph = 0x7f0e0297;
	public final static int photovoltaic = 0x7f0e0298;
	public final static int picture_address = 0x7f0e0299;
	public final static int piechart = 0x7f0e029a;
	public final static int please_enter_name = 0x7f0e029b;
	public final static int please_input = 0x7f0e029c;
	public final static int points_filling = 0x7f0e029d;
	public final static int port_number = 0x7f0e029e;
	public final static int port_setting_error = 0x7f0e029f;
	public final static int position = 0x7f0e02a0;
	public final static int positive = 0x7f0e02a1;
	public final static int power_distribution_room = 0x7f0e02a2;
	public final static int power_distribution_room_with_blank = 0x7f0e02a3;
	public final static int power_factor = 0x7f0e02a4;
	public final static int power_factor_lifting = 0x7f0e02a5;
	public final static int power_factor_with_colon = 0x7f0e02a6;
	public final static int power_grid = 0x7f0e02a7;
	public final static int power_industry = 0x7f0e02a8;
	public final static int power_level = 0x7f0e02a9;
	public final static int power_limit_threshold = 0x7f0e02aa;
	public final static int power_manager = 0x7f0e02ab;
	public final static int power_quality = 0x7f0e02ac;
	public final static int power_quality_details = 0x7f0e02ad;
	public final static int power_quality_improvement = 0x7f0e02ae;
	public final static int power_supply = 0x7f0e02af;
	public final static int power_supply_detail = 0x7f0e02b0;
	public final static int power_supply_with_no_mark = 0x7f0e02b1;
	public final static int power_temperature = 0x7f0e02b2;
	public final static int power_used = 0x7f0e02b3;
	public final static int power_users = 0x7f0e02b4;
	public final static int predictive_diagnosis = 0x7f0e02b5;
	public final static int predictive_diagnosis_details = 0x7f0e02b6;
	/**
	 * privacy_tips (0x2b7) is followed by privacy_tips_key1 (0x2b8) and privacy_tips_key2 (0x2b9):
	 * the prefix rule puts the bare name first, then the single digits compare in order.
	 */
	public final static int privacy_tips = 0x7f0e02b7;
	public final static int privacy_tips_key1 = 0x7f0e02b8;
	public final static int privacy_tips_key2 = 0x7f0e02b9;
	public final static int problem_mark = 0x7f0e02ba;
	public final static int process_time = 0x7f0e02bb;
	public final static int product_id = 0x7f0e02bc;
	public final static int progress_dialog_loading = 0x7f0e02bd;
	public final static int project = 0x7f0e02be;
	public final static int project_address = 0x7f0e02bf;
	public final static int project_description = 0x7f0e02c0;
	public final static int project_list = 0x7f0e02c1;
	public final static int project_name = 0x7f0e02c2;
	public final static int project_number = 0x7f0e02c3;
	public final static int project_property_configuration = 0x7f0e02c4;
	public final static int project_type = 0x7f0e02c5;
	public final static int protocol_version = 0x7f0e02c6;
	public final static int provider_name = 0x7f0e02c7;
	public final static int ptz_control = 0x7f0e02c8;
	public final static int pull_to_load = 0x7f0e02c9;
	public final static int pull_to_refresh = 0x7f0e02ca;
	/**
	 * pull_to_refresh (0x2ca) comes before the from_bottom trio (0x2cb through 0x2cd), which comes
	 * before the plain trio (0x2ce through 0x2d0), because "from" < "pull". Within each trio the
	 * order is pull, refreshing, release.
	 */
	public final static int pull_to_refresh_from_bottom_pull_label = 0x7f0e02cb;
	public final static int pull_to_refresh_from_bottom_refreshing_label = 0x7f0e02cc;
	public final static int pull_to_refresh_from_bottom_release_label = 0x7f0e02cd;
	public final static int pull_to_refresh_pull_label = 0x7f0e02ce;
	public final static int pull_to_refresh_refreshing_label = 0x7f0e02cf;
	public final static int pull_to_refresh_release_label = 0x7f0e02d0;
	/**
	 * pv_current_i (0x2d1) comes before pv_current_ii (0x2d2) by the prefix rule, and the current
	 * pair comes before the voltage pair.
	 */
	public final static int pv_current_i = 0x7f0e02d1;
	public final static int pv_current_ii = 0x7f0e02d2;
	public final static int pv_voltage_i = 0x7f0e02d3;
	public final static int pv_voltage_ii = 0x7f0e02d4;
	public final static int ranking_down = 0x7f0e02d5;
	public final static int ranking_up = 0x7f0e02d6;
	public final static int rated_power = 0x7f0e02d7;
	public final static int rated_volume = 0x7f0e02d8;
	public final static int reactive_compensation_details = 0x7f0e02d9;
	public final static int read_agree_ua_pp = 0x7f0e02da;
	public final static int read_data_fail = 0x7f0e02db;
	public final static int read_picture_error = 0x7f0e02dc;
	public final static int real_time_current = 0x7f0e02dd;
	public final static int real_time_monitoring = 0x7f0e02de;
	public final static int real_time_power = 0x7f0e02df;
	public final static int real_time_voltage = 0x7f0e02e0;
	public final static int receive_a = 0x7f0e02e1;
	public final static int recovery = 0x7f0e02e2;
	public final static int recovery_time = 0x7f0e02e3;
	public final static int recycler_swipe_click_load_more = 0x7f0e02e4;
	public final static int recycler_swipe_data_empty = 0x7f0e02e5;
	public final static int recycler_swipe_load_error = 0x7f0e02e6;
	public final static int recycler_swipe_load_more_message = 0x7f0e02e7;
	public final static int recycler_swipe_more_not = 0x7f0e02e8;
	public final static int redraw_gesture = 0x7f0e02e9;
	public final static int reduce = 0x7f0e02ea;
	public final static int refresh_done = 0x7f0e02eb;
	public final static int refreshing = 0x7f0e02ec;
	public final static int refuse = 0x7f0e02ed;
	/**
	 * register (0x2ee) heads a run that ends with registered_successfully (0x2f2) and
	 * registration_time (0x2f3). "register_" sorts before "registere" because '_' < 'e', and
	 * "registe" sorts before "registr" because 'e' < 'r'.
	 */
	public final static int register = 0x7f0e02ee;
	public final static int register_success_hint = 0x7f0e02ef;
	public final static int register_success_hint_related_projects = 0x7f0e02f0;
	public final static int register_verify_pwdlength_failed = 0x7f0e02f1;
	public final static int registered_successfully = 0x7f0e02f2;
	public final static int registration_time = 0x7f0e02f3;
	public final static int release_to_load = 0x7f0e02f4;
	public final static int release_to_refresh = 0x7f0e02f5;
	public final static int reloading = 0x7f0e02f6;
	public final static int remote_control_remote_setting = 0x7f0e02f7;
	public final static int remove = 0x7f0e02f8;
	public final static int repair_note = 0x7f0e02f9;
	public final static int replace = 0x7f0e02fa;
	public final static int reselect_station = 0x7f0e02fb;
	public final static int reset_gestures_password = 0x7f0e02fc;
	public final static int residential_power = 0x7f0e02fd;
	public final static int right_line = 0x7f0e02fe;
	public final static int right_side_door = 0x7f0e02ff;
	public final static int runing_status = 0x7f0e0300;
	public final static int safety = 0x7f0e0301;
	public final static int save_gesture = 0x7f0e0302;
	public final static int scan = 0x7f0e0303;
	public final static int scan_code_input = 0x7f0e0304;
	public final static int scanning_cabinet_equipment = 0x7f0e0305;
	public final static int scanning_gateway_equipment = 0x7f0e0306;
	public final static int scanning_module_equipment = 0x7f0e0307;
	public final static int search = 0x7f0e0308;
	public final static int search_menu_title = 0x7f0e0309;
	public final static int second_level = 0x7f0e030a;
	public final static int security = 0x7f0e030b;
	public final static int security_alarm = 0x7f0e030c;
	public final static int select_administrative_area = 0x7f0e030d;
	public final static int select_administrative_area2 = 0x7f0e030e;
	public final static int select_birthday = 0x7f0e030f;
	public final static int select_project_number = 0x7f0e0310;
	public final static int select_station_map_or_list = 0x7f0e0311;
	public final static int select_the_group = 0x7f0e0312;
	public final static int select_the_map = 0x7f0e0313;
	public final static int select_the_station = 0x7f0e0314;
	public final static int selector_device_mode = 0x7f0e0315;
	public final static int selector_gateway_mode = 0x7f0e0316;
	public final static int selector_phone_at_popuwindow_title = 0x7f0e0317;
	public final static int selector_station = 0x7f0e0318;
	public final static int selector_station_is_current_station = 0x7f0e0319;
	public final static int serial = 0x7f0e031a;
	public final static int series_number = 0x7f0e031b;
	public final static int server = 0x7f0e031c;
	public final static int server_setting_ip_fail = 0x7f0e031d;
	public final static int server_setting_port_fail = 0x7f0e031e;
	public final static int server_setting_success = 0x7f0e031f;
	public final static int set_gesture_password = 0x7f0e0320;
	public final static int set_gesture_password_successed = 0x7f0e0321;
	public final static int set_new_password = 0x7f0e0322;
	public final static int set_password = 0x7f0e0323;
	public final static int setting = 0x7f0e0324;
	public final static int setting_gesture_status = 0x7f0e0325;
	public final static int seven_day = 0x7f0e0326;
	public final static int shut = 0x7f0e0327;
	public final static int single_three_phase = 0x7f0e0328;
	public final static int sistribution_model = 0x7f0e0329;
	public final static int sistribution_type = 0x7f0e032a;
	public final static int six_month = 0x7f0e032b;
	public final static int smart_terminal = 0x7f0e032c;
	public final static int smart_terminal_coin = 0x7f0e032d;
	public final static int snapshot = 0x7f0e032e;
	public final static int soft_version = 0x7f0e032f;
	public final static int software_name = 0x7f0e0330;
	public final static int solar_energy = 0x7f0e0331;
	public final static int spc_number = 0x7f0e0332;
	public final static int spontaneous_electric = 0x7f0e0333;
	public final static int start_time = 0x7f0e0334;
	public final static int starting = 0x7f0e0335;
	/**
	 * The station_ run covers 0x336 through 0x349, 20 ids, with station_number (0x344) directly
	 * before station_number_with_colon (0x345). status (0x34a) comes after the whole run because
	 * "stati" and "statu" compare as 'i' < 'u'.
	 */
	public final static int station_btn = 0x7f0e0336;
	public final static int station_change = 0x7f0e0337;
	public final static int station_config = 0x7f0e0338;
	public final static int station_configure_function_menu_no_completed_hint = 0x7f0e0339;
	public final static int station_entry_desc = 0x7f0e033a;
	public final static int station_entry_title = 0x7f0e033b;
	public final static int station_entrying = 0x7f0e033c;
	public final static int station_equipment_configuration = 0x7f0e033d;
	public final static int station_id = 0x7f0e033e;
	public final static int station_info = 0x7f0e033f;
	public final static int station_list = 0x7f0e0340;
	public final static int station_list_getstationdata_fail = 0x7f0e0341;
	public final static int station_list_title = 0x7f0e0342;
	public final static int station_name = 0x7f0e0343;
	public final static int station_number = 0x7f0e0344;
	public final static int station_number_with_colon = 0x7f0e0345;
	public final static int station_price = 0x7f0e0346;
	public final static int station_property_configuration = 0x7f0e0347;
	public final static int station_selection = 0x7f0e0348;
	public final static int station_time_year = 0x7f0e0349;
	public final static int status = 0x7f0e034a;
	public final static int status_bar_notification_info_overflow = 0x7f0e034b;
	public final static int stop = 0x7f0e034c;
	public final static int street_address = 0x7f0e034d;
	public final static int subentry_data_piechart = 0x7f0e034e;
	public final static int subentry_ranking = 0x7f0e034f;
	public final static int submit = 0x7f0e0350;
	public final static int super_administrator2 = 0x7f0e0351;
	public final static int super_alarm = 0x7f0e0352;
	/**
	 * switch_alarm_1 (0x353) and switch_alarm_2 (0x354) are followed by switch_closing and
	 * switch_conversion_failure, ordered on "cl" < "co". switch_off_on (0x35b) follows both
	 * off_failure entries because "off_f" < "off_o", and switch_opening (0x35e) follows the
	 * on_failure pair because 'n' < 'p'.
	 */
	public final static int switch_alarm_1 = 0x7f0e0353;
	public final static int switch_alarm_2 = 0x7f0e0354;
	public final static int switch_closing = 0x7f0e0355;
	public final static int switch_conversion_failure = 0x7f0e0356;
	public final static int switch_name = 0x7f0e0357;
	public final static int switch_number = 0x7f0e0358;
	public final static int switch_off_failure_1 = 0x7f0e0359;
	public final static int switch_off_failure_2 = 0x7f0e035a;
	public final static int switch_off_on = 0x7f0e035b;
	public final static int switch_on_failure_1 = 0x7f0e035c;
	public final static int switch_on_failure_2 = 0x7f0e035d;
	public final static int switch_opening = 0x7f0e035e;
	public final static int switch_rated_current = 0x7f0e035f;
	public final static int switch_times = 0x7f0e0360;
	public final static int switch_tripping = 0x7f0e0361;
	public final static int switching_state = 0x7f0e0362;
	public final static int system_overvoltage = 0x7f0e0363;
	public final static int system_setting = 0x7f0e0364;
	public final static int system_undervoltage = 0x7f0e0365;
	public final static int system_updates_hint = 0x7f0e0366;
	/**
	 * The level words sort alphabetically, not by level: four takes 0x367, one 0x368, three 0x369
	 * and two 0x36a. Choosing an id from a numeric level therefore means naming each field.
	 * telecommunication (0x36b) follows because "communicati" continues with 'n' here and with 'o'
	 * there, and 'n' < 'o'.
	 */
	public final static int telecommunicating_four_level_alarm = 0x7f0e0367;
	public final static int telecommunicating_one_level_alarm = 0x7f0e0368;
	public final static int telecommunicating_three_level_alarm = 0x7f0e0369;
	public final static int telecommunicating_two_level_alarm = 0x7f0e036a;
	public final static int telecommunication = 0x7f0e036b;
	public final static int telecontrol = 0x7f0e036c;
	public final static int telecontrol_operation = 0x7f0e036d;
	public final static int telecontrol_operation_closing = 0x7f0e036e;
	public final static int telecontrol_operation_closing_title = 0x7f0e036f;
	public final static int telecontrol_operation_opening = 0x7f0e0370;
	public final static int telecontrol_operation_opening_title = 0x7f0e0371;
	/**
	 * The same alphabetical level order holds here: four takes 0x372, one 0x373, three 0x374 and
	 * two 0x375. So the position of an entry tells nothing about which level it names.
	 */
	public final static int telemetering_four_level_alarm = 0x7f0e0372;
	public final static int telemetering_one_level_alarm = 0x7f0e0373;
	public final static int telemetering_three_level_alarm = 0x7f0e0374;
	public final static int telemetering_two_level_alarm = 0x7f0e0375;
	public final static int telemetry = 0x7f0e0376;
	public final static int telemetry_gateway = 0x7f0e0377;
	public final static int telemetry_level = 0x7f0e0378;
	public final static int telemetry_module = 0x7f0e0379;
	public final static int telemetry_status = 0x7f0e037a;
	public final static int teleregulation = 0x7f0e037b;
	public final static int temperature = 0x7f0e037c;
	public final static int tencent = 0x7f0e037d;
	public final static int tencent_map = 0x7f0e037e;
	public final static int text_password = 0x7f0e037f;
	public final static int text_username = 0x7f0e0380;
	public final static int the_number_cannot_be_empty = 0x7f0e0381;
	public final static int third_level = 0x7f0e0382;
	public final static int this_permission = 0x7f0e0383;
	/**
	 * The three_ entries take 0x384 through 0x38a in the order day, level_alarm, month, phase,
	 * phase_imbalance, phase_improvement, year. imbalance comes before improvement because they
	 * first differ at the third letter, where 'b' < 'p'.
	 */
	public final static int three_day = 0x7f0e0384;
	public final static int three_level_alarm = 0x7f0e0385;
	public final static int three_month = 0x7f0e0386;
	public final static int three_phase = 0x7f0e0387;
	public final static int three_phase_imbalance = 0x7f0e0388;
	public final static int three_phase_improvement = 0x7f0e0389;
	public final static int three_year = 0x7f0e038a;
	public final static int time = 0x7f0e038b;
	public final static int time_error = 0x7f0e038c;
	public final static int time_minute_unit = 0x7f0e038d;
	public final static int time_run_chart = 0x7f0e038e;
	public final static int time_unit = 0x7f0e038f;
	public final static int tip = 0x7f0e0390;
	public final static int to_set = 0x7f0e0391;
	public final static int toast_load_the_data_failure = 0x7f0e0392;
	public final static int toast_operation_show_fail = 0x7f0e0393;
	public final static int toast_operation_show_success = 0x7f0e0394;
	public final static int toast_operation_show_time_out = 0x7f0e0395;
	public final static int top = 0x7f0e0396;
	public final static int top_level_line = 0x7f0e0397;
	public final static int total_cost = 0x7f0e0398;
	public final static int total_energy_consumption = 0x7f0e0399;
	public final static int total_filling = 0x7f0e039a;
	public final static int total_on_off = 0x7f0e039b;
	public final static int total_on_off_with_unit = 0x7f0e039c;
	public final static int tourist = 0x7f0e039d;
	public final static int transformer = 0x7f0e039e;
	public final static int transverse_line_mark = 0x7f0e039f;
	public final static int tripping_times = 0x7f0e03a0;
	public final static int trouble_parking = 0x7f0e03a1;
	public final static int trouble_tripping = 0x7f0e03a2;
	public final static int two_level_alarm = 0x7f0e03a3;
	public final static int two_road_on = 0x7f0e03a4;
	public final static int two_year = 0x7f0e03a5;
	public final static int type = 0x7f0e03a6;
	public final static int un_configured = 0x7f0e03a7;
	/**
	 * The unit_ entries take 0x3a8 through 0x3ac in the order percent, piece, place, power_factor,
	 * temperature, following "pe" < "pi" < "pl" < "po" < "t".
	 */
	public final static int unit_percent = 0x7f0e03a8;
	public final static int unit_piece = 0x7f0e03a9;
	public final static int unit_place = 0x7f0e03aa;
	public final static int unit_power_factor = 0x7f0e03ab;
	public final static int unit_temperature = 0x7f0e03ac;
	public final static int unknown = 0x7f0e03ad;
	public final static int unknown_alarm_level = 0x7f0e03ae;
	public final static int unknown_application_source_authorization = 0x7f0e03af;
	public final static int unloaded_power = 0x7f0e03b0;
	public final static int update_check_for_updates = 0x7f0e03b1;
	public final static int update_features = 0x7f0e03b2;
	public final static int update_feedback = 0x7f0e03b3;
	public final static int update_help = 0x7f0e03b4;
	public final static int update_notice = 0x7f0e03b5;
	public final static int updated_at = 0x7f0e03b6;
	public final static int updated_just_now = 0x7f0e03b7;
	public final static int upper_layer_id = 0x7f0e03b8;
	public final static int upper_limit = 0x7f0e03b9;
	/**
	 * user (0x3ba) is followed by the user_ names up to user_subentry (0x3c8). Then come
	 * username_not_null (0x3c9) and users_note (0x3ca), because the fifth characters compare as
	 * '_' < 'n' < 's'.
	 */
	public final static int user = 0x7f0e03ba;
	public final static int user_btn = 0x7f0e03bb;
	public final static int user_change = 0x7f0e03bc;
	public final static int user_change_hint = 0x7f0e03bd;
	public final static int user_encrypted_phone_number = 0x7f0e03be;
	public final static int user_id = 0x7f0e03bf;
	public final static int user_id_exist = 0x7f0e03c0;
	public final static int user_info = 0x7f0e03c1;
	public final static int user_info_empty = 0x7f0e03c2;
	public final static int user_name = 0x7f0e03c3;
	public final static int user_nick = 0x7f0e03c4;
	public final static int user_note = 0x7f0e03c5;
	public final static int user_note_register = 0x7f0e03c6;
	public final static int user_register = 0x7f0e03c7;
	public final static int user_subentry = 0x7f0e03c8;
	public final static int username_not_null = 0x7f0e03c9;
	public final static int users_note = 0x7f0e03ca;
	public final static int valley = 0x7f0e03cb;
	public final static int value_leakage_current = 0x7f0e03cc;
	public final static int value_over_load = 0x7f0e03cd;
	public final static int value_temperature = 0x7f0e03ce;
	public final static int value_un_balance = 0x7f0e03cf;
	public final static int verification_code_with_blank = 0x7f0e03d0;
	public final static int verify_status = 0x7f0e03d1;
	public final static int verify_time = 0x7f0e03d2;
	public final static int verify_user = 0x7f0e03d3;
	public final static int version = 0x7f0e03d4;
	/**
	 * voltage (0x3d5) and its distortion trio at 0x3d6 through 0x3d8 repeat the current_distortion
	 * pattern: the bare name, then the '2' suffix, then the '_reducing' suffix.
	 */
	public final static int voltage = 0x7f0e03d5;
	public final static int voltage_distortion = 0x7f0e03d6;
	public final static int voltage_distortion2 = 0x7f0e03d7;
	public final static int voltage_distortion_reducing = 0x7f0e03d8;
	public final static int voltage_total_with_unit = 0x7f0e03d9;
	public final static int voltage_unit = 0x7f0e03da;
	public final static int waiting = 0x7f0e03db;
	public final static int webview_loading_error = 0x7f0e03dc;
	public final static int week = 0x7f0e03dd;
	/**
	 * wendu, wendu_with_unit and wendu_with_unit_and_mohao take 0x3de through 0x3e0. Each name is
	 * a prefix of the next, so they sort in order of length.
	 */
	public final static int wendu = 0x7f0e03de;
	public final static int wendu_with_unit = 0x7f0e03df;
	public final static int wendu_with_unit_and_mohao = 0x7f0e03e0;
	public final static int wind_energy = 0x7f0e03e1;
	public final static int xiao_yu_mark = 0x7f0e03e2;
	/**
	 * yc_alarm (0x3e3) comes before ycwarn_detail (0x3e4) because '_' < 'w'. The yc, ye and yx
	 * groups then follow in second-letter order, so year, year_earlier and yes sit between them at
	 * 0x3e5 through 0x3e7.
	 */
	public final static int yc_alarm = 0x7f0e03e3;
	public final static int ycwarn_detail = 0x7f0e03e4;
	public final static int year = 0x7f0e03e5;
	public final static int year_earlier = 0x7f0e03e6;
	public final static int yes = 0x7f0e03e7;
	public final static int yx_alarm = 0x7f0e03e8;
	public final static int yxwarn_detail = 0x7f0e03e9;
	public final static int zero_ground_voltage = 0x7f0e03ea;
	public final static int zero_ground_voltage_with_unit = 0x7f0e03eb;
	public final static int zero_road_on = 0x7f0e03ec;
	public final static int zero_sequence_current = 0x7f0e03ed;
	/**
	 * The last entry is 0x03ee = 1006, which together with the first at 0x0000 gives 1007 ids. The
	 * low half stays far below its 0xffff ceiling, so the upper half 0x7f0e never changes across
	 * the class.
	 */
	public final static int zero_sequence_current_with_unit = 0x7f0e03ee;

	/**
	 * Public no-argument constructor with an empty body. Since every field is static, an instance
	 * holds no state, and a read through an instance reference gives the same constant as a read
	 * through the class name.
	 */
	public R$string() {
	}
}
