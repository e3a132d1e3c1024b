package com.netease.avg.a13;

/**
 * Every field here is a static final int with a literal initializer, so each is a compile-time
 * constant. The compiler copies the value into each class that reads it, so changing a number here
 * has no effect on those classes until they are recompiled too. Being constant expressions, these
 * fields can also appear in switch case labels and annotation arguments.
 */
public final class R2 {

  /**
   * Names are in ascending character order, and values rise by exactly one from the first entry to
   * the last: 9113 through 9454, which is 342 entries with no gaps or repeats. Inserting or
   * removing a name in the middle moves every later value by one, so any stored or hard-coded copy
   * of a later number stops matching its name.
   */
  public static final class string {
    /**
     * An underscore (character 95) sorts before lowercase letters (97 and up), so the
     * double-underscore names lead the list and hold the lowest values.
     */
    public static final int __picker_all_image = 9113;
    public static final int __picker_cancel = 9114;
    public static final int __picker_confirm_to_delete = 9115;
    public static final int __picker_delete = 9116;
    public static final int __picker_deleted_a_photo = 9117;
    public static final int __picker_done = 9118;
    public static final int __picker_done_with_count = 9119;
    public static final int __picker_image_count = 9120;
    public static final int __picker_image_index = 9121;
    public static final int __picker_over_max_count_tips = 9122;
    public static final int __picker_title = 9123;
    public static final int __picker_undo = 9124;
    public static final int __picker_yes = 9125;
    public static final int abc_action_bar_home_description = 9126;
    public static final int abc_action_bar_up_description = 9127;
    public static final int abc_action_menu_overflow_description = 9128;
    public static final int abc_action_mode_done = 9129;
    public static final int abc_activity_chooser_view_see_all = 9130;
    public static final int abc_activitychooserview_choose_application = 9131;
    public static final int abc_capital_off = 9132;
    public static final int abc_capital_on = 9133;
    public static final int abc_menu_alt_shortcut_label = 9134;
    public static final int abc_menu_ctrl_shortcut_label = 9135;
    public static final int abc_menu_delete_shortcut_label = 9136;
    public static final int abc_menu_enter_shortcut_label = 9137;
    public static final int abc_menu_function_shortcut_label = 9138;
    public static final int abc_menu_meta_shortcut_label = 9139;
    public static final int abc_menu_shift_shortcut_label = 9140;
    public static final int abc_menu_space_shortcut_label = 9141;
    public static final int abc_menu_sym_shortcut_label = 9142;
    public static final int abc_prepend_shortcut_label = 9143;
    public static final int abc_search_hint = 9144;
    public static final int abc_searchview_description_clear = 9145;
    public static final int abc_searchview_description_query = 9146;
    public static final int abc_searchview_description_search = 9147;
    public static final int abc_searchview_description_submit = 9148;
    public static final int abc_searchview_description_voice = 9149;
    public static final int abc_shareactionprovider_share_with = 9150;
    public static final int abc_shareactionprovider_share_with_application = 9151;
    public static final int abc_toolbar_collapse_description = 9152;
    public static final int agree = 9153;
    public static final int agree_delete = 9154;
    public static final int agree_hesitate = 9155;
    /**
     * Order is by character, not by number, so ai_1 is followed by ai_10 through ai_19 before
     * ai_2. That is why ai_2 is 9167 while ai_10 is 9157. Reading the suffix as a position in the
     * block gives the wrong constant.
     */
    public static final int ai_1 = 9156;
    public static final int ai_10 = 9157;
    public static final int ai_11 = 9158;
    public static final int ai_12 = 9159;
    public static final int ai_13 = 9160;
    public static final int ai_14 = 9161;
    public static final int ai_15 = 9162;
    public static final int ai_16 = 9163;
    public static final int ai_17 = 9164;
    public static final int ai_18 = 9165;
    public static final int ai_19 = 9166;
    /**
     * ai_2 comes only after all ten ai_1x entries (9157 to 9166), which makes it eleven above ai_1
     * rather than one.
     */
    public static final int ai_2 = 9167;
    public static final int ai_20 = 9168;
    public static final int ai_21 = 9169;
    public static final int ai_22 = 9170;
    public static final int ai_23 = 9171;
    public static final int ai_24 = 9172;
    public static final int ai_25 = 9173;
    public static final int ai_26 = 9174;
    public static final int ai_27 = 9175;
    public static final int ai_28 = 9176;
    public static final int ai_29 = 9177;
    /**
     * ai_3 follows ai_29 for the same character-order reason. It lands at 9178, not at ai_1 plus
     * two.
     */
    public static final int ai_3 = 9178;
    public static final int ai_30 = 9179;
    public static final int ai_31 = 9180;
    public static final int ai_32 = 9181;
    public static final int ai_33 = 9182;
    public static final int ai_34 = 9183;
    public static final int ai_35 = 9184;
    public static final int ai_36 = 9185;
    public static final int ai_37 = 9186;
    public static final int ai_38 = 9187;
    public static final int ai_39 = 9188;
    /**
     * ai_4 sits after ai_40 through ai_47 and before ai_40 only in name length, not in order. The
     * four-digit run is ai_39 = 9188, ai_4 = 9189, ai_40 = 9190.
     */
    public static final int ai_4 = 9189;
    public static final int ai_40 = 9190;
    public static final int ai_41 = 9191;
    public static final int ai_42 = 9192;
    public static final int ai_43 = 9193;
    public static final int ai_44 = 9194;
    public static final int ai_45 = 9195;
    public static final int ai_46 = 9196;
    public static final int ai_47 = 9197;
    /**
     * ai_5 through ai_9 have no two-digit followers, so from here the run is consecutive again:
     * 9198, 9199, 9200, 9201, 9202.
     */
    public static final int ai_5 = 9198;
    public static final int ai_6 = 9199;
    public static final int ai_7 = 9200;
    public static final int ai_8 = 9201;
    public static final int ai_9 = 9202;
    public static final int announcement_missed = 9203;
    public static final int app_name = 9204;
    public static final int appbar_scrolling_view_behavior = 9205;
    public static final int bottom_sheet_behavior = 9206;
    public static final int cancel = 9207;
    public static final int cancel_account_fail = 9208;
    public static final int cancel_delete_account_success = 9209;
    public static final int character_counter_content_description = 9210;
    public static final int character_counter_pattern = 9211;
    public static final int check_account_fail = 9212;
    public static final int check_cancel_delete_account = 9213;
    public static final int check_hesitate = 9214;
    public static final int close = 9215;
    public static final int collect_game_title = 9216;
    public static final int collect_topic_title = 9217;
    public static final int community_hot_topic = 9218;
    public static final int community_new_topic = 9219;
    public static final int confirm = 9220;
    public static final int custom_recharge_tips = 9221;
    public static final int delete_account_fail = 9222;
    public static final int delete_account_new = 9223;
    public static final int delete_info_title = 9224;
    public static final int delete_info_title_1 = 9225;
    public static final int disagree_hesitate = 9226;
    public static final int edit_user_name = 9227;
    public static final int fab_transformation_scrim_behavior = 9228;
    public static final int fab_transformation_sheet_behavior = 9229;
    public static final int filter_barrelblur = 9230;
    public static final int filter_bilateral = 9231;
    public static final int filter_blackandwhite = 9232;
    public static final int filter_bulgedistortion = 9233;
    public static final int filter_cgacolorspace = 9234;
    public static final int filter_contrast = 9235;
    public static final int filter_crossprocess = 9236;
    public static final int filter_gamma = 9237;
    public static final int filter_grayscale = 9238;
    public static final int filter_haze = 9239;
    public static final int filter_hue = 9240;
    public static final int filter_invert = 9241;
    public static final int filter_monochrome = 9242;
    public static final int filter_none = 9243;
    public static final int filter_overlay = 9244;
    public static final int filter_posterize = 9245;
    public static final int filter_sepia = 9246;
    public static final int filter_sharpen = 9247;
    public static final int filter_sketch = 9248;
    public static final int filter_sphererefraction = 9249;
    public static final int filter_temperature = 9250;
    public static final int filter_tonecurve = 9251;
    public static final int filter_vignette = 9252;
    public static final int focus = 9253;
    public static final int hide_bottom_view_on_scroll_behavior = 9254;
    public static final int ijkplayer_dummy = 9255;
    public static final int in_process = 9256;
    public static final int income_tips_confirm = 9257;
    public static final int income_tips_info = 9258;
    public static final int income_tips_title = 9259;
    public static final int indicator = 9260;
    public static final int jump_ad = 9261;
    public static final int list_bottom_text = 9262;
    public static final int list_bottom_text_block = 9263;
    public static final int loading = 9264;
    public static final int loadingtext = 9265;
    public static final int login_fail = 9266;
    public static final int message_title = 9267;
    public static final int more_account_info = 9268;
    public static final int mtrl_chip_close_icon_content_description = 9269;
    public static final int my_topic_title = 9270;
    public static final int no_net = 9271;
    public static final int no_url = 9272;
    public static final int orig_author = 9273;
    public static final int password_toggle_content_description = 9274;
    public static final int path_password_eye = 9275;
    public static final int path_password_eye_mask_strike_through = 9276;
    public static final int path_password_eye_mask_visible = 9277;
    public static final int path_password_strike_through = 9278;
    public static final int ping_ming = 9279;
    public static final int please_input_content = 9280;
    public static final int publish_time = 9281;
    public static final int pulltorefresh = 9282;
    public static final int release = 9283;
    public static final int reply_text = 9284;
    public static final int reply_text_le = 9285;
    public static final int scan_history_title = 9286;
    public static final int search_del_all_history = 9287;
    public static final int search_hint_text = 9288;
    public static final int search_history_title = 9289;
    public static final int search_hot_word_title = 9290;
    public static final int search_menu_title = 9291;
    public static final int search_result_product_num = 9292;
    public static final int search_result_topic_num = 9293;
    public static final int setting_title = 9294;
    public static final int share_title = 9295;
    /**
     * The name is used exactly as spelled. Code that refers to a differently spelled name will not
     * compile against this field.
     */
    public static final int sned_comment = 9296;
    public static final int status_bar_notification_info_overflow = 9297;
    public static final int string_galtario_nomore = 9298;
    public static final int string_galtario_retry = 9299;
    public static final int submit_delete_tip = 9300;
    public static final int tip_init_timeout = 9301;
    public static final int tip_load_failed = 9302;
    public static final int tip_loading = 9303;
    public static final int tip_no_network = 9304;
    public static final int tip_validate_timeout = 9305;
    public static final int tips_not_wifi = 9306;
    public static final int tips_not_wifi_cancel = 9307;
    public static final int tips_not_wifi_confirm = 9308;
    public static final int title_circle = 9309;
    public static final int ucrop_crop = 9310;
    public static final int ucrop_error_input_data_is_absent = 9311;
    public static final int ucrop_label_edit_photo = 9312;
    public static final int ucrop_label_original = 9313;
    public static final int ucrop_menu_crop = 9314;
    public static final int ucrop_mutate_exception_hint = 9315;
    public static final int ucrop_rotate = 9316;
    public static final int ucrop_scale = 9317;
    public static final int user_center_title = 9318;
    public static final int user_has_money = 9319;
    public static final int user_info_title = 9320;
    public static final int ysf_abandon_edit = 9321;
    public static final int ysf_activity_file_download = 9322;
    public static final int ysf_activity_leave_message_detail = 9323;
    public static final int ysf_afternoon_str = 9324;
    public static final int ysf_again_evaluation = 9325;
    public static final int ysf_again_select = 9326;
    public static final int ysf_album_activity_label = 9327;
    public static final int ysf_album_name_all = 9328;
    public static final int ysf_already_cancel = 9329;
    public static final int ysf_already_evaluation = 9330;
    public static final int ysf_already_evaluation_str = 9331;
    public static final int ysf_already_input_info = 9332;
    public static final int ysf_already_quit_advisory = 9333;
    public static final int ysf_already_quit_session = 9334;
    public static final int ysf_already_reminders = 9335;
    public static final int ysf_annex_str = 9336;
    public static final int ysf_app_name = 9337;
    public static final int ysf_audio_current_mode_is_earphone = 9338;
    public static final int ysf_audio_current_mode_is_speaker = 9339;
    public static final int ysf_audio_is_playing_by_earphone = 9340;
    public static final int ysf_audio_play_by_earphone = 9341;
    public static final int ysf_audio_play_by_speaker = 9342;
    public static final int ysf_audio_record_alert = 9343;
    public static final int ysf_audio_record_cancel_tip = 9344;
    public static final int ysf_audio_record_move_up_to_cancel = 9345;
    public static final int ysf_audio_record_sdcard_not_exist_error = 9346;
    public static final int ysf_audio_record_time_is_up_tips = 9347;
    public static final int ysf_audio_record_touch_to_record = 9348;
    public static final int ysf_audio_record_up_to_complete = 9349;
    public static final int ysf_audio_switch_to_speaker = 9350;
    public static final int ysf_audio_translate = 9351;
    public static final int ysf_audio_translate_failed = 9352;
    public static final int ysf_audio_translate_to_text_failed = 9353;
    public static final int ysf_audio_under_translating = 9354;
    public static final int ysf_before_yesterday_str = 9355;
    public static final int ysf_bot_form_can_not_empty = 9356;
    public static final int ysf_bot_form_disabled = 9357;
    public static final int ysf_bot_form_input = 9358;
    public static final int ysf_bot_form_upload_image = 9359;
    public static final int ysf_bot_form_upload_image_failed = 9360;
    public static final int ysf_bot_form_uploading_image = 9361;
    public static final int ysf_bot_load_more_disabled = 9362;
    public static final int ysf_bot_order_list_title = 9363;
    public static final int ysf_bot_send_product_fail = 9364;
    public static final int ysf_button_apply = 9365;
    public static final int ysf_button_apply_default = 9366;
    public static final int ysf_button_back = 9367;
    public static final int ysf_button_ok = 9368;
    public static final int ysf_button_original = 9369;
    public static final int ysf_button_preview = 9370;
    public static final int ysf_button_sure = 9371;
    public static final int ysf_button_sure_default = 9372;
    public static final int ysf_call_str = 9373;
    public static final int ysf_cancel = 9374;
    public static final int ysf_cancel_in_queue = 9375;
    public static final int ysf_capture_video_size_in_kb = 9376;
    public static final int ysf_capture_video_size_in_mb = 9377;
    public static final int ysf_change = 9378;
    public static final int ysf_change_batch = 9379;
    public static final int ysf_choose_video = 9380;
    public static final int ysf_close = 9381;
    public static final int ysf_close_session_fail = 9382;
    public static final int ysf_confirm_send = 9383;
    public static final int ysf_confirm_send_file = 9384;
    public static final int ysf_connect_vedio_device_fail = 9385;
    public static final int ysf_contact_merchant_service = 9386;
    public static final int ysf_copy_file_exception = 9387;
    public static final int ysf_copy_has_blank = 9388;
    public static final int ysf_copy_phone_error_str = 9389;
    public static final int ysf_copy_phone_str = 9390;
    public static final int ysf_copy_phone_success_str = 9391;
    public static final int ysf_corp_emoji_list_empty = 9392;
    public static final int ysf_create_text_message_fail = 9393;
    public static final int ysf_current_state_cannot_get_worksheet_list = 9394;
    public static final int ysf_custom_evaluation_page = 9395;
    public static final int ysf_custom_field = 9396;
    public static final int ysf_data_empty = 9397;
    public static final int ysf_data_error = 9398;
    public static final int ysf_data_timeout = 9399;
    public static final int ysf_delete_has_blank = 9400;
    public static final int ysf_dialog_close_session = 9401;
    public static final int ysf_dialog_message_queue = 9402;
    public static final int ysf_dialog_quit_queue = 9403;
    public static final int ysf_done = 9404;
    public static final int ysf_download_for_other_app = 9405;
    public static final int ysf_download_progress_description = 9406;
    public static final int ysf_download_tips_message = 9407;
    public static final int ysf_download_tips_sure = 9408;
    public static final int ysf_download_tips_title = 9409;
    public static final int ysf_download_video = 9410;
    public static final int ysf_download_video_fail = 9411;
    public static final int ysf_downloaded = 9412;
    public static final int ysf_early_morning_str = 9413;
    public static final int ysf_empty_text = 9414;
    public static final int ysf_enter_store = 9415;
    public static final int ysf_error_file_type = 9416;
    public static final int ysf_error_gif = 9417;
    public static final int ysf_error_no_video_activity = 9418;
    public static final int ysf_error_over_count = 9419;
    public static final int ysf_error_over_count_default = 9420;
    public static final int ysf_error_over_original_count = 9421;
    public static final int ysf_error_over_original_size = 9422;
    public static final int ysf_error_over_quality = 9423;
    public static final int ysf_error_type_conflict = 9424;
    public static final int ysf_error_under_quality = 9425;
    public static final int ysf_evaluation = 9426;
    public static final int ysf_evaluation_btn_submit = 9427;
    public static final int ysf_evaluation_btn_submitting = 9428;
    public static final int ysf_evaluation_bubble_btn_submit = 9429;
    public static final int ysf_evaluation_bubble_remark_tips = 9430;
    public static final int ysf_evaluation_common = 9431;
    public static final int ysf_evaluation_complete = 9432;
    public static final int ysf_evaluation_dialog_et_hint_remark = 9433;
    public static final int ysf_evaluation_dialog_message = 9434;
    public static final int ysf_evaluation_dialog_message_multi = 9435;
    public static final int ysf_evaluation_dissatisfied = 9436;
    public static final int ysf_evaluation_empty_label = 9437;
    public static final int ysf_evaluation_empty_remark = 9438;
    public static final int ysf_evaluation_error = 9439;
    public static final int ysf_evaluation_message_item_btn = 9440;
    public static final int ysf_evaluation_message_item_text = 9441;
    public static final int ysf_evaluation_modify = 9442;
    public static final int ysf_evaluation_msg_result_tip = 9443;
    public static final int ysf_evaluation_much_dissatisfied = 9444;
    public static final int ysf_evaluation_much_satisfied = 9445;
    public static final int ysf_evaluation_remark_done = 9446;
    public static final int ysf_evaluation_resolve_status_label = 9447;
    public static final int ysf_evaluation_resolved = 9448;
    public static final int ysf_evaluation_result_default_prefix = 9449;
    public static final int ysf_evaluation_result_suffix = 9450;
    public static final int ysf_evaluation_satisfied = 9451;
    public static final int ysf_evaluation_success = 9452;
    public static final int ysf_evaluation_time_out = 9453;
    /**
     * The highest value in this block. Entries added after it continue from 9455 only if they also
     * sort after every existing name. Otherwise the numbers of all names that sort later change.
     */
    public static final int ysf_evaluation_timeout = 9454;
  }

