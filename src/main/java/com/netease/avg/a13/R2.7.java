package com.netease.avg.a13;

/**
 * Every field here is a static final int with a literal value, so it is a compile-time constant.
 * Java copies the number into each class that uses it. Changing a value here has no effect on
 * already compiled callers until they are recompiled too. These constants can also serve as switch
 * case labels and annotation values. Two names with one value in the same switch would not
 * compile.
 */
public final class R2 {

    /**
     * The values in this class form an unbroken run from 1240 to 1613, one value per name. They
     * are numbered in the character order of the names, not in the order the lines appear. Digits
     * sort before the underscore, and the underscore sorts before lowercase letters. A new name
     * therefore takes the number at its sorted position, and every later name moves up by one.
     * Keep each number used only once.
     */
    public static final class dimen {
        /**
         * With action_bar_height at 1328, these two follow it at 1329 and 1330, because "action"
         * sorts before "activity".
         */
        public static final int activity_horizontal_margin=1329;
        public static final int activity_vertical_margin=1330;
        public static final int dp_padding_horizontal=1411;
        public static final int game_preview_item_width=1421;

        /**
         * 1436 and 1437 follow the home_ names (up to 1435) and come before ic_like_height (1438),
         * matching the sorted order of the names.
         */
        public static final int ic_back_height=1436;
        public static final int ic_back_width=1437;

        /**
         * 1424 sits between game_preview_left_padding (1423) and the highlight_ names (from 1425),
         * because "height_80" sorts in that position.
         */
        public static final int height_80=1424;
         /** 游戏页 游戏预览圈距左边的距离（游戏预览圈从该距离开始计算）
     */
        public static final int game_preview_left=1422;


		/**
		 * 1423 follows game_preview_left (1422), because a name that is a prefix of a longer one
		 * sorts first.
		 */
		public static final int game_preview_left_padding=1423;

        /**
         * The _new variants are interleaved by name order. The five values are
         * game_cover_small_height 1417, game_cover_small_height_new 1418, game_cover_small_width
         * 1419, game_cover_small_width_new 1420, then game_preview_item_width 1421.
         */
        public static final int game_cover_small_height=1417;
		public static final int game_cover_small_width=1419;
        public static final int normal_user_icon_height=1496;
        public static final int small_user_icon_height=1516;
     /** 其他普通游戏封面(新样式)
      */
		public static final int game_cover_small_width_new=1420;
		public static final int game_cover_small_height_new=1418;
         /** 首页其他普通游戏封面大小
     */
		public static final int home_game_cover_small_width=1434;
		public static final int home_game_cover_small_height=1433;
         /** 话题子条目 图片大小
         */
        public static final int topic_item_pic_one_height=1533;
        public static final int topic_item_pic_two_height=1536;
        public static final int topic_item_pic_three_height=1535;
        public static final int topic_item_pic_padding=1534;
        /**
         * dp_4 is 1406 because "dp_4" sorts after "dp_36" (1405) and before "dp_46" (1407).
         */
        public static final int dp_4=1406;

        /**
         * The dp_ values follow text order, not numeric order. For example, dp_100 is 1390, dp_11
         * is 1391, dp_120 is 1392, dp_2 is 1401 and dp_20 is 1402. The run ends with dp_75 at 1410
         * and dp_padding_horizontal at 1411.
         */
        public static final int dp_2=1401;
        public static final int dp_20=1402;
        public static final int dp_11=1391;
        public static final int dp_13=1394;
        public static final int dp_18=1399;
        public static final int dp_120=1392;
        public static final int dp_17=1398;
        public static final int dp_16=1397;
        public static final int dp_24=1403;
        public static final int dp_19=1400;
        public static final int dp_6=1409;
        public static final int dp_5=1408;

        /**
         * size_160 (1513) is lower than size_30 (1514), because '1' sorts before '3'.
         */
        public static final int size_30=1514;
        public static final int size_160=1513;
        public static final int dp_36=1405;

        public static final int normal_text_size=1495;
        public static final int small_text_size=1515;
        public static final int big_text_size=1331;
        public static final int status_bar_height=1517;

        public static final int title_text_size=1524;

