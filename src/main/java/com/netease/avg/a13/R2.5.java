package com.netease.avg.a13;

// This file is an excerpt of the R2 class. It holds nested classes that group resource identifier constants for strings, plurals, menus and layouts. The class's other members appear in other parts.
public final class R2 {
	
	/**
	 * Layout identifiers, one per name, numbered consecutively from 8074 to 8203 in the order the
	 * names sort, which gives 130 entries. Every field is a static final int with a literal value,
	 * so it is a compile-time constant. Code that reads it gets the number copied into its own
	 * class file. A value changed here does not reach such code until that code is compiled again.
	 */
	public static final class layout {
		/**
		 * Names that start with two underscores come first because '_' has a lower character code
		 * than any lowercase letter. The block rises by exactly one per entry from this value. If
		 * the sorted, consecutive numbering is kept, a name added before __picker_item_photo takes
		 * 8079, and every later layout moves up by one, so bottom_block_fooder_layout would become
		 * 8204.
		 */
		public final static int __picker_activity_clip_image = 8074;

		public final static int __picker_activity_photo_picker = 8075;

		public final static int __picker_common_dialog_layout1 = 8076;

		public final static int __picker_fragment_photo_picker = 8077;

		public final static int __picker_item_directory = 8078;

		public final static int __picker_item_photo = 8079;

		public final static int __picker_item_preview = 8080;

		public final static int __picker_picker_fragment_image_pager = 8081;

		public final static int __picker_picker_item_pager = 8082;

		public final static int __picker_pop_dir_list_view_layout = 8083;

		public final static int __picker_toolbar = 8084;

		public final static int a13_common_dialog = 8085;

		public final static int a13_common_dialog_layout = 8086;

		public final static int a13_emoji_input_layout = 8087;

		public final static int a13_loggin_layout = 8088;

		public final static int a13_richview_layout = 8089;

		public final static int a13_video_play_view_layout = 8090;

		public final static int a13_video_play_view_layout_small = 8091;

		public final static int a14_avg_sdk_common_dialog_layout = 8092;

		public final static int abc_action_bar_title_item = 8093;

		public final static int abc_action_bar_up_container = 8094;

		public final static int abc_action_menu_item_layout = 8095;

		public final static int abc_action_menu_layout = 8096;

		public final static int abc_action_mode_bar = 8097;

		public final static int abc_action_mode_close_item_material = 8098;

		public final static int abc_activity_chooser_view = 8099;

		public final static int abc_activity_chooser_view_list_item = 8100;

		public final static int abc_alert_dialog_button_bar_material = 8101;

		public final static int abc_alert_dialog_material = 8102;

		public final static int abc_alert_dialog_title_material = 8103;

		public final static int abc_cascading_menu_item_layout = 8104;

		public final static int abc_dialog_title_material = 8105;

		public final static int abc_expanded_menu_layout = 8106;

		public final static int abc_list_menu_item_checkbox = 8107;

		public final static int abc_list_menu_item_icon = 8108;

		public final static int abc_list_menu_item_layout = 8109;

		public final static int abc_list_menu_item_radio = 8110;

		public final static int abc_popup_menu_header_item_layout = 8111;

		public final static int abc_popup_menu_item_layout = 8112;

		public final static int abc_screen_content_include = 8113;

		public final static int abc_screen_simple = 8114;

		public final static int abc_screen_simple_overlay_action_mode = 8115;

		public final static int abc_screen_toolbar = 8116;

		public final static int abc_search_dropdown_item_icons_2line = 8117;

		public final static int abc_search_view = 8118;

		public final static int abc_select_dialog_material = 8119;

		public final static int abc_tooltip = 8120;

		public final static int ac_common_dialog = 8121;

		public final static int ac_l = 8122;

		public final static int ac_layout = 8123;

		public final static int ac_rule_dialog = 8124;

		public final static int account_item_layout = 8125;

		public final static int act_show_picture = 8126;

		public final static int activity_agree_protocol = 8127;

		public final static int activity_main = 8128;

		public final static int activity_splash = 8129;

		public final static int activity_trim_video = 8130;

		public final static int activity_video_album = 8131;

		public final static int activity_video_camera = 8132;

		public final static int activity_video_preview = 8133;

		public final static int activity_web = 8134;

		public final static int ad_activity_dialog_layout = 8135;

		public final static int add_ai_hot_key = 8136;

		public final static int add_ai_image_layout = 8137;

