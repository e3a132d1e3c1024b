package com.netease.avg.a13;

// This file is an excerpt of a larger class. It holds the nested layout resource id constants.
public final class R2 {
  /**
   * Every field here is a static final int set from a constant expression, so Java treats each one
   * as a compile-time constant. Its value is copied into each class that reads it when that class
   * is compiled, rather than looked up at run time. That is also what lets these names be used as
   * switch case labels and annotation arguments. If a value changes here, every class that refers
   * to it must be recompiled, or it keeps the old number.
   */
  public static final class layout {
    /**
     * The ids start at 0x21b1 (8625) and rise by exactly one per field, in alphabetical order of
     * the field names. The last field, ysf_message_quick_entry_layout, is 0x235e (9054), so this
     * block holds 9054 - 8625 + 1 = 430 ids with no gaps or repeats. A new name inserted in sorted
     * order shifts every later value by one.
     */
    public static final int get_coin_item_layout = 0x21b1;

    public static final int get_one_bag_dialog = 0x21b2;

    public static final int get_reward_item_layout = 0x21b3;

    public static final int get_reward_layout = 0x21b4;

    /**
     * Field names are kept exactly as the layout names are spelled, including odd spellings, so do
     * not rename them to read better. A renamed field no longer matches its layout name, and any
     * code that looks the id up by name stops finding it.
     */
    public static final int get_role_voice_dialog = 0x21b5;

    public static final int get_star_item_layout = 0x21b6;

    public static final int gift_grid_view_layout = 0x21b7;

    public static final int gift_rank_item_layout = 0x21b8;

    public static final int gift_view_layout = 0x21b9;

    public static final int goods_item_layout = 0x21ba;

    public static final int h5_rule_dialog_layout = 0x21bb;

    public static final int head_line_item_layout = 0x21bc;

    public static final int headerview = 0x21bd;

    public static final int home_activity_dialog_layout = 0x21be;

    public static final int home_activity_item_list_item = 0x21bf;

    public static final int home_ai_role_rank_layout = 0x21c0;

    public static final int home_ai_role_rank_sub_item = 0x21c1;

    public static final int home_ai_role_rank_sub_item_layout = 0x21c2;

    public static final int home_banner_layout = 0x21c3;

    public static final int home_collection_item = 0x21c4;

    public static final int home_item_activity_0 = 0x21c5;

    public static final int home_item_activity_1 = 0x21c6;

    public static final int home_item_activity_2 = 0x21c7;

    public static final int home_jue_se_item = 0x21c8;

    public static final int home_more_info_header_layout = 0x21c9;

    public static final int home_more_item_user_layout = 0x21ca;

    public static final int home_more_user_item = 0x21cb;

    public static final int home_navi_item_layout = 0x21cc;

    public static final int home_page_bottom_view = 0x21cd;

    public static final int home_page_category_header_layout = 0x21ce;

    public static final int home_page_fragment_footer = 0x21cf;

    public static final int home_page_item_four_layout = 0x21d0;

    public static final int home_page_item_four_reserve_layout = 0x21d1;

    public static final int home_page_item_six_layout = 0x21d2;

    public static final int home_page_item_six_reserve_layout = 0x21d3;

    public static final int home_page_unknown_item = 0x21d4;

    public static final int home_role_rank_item = 0x21d5;

    public static final int home_role_rank_item_item = 0x21d6;

    public static final int home_scroll_collection_item = 0x21d7;

    public static final int home_scroll_item_dynamic_item = 0x21d8;

    public static final int home_scroll_item_dynamic_item_1 = 0x21d9;

    public static final int home_scroll_item_game_item = 0x21da;

    public static final int home_scroll_item_reserve_game_item = 0x21db;

    public static final int home_scroll_rank_item = 0x21dc;

    public static final int home_scroll_rank_list_item = 0x21dd;

    public static final int hot_topic_footer_layout = 0x21de;

    public static final int hot_topic_header_item = 0x21df;

    public static final int hot_topic_item_layout = 0x21e0;

    public static final int hw_ac_common_dialog = 0x21e1;