        public static final int game_cover_big_height=1416;
        public static final int history_tip_height=1432;
        public static final int ic_like_height=1438;
        public static final int brightness_icon=1333;
        public static final int seek_bar_image=1512;
        public static final int video_progress_dialog_margin_top=1557;
        public static final int video_volume_dialog_margin_left=1558;
        public static final int dp_46=1407;
        public static final int dp_28=1404;
        public static final int dp_148=1396;
        public static final int main_margin=1443;
        public static final int dp_135=1395;
        public static final int dp_128=1393;
        public static final int big_thick_dividing_line_height=1332;
        public static final int thick_dividing_line_height=1523;
        public static final int fine_dividing_line_height=1415;
        public static final int main_margin_27=1444;
        public static final int dp_75=1410;
        public static final int dp_100=1390;
        public static final int my_page_top_margin=1493;
        public static final int my_page_top_top_margin=1494;
        public static final int loading_bar_width=1442;
        /**
         * status_bar_height0 is status_bar_height (1517) plus one, because the shorter name sorts
         * first.
         */
        public static final int status_bar_height0=1518;
        /**
         * This is the lowest value among the names starting with a letter other than "abc". It
         * fits at 1328 only because "abc_" names sort ahead of it and end at 1327.
         */
        public static final int action_bar_height=1328;
        public static final int home_normal_page_top_margin=1435;