		public final static int add_ai_image_num_item = 8138;

		public final static int add_ai_image_size_item = 8139;

		public final static int add_ai_model_item = 8140;

		public final static int add_ai_ratio_item = 8141;

		public final static int add_collection_item_list = 8142;

		public final static int add_collection_pic_item = 8143;

		public final static int add_dynamic_layout = 8144;

		public final static int add_pic_text_dynamic_layout = 8145;

		public final static int add_pics_dynamic_layout = 8146;

		public final static int add_pics_dynamic_pic_item = 8147;

		public final static int add_theme_topic_item = 8148;

		public final static int add_topic_ac_layout = 8149;

		public final static int add_topic_theme_item_layout = 8150;

		public final static int add_video_dynamic_layout = 8151;

		public final static int add_voice_dynamic_layout = 8152;

		public final static int ai_buywatermask_confirm_dialog_layout = 8153;

		public final static int ai_chat_app_notice_layout = 8154;

		public final static int ai_chat_buy_success_dialog_layout = 8155;

		public final static int ai_chat_fooder_layout = 8156;

		public final static int ai_chat_gift_item_layout = 8157;

		public final static int ai_chat_header_layout = 8158;

		public final static int ai_chat_item_layout = 8159;

		public final static int ai_chat_system_notice_layout = 8160;

		public final static int ai_chat_train_item_layout = 8161;

		public final static int ai_chat_upgrade_layout = 8162;

		public final static int ai_result_hor_layout = 8163;

		public final static int ai_result_ver_layout = 8164;

		public final static int ai_result_ver_long_layout = 8165;

		public final static int ai_result_ver_mid_layout = 8166;

		public final static int ai_role_rank_saub_item_layout = 8167;

		public final static int ai_role_rank_saub_item_layout_1 = 8168;

		public final static int ai_role_rank_saub_item_layout_2 = 8169;

		public final static int ai_rolebottom_share_layout = 8170;

		public final static int ai_size_choose_item_layout = 8171;

		public final static int ai_size_choose_layout = 8172;

		public final static int ai_watermask_detail_item = 8173;

		public final static int aichat_power_tips_dialog_layout = 8174;

		public final static int all_avatar_pendant_layout = 8175;

		public final static int all_hot_topic_item = 8176;

		public final static int author_info_header_layout = 8177;

		public final static int author_info_menber_item = 8178;

		public final static int author_product_item = 8179;

		public final static int avatar_buy_fail_dialog_layout = 8180;

		public final static int avatar_detail_image_layout = 8181;

		public final static int avatar_equip_item = 8182;

		public final static int avatar_equip_item_layout = 8183;

		public final static int avatar_list_footer = 8184;

		public final static int avatar_mall_detail_fragment_layout = 8185;

		public final static int avatar_mall_detail_item = 8186;

		public final static int avatar_shop_cart_list_item = 8187;

		public final static int avatar_tips_dialog = 8188;

		public final static int avatar_tips_dialog_layout = 8189;

		public final static int avg_sdk_common_dialog_layout = 8190;

		public final static int badge_dialog_layout = 8191;

		public final static int badge_item_layout = 8192;

		public final static int badge_layout = 8193;

		public final static int bag_tips_dialog_layout = 8194;

		public final static int base_fragment_layout = 8195;

		public final static int big_card_dialog_layout = 8196;

		public final static int big_card_img_item = 8197;

		public final static int big_image_item = 8198;

		public final static int big_image_item_2 = 8199;

		public final static int bind_phone_activity_dialog_layout = 8200;

		public final static int bind_phone_credit_layout = 8201;

		public final static int bind_phone_fragment = 8202;

		/**
		 * This is the last layout value, 8074 + 129. The ranges in this class do not overlap:
		 * 8074–8203, 9108–9111, 9112 and 9455–9739. So no value here stands for two resources.
		 * That matters where these constants are used as case labels, because a switch with two
		 * equal case labels does not compile.
		 */
		public final static int bottom_block_fooder_layout = 8203;

	}

	/**
	 * String identifiers, numbered consecutively from 9455 to 9739, which gives 285 entries. Like
	 * the layout values, they are compile-time constants. They can therefore appear in annotation
	 * arguments and switch case labels. They are also inlined into the code that reads them.
	 */
	public static final class string {
		/**
		 * The string block starts here. There is a gap between 8203 and 9455, and no constant in
		 * this class uses a value inside it.
		 */
		public final static int ysf_evaluation_tips = 9455;