    public static final int imageview = 0x21e2;

    public static final int imageview_layout = 0x21e3;

    public static final int invite_new_dialog_layout = 0x21e4;

    public static final int item_big_pic_layout = 0x21e5;

    public static final int item_dynamic_horizontal_scroll = 0x21e6;

    public static final int item_game_horizontal_scroll = 0x21e7;

    public static final int item_grid_video = 0x21e8;

    public static final int item_horizontal_rank_scroll = 0x21e9;

    public static final int item_hot_topic_horizontal_scroll = 0x21ea;

    public static final int item_ju = 0x21eb;

    public static final int item_reserve_game_horizontal_scroll = 0x21ec;

    public static final int item_topic_horizontal_scroll = 0x21ed;

    public static final int item_video_effect = 0x21ee;

    public static final int ji_fen_layout = 0x21ef;

    public static final int left_icon_text = 0x21f0;

    public static final int level_up_dialog = 0x21f1;

    public static final int likes_fragment_main_layout = 0x21f2;

    public static final int login_main_activity_layout = 0x21f3;

    public static final int login_tips_dialog_layout = 0x21f4;

    public static final int lottie_gift = 0x21f5;

    public static final int main_message_header_layout = 0x21f6;

    public static final int make_sure_dialog_2 = 0x21f7;

    public static final int make_sure_dialog_layout = 0x21f8;

    public static final int make_sure_line_layout = 0x21f9;

    public static final int mall_home_header_layout = 0x21fa;

    public static final int mall_home_item_layout = 0x21fb;

    public static final int mall_order_list_item = 0x21fc;

    public static final int mall_order_list_item_sku = 0x21fd;

    public static final int mall_order_list_item_sku_goods = 0x21fe;

    public static final int match_list_item_layout = 0x21ff;

    /**
     * The step from 0x21ff to 0x2200 is the same plus-one step as every other. Only the hex digits
     * roll over; the sequence stays contiguous.
     */
    public static final int match_rank_header_layout = 0x2200;

    public static final int match_rank_list_fragment = 0x2201;

    public static final int material_refresh_header = 0x2202;

    public static final int message_fan_list_item = 0x2203;

    public static final int message_like_list_item = 0x2204;

    public static final int message_match_message_header_layout = 0x2205;

    public static final int message_reply_list_item = 0x2206;

    public static final int mine_badge_layout = 0x2207;

    public static final int mine_bag_item = 0x2208;

    public static final int mine_bag_open_layout = 0x2209;

    public static final int mine_bag_open_layout_new = 0x220a;

    public static final int mine_config_item = 0x220b;

    public static final int modify_watermask_fragment_layout = 0x220c;

    public static final int more_collection_list_item = 0x220d;

    public static final int more_info_item_layout = 0x220e;

    public static final int mtrl_layout_snackbar = 0x220f;

    public static final int mtrl_layout_snackbar_include = 0x2210;

    public static final int my_bi_fragment = 0x2211;

    public static final int my_card_list_item_layout = 0x2212;

    public static final int my_common_collection_item_layout = 0x2213;

    public static final int my_credit_fragment = 0x2214;

    public static final int my_fudai_detail_item_3 = 0x2215;

    public static final int my_progress_dialog_layout = 0x2216;

    public static final int my_star_layout = 0x2217;

    public static final int my_total_card_bottom_pop = 0x2218;

    public static final int my_total_card_fragment_layout = 0x2219;

    public static final int my_total_card_item_layout = 0x221a;

    public static final int my_wallet_fragment = 0x221b;

    public static final int new_activity_dialog_layout = 0x221c;

    public static final int new_avatart_list_item = 0x221d;

    public static final int new_comment_card_item = 0x221e;

    public static final int new_common_empty_layout = 0x221f;

    public static final int new_common_loading_layout = 0x2220;

    public static final int new_data_update_toast_layout = 0x2221;

    public static final int new_sdk_commom_loading_dialog_layout = 0x2222;

    public static final int news_message_item = 0x2223;

    public static final int nice_refresh_header = 0x2224;