        /**
         * The double underscore sorts before every letter. This is why these names take the start
         * of the run, 1240 to 1246, ahead of the abc_ block.
         */
        public static final int __picker_item_camera_size=1243;
        public static final int __picker_item_directory_height=1244;
        public static final int __picker_iwf_actionBarSize=1246;
        public static final int __picker_item_photo_size=1245;
        public static final int __picker_ic_back_width=1242;
        public static final int __picker_ic_back_height=1241;
        public static final int __picker_dynamic_page_new_width=1240;
        /**
         * The abc_ block runs 1247 to 1327 in strict name order with no gaps. Any name added
         * inside it moves every later value in the class.
         */
        public static final int abc_action_bar_content_inset_material=1247;
        public static final int abc_action_bar_content_inset_with_nav=1248;
        public static final int abc_action_bar_default_height_material=1249;
        public static final int abc_action_bar_default_padding_end_material=1250;
        public static final int abc_action_bar_default_padding_start_material=1251;
        public static final int abc_action_bar_elevation_material=1252;
        public static final int abc_action_bar_icon_vertical_padding_material=1253;
        public static final int abc_action_bar_overflow_padding_end_material=1254;
        public static final int abc_action_bar_overflow_padding_start_material=1255;
        public static final int abc_action_bar_stacked_max_height=1256;
        public static final int abc_action_bar_stacked_tab_max_width=1257;
        public static final int abc_action_bar_subtitle_bottom_margin_material=1258;
        public static final int abc_action_bar_subtitle_top_margin_material=1259;
        public static final int abc_action_button_min_height_material=1260;
        public static final int abc_action_button_min_width_material=1261;
        public static final int abc_action_button_min_width_overflow_material=1262;
        public static final int abc_alert_dialog_button_bar_height=1263;
        public static final int abc_alert_dialog_button_dimen=1264;
        public static final int abc_button_inset_horizontal_material=1265;
        public static final int abc_button_inset_vertical_material=1266;
        public static final int abc_button_padding_horizontal_material=1267;
        public static final int abc_button_padding_vertical_material=1268;
        public static final int abc_cascading_menus_min_smallest_width=1269;
        public static final int abc_config_prefDialogWidth=1270;
        public static final int abc_control_corner_material=1271;
        public static final int abc_control_inset_material=1272;
        public static final int abc_control_padding_material=1273;
        public static final int abc_dialog_corner_radius_material=1274;
        public static final int abc_dialog_fixed_height_major=1275;
        public static final int abc_dialog_fixed_height_minor=1276;
        public static final int abc_dialog_fixed_width_major=1277;
        public static final int abc_dialog_fixed_width_minor=1278;
        public static final int abc_dialog_list_padding_bottom_no_buttons=1279;
        public static final int abc_dialog_list_padding_top_no_title=1280;
        public static final int abc_dialog_min_width_major=1281;
        public static final int abc_dialog_min_width_minor=1282;
        public static final int abc_dialog_padding_material=1283;
        public static final int abc_dialog_padding_top_material=1284;
        public static final int abc_dialog_title_divider_material=1285;
        public static final int abc_disabled_alpha_material_dark=1286;
        public static final int abc_disabled_alpha_material_light=1287;
        public static final int abc_dropdownitem_icon_width=1288;
        public static final int abc_dropdownitem_text_padding_left=1289;
        public static final int abc_dropdownitem_text_padding_right=1290;
        public static final int abc_edit_text_inset_bottom_material=1291;
        public static final int abc_edit_text_inset_horizontal_material=1292;
        public static final int abc_edit_text_inset_top_material=1293;
        public static final int abc_floating_window_z=1294;
        public static final int abc_list_item_height_large_material=1295;
        public static final int abc_list_item_height_material=1296;
        public static final int abc_list_item_height_small_material=1297;
        public static final int abc_list_item_padding_horizontal_material=1298;
        public static final int abc_panel_menu_list_width=1299;
        public static final int abc_progress_bar_height_material=1300;
        public static final int abc_search_view_preferred_height=1301;
        public static final int abc_search_view_preferred_width=1302;
        public static final int abc_seekbar_track_background_height_material=1303;
        public static final int abc_seekbar_track_progress_height_material=1304;
        public static final int abc_select_dialog_padding_start_material=1305;
        public static final int abc_star_big=1306;
        public static final int abc_star_medium=1307;
        public static final int abc_star_small=1308;
        public static final int abc_switch_padding=1309;
        public static final int abc_text_size_body_1_material=1310;
        public static final int abc_text_size_body_2_material=1311;
        public static final int abc_text_size_button_material=1312;
        public static final int abc_text_size_caption_material=1313;
        public static final int abc_text_size_display_1_material=1314;
        public static final int abc_text_size_display_2_material=1315;
        public static final int abc_text_size_display_3_material=1316;
        public static final int abc_text_size_display_4_material=1317;
        public static final int abc_text_size_headline_material=1318;
        public static final int abc_text_size_large_material=1319;
        public static final int abc_text_size_medium_material=1320;
        public static final int abc_text_size_menu_header_material=1321;
        public static final int abc_text_size_menu_material=1322;
        public static final int abc_text_size_small_material=1323;
        public static final int abc_text_size_subhead_material=1324;
        public static final int abc_text_size_subtitle_material_toolbar=1325;
        public static final int abc_text_size_title_material=1326;
        public static final int abc_text_size_title_material_toolbar=1327;
        public static final int cardview_compat_inset_shadow=1334;
        public static final int cardview_default_elevation=1335;
        public static final int cardview_default_radius=1336;
        public static final int compat_button_inset_horizontal_material=1337;
        public static final int compat_button_inset_vertical_material=1338;
        public static final int compat_button_padding_horizontal_material=1339;
        public static final int compat_button_padding_vertical_material=1340;
        public static final int compat_control_corner_material=1341;
        public static final int compat_notification_large_icon_max_height=1342;
        public static final int compat_notification_large_icon_max_width=1343;
        public static final int design_appbar_elevation=1344;
        public static final int design_bottom_navigation_active_item_max_width=1345;
        public static final int design_bottom_navigation_active_item_min_width=1346;
        public static final int design_bottom_navigation_active_text_size=1347;
        public static final int design_bottom_navigation_elevation=1348;
        public static final int design_bottom_navigation_height=1349;
        public static final int design_bottom_navigation_icon_size=1350;
        public static final int design_bottom_navigation_item_max_width=1351;
        public static final int design_bottom_navigation_item_min_width=1352;
        public static final int design_bottom_navigation_margin=1353;
        public static final int design_bottom_navigation_shadow_height=1354;
        public static final int design_bottom_navigation_text_size=1355;
        public static final int design_bottom_sheet_modal_elevation=1356;
        public static final int design_bottom_sheet_peek_height_min=1357;
        public static final int design_fab_border_width=1358;
        public static final int design_fab_elevation=1359;
        public static final int design_fab_image_size=1360;
        public static final int design_fab_size_mini=1361;
        public static final int design_fab_size_normal=1362;
        public static final int design_fab_translation_z_hovered_focused=1363;
        public static final int design_fab_translation_z_pressed=1364;
        public static final int design_navigation_elevation=1365;
        public static final int design_navigation_icon_padding=1366;
        public static final int design_navigation_icon_size=1367;
        public static final int design_navigation_item_horizontal_padding=1368;
        public static final int design_navigation_item_icon_padding=1369;
        public static final int design_navigation_max_width=1370;
        public static final int design_navigation_padding_bottom=1371;
        public static final int design_navigation_separator_vertical_padding=1372;
        public static final int design_snackbar_action_inline_max_width=1373;
        public static final int design_snackbar_background_corner_radius=1374;
        public static final int design_snackbar_elevation=1375;
        public static final int design_snackbar_extra_spacing_horizontal=1376;
        public static final int design_snackbar_max_width=1377;
        public static final int design_snackbar_min_width=1378;
        public static final int design_snackbar_padding_horizontal=1379;
        public static final int design_snackbar_padding_vertical=1380;
        public static final int design_snackbar_padding_vertical_2lines=1381;
        public static final int design_snackbar_text_size=1382;
        public static final int design_tab_max_width=1383;
        public static final int design_tab_scrollable_min_width=1384;
        public static final int design_tab_text_size=1385;
        public static final int design_tab_text_size_2line=1386;
        public static final int design_textinput_caption_translate_y=1387;
        public static final int disabled_alpha_material_dark=1388;
        public static final int disabled_alpha_material_light=1389;
        public static final int fastscroll_default_thickness=1412;
        public static final int fastscroll_margin=1413;
        public static final int fastscroll_minimum_range=1414;
        public static final int highlight_alpha_material_colored=1425;
        public static final int highlight_alpha_material_dark=1426;
        public static final int highlight_alpha_material_light=1427;
        public static final int hint_alpha_material_dark=1428;
        public static final int hint_alpha_material_light=1429;
        public static final int hint_pressed_alpha_material_dark=1430;
        public static final int hint_pressed_alpha_material_light=1431;
        public static final int item_touch_helper_max_drag_scroll_per_frame=1439;
        public static final int item_touch_helper_swipe_escape_max_velocity=1440;
        public static final int item_touch_helper_swipe_escape_velocity=1441;
        public static final int mtrl_bottomappbar_fabOffsetEndMode=1445;
        public static final int mtrl_bottomappbar_fab_cradle_margin=1446;
        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius=1447;
        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset=1448;
        public static final int mtrl_bottomappbar_height=1449;
        public static final int mtrl_btn_corner_radius=1450;
        public static final int mtrl_btn_dialog_btn_min_width=1451;
        public static final int mtrl_btn_disabled_elevation=1452;
        public static final int mtrl_btn_disabled_z=1453;
        public static final int mtrl_btn_elevation=1454;
        public static final int mtrl_btn_focused_z=1455;
        public static final int mtrl_btn_hovered_z=1456;
        public static final int mtrl_btn_icon_btn_padding_left=1457;
        public static final int mtrl_btn_icon_padding=1458;
        public static final int mtrl_btn_inset=1459;
        public static final int mtrl_btn_letter_spacing=1460;
        public static final int mtrl_btn_padding_bottom=1461;
        public static final int mtrl_btn_padding_left=1462;
        public static final int mtrl_btn_padding_right=1463;
        public static final int mtrl_btn_padding_top=1464;
        public static final int mtrl_btn_pressed_z=1465;
        public static final int mtrl_btn_stroke_size=1466;
        public static final int mtrl_btn_text_btn_icon_padding=1467;
        public static final int mtrl_btn_text_btn_padding_left=1468;
        public static final int mtrl_btn_text_btn_padding_right=1469;
        public static final int mtrl_btn_text_size=1470;
        public static final int mtrl_btn_z=1471;
        public static final int mtrl_card_elevation=1472;
        public static final int mtrl_card_spacing=1473;
        public static final int mtrl_chip_pressed_translation_z=1474;
        public static final int mtrl_chip_text_size=1475;
        public static final int mtrl_fab_elevation=1476;
        public static final int mtrl_fab_translation_z_hovered_focused=1477;
        public static final int mtrl_fab_translation_z_pressed=1478;
        public static final int mtrl_navigation_elevation=1479;
        public static final int mtrl_navigation_item_horizontal_padding=1480;
        public static final int mtrl_navigation_item_icon_padding=1481;
        public static final int mtrl_snackbar_background_corner_radius=1482;
        public static final int mtrl_snackbar_margin=1483;
        public static final int mtrl_textinput_box_bottom_offset=1484;
        public static final int mtrl_textinput_box_corner_radius_medium=1485;
        public static final int mtrl_textinput_box_corner_radius_small=1486;
        public static final int mtrl_textinput_box_label_cutout_padding=1487;
        public static final int mtrl_textinput_box_padding_end=1488;
        public static final int mtrl_textinput_box_stroke_width_default=1489;
        public static final int mtrl_textinput_box_stroke_width_focused=1490;
        public static final int mtrl_textinput_outline_box_expanded_padding=1491;
        public static final int mtrl_toolbar_default_height=1492;
        public static final int notification_action_icon_size=1497;
        public static final int notification_action_text_size=1498;
        public static final int notification_big_circle_margin=1499;
        public static final int notification_content_margin_start=1500;
        public static final int notification_large_icon_height=1501;
        public static final int notification_large_icon_width=1502;
        public static final int notification_main_column_padding_top=1503;
        public static final int notification_media_narrow_margin=1504;
        public static final int notification_right_icon_size=1505;
        public static final int notification_right_side_padding_top=1506;
        public static final int notification_small_icon_background_padding=1507;
        public static final int notification_small_icon_size_as_large=1508;
        public static final int notification_subtext_size=1509;
        public static final int notification_top_pad=1510;
        public static final int notification_top_pad_large_text=1511;
        public static final int subtitle_corner_radius=1519;
        public static final int subtitle_outline_width=1520;
        public static final int subtitle_shadow_offset=1521;
        public static final int subtitle_shadow_radius=1522;
        public static final int tooltip_corner_radius=1525;
        public static final int tooltip_horizontal_padding=1526;
        public static final int tooltip_margin=1527;
        public static final int tooltip_precise_anchor_extra_offset=1528;
        public static final int tooltip_precise_anchor_threshold=1529;
        public static final int tooltip_vertical_padding=1530;
        public static final int tooltip_y_offset_non_touch=1531;
        public static final int tooltip_y_offset_touch=1532;
        public static final int ucrop_default_crop_frame_stoke_width=1537;
        public static final int ucrop_default_crop_grid_stoke_width=1538;
        public static final int ucrop_default_crop_logo_size=1539;
        public static final int ucrop_default_crop_rect_corner_touch_area_line_length=1540;
        public static final int ucrop_default_crop_rect_corner_touch_threshold=1541;
        public static final int ucrop_default_crop_rect_min_size=1542;
        public static final int ucrop_height_crop_aspect_ratio_text=1543;
        public static final int ucrop_height_divider_shadow=1544;
        public static final int ucrop_height_horizontal_wheel_progress_line=1545;
        public static final int ucrop_height_wrapper_controls=1546;
        public static final int ucrop_height_wrapper_states=1547;
        public static final int ucrop_margin_horizontal_wheel_progress_line=1548;
        public static final int ucrop_margit_top_widget_text=1549;
        public static final int ucrop_padding_crop_frame=1550;
        public static final int ucrop_progress_size=1551;
        public static final int ucrop_size_dot_scale_text_view=1552;
        public static final int ucrop_size_wrapper_rotate_button=1553;
        public static final int ucrop_text_size_widget_text=1554;
        public static final int ucrop_width_horizontal_wheel_progress_line=1555;
        public static final int ucrop_width_middle_wheel_progress_line=1556;
        public static final int view_pager_indicator_height=1559;