  /**
   * A separate block with its own range, 10210 through 10297, which is 88 consecutive values. It
   * shares no number with the string block, which ends at 9454, so a value alone identifies which
   * block it belongs to. Nothing in this file uses the numbers 9455 to 10209.
   */
  public static final class style {
    /**
     * Uppercase letters (65 to 90) sort before the underscore and before lowercase letters, so the
     * Widget_ names come first and take the lowest values of this block.
     */
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 10210;
    public static final int Widget_AppCompat_Spinner_Underlined = 10211;
    public static final int Widget_AppCompat_TextView = 10212;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 10213;
    public static final int Widget_AppCompat_Toolbar = 10214;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 10215;
    public static final int Widget_Compat_NotificationActionContainer = 10216;
    public static final int Widget_Compat_NotificationActionText = 10217;
    public static final int Widget_Design_AppBarLayout = 10218;
    public static final int Widget_Design_BottomNavigationView = 10219;
    public static final int Widget_Design_BottomSheet_Modal = 10220;
    public static final int Widget_Design_CollapsingToolbar = 10221;
    public static final int Widget_Design_FloatingActionButton = 10222;
    public static final int Widget_Design_NavigationView = 10223;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 10224;
    public static final int Widget_Design_Snackbar = 10225;
    public static final int Widget_Design_TabLayout = 10226;
    public static final int Widget_Design_TextInputLayout = 10227;
    public static final int Widget_MaterialComponents_BottomAppBar = 10228;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 10229;
    public static final int Widget_MaterialComponents_BottomNavigationView = 10230;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 10231;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 10232;
    public static final int Widget_MaterialComponents_Button = 10233;
    public static final int Widget_MaterialComponents_Button_Icon = 10234;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 10235;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 10236;
    public static final int Widget_MaterialComponents_Button_TextButton = 10237;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 10238;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 10239;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 10240;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 10241;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 10242;
    public static final int Widget_MaterialComponents_CardView = 10243;
    public static final int Widget_MaterialComponents_Chip_Action = 10244;
    public static final int Widget_MaterialComponents_Chip_Choice = 10245;
    public static final int Widget_MaterialComponents_Chip_Entry = 10246;
    public static final int Widget_MaterialComponents_Chip_Filter = 10247;
    public static final int Widget_MaterialComponents_ChipGroup = 10248;
    public static final int Widget_MaterialComponents_FloatingActionButton = 10249;
    public static final int Widget_MaterialComponents_NavigationView = 10250;
    public static final int Widget_MaterialComponents_Snackbar = 10251;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 10252;
    public static final int Widget_MaterialComponents_TabLayout = 10253;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 10254;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 10255;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 10256;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 10257;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 10258;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 10259;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 10260;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 10261;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 10262;
    public static final int Widget_MaterialComponents_Toolbar = 10263;
    public static final int Widget_Support_CoordinatorLayout = 10264;
    /**
     * This is the first name starting with an underscore. It follows every Widget_ entry because
     * 'W' is 87 and '_' is 95, which places it at 10265.
     */
    public static final int __picker_dir_pop_anim = 10265;
    public static final int collection_pop_anim = 10266;
    /**
     * Lowercase names follow the underscore ones. customTheme is compared character by character
     * including its capital T, and it sorts after collection_pop_anim because 'u' follows 'o'.
     */
    public static final int customTheme = 10267;
    /**
     * dialogAni precedes dialogAni_new_1 because a name that is a prefix of another sorts first.
     * It precedes dialog_animations because 'A' (65) sorts before '_' (95).
     */
    public static final int dialogAni = 10268;
    public static final int dialogAni_new_1 = 10269;
    public static final int dialog_animations = 10270;
    public static final int dialog_bottom_top = 10271;
    /**
     * pop_anim precedes pop_anim_2, and popup_dialog follows both because '_' (95) sorts before
     * 'u' (117).
     */
    public static final int pop_anim = 10272;
    public static final int pop_anim_2 = 10273;
    public static final int popup_dialog = 10274;
    public static final int popup_dialog_anim = 10275;
    public static final int sdk_phone_pop_anim = 10276;
    /**
     * Mixed-case names after the ucrop_ prefix still follow character order: ImageViewWidgetIcon,
     * TextViewCropAspectRatio, TextViewWidget, TextViewWidgetText, then WrapperIconState.
     */
    public static final int ucrop_ImageViewWidgetIcon = 10277;
    public static final int ucrop_TextViewCropAspectRatio = 10278;
    public static final int ucrop_TextViewWidget = 10279;
    public static final int ucrop_TextViewWidgetText = 10280;
    public static final int ucrop_WrapperIconState = 10281;
    public static final int ucrop_WrapperRotateButton = 10282;
    public static final int video_popup_toast_anim = 10283;
    public static final int video_style_dialog_progress = 10284;
    public static final int video_vertical_progressBar = 10285;
    public static final int ysf_dialog_default_style = 10286;
    public static final int ysf_dialog_query_product_style = 10287;
    public static final int ysf_dialog_window_animation_style = 10288;
    public static final int ysf_form_dialog_style = 10289;
    public static final int ysf_horizontal_light_thin_divider = 10290;
    public static final int ysf_leave_msg_field_list_item_value = 10291;
    public static final int ysf_leave_msg_theme = 10292;
    public static final int ysf_list_view = 10293;
    public static final int ysf_media_select_theme = 10294;
    public static final int ysf_popup_dialog_style = 10295;
    /**
     * product_dialogWindowAnim keeps its capital letters. Its place between popup_dialog_style and
     * window_theme comes from comparing 'p' against 'w', not from the case of later characters.
     */
    public static final int ysf_product_dialogWindowAnim = 10296;
    /**
     * The highest value in this block and in the file. Renaming any style name so that its sort
     * position changes shifts the numbers of the entries between its old and new positions.
     */
    public static final int ysf_window_theme = 10297;
  }
}