    public static final int no_bag_dialog = 0x2225;

    public static final int normal_rank_list_header = 0x2226;

    /**
     * The notification_* ids form an unbroken run from 0x2227 to 0x2235, 15 values in all. They
     * are ordinary ints like the rest; nothing in this class sets them apart.
     */
    public static final int notification_action = 0x2227;

    public static final int notification_action_tombstone = 0x2228;

    public static final int notification_media_action = 0x2229;

    public static final int notification_media_cancel_action = 0x222a;

    public static final int notification_template_big_media = 0x222b;

    public static final int notification_template_big_media_custom = 0x222c;

    public static final int notification_template_big_media_narrow = 0x222d;

    public static final int notification_template_big_media_narrow_custom = 0x222e;

    public static final int notification_template_custom_big = 0x222f;

    public static final int notification_template_icon_group = 0x2230;

    public static final int notification_template_lines_media = 0x2231;

    public static final int notification_template_media = 0x2232;

    public static final int notification_template_media_custom = 0x2233;

    public static final int notification_template_part_chronometer = 0x2234;

    public static final int notification_template_part_time = 0x2235;

    public static final int open_bag_dialog = 0x2236;

    public static final int open_bag_dialog_1 = 0x2237;

    public static final int page_card_avatar_item_layout = 0x2238;

    public static final int page_card_view_layout = 0x2239;

    public static final int page_detail_2_header = 0x223a;

    public static final int page_new_card_item_3 = 0x223b;

    public static final int pager_navigator_layout = 0x223c;

    public static final int pager_navigator_layout_no_scroll = 0x223d;

    public static final int pay_game_item_layout = 0x223e;

    public static final int permissions_popupwindow_layout = 0x223f;

    public static final int person_collect_game_item = 0x2240;

    public static final int person_comment_item_layout = 0x2241;

    public static final int person_game_page_item = 0x2242;

    public static final int person_game_page_item_1 = 0x2243;

    public static final int person_game_page_item_2 = 0x2244;

    public static final int person_gui_card_item = 0x2245;

    public static final int person_info_fragment_layout = 0x2246;

    public static final int person_info_recomment_item_layout = 0x2247;

    public static final int person_say_header_layout = 0x2248;

    public static final int person_speech_card_item = 0x2249;

    public static final int person_topic_comment_layout = 0x224a;

    public static final int pic_dynamic_pic_item = 0x224b;

    public static final int pic_text_detail_header_layout_2 = 0x224c;

    public static final int pict_ext_topic_detail_theme_tag = 0x224d;

    public static final int platform_agree_fragment_layout = 0x224e;

    public static final int platform_message_item = 0x224f;

    public static final int popup_reserve_dialog_layout = 0x2250;

    public static final int preference_header_layout = 0x2251;

    public static final int preference_item_layout = 0x2252;

    public static final int product_list_pop_menu = 0x2253;

    public static final int pull_to_refresh_header_horizontal = 0x2254;

    public static final int pull_to_refresh_vertical_layout = 0x2255;

    public static final int qiyu_permiession_layout = 0x2256;

    public static final int rank_list_header_title_layout = 0x2257;

    public static final int rank_sub_title_layout_item = 0x2258;

    public static final int rank_top_title_layout_item = 0x2259;

    public static final int real_name_auth_dialog = 0x225a;

    public static final int real_name_auth_dialog_1 = 0x225b;

    public static final int real_name_auth_dialog_2 = 0x225c;

    public static final int recharge_dialog_layout = 0x225d;

    public static final int recyclerview_no_header_layout = 0x225e;

    public static final int reply_bottom_pop_layout = 0x225f;

    public static final int reply_fragment_layout = 0x2260;

    public static final int reply_item_layout = 0x2261;

    public static final int replys_message_fragment_layout = 0x2262;

    public static final int report_item_layout = 0x2263;

    public static final int request_permission_dialog_layout = 0x2264;

    public static final int reserve_info_layout = 0x2265;

    public static final int reserve_rank_list_fragment = 0x2266;