        /**
         * The ysf_ block starts at 1560, right after view_pager_indicator_height (1559), and takes
         * the top of the range up to 1613. The lines are not in value order. For example,
         * margin_horizontal is 1563 and margin_vertical is 1564.
         */
        public static final int ysf_action_bar_height=1560;
        public static final int ysf_album_item_height=1561;
        public static final int ysf_bottom_component_margin_vertical=1564;
        public static final int ysf_bottom_component_margin_horizontal=1563;
        public static final int ysf_bubble_name_layout_margin_bottom=1571;
        public static final int ysf_bubble_time_layout_margin_top=1573;
        public static final int ysf_bubble_time_layout_margin_bottom=1572;
        public static final int ysf_bubble_content_max_width=1565;
        public static final int ysf_bubble_max_width=1570;
        public static final int ysf_bubble_content_rich_image_max_width=1566;
        public static final int ysf_bubble_unread_tip_layout_margin_top=1574;
        public static final int ysf_button_height=1575;
        public static final int ysf_button_small_height=1577;
        public static final int ysf_button_max_width=1576;
        public static final int ysf_divider_height=1580;
        public static final int ysf_avatar_size=1562;
        public static final int ysf_bubble_layout_margin_side=1568;
        public static final int ysf_bubble_head_margin_horizontal=1567;
        public static final int ysf_bubble_margin_top=1569;
        public static final int ysf_dialog_width=1579;
        public static final int ysf_dialog_radius=1578;
        public static final int ysf_media_grid_spacing=1588;
        public static final int ysf_grid_expected_size=1581;
        public static final int ysf_input_panel_image_margin_bottom=1582;
        public static final int ysf_input_panel_image_margin_top=1583;
        public static final int ysf_message_input_height=1592;
        public static final int ysf_input_send_button_padding_hor=1585;
        public static final int ysf_input_send_button_padding_ver=1586;
        public static final int ysf_input_send_button_corner=1584;
        public static final int ysf_media_grid_size=1587;
        public static final int ysf_message_faq_list_height=1591;
        public static final int ysf_message_action_list_height_modify=1590;
        public static final int ysf_message_action_list_height=1589;
        /**
         * These are listed from 24 down, but numbered by text order from ysf_text_size_10 at 1594
         * up to ysf_text_size_24 at 1609.
         */
        public static final int ysf_text_size_24=1609;
        public static final int ysf_text_size_23=1608;
        public static final int ysf_text_size_22=1607;
        public static final int ysf_text_size_21=1606;
        public static final int ysf_text_size_20=1605;
        public static final int ysf_text_size_19=1604;
        public static final int ysf_text_size_18=1603;
        public static final int ysf_text_size_17=1602;
        public static final int ysf_text_size_16=1600;
        public static final int ysf_text_size_15=1599;
        public static final int ysf_text_size_14=1598;
        public static final int ysf_text_size_13=1597;
        public static final int ysf_text_size_12=1596;
        public static final int ysf_text_size_11=1595;
        public static final int ysf_text_size_10=1594;
        /**
         * ysf_text_size_9 is 1610, above ysf_text_size_24, because '9' sorts after '2'.
         */
        public static final int ysf_text_size_9=1610;
        public static final int ysf_message_thumb_corner=1593;
        public static final int ysf_title_bar_height=1611;
        public static final int ysf_title_bar_text_size=1613;
        public static final int ysf_title_bar_icon_size=1612;
        /**
         * ysf_text_size_16sp is 1601, between ysf_text_size_16 (1600) and ysf_text_size_17 (1602),
         * because a name sorts after its own prefix.
         */
        public static final int ysf_text_size_16sp=1601;
    }