		public final static int ysf_evaluation_unresolve = 9456;

		public final static int ysf_exceed_limit_str = 9457;

		/**
		 * Names with capital letters, ysf_file_Cancel through ysf_file_UpOneLevel (9458–9469), sit
		 * ahead of ysf_file_download (9470). Uppercase letters have lower character codes than
		 * lowercase ones, so the ordering is by character code and is not case-insensitive. A new
		 * name placed by a case-insensitive sort would break the match between sorted position and
		 * value.
		 */
		public final static int ysf_file_Cancel = 9458;

		public final static int ysf_file_ChooseTip = 9459;

		public final static int ysf_file_Detail = 9460;

		public final static int ysf_file_FileSize = 9461;

		public final static int ysf_file_LItem = 9462;

		public final static int ysf_file_NotFoundBooks = 9463;

		public final static int ysf_file_NotFoundPath = 9464;

		public final static int ysf_file_OK = 9465;

		public final static int ysf_file_OutSize = 9466;

		public final static int ysf_file_SelectAll = 9467;

		public final static int ysf_file_Selected = 9468;

		/**
		 * ysf_file_UpOneLevel (9469) is the last capitalised name under the ysf_file_ prefix.
		 * Lowercase suffixes start at the next value.
		 */
		public final static int ysf_file_UpOneLevel = 9469;

		public final static int ysf_file_download = 9470;

		public final static int ysf_file_download_fail = 9471;

		public final static int ysf_file_download_file_size = 9472;

		public final static int ysf_file_download_progress = 9473;

		public final static int ysf_file_invalid = 9474;

		public final static int ysf_file_limit_str = 9475;

		public final static int ysf_file_open = 9476;

		public final static int ysf_file_open_fail = 9477;

		public final static int ysf_file_open_tips = 9478;

		public final static int ysf_file_out_limit = 9479;

		public final static int ysf_file_out_of_date = 9480;

		public final static int ysf_file_pick_param_error = 9481;

		public final static int ysf_file_str = 9482;

		public final static int ysf_first_download_video = 9483;

		public final static int ysf_form_is_expired = 9484;

		public final static int ysf_friday_str = 9485;

		public final static int ysf_from_to_platform = 9486;

		public final static int ysf_get_work_sheet_fail_data = 9487;

		public final static int ysf_get_worksheet_info_fail = 9488;

		public final static int ysf_get_worksheet_list_fail = 9489;

		public final static int ysf_go_call_error = 9490;

		public final static int ysf_group_status_toast = 9491;

		public final static int ysf_guess_want_ask = 9492;

		public final static int ysf_i_want_to_remind = 9493;

		public final static int ysf_im_choose_video = 9494;

		public final static int ysf_im_choose_video_file_size_too_large = 9495;

		public final static int ysf_image_download_failed = 9496;

		public final static int ysf_image_out_of_memory = 9497;

		public final static int ysf_image_retake = 9498;

		public final static int ysf_image_show_error = 9499;

		public final static int ysf_immediately_evaluation = 9500;

		public final static int ysf_in_download_str = 9501;

		public final static int ysf_info_already_submit = 9502;

		public final static int ysf_input_info_str = 9503;

		public final static int ysf_input_panel_photo = 9504;

		public final static int ysf_input_panel_take = 9505;

		public final static int ysf_input_question_label = 9506;

		public final static int ysf_input_work_sheet = 9507;

		public final static int ysf_inputing_title = 9508;

		public final static int ysf_is_send_video = 9509;

		public final static int ysf_know_str = 9510;

		public final static int ysf_last_message_history = 9511;

		public final static int ysf_leave_activity_label = 9512;

		public final static int ysf_leave_custom_field_commit_success = 9513;

		public final static int ysf_leave_menu_activity_label = 9514;

		public final static int ysf_leave_message = 9515;

		public final static int ysf_leave_message_out_time = 9516;

		public final static int ysf_leave_message_require_label = 9517;

		public final static int ysf_leave_msg_annex_toast = 9518;

		public final static int ysf_leave_msg_custom_field_abort_commit_confirm = 9519;

		public final static int ysf_leave_msg_delete_prompt = 9520;

		public final static int ysf_leave_msg_empty = 9521;

		public final static int ysf_leave_msg_input_hint = 9522;

		public final static int ysf_leave_msg_menu_item_all = 9523;