    public static final int rich_edittext = 0x2267;

    public static final int rich_info_dialog_layout = 0x2268;

    public static final int right_icon_text = 0x2269;

    public static final int role_album_list_item = 0x226a;

    public static final int role_card_view_layout = 0x226b;

    public static final int role_confession_list_item = 0x226c;

    public static final int role_fans_recyclerview_layout = 0x226d;

    /**
     * This name is spelled layoug, not layout. Code that refers to it must use that exact
     * spelling.
     */
    public static final int role_info_dialog_layoug = 0x226e;

    public static final int role_info_name_item_1 = 0x226f;

    public static final int role_info_name_item_2 = 0x2270;

    public static final int role_info_name_item_3 = 0x2271;

    public static final int role_info_name_item_4 = 0x2272;

    public static final int role_rank_header_layout = 0x2273;

    public static final int role_rank_list_item = 0x2274;

    public static final int role_summary_layout = 0x2275;

    public static final int role_voice_list_header = 0x2276;

    public static final int role_voice_list_item = 0x2277;

    public static final int sand_star_info_dialog_layout = 0x2278;

    public static final int save_draft_pop_view_layout = 0x2279;

    public static final int saving_profile_dialog_layout = 0x227a;

    public static final int scan_history_item_new = 0x227b;

    public static final int sdk_commom_loading_dialog_layout = 0x227c;

    public static final int sdk_game_engine_layout = 0x227d;

    public static final int sdk_phone_area_list_item = 0x227e;

    public static final int sdk_phone_area_list_view_layout = 0x227f;

    public static final int search_game_list_item_layout = 0x2280;

    public static final int search_history_item_layout = 0x2281;

    public static final int search_prompt_item_layout = 0x2282;

    public static final int search_result_main_header_layout = 0x2283;

    public static final int search_result_main_home_header = 0x2284;

    public static final int select_dialog_item_material = 0x2285;

    public static final int select_dialog_multichoice_material = 0x2286;

    public static final int select_dialog_singlechoice_material = 0x2287;

    public static final int send_candy_pop_up_layout = 0x2288;

    public static final int service_unavailable_layout = 0x2289;

    public static final int sh_default_progress_layout = 0x228a;

    public static final int sh_item_photoview = 0x228b;

    public static final int sh_layout_preview = 0x228c;

    public static final int share_ac_layout = 0x228d;

    public static final int shop_cart_clear_confirm_dialog_layout = 0x228e;

    public static final int show_avatar_pic_layout = 0x228f;

    public static final int show_badge_pic_layout = 0x2290;

    public static final int show_more_page_dialog = 0x2291;

    public static final int show_one_page_layout = 0x2292;

    public static final int show_one_page_layout_new = 0x2293;

    public static final int show_page_item_3 = 0x2294;

    public static final int skeleton_game_detail_layout = 0x2295;

    public static final int skeleton_topic_detail_comment_layout = 0x2296;

    public static final int skeleton_topic_detail_layout = 0x2297;

    public static final int skeleton_topic_theme_bottom_layout = 0x2298;

    public static final int skeleton_topic_theme_header_layout = 0x2299;

    public static final int song_tang_succ_dialog = 0x229a;

    public static final int star_sand_buy_item_layout = 0x229b;

    public static final int star_sand_popup_layout = 0x229c;

    public static final int suger_item_layout = 0x229d;

    public static final int super_mute_dialog = 0x229e;

    public static final int super_mute_dialog_item = 0x229f;

    public static final int support_simple_spinner_dropdown_item = 0x22a0;

    public static final int teen_pass_word_view = 0x22a1;

    public static final int teen_tips_dialog = 0x22a2;

    public static final int test_fragment_item_layout = 0x22a3;

    /**
     * The textview_layout_* suffixes sort as text, not as numbers. That is why _100 (0x22a6) comes
     * before _2 (0x22a7), and _44, _55 and _77 come after _2. An id tells nothing about the size
     * of its suffix.
     */
    public static final int textview_layout = 0x22a4;

    public static final int textview_layout_1 = 0x22a5;