      /**
       * The values in this class form an unbroken run from 4646 to 4671, one per name, numbered in
       * the character order of the names. They do not overlap the 1240 to 1613 range above.
       */
      public static final class drawable {

        /**
         * zfb_ic takes the top value, 4671, because it sorts after every ysf_ name.
         */
        public static final int zfb_ic=4671;
        public static final int ysf_video_capture_start_btn=4658;
        public static final int ysf_video_play_icon=4660;
        public static final int ysf_video_progress_back=4663;
        public static final int ysf_video_capture_stop_btn=4659;
        public static final int ysf_session_list_entrance_right=4646;
        public static final int ysf_shape_high_light_view_back=4647;
        public static final int ysf_sticker_button_background_normal_layer_list=4648;
        public static final int ysf_sticker_button_background_pressed_layer_list=4649;
        public static final int ysf_tab_select_back=4650;
        public static final int ysf_theme_button_shape=4651;
        public static final int ysf_title_bar_back_icon=4652;
        public static final int ysf_title_bar_back_icon_white=4653;
        public static final int ysf_title_bar_back_selector=4654;
        public static final int ysf_title_bar_bg=4655;
        public static final int ysf_title_bar_bg_black=4656;
        public static final int ysf_unsupport_mime_type=4657;
        public static final int ysf_view_holder_faq_list_item_bg=4664;
        public static final int ysf_view_pager_indicator_selector=4665;
        /**
         * The play icon names sort together: ysf_video_play_icon 4660, _pressed 4661, _selector
         * 4662. So the selector sits one above the pressed state even though the lines are apart.
         */
        public static final int ysf_video_play_icon_pressed=4661;
        public static final int ysf_watch_video_download_progress_background=4666;
        public static final int ysf_watch_video_download_progress_foreground=4667;
        public static final int ysf_work_sheet_priority_urgent=4668;
        public static final int ysf_work_sheet_priority_very_urgent=4669;
        public static final int ysf_work_sheet_unread_indicator=4670;
        public static final int ysf_video_play_icon_selector=4662;

    }
}