		public final static int ysf_leave_msg_menu_required_tips = 9524;

		public final static int ysf_leave_msg_my_leave_msg = 9525;

		public final static int ysf_leave_msg_null_tip = 9526;

		public final static int ysf_leave_msg_process_hint = 9527;

		public final static int ysf_leave_msg_success_str = 9528;

		public final static int ysf_leave_msg_sure = 9529;

		public final static int ysf_leave_msg_title = 9530;

		public final static int ysf_line_up_for_me = 9531;

		public final static int ysf_loading = 9532;

		public final static int ysf_loading_str = 9533;

		public final static int ysf_logging_im = 9534;

		public final static int ysf_login_nim_sdk = 9535;

		public final static int ysf_look_video = 9536;

		public final static int ysf_look_video_fail = 9537;

		public final static int ysf_look_video_fail_try_again = 9538;

		public final static int ysf_matiss_activity_label = 9539;

		public final static int ysf_media_exception = 9540;

		public final static int ysf_menu_close_session = 9541;

		public final static int ysf_menu_request_staff = 9542;

		public final static int ysf_menu_request_vip_staff = 9543;

		public final static int ysf_menu_shop_name = 9544;

		public final static int ysf_message_expired_and_input_message_use_service = 9545;

		public final static int ysf_message_new_message_tips = 9546;

		public final static int ysf_message_read = 9547;

		public final static int ysf_message_reference = 9548;

		public final static int ysf_message_robot_evaluation_guide = 9549;

		public final static int ysf_message_robot_evaluation_hint = 9550;

		public final static int ysf_message_text_yidun_tips = 9551;

		public final static int ysf_message_unread = 9552;

		public final static int ysf_monday_str = 9553;

		public final static int ysf_morning_str = 9554;

		public final static int ysf_msg_file_downloaded = 9555;

		public final static int ysf_msg_file_expired = 9556;

		public final static int ysf_msg_file_not_downloaded = 9557;

		public final static int ysf_msg_notify_audio = 9558;

		public final static int ysf_msg_notify_card = 9559;

		public final static int ysf_msg_notify_custom_default = 9560;

		public final static int ysf_msg_notify_custom_send = 9561;

		public final static int ysf_msg_notify_default_title = 9562;

		public final static int ysf_msg_notify_file = 9563;

		public final static int ysf_msg_notify_hide = 9564;

		public final static int ysf_msg_notify_image = 9565;

		public final static int ysf_msg_notify_label = 9566;

		public final static int ysf_msg_notify_leave = 9567;

		public final static int ysf_msg_notify_location = 9568;

		public final static int ysf_msg_notify_multi_person = 9569;

		public final static int ysf_msg_notify_notification = 9570;

		public final static int ysf_msg_notify_order = 9571;

		public final static int ysf_msg_notify_ticker_text = 9572;

		public final static int ysf_msg_notify_tip = 9573;

		public final static int ysf_msg_notify_video = 9574;

		public final static int ysf_msg_quit_queue_failed = 9575;

		public final static int ysf_msg_quit_session_failed = 9576;

		public final static int ysf_msg_quit_session_tips = 9577;

		public final static int ysf_mute_label = 9578;

		public final static int ysf_my_worksheet_submit_success = 9579;

		public final static int ysf_network_broken = 9580;

		public final static int ysf_network_cannot_use = 9581;

		public final static int ysf_network_error = 9582;

		public final static int ysf_network_unable = 9583;

		public final static int ysf_new_message = 9584;

		public final static int ysf_next_consultation = 9585;

		public final static int ysf_night_str = 9586;

		public final static int ysf_no = 9587;

		public final static int ysf_no_permission_audio_error = 9588;

		public final static int ysf_no_permission_camera = 9589;

		public final static int ysf_no_permission_file = 9590;

		public final static int ysf_no_permission_photo = 9591;

		public final static int ysf_no_permission_save_image = 9592;

		public final static int ysf_no_permission_save_video = 9593;

		public final static int ysf_no_permission_send_audio = 9594;

		public final static int ysf_no_permission_video = 9595;

		public final static int ysf_no_staff = 9596;

		public final static int ysf_no_staff_disabled = 9597;

		public final static int ysf_no_submit_record = 9598;

		public final static int ysf_ok = 9599;

		public final static int ysf_ok_check = 9600;

		public final static int ysf_order_id = 9601;

		public final static int ysf_order_time = 9602;

		public final static int ysf_photo_grid_capture = 9603;