    public static final int textview_layout_100 = 0x22a6;

    public static final int textview_layout_2 = 0x22a7;

    public static final int textview_layout_44 = 0x22a8;

    public static final int textview_layout_55 = 0x22a9;

    public static final int textview_layout_77 = 0x22aa;

    public static final int tips_dialog_layout = 0x22ab;

    public static final int title_dialog = 0x22ac;

    public static final int today_ac_item = 0x22ad;

    public static final int today_act_header_layout = 0x22ae;

    public static final int today_bag_item = 0x22af;

    public static final int toolbar = 0x22b0;

    public static final int topic_add_url_pop_layout = 0x22b1;

    public static final int topic_comment_item_layout = 0x22b2;

    /**
     * fotter1 has no underscore before its digit, while fotter_2 does. The two names must be
     * written exactly as declared.
     */
    public static final int topic_detail_fotter1 = 0x22b3;

    public static final int topic_detail_fotter_2 = 0x22b4;

    public static final int topic_detail_pop_menu = 0x22b5;

    public static final int topic_detail_theme_tag = 0x22b6;

    public static final int topic_detail_theme_tag_new = 0x22b7;

    public static final int topic_reply_item = 0x22b8;

    public static final int topic_share_view_layout = 0x22b9;

    public static final int topic_theme_tag_item_layout = 0x22ba;

    public static final int ucrop_activity_photobox = 0x22bb;

    public static final int ucrop_aspect_ratio = 0x22bc;

    public static final int ucrop_controls = 0x22bd;

    public static final int ucrop_fragment_photobox = 0x22be;

    public static final int ucrop_layout_rotate_wheel = 0x22bf;

    public static final int ucrop_layout_scale_wheel = 0x22c0;

    public static final int ucrop_view = 0x22c1;

    public static final int unable_change_version_fragment_layout = 0x22c2;

    public static final int unable_service_fragment_layout = 0x22c3;

    public static final int upgrade_card_texiao_layout = 0x22c4;

    public static final int use_watermask_success_dialog_layout = 0x22c5;

    public static final int user_card_dialog_layout = 0x22c6;

    public static final int user_center_box_item_layout = 0x22c7;

    public static final int user_center_charge_goods_item = 0x22c8;

    public static final int user_icon_layout = 0x22c9;

    public static final int user_level_header_layout = 0x22ca;

    public static final int user_level_task_item = 0x22cb;

    public static final int user_phone_dialog = 0x22cc;

    public static final int user_welfare_video_item = 0x22cd;

    public static final int video_ad_fail_dialog_layout = 0x22ce;

    public static final int video_brightness = 0x22cf;

    public static final int video_layout_ad = 0x22d0;

    public static final int video_layout_custom = 0x22d1;

    public static final int video_layout_normal = 0x22d2;

    public static final int video_layout_sample_ad = 0x22d3;

    public static final int video_layout_standard = 0x22d4;

    public static final int video_main_fragment = 0x22d5;

    public static final int video_play_finish_dialog_layout_fail = 0x22d6;

    public static final int video_play_finish_dialog_layout_success = 0x22d7;

    public static final int video_progress_dialog = 0x22d8;

    public static final int video_thumb_item_layout = 0x22d9;

    public static final int video_volume_dialog = 0x22da;

    public static final int view_dynamic_search_history_layout = 0x22db;

    public static final int view_game_popup_card_layout = 0x22dc;

    public static final int view_search_history_layout = 0x22dd;

    public static final int view_topic_item_layout = 0x22de;

    public static final int viewpager_indicator_item_layout = 0x22df;

    public static final int viewpager_indicator_item_layout_2 = 0x22e0;

    public static final int voice_play_line_view_1 = 0x22e1;

    public static final int watermask_confirm_dialog_layout = 0x22e2;

    public static final int watermask_info_dialog_layout = 0x22e3;

    public static final int wx_pay_layout = 0x22e4;

    public static final int xiao_rule_dialog = 0x22e5;

    public static final int youth_auth_dialog_layout = 0x22e6;

