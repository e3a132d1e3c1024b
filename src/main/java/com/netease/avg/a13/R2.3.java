package com.netease.avg.a13;

/**
 * Resource identifier constants.
 */
public final class R2 {

  /**
   * Holds only static constants and is never instantiated by the code shown. The values run from
   * 9908 to 10209, and no two fields share a number. Code that maps a number back to a name can
   * therefore rely on a one-to-one match within this class. It cannot rely on one across other
   * nested classes, which this file does not show.
   */
  public static final class style {
    /**
     * The lowest value in this class. Adding a field below it, or reusing a number already taken,
     * would break the one-name-per-number rule described on the class.
     */
    public static final int Base_Widget_AppCompat_Light_ActionBar = 9908;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 9909;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 9910;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 9911;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 9912;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 9913;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 9914;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 9915;
    public static final int Base_Widget_AppCompat_ListMenuView = 9916;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 9917;
    public static final int Base_Widget_AppCompat_ListView = 9918;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 9919;
    public static final int Base_Widget_AppCompat_ListView_Menu = 9920;
    public static final int Base_Widget_AppCompat_PopupMenu = 9921;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 9922;
    public static final int Base_Widget_AppCompat_PopupWindow = 9923;
    public static final int Base_Widget_AppCompat_ProgressBar = 9924;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 9925;
    public static final int Base_Widget_AppCompat_RatingBar = 9926;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 9927;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 9928;
    public static final int Base_Widget_AppCompat_SearchView = 9929;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 9930;
    public static final int Base_Widget_AppCompat_SeekBar = 9931;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 9932;
    public static final int Base_Widget_AppCompat_Spinner = 9933;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 9934;
    public static final int Base_Widget_AppCompat_TextView = 9935;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 9936;
    public static final int Base_Widget_AppCompat_Toolbar = 9937;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 9938;
    public static final int Base_Widget_Design_TabLayout = 9939;
    public static final int Base_Widget_MaterialComponents_Chip = 9940;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 9941;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 9942;
    /**
     * These names do not follow the dotted-style pattern of their neighbours. They still sit in
     * the same alphabetical run and take the next numbers in sequence, 9943 through 9950.
     */
    public static final int CaptchaDialogStyle = 9943;
    public static final int CardView = 9944;
    public static final int CardView_Dark = 9945;
    public static final int CardView_Light = 9946;
    public static final int MyEditText = 9947;
    public static final int No1backDialog = 9948;
    public static final int OnePixelActivity = 9949;
    public static final int OverFlowIcon = 9950;
    public static final int Platform_AppCompat = 9951;
    public static final int Platform_AppCompat_Light = 9952;
    public static final int Platform_MaterialComponents = 9953;
    public static final int Platform_MaterialComponents_Dialog = 9954;
    public static final int Platform_MaterialComponents_Light = 9955;
    public static final int Platform_MaterialComponents_Light_Dialog = 9956;
    public static final int Platform_ThemeOverlay_AppCompat = 9957;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 9958;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 9959;
    public static final int Platform_V21_AppCompat = 9960;
    public static final int Platform_V21_AppCompat_Light = 9961;
    public static final int Platform_V25_AppCompat = 9962;
    public static final int Platform_V25_AppCompat_Light = 9963;
    public static final int Platform_Widget_AppCompat_Spinner = 9964;
    public static final int PopupAnimation = 9965;
    public static final int RecyclerView_style = 9966;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 9967;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 9968;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 9969;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 9970;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 9971;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 9972;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 9973;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 9974;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 9975;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 9976;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 9977;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 9978;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 9979;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 9980;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 9981;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 9982;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 9983;
    public static final int TextAppearance_AppCompat = 9984;
    public static final int TextAppearance_AppCompat_Body1 = 9985;
    public static final int TextAppearance_AppCompat_Body2 = 9986;
    public static final int TextAppearance_AppCompat_Button = 9987;
    public static final int TextAppearance_AppCompat_Caption = 9988;
    public static final int TextAppearance_AppCompat_Display1 = 9989;
    public static final int TextAppearance_AppCompat_Display2 = 9990;
    public static final int TextAppearance_AppCompat_Display3 = 9991;
    public static final int TextAppearance_AppCompat_Display4 = 9992;
    public static final int TextAppearance_AppCompat_Headline = 9993;
    public static final int TextAppearance_AppCompat_Inverse = 9994;
    public static final int TextAppearance_AppCompat_Large = 9995;
    public static final int TextAppearance_AppCompat_Large_Inverse = 9996;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 9997;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 9998;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 9999;
    /**
     * Values pass 9999 here with no break in the sequence. Nothing in this class treats 10000 as a
     * boundary.
     */
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 10000;
    public static final int TextAppearance_AppCompat_Medium = 10001;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 10002;
    public static final int TextAppearance_AppCompat_Menu = 10003;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 10004;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 10005;
    public static final int TextAppearance_AppCompat_Small = 10006;
    public static final int TextAppearance_AppCompat_Small_Inverse = 10007;
    public static final int TextAppearance_AppCompat_Subhead = 10008;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 10009;
    public static final int TextAppearance_AppCompat_Title = 10010;
    public static final int TextAppearance_AppCompat_Title_Inverse = 10011;
    public static final int TextAppearance_AppCompat_Tooltip = 10012;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 10013;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 10014;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 10015;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 10016;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 10017;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 10018;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 10019;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 10020;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 10021;
    public static final int TextAppearance_AppCompat_Widget_Button = 10022;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 10023;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 10024;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 10025;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 10026;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 10027;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 10028;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 10029;
    public static final int TextAppearance_AppCompat_Widget_Switch = 10030;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 10031;
    public static final int TextAppearance_Compat_Notification = 10032;
    public static final int TextAppearance_Compat_Notification_Info = 10033;
    public static final int TextAppearance_Compat_Notification_Info_Media = 10034;
    public static final int TextAppearance_Compat_Notification_Line2 = 10035;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 10036;
    public static final int TextAppearance_Compat_Notification_Media = 10037;
    public static final int TextAppearance_Compat_Notification_Time = 10038;
    public static final int TextAppearance_Compat_Notification_Time_Media = 10039;
    public static final int TextAppearance_Compat_Notification_Title = 10040;
    public static final int TextAppearance_Compat_Notification_Title_Media = 10041;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 10042;
    public static final int TextAppearance_Design_Counter = 10043;
    public static final int TextAppearance_Design_Counter_Overflow = 10044;
    public static final int TextAppearance_Design_Error = 10045;
    public static final int TextAppearance_Design_HelperText = 10046;
    public static final int TextAppearance_Design_Hint = 10047;
    public static final int TextAppearance_Design_Snackbar_Message = 10048;
    public static final int TextAppearance_Design_Tab = 10049;
    public static final int TextAppearance_MaterialComponents_Body1 = 10050;
    public static final int TextAppearance_MaterialComponents_Body2 = 10051;
    public static final int TextAppearance_MaterialComponents_Button = 10052;
    public static final int TextAppearance_MaterialComponents_Caption = 10053;
    public static final int TextAppearance_MaterialComponents_Chip = 10054;
    public static final int TextAppearance_MaterialComponents_Headline1 = 10055;
    public static final int TextAppearance_MaterialComponents_Headline2 = 10056;
    public static final int TextAppearance_MaterialComponents_Headline3 = 10057;
    public static final int TextAppearance_MaterialComponents_Headline4 = 10058;
    public static final int TextAppearance_MaterialComponents_Headline5 = 10059;
    public static final int TextAppearance_MaterialComponents_Headline6 = 10060;
    public static final int TextAppearance_MaterialComponents_Overline = 10061;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 10062;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 10063;
    public static final int TextAppearance_MaterialComponents_Tab = 10064;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 10065;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 10066;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 10067;
    /**
     * The DayNight entries below are the first place where value order and line order part ways.
     * Lines are sorted by name, while numbers are handed out so that each name comes right before
     * the names extended from it with an underscore.
     */
    public static final int Theme_AppCompat = 10068;
    public static final int Theme_AppCompat_CompactMenu = 10069;
    public static final int Theme_AppCompat_DayNight = 10070;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 10071;
    public static final int Theme_AppCompat_DayNight_Dialog = 10072;
    /**
     * The value 10075 is higher than those of the two lines that follow. Dialog_Alert (10073) and
     * Dialog_MinWidth (10074) take the numbers after Dialog (10072), and only then comes
     * DialogWhenLarge. Any code that assumes numbers rise line by line, or that treats a run of
     * lines as a numeric range, would misread this group.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 10075;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 10073;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 10074;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 10076;
    public static final int Theme_AppCompat_Dialog = 10077;
    /**
     * Follows the same pattern as above. Dialog_Alert is 10078 and Dialog_MinWidth is 10079, so
     * DialogWhenLarge comes after them at 10080, even though it is listed first.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 10080;
    public static final int Theme_AppCompat_Dialog_Alert = 10078;
    public static final int Theme_AppCompat_Dialog_MinWidth = 10079;
    public static final int Theme_AppCompat_Empty = 10081;
    public static final int Theme_AppCompat_Light = 10082;
    public static final int Theme_AppCompat_Light_DarkActionBar = 10083;
    public static final int Theme_AppCompat_Light_Dialog = 10084;
    /**
     * Light_DialogWhenLarge is 10087, after Light_Dialog_Alert (10085) and Light_Dialog_MinWidth
     * (10086), which appear below it.
     */
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 10087;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 10085;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 10086;
    public static final int Theme_AppCompat_Light_NoActionBar = 10088;
    public static final int Theme_AppCompat_NoActionBar = 10089;
    public static final int Theme_Design = 10090;
    public static final int Theme_Design_BottomSheetDialog = 10091;
    public static final int Theme_Design_Light = 10092;
    public static final int Theme_Design_Light_BottomSheetDialog = 10093;
    public static final int Theme_Design_Light_NoActionBar = 10094;
    public static final int Theme_Design_NoActionBar = 10095;
    public static final int Theme_MaterialComponents = 10096;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 10097;
    public static final int Theme_MaterialComponents_Bridge = 10098;
    public static final int Theme_MaterialComponents_CompactMenu = 10099;
    public static final int Theme_MaterialComponents_Dialog = 10100;
    /**
     * The MaterialComponents dialog group repeats the pattern. Here 10103 appears before 10101 and
     * 10102.
     */
    public static final int Theme_MaterialComponents_DialogWhenLarge = 10103;
    public static final int Theme_MaterialComponents_Dialog_Alert = 10101;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 10102;
    public static final int Theme_MaterialComponents_Light = 10104;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 10105;
    public static final int Theme_MaterialComponents_Light_Bridge = 10106;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 10107;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 10108;
    public static final int Theme_MaterialComponents_Light_Dialog = 10109;
    /**
     * Light_DialogWhenLarge is 10112, placed ahead of 10110 and 10111 in the listing.
     */
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 10112;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 10110;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 10111;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 10113;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 10114;
    public static final int Theme_MaterialComponents_NoActionBar = 10115;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 10116;
    public static final int ThemeOverlay_AppCompat = 10117;
    public static final int ThemeOverlay_AppCompat_ActionBar = 10118;
    public static final int ThemeOverlay_AppCompat_Dark = 10119;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 10120;
    public static final int ThemeOverlay_AppCompat_DayNight = 10121;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 10122;
    public static final int ThemeOverlay_AppCompat_Dialog = 10123;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 10124;
    public static final int ThemeOverlay_AppCompat_Light = 10125;
    public static final int ThemeOverlay_MaterialComponents = 10126;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 10127;
    public static final int ThemeOverlay_MaterialComponents_Dark = 10128;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 10129;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 10130;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 10131;
    public static final int ThemeOverlay_MaterialComponents_Light = 10132;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 10133;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 10134;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 10135;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 10136;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 10137;
    public static final int ThemeSplash = 10138;
    public static final int Toolbar_TitleText = 10139;
    public static final int ToolbarTheme = 10140;
    public static final int Translucent1 = 10141;
    public static final int TranslucentStyle = 10142;
    public static final int Widget_AppCompat_ActionBar = 10143;
    public static final int Widget_AppCompat_ActionBar_Solid = 10144;
    public static final int Widget_AppCompat_ActionBar_TabBar = 10145;
    public static final int Widget_AppCompat_ActionBar_TabText = 10146;
    public static final int Widget_AppCompat_ActionBar_TabView = 10147;
    public static final int Widget_AppCompat_ActionButton = 10148;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 10149;
    public static final int Widget_AppCompat_ActionButton_Overflow = 10150;
    public static final int Widget_AppCompat_ActionMode = 10151;
    public static final int Widget_AppCompat_ActivityChooserView = 10152;
    public static final int Widget_AppCompat_AutoCompleteTextView = 10153;
    public static final int Widget_AppCompat_Button = 10154;
    /**
     * ButtonBar (10160) and ButtonBar_AlertDialog (10161) are listed before the Button_ entries,
     * yet they are numbered after all of them. Button_Borderless through Button_Small take 10155
     * to 10159 first. To find the next free number, take the highest value in the class, not the
     * value on the last line of a group.
     */
    public static final int Widget_AppCompat_ButtonBar = 10160;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 10161;
    public static final int Widget_AppCompat_Button_Borderless = 10155;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 10156;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 10157;
    public static final int Widget_AppCompat_Button_Colored = 10158;
    public static final int Widget_AppCompat_Button_Small = 10159;
    /**
     * The sequence resumes at 10162 once the Button group is complete. From here to the end of the
     * class, the values rise one per line again.
     */
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 10162;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 10163;
    public static final int Widget_AppCompat_CompoundButton_Switch = 10164;
    public static final int Widget_AppCompat_DrawerArrowToggle = 10165;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 10166;
    public static final int Widget_AppCompat_EditText = 10167;
    public static final int Widget_AppCompat_ImageButton = 10168;
    public static final int Widget_AppCompat_Light_ActionBar = 10169;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 10170;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 10171;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 10172;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 10173;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 10174;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 10175;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 10176;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 10177;
    public static final int Widget_AppCompat_Light_ActionButton = 10178;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 10179;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 10180;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 10181;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 10182;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 10183;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 10184;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 10185;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 10186;
    public static final int Widget_AppCompat_Light_PopupMenu = 10187;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 10188;
    public static final int Widget_AppCompat_Light_SearchView = 10189;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 10190;
    public static final int Widget_AppCompat_ListMenuView = 10191;
    public static final int Widget_AppCompat_ListPopupWindow = 10192;
    public static final int Widget_AppCompat_ListView = 10193;
    public static final int Widget_AppCompat_ListView_DropDown = 10194;
    public static final int Widget_AppCompat_ListView_Menu = 10195;
    public static final int Widget_AppCompat_PopupMenu = 10196;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 10197;
    public static final int Widget_AppCompat_PopupWindow = 10198;
    public static final int Widget_AppCompat_ProgressBar = 10199;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 10200;
    public static final int Widget_AppCompat_RatingBar = 10201;
    public static final int Widget_AppCompat_RatingBar_Indicator = 10202;
    public static final int Widget_AppCompat_RatingBar_Small = 10203;
    public static final int Widget_AppCompat_SearchView = 10204;
    public static final int Widget_AppCompat_SearchView_ActionBar = 10205;
    public static final int Widget_AppCompat_SeekBar = 10206;
    public static final int Widget_AppCompat_SeekBar_Discrete = 10207;
    public static final int Widget_AppCompat_Spinner = 10208;
    /**
     * The highest value in this class, 10209. A new field appended after this line needs a number
     * not already used here, or the one-to-one match between names and numbers no longer holds.
     */
    public static final int Widget_AppCompat_Spinner_DropDown = 10209;
  }
}