		public final static int ysf_pick_file_activity_label = 9604;

		public final static int ysf_pick_video_record = 9605;

		public final static int ysf_picker_image_album_empty = 9606;

		public final static int ysf_picker_image_album_loading = 9607;

		public final static int ysf_picker_image_choose_from_photo_album = 9608;

		public final static int ysf_picker_image_error = 9609;

		public final static int ysf_picker_image_exceed_max_image_select = 9610;

		public final static int ysf_picker_image_folder = 9611;

		public final static int ysf_picker_image_folder_info = 9612;

		public final static int ysf_picker_image_preview = 9613;

		public final static int ysf_picker_image_preview_original = 9614;

		public final static int ysf_picker_image_preview_original_select = 9615;

		public final static int ysf_picker_image_sdcard_not_enough_error = 9616;

		public final static int ysf_picker_image_send_select = 9617;

		public final static int ysf_picker_video_from_photo_album = 9618;

		public final static int ysf_picture_label = 9619;

		public final static int ysf_picture_save_fail = 9620;

		public final static int ysf_picture_save_to = 9621;

		public final static int ysf_platform_to_corp = 9622;

		public final static int ysf_platform_to_corp_expired = 9623;

		public final static int ysf_please_choose_str = 9624;

		public final static int ysf_please_clink_btn_input_info = 9625;

		public final static int ysf_please_input_str = 9626;

		public final static int ysf_please_tell_us_reason = 9627;

		public final static int ysf_ptr_load_completed = 9628;

		public final static int ysf_ptr_load_failed = 9629;

		public final static int ysf_ptr_load_succeed = 9630;

		public final static int ysf_ptr_loading = 9631;

		public final static int ysf_ptr_pull_to_load = 9632;

		public final static int ysf_ptr_pull_to_refresh = 9633;

		public final static int ysf_ptr_refresh_failed = 9634;

		public final static int ysf_ptr_refresh_succeed = 9635;

		public final static int ysf_ptr_refreshing = 9636;

		public final static int ysf_ptr_release_to_load = 9637;

		public final static int ysf_ptr_release_to_refresh = 9638;

		public final static int ysf_query_product = 9639;

		public final static int ysf_queue_ing_and_end_again_request = 9640;

		public final static int ysf_re_download_message = 9641;

		public final static int ysf_re_send_has_blank = 9642;

		public final static int ysf_re_send_message = 9643;

		public final static int ysf_refresh_str = 9644;

		public final static int ysf_reload_data = 9645;

		public final static int ysf_remind_fail = 9646;

		public final static int ysf_remind_success = 9647;

		public final static int ysf_reminders_ing_str = 9648;

		public final static int ysf_request_fail_str = 9649;

		public final static int ysf_requesting_staff = 9650;

		public final static int ysf_require_field = 9651;

		public final static int ysf_retry_connect = 9652;

		public final static int ysf_robot_answer_useful = 9653;

		public final static int ysf_robot_answer_useless = 9654;

		public final static int ysf_robot_cannot_submit_form = 9655;

		public final static int ysf_robot_evaluate_disable = 9656;

		public final static int ysf_robot_message_str = 9657;

		public final static int ysf_robot_msg_invalid = 9658;

		public final static int ysf_robot_recent_content = 9659;

		public final static int ysf_robot_reply = 9660;

		public final static int ysf_saturday_str = 9661;

		public final static int ysf_save_str = 9662;

		public final static int ysf_save_to_device = 9663;

		public final static int ysf_see_complete_info = 9664;

		public final static int ysf_see_more = 9665;

		public final static int ysf_select_again_timeout = 9666;

		public final static int ysf_select_file_str = 9667;

		public final static int ysf_select_question_is_resolve = 9668;

		public final static int ysf_selected_preview_activity_label = 9669;

		public final static int ysf_send = 9670;

		public final static int ysf_send_card_error = 9671;

		public final static int ysf_send_card_robot = 9672;

		public final static int ysf_send_fail_str = 9673;

		public final static int ysf_send_link = 9674;

		public final static int ysf_send_message_disallow_as_requesting = 9675;

		public final static int ysf_send_string = 9676;

		public final static int ysf_send_video_info = 9677;

		public final static int ysf_service_in_queue = 9678;

		public final static int ysf_service_in_queue_hide_length = 9679;

		public final static int ysf_service_product_invalid = 9680;

		public final static int ysf_service_quit_queue = 9681;