    /**
     * The ysf_ entries fill the final run, from 0x22e7 to 0x235e. They sort after every other
     * prefix only because of their leading letters; the ids themselves mark no boundary.
     */
    public static final int ysf_action_bar_right_custom_img_layout = 0x22e7;

    public static final int ysf_action_bar_right_picker_preview = 0x22e8;

    public static final int ysf_action_bar_right_text_menu = 0x22e9;

    public static final int ysf_actions_item_layout = 0x22ea;

    public static final int ysf_activity_card_popup = 0x22eb;

    public static final int ysf_activity_file_download = 0x22ec;

    public static final int ysf_activity_leave_message = 0x22ed;

    public static final int ysf_activity_leave_message_detail = 0x22ee;

    public static final int ysf_activity_leave_msg_custom_field_menu = 0x22ef;

    public static final int ysf_activity_lfile_picker = 0x22f0;

    public static final int ysf_activity_matisse = 0x22f1;

    public static final int ysf_activity_media_preview = 0x22f2;

    public static final int ysf_activity_url_image_preview_activity = 0x22f3;

    public static final int ysf_activity_watch_picture = 0x22f4;

    public static final int ysf_activity_work_sheet_detail = 0x22f5;

    public static final int ysf_activity_worksheet_list = 0x22f6;

    public static final int ysf_album_list_item = 0x22f7;

    public static final int ysf_bot_product_and_order_detail = 0x22f8;

    public static final int ysf_capture_video_activity = 0x22f9;

    public static final int ysf_dialog_base = 0x22fa;

    public static final int ysf_dialog_bot_product_detail = 0x22fb;

    public static final int ysf_dialog_category = 0x22fc;

    public static final int ysf_dialog_category_item = 0x22fd;

    public static final int ysf_dialog_content_double_btn = 0x22fe;

    public static final int ysf_dialog_content_item_list_item = 0x22ff;

    public static final int ysf_dialog_evaluation = 0x2300;

    public static final int ysf_dialog_evaluation_bubble_remark = 0x2301;

    public static final int ysf_dialog_input_evaluation = 0x2302;

    public static final int ysf_dialog_product_and_order_list = 0x2303;

    public static final int ysf_dialog_query_product = 0x2304;

    public static final int ysf_dialog_query_product_list_item_view = 0x2305;

    public static final int ysf_dialog_query_product_list_view = 0x2306;

    public static final int ysf_dialog_query_product_tab = 0x2307;

    public static final int ysf_dialog_work_sheet = 0x2308;

    public static final int ysf_dialog_work_sheet_custom_field = 0x2309;

    public static final int ysf_emoji_item = 0x230a;

    public static final int ysf_emoji_layout = 0x230b;

    public static final int ysf_evaluation_tag_item = 0x230c;

    public static final int ysf_file_emptyview = 0x230d;

    public static final int ysf_file_list_item = 0x230e;

    public static final int ysf_fragment_media_selection = 0x230f;

    public static final int ysf_fragment_preview_item = 0x2310;

    public static final int ysf_fragment_translate = 0x2311;

    public static final int ysf_holder_bubble_list = 0x2312;

    public static final int ysf_holder_product_item = 0x2313;

    public static final int ysf_include_divider = 0x2314;

    public static final int ysf_include_video_progress_layout = 0x2315;

    public static final int ysf_item_bot_product_list = 0x2316;

    public static final int ysf_item_bot_product_list_view = 0x2317;

    public static final int ysf_item_bubble_node = 0x2318;

    public static final int ysf_item_loading_unloading_confirm = 0x2319;

    public static final int ysf_item_recommend_change = 0x231a;

    public static final int ysf_item_recommend_product = 0x231b;

    public static final int ysf_item_tag = 0x231c;

    public static final int ysf_item_user_work_sheet = 0x231d;

    public static final int ysf_item_vh_leave_msg_local = 0x231e;

    public static final int ysf_item_work_sheet_annex = 0x231f;

    public static final int ysf_item_work_sheet_custom_field = 0x2320;

    public static final int ysf_item_work_sheet_dialog = 0x2321;

    public static final int ysf_item_work_sheet_record = 0x2322;

    public static final int ysf_layout_msl_default_empty = 0x2323;

    public static final int ysf_layout_msl_default_error = 0x2324;

    public static final int ysf_layout_msl_default_loading = 0x2325;

    public static final int ysf_layout_msl_default_no_network = 0x2326;

    public static final int ysf_leave_msg_success_layout = 0x2327;

    public static final int ysf_listview_refresh = 0x2328;

    public static final int ysf_media_grid_content = 0x2329;

    public static final int ysf_media_grid_item = 0x232a;

    public static final int ysf_message_action_custom_layout = 0x232b;

    public static final int ysf_message_activity = 0x232c;

    public static final int ysf_message_activity_actions_layout = 0x232d;

    public static final int ysf_message_activity_bottom_layout = 0x232e;

    public static final int ysf_message_activity_text_layout = 0x232f;

    public static final int ysf_message_fragment = 0x2330;

    public static final int ysf_message_item = 0x2331;

    public static final int ysf_message_item_action_list = 0x2332;

    public static final int ysf_message_item_activity = 0x2333;

    public static final int ysf_message_item_audio = 0x2334;

    public static final int ysf_message_item_bot_button = 0x2335;

    public static final int ysf_message_item_bot_footer = 0x2336;

    public static final int ysf_message_item_bot_image = 0x2337;

    public static final int ysf_message_item_bot_list = 0x2338;

    public static final int ysf_message_item_bot_text = 0x2339;

    public static final int ysf_message_item_card_detail = 0x233a;

    public static final int ysf_message_item_card_image = 0x233b;

    public static final int ysf_message_item_card_layout = 0x233c;

    public static final int ysf_message_item_card_text = 0x233d;

    public static final int ysf_message_item_clickable_item = 0x233e;

    public static final int ysf_message_item_clickable_list = 0x233f;

    public static final int ysf_message_item_evaluation = 0x2340;

    public static final int ysf_message_item_file = 0x2341;

    public static final int ysf_message_item_form_notify = 0x2342;

    public static final int ysf_message_item_form_notify_item_image = 0x2343;

    public static final int ysf_message_item_form_notify_item_input = 0x2344;

    public static final int ysf_message_item_form_notify_item_title = 0x2345;

    public static final int ysf_message_item_form_request = 0x2346;

    public static final int ysf_message_item_form_request_item_image = 0x2347;

    public static final int ysf_message_item_form_request_item_text = 0x2348;

    public static final int ysf_message_item_goods = 0x2349;

    public static final int ysf_message_item_goods_inner = 0x234a;

    public static final int ysf_message_item_logistic = 0x234b;

    public static final int ysf_message_item_logistic_item = 0x234c;

    public static final int ysf_message_item_mix = 0x234d;

    public static final int ysf_message_item_mix_reply = 0x234e;

    public static final int ysf_message_item_notification = 0x234f;

    public static final int ysf_message_item_order_detail = 0x2350;

    public static final int ysf_message_item_order_status = 0x2351;

    public static final int ysf_message_item_picture = 0x2352;

    public static final int ysf_message_item_product = 0x2353;

    public static final int ysf_message_item_refund = 0x2354;

    public static final int ysf_message_item_robot_answer_clickable_item = 0x2355;

    public static final int ysf_message_item_robot_evaluation = 0x2356;

    public static final int ysf_message_item_separator = 0x2357;

    public static final int ysf_message_item_text = 0x2358;

    public static final int ysf_message_item_thumb_progress_bar_text = 0x2359;

    public static final int ysf_message_item_unknown = 0x235a;

    public static final int ysf_message_item_video = 0x235b;

    public static final int ysf_message_item_withdrawal_notify = 0x235c;

    public static final int ysf_message_quick_entry_item = 0x235d;

    /**
     * This is the highest id in the class. The class gives no guarantee that 0x235f is free, so a
     * new entry should not take it without checking that no other id already uses it.
     */
    public static final int ysf_message_quick_entry_layout = 0x235e;
  }
}