		public final static int ysf_service_source_title_notification = 9682;

		public final static int ysf_service_title_default = 9683;

		public final static int ysf_session_already_end = 9684;

		public final static int ysf_session_already_quit = 9685;

		public final static int ysf_session_close_cannot_evaluation = 9686;

		public final static int ysf_session_ing_and_end_again_request = 9687;

		public final static int ysf_some_error_happened = 9688;

		public final static int ysf_some_error_kickout = 9689;

		public final static int ysf_staff_assigned = 9690;

		public final static int ysf_staff_assigned_with_group = 9691;

		public final static int ysf_staff_name_group = 9692;

		public final static int ysf_staff_withdrawal_str = 9693;

		public final static int ysf_start_camera_to_record_failed = 9694;

		public final static int ysf_start_file_select_fail = 9695;

		public final static int ysf_state_cannot_evaluation = 9696;

		public final static int ysf_stop_fail_maybe_stopped = 9697;

		public final static int ysf_submit_ing_str = 9698;

		public final static int ysf_sunday_str = 9699;

		public final static int ysf_system_message_name = 9700;

		public final static int ysf_thanks_feedback = 9701;

		public final static int ysf_thursday_str = 9702;

		public final static int ysf_today_str = 9703;

		public final static int ysf_transfer_staff_error = 9704;

		public final static int ysf_tuesday_str = 9705;

		public final static int ysf_unknown_desc = 9706;

		public final static int ysf_unknown_title = 9707;

		public final static int ysf_unselect_str = 9708;

		public final static int ysf_user_work_sheet_activity_label = 9709;

		public final static int ysf_video_exception = 9710;

		public final static int ysf_video_play = 9711;

		public final static int ysf_video_record = 9712;

		public final static int ysf_video_record_begin = 9713;

		public final static int ysf_video_record_short = 9714;

		public final static int ysf_video_record_symbol = 9715;

		public final static int ysf_video_save_fail = 9716;

		public final static int ysf_video_save_success = 9717;

		public final static int ysf_video_save_to = 9718;

		public final static int ysf_video_save_to_local = 9719;

		public final static int ysf_video_send_by = 9720;

		public final static int ysf_video_size_str = 9721;

		public final static int ysf_watch_picture_activity_label = 9722;

		public final static int ysf_wednesday_str = 9723;

		public final static int ysf_work_sheet_auth = 9724;

		public final static int ysf_work_sheet_detail_activity_label = 9725;

		public final static int ysf_work_sheet_info_str = 9726;

		public final static int ysf_work_sheet_label = 9727;

		public final static int ysf_work_sheet_list_count = 9728;

		public final static int ysf_work_sheet_record = 9729;

		public final static int ysf_work_sheet_reminders_str = 9730;

		public final static int ysf_work_sheet_session_change = 9731;

		public final static int ysf_work_sheet_status_done = 9732;

		public final static int ysf_work_sheet_status_ing = 9733;

		public final static int ysf_work_sheet_status_turn_down = 9734;

		public final static int ysf_work_sheet_status_un_process = 9735;

		public final static int ysf_work_sheet_tmp_id_empty = 9736;

		public final static int ysf_work_sheet_type_str = 9737;

		public final static int ysf_yes = 9738;

		/**
		 * This is the last string value, 9455 + 284. Each step between neighbours is exactly one,
		 * so the count of entries can be read from the first and last values.
		 */
		public final static int ysf_yesterday_str = 9739;

	}

	/**
	 * Plural identifiers. The single entry is 9112, directly after the menu block's last value,
	 * 9111, even though this class is declared before the menu class. The order in which the
	 * nested classes appear in the file does not set their numbers. Only the values written on the
	 * fields do.
	 */
	public static final class plurals {
		public final static int error_over_count = 9112;

	}

	/**
	 * Menu identifiers, numbered consecutively from 9108 to 9111, which gives four entries, in the
	 * same character-code order as the other groups. The two names with a double underscore take
	 * the lowest values. Adding a menu entry in sorted position would collide with the plural
	 * value 9112 unless the following values are moved as well.
	 */
	public static final class menu {
		public final static int __picker_menu_picker = 9108;

		public final static int __picker_menu_preview = 9109;

		public final static int menu_item = 9110;

		/**
		 * This is the last menu value, 9111. The next number is already held by the plural
		 * error_over_count.
		 */
		public final static int ucrop_menu_activity = 9111;

	}
}
