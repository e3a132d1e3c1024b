/*
 * Defines named int constants and groups them into static nested classes by kind: styleable,
 * style, string, layout, plurals, menu, dimen and drawable. Nothing is computed, no method runs
 * and no state changes, so there is no call order to keep. A reader names a field directly, as in
 * R2.layout.toolbar, and needs no instance of any class. Within each nested class the values form
 * runs of consecutive numbers, and the kinds use separate ranges: layout 8074 to 9054, menu 9108
 * to 9111, plurals 9112, string 9113 to 9739, style 9908 to 10297 and styleable from 10298 upward,
 * with dimen between 1240 and 1613 and drawable between 4646 and 4671. Every field is a plain int,
 * so the compiler cannot tell a layout value from a string value, and nothing at compile time
 * stops a constant of one kind being passed where another kind is expected.
 */
package com.netease.avg.a13;

/**
 * Resource identifier constants. This section holds the styleable attribute indices for a
 * range of views and components.
 */
/**
 * Resource identifier constants.
 */
/**
 * Every field here is a static final int with a literal initializer, so each is a compile-time
 * constant. The compiler copies the value into each class that reads it, so changing a number here
 * has no effect on those classes until they are recompiled too. Being constant expressions, these
 * fields can also appear in switch case labels and annotation arguments.
 */
// This file is an excerpt of the R2 class. It holds nested classes that group resource identifier constants for strings, plurals, menus and layouts. The class's other members appear in other parts.
// This file is an excerpt of a larger class. It holds the nested layout resource id constants.
public final class R2 {

    /**
     * Holds the styleable group. It starts at 10298, one above the top style value 10297, and
     * climbs to 10957 at GradientColorItem_android_offset. Two literal notations are used: decimal
     * up to ChipGroup_singleSelection and eight-digit hex after it. The notation does not change
     * the value, since 0x00002984 is just 10628. The order of lines inside the braces carries no
     * weight, and several entries below sit away from their numeric neighbours. Code that reads
     * these constants depends only on which name holds which value.
     */
    public static final class styleable {
        /**
         * This is the lowest styleable value, 10298. Its prefix A13_1 sorts before every Action
         * prefix because the character 1 (code 49) is below c (code 99). The int does not encode
         * the name in any way. It is only the number that this name maps to.
         */
        public static final int A13_1SimpleViewPagerIndicator_lineColor = 10298;
        /**
         * This field is declared above the ActionBar run but numbered after it. The ActionBar_
         * entries take 10299 to 10327, ActionBarLayout_android_layout_gravity takes 10328, and
         * this field takes 10329. Moving a declaration to another line never changes its number;
         * only editing the literal does. Code that compares against 10329 keeps matching this name
         * wherever the line sits.
         */
        public static final int ActionMenuItemView_android_minWidth = 10329;
        public static final int ActionBarLayout_android_layout_gravity = 10328;
        /**
         * Starts the ActionBar_ run: 29 consecutive values, from 10299 (background) to 10327
         * (titleTextStyle), one per line in line order. A new ActionBar_ field given a number
         * inside this run would share that value with an existing name. Because both are plain
         * ints, a comparison with == could not tell the two apart.
         */
        public static final int ActionBar_background = 10299;
        public static final int ActionBar_backgroundSplit = 10300;
        public static final int ActionBar_backgroundStacked = 10301;
        public static final int ActionBar_contentInsetEnd = 10302;
        public static final int ActionBar_contentInsetEndWithActions = 10303;
        public static final int ActionBar_contentInsetLeft = 10304;
        public static final int ActionBar_contentInsetRight = 10305;
        public static final int ActionBar_contentInsetStart = 10306;
        public static final int ActionBar_contentInsetStartWithNavigation = 10307;
        public static final int ActionBar_customNavigationLayout = 10308;
        public static final int ActionBar_displayOptions = 10309;
        public static final int ActionBar_divider = 10310;
        /**
         * Several prefixes end in elevation but hold different numbers. ActionBar_elevation is
         * 10311, AppBarLayout_elevation is 10364, BottomNavigationView_elevation is 10571, and
         * FloatingActionButton_elevation is 0x00002a6d, which is 10861. Only the full prefixed
         * name identifies a constant; the suffix alone does not.
         */
        public static final int ActionBar_elevation = 10311;
        public static final int ActionBar_height = 10312;
        public static final int ActionBar_hideOnContentScroll = 10313;
        public static final int ActionBar_homeAsUpIndicator = 10314;
        public static final int ActionBar_homeLayout = 10315;
        public static final int ActionBar_icon = 10316;
        public static final int ActionBar_indeterminateProgressStyle = 10317;
        public static final int ActionBar_itemPadding = 10318;
        public static final int ActionBar_logo = 10319;
        public static final int ActionBar_navigationMode = 10320;
        public static final int ActionBar_popupTheme = 10321;
        public static final int ActionBar_progressBarPadding = 10322;
        public static final int ActionBar_progressBarStyle = 10323;
        public static final int ActionBar_subtitle = 10324;
        public static final int ActionBar_subtitleTextStyle = 10325;
        public static final int ActionBar_title = 10326;
        public static final int ActionBar_titleTextStyle = 10327;
        /**
         * The ActionMode_ run, 10330 to 10335, follows directly after ActionMenuItemView's 10329.
         * The names background and backgroundSplit also appear in the ActionBar run, but here they
         * map to 10330 and 10331, not to 10299 and 10300. Swapping the prefix therefore changes
         * the number a caller gets.
         */
        public static final int ActionMode_background = 10330;
        public static final int ActionMode_backgroundSplit = 10331;
        public static final int ActionMode_closeItemLayout = 10332;
        public static final int ActionMode_height = 10333;
        public static final int ActionMode_subtitleTextStyle = 10334;
        public static final int ActionMode_titleTextStyle = 10335;
        /**
         * ActivityChooserView (10336, 10337), ActivityFilter (10338, 10339) and ActivityRule
         * (10340) sit end to end. In this stretch the last number of one prefix is one less than
         * the first number of the next, and AlertDialog then starts at 10341.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 10336;
        public static final int ActivityChooserView_initialActivityCount = 10337;
        public static final int ActivityFilter_activityAction = 10338;
        public static final int ActivityFilter_activityName = 10339;
        public static final int ActivityRule_alwaysExpand = 10340;
        /**
         * AlertDialog_ takes eight values, 10341 to 10348, in line order with no break. The
         * android_layout entry has the lowest of them.
         */
        public static final int AlertDialog_android_layout = 10341;
        public static final int AlertDialog_buttonIconDimen = 10342;
        public static final int AlertDialog_buttonPanelSideLayout = 10343;
        public static final int AlertDialog_listItemLayout = 10344;
        public static final int AlertDialog_listLayout = 10345;
        public static final int AlertDialog_multiChoiceItemLayout = 10346;
        public static final int AlertDialog_showTitle = 10347;
        public static final int AlertDialog_singleChoiceItemLayout = 10348;
        /**
         * The AnimatedStateListDrawable lines are declared in a shuffled order, but their numbers
         * form one block from 10349 to 10360. Compat takes 10349 to 10354 (dither, visible,
         * variablePadding, constantSize, enterFadeDuration, exitFadeDuration). Item takes 10355
         * (id) and 10356 (drawable). Transition takes 10357 (drawable), 10358 (toId), 10359
         * (fromId) and 10360 (reversible). To read them in numeric order, sort by value, not by
         * line.
         */
        public static final int AnimatedStateListDrawableItem_android_drawable = 10356;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 10352;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 10353;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 10354;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 10357;
        public static final int AnimatedStateListDrawableItem_android_id = 10355;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 10359;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 10360;
        public static final int AnimatedStateListDrawableCompat_android_visible = 10350;
        public static final int AnimatedStateListDrawableTransition_android_toId = 10358;
        public static final int AnimatedStateListDrawableCompat_android_dither = 10349;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 10351;
        /**
         * The AppBarLayout and AppBarLayoutStates lines are interleaved, but the numbers keep the
         * prefixes apart. AppBarLayout_ holds 10361 to 10366, AppBarLayoutStates_ holds 10367 to
         * 10370, and AppBarLayout_Layout_ holds 10371 and 10372. In value order, the state_ fields
         * sit between the plain AppBarLayout_ block and its Layout_ sub-block.
         */
        public static final int AppBarLayoutStates_state_collapsed = 10367;
        public static final int AppBarLayoutStates_state_collapsible = 10368;
        public static final int AppBarLayout_android_background = 10361;
        public static final int AppBarLayoutStates_state_liftable = 10369;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 10363;
        public static final int AppBarLayoutStates_state_lifted = 10370;
        /**
         * android_touchscreenBlocksFocus is 10362 and android_keyboardNavigationCluster is 10363,
         * which is the reverse of their text order. Even inside one prefix, the android_ entries
         * are not numbered alphabetically.
         */
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 10362;
        public static final int AppBarLayout_elevation = 10364;
        public static final int AppBarLayout_expanded = 10365;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 10371;
        public static final int AppBarLayout_liftOnScroll = 10366;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 10372;
        /**
         * AppCompatImageView_ (10373 to 10376) and AppCompatSeekBar_ (10377 to 10380) alternate
         * line by line. Each prefix still forms its own consecutive run of four. Check that this
         * still holds after adding or moving one of these lines.
         */
        public static final int AppCompatImageView_android_src = 10373;
        public static final int AppCompatImageView_srcCompat = 10374;
        public static final int AppCompatSeekBar_android_thumb = 10377;
        public static final int AppCompatImageView_tint = 10375;
        public static final int AppCompatSeekBar_tickMark = 10378;
        public static final int AppCompatImageView_tintMode = 10376;
        public static final int AppCompatSeekBar_tickMarkTint = 10379;
        public static final int AppCompatSeekBar_tickMarkTintMode = 10380;
        /**
         * AppCompatTextHelper_ spans 10381 to 10387 in this order: textAppearance 10381,
         * drawableTop 10382, drawableBottom 10383, drawableLeft 10384, drawableRight 10385,
         * drawableStart 10386 and drawableEnd 10387. The lines are in text order instead. These
         * android_drawableX names are separate from AppCompatTextView's drawableXCompat names
         * below, which use 10394 to 10401.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 10383;
        public static final int AppCompatTextHelper_android_drawableEnd = 10387;
        public static final int AppCompatTextHelper_android_drawableLeft = 10384;
        public static final int AppCompatTextHelper_android_drawableRight = 10385;
        public static final int AppCompatTextHelper_android_drawableStart = 10386;
        public static final int AppCompatTextHelper_android_drawableTop = 10382;
        public static final int AppCompatTextHelper_android_textAppearance = 10381;
        /**
         * AppCompatTextView_ runs 21 values, from 10388 to 10408. Its android_textAppearance
         * (10388) is a different constant from AppCompatTextHelper_android_textAppearance (10381),
         * even though the two names end in the same words. Use the prefix of the component whose
         * attributes are being read.
         */
        public static final int AppCompatTextView_android_textAppearance = 10388;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 10389;
        public static final int AppCompatTextView_autoSizeMinTextSize = 10390;
        public static final int AppCompatTextView_autoSizePresetSizes = 10391;
        public static final int AppCompatTextView_autoSizeStepGranularity = 10392;
        public static final int AppCompatTextView_autoSizeTextType = 10393;
        public static final int AppCompatTextView_drawableBottomCompat = 10394;
        public static final int AppCompatTextView_drawableEndCompat = 10395;
        public static final int AppCompatTextView_drawableLeftCompat = 10396;
        public static final int AppCompatTextView_drawableRightCompat = 10397;
        public static final int AppCompatTextView_drawableStartCompat = 10398;
        public static final int AppCompatTextView_drawableTint = 10399;
        public static final int AppCompatTextView_drawableTintMode = 10400;
        public static final int AppCompatTextView_drawableTopCompat = 10401;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 10402;
        public static final int AppCompatTextView_fontFamily = 10403;
        public static final int AppCompatTextView_fontVariationSettings = 10404;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 10405;
        public static final int AppCompatTextView_lineHeight = 10406;
        public static final int AppCompatTextView_textAllCaps = 10407;
        public static final int AppCompatTextView_textLocale = 10408;
        /**
         * AppCompatTheme_ is the largest run here, 127 values from 10409 to 10535. Its two lowest
         * numbers belong to the android_window entries declared far below. That is why
         * actionBarDivider, the first listed line, holds 10411 and not the lowest value.
         */
        public static final int AppCompatTheme_actionBarDivider = 10411;
        public static final int AppCompatTheme_actionBarItemBackground = 10412;
        public static final int AppCompatTheme_actionBarPopupTheme = 10413;
        public static final int AppCompatTheme_actionBarSize = 10414;
        public static final int AppCompatTheme_actionBarSplitStyle = 10415;
        public static final int AppCompatTheme_actionBarStyle = 10416;
        public static final int AppCompatTheme_actionBarTabBarStyle = 10417;
        public static final int AppCompatTheme_actionBarTabStyle = 10418;
        public static final int AppCompatTheme_actionBarTabTextStyle = 10419;
        public static final int AppCompatTheme_actionBarTheme = 10420;
        public static final int AppCompatTheme_actionBarWidgetTheme = 10421;
        public static final int AppCompatTheme_actionButtonStyle = 10422;
        public static final int AppCompatTheme_actionDropDownStyle = 10423;
        public static final int AppCompatTheme_actionMenuTextAppearance = 10424;
        public static final int AppCompatTheme_actionMenuTextColor = 10425;
        public static final int AppCompatTheme_actionModeBackground = 10426;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 10427;
        public static final int AppCompatTheme_actionModeCloseContentDescription = 10428;
        public static final int AppCompatTheme_actionModeCloseDrawable = 10429;
        public static final int AppCompatTheme_actionModeCopyDrawable = 10430;
        public static final int AppCompatTheme_actionModeCutDrawable = 10431;
        public static final int AppCompatTheme_actionModeFindDrawable = 10432;
        public static final int AppCompatTheme_actionModePasteDrawable = 10433;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 10434;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 10435;
        public static final int AppCompatTheme_actionModeShareDrawable = 10436;
        public static final int AppCompatTheme_actionModeSplitBackground = 10437;
        public static final int AppCompatTheme_actionModeStyle = 10438;
        public static final int AppCompatTheme_actionModeTheme = 10439;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 10440;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 10441;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 10442;
        public static final int AppCompatTheme_activityChooserViewStyle = 10443;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 10444;
        public static final int AppCompatTheme_alertDialogCenterButtons = 10445;
        public static final int AppCompatTheme_alertDialogStyle = 10446;
        public static final int AppCompatTheme_alertDialogTheme = 10447;
        /**
         * This line and the next hold the two lowest AppCompatTheme_ numbers: windowAnimationStyle
         * 10410 here and windowIsFloating 10409 below, both under actionBarDivider's 10411. By
         * plain text, actionBarDivider would sort first, since c is below n. So this run numbers
         * its android_ entries ahead of the rest, as CardView_ and Chip_ do.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 10410;
        public static final int AppCompatTheme_android_windowIsFloating = 10409;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 10448;
        public static final int AppCompatTheme_borderlessButtonStyle = 10449;
        public static final int AppCompatTheme_buttonBarButtonStyle = 10450;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 10451;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 10452;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 10453;
        public static final int AppCompatTheme_buttonBarStyle = 10454;
        public static final int AppCompatTheme_buttonStyle = 10455;
        public static final int AppCompatTheme_buttonStyleSmall = 10456;
        public static final int AppCompatTheme_checkboxStyle = 10457;
        public static final int AppCompatTheme_checkedTextViewStyle = 10458;
        /**
         * The color entries run in line order from colorAccent 10459 to colorSwitchThumbNormal
         * 10468. colorPrimary is 10466 and colorPrimaryDark is 10467. When one name is a prefix of
         * the other, the shorter name takes the smaller number.
         */
        public static final int AppCompatTheme_colorAccent = 10459;
        public static final int AppCompatTheme_colorBackgroundFloating = 10460;
        public static final int AppCompatTheme_colorButtonNormal = 10461;
        public static final int AppCompatTheme_colorControlActivated = 10462;
        public static final int AppCompatTheme_colorControlHighlight = 10463;
        public static final int AppCompatTheme_colorControlNormal = 10464;
        public static final int AppCompatTheme_colorError = 10465;
        public static final int AppCompatTheme_colorPrimary = 10466;
        public static final int AppCompatTheme_colorPrimaryDark = 10467;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 10468;
        public static final int AppCompatTheme_controlBackground = 10469;
        public static final int AppCompatTheme_dialogCornerRadius = 10470;
        public static final int AppCompatTheme_dialogPreferredPadding = 10471;
        public static final int AppCompatTheme_dialogTheme = 10472;
        public static final int AppCompatTheme_dividerHorizontal = 10473;
        public static final int AppCompatTheme_dividerVertical = 10474;
        public static final int AppCompatTheme_dropDownListViewStyle = 10475;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 10476;
        public static final int AppCompatTheme_editTextBackground = 10477;
        public static final int AppCompatTheme_editTextColor = 10478;
        public static final int AppCompatTheme_editTextStyle = 10479;
        public static final int AppCompatTheme_homeAsUpIndicator = 10480;
        public static final int AppCompatTheme_imageButtonStyle = 10481;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 10482;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 10483;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 10484;
        public static final int AppCompatTheme_listDividerAlertDialog = 10485;
        public static final int AppCompatTheme_listMenuViewStyle = 10486;
        public static final int AppCompatTheme_listPopupWindowStyle = 10487;
        /**
         * The listPreferredItem entries show that a name which prefixes another is numbered first.
         * listPreferredItemHeight is 10488, listPreferredItemHeightLarge 10489 and
         * listPreferredItemHeightSmall 10490. The four padding names then take 10491 to 10494 in
         * the order End, Left, Right, Start.
         */
        public static final int AppCompatTheme_listPreferredItemHeight = 10488;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 10489;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 10490;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 10491;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 10492;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 10493;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 10494;
        public static final int AppCompatTheme_panelBackground = 10495;
        public static final int AppCompatTheme_panelMenuListTheme = 10496;
        public static final int AppCompatTheme_panelMenuListWidth = 10497;
        public static final int AppCompatTheme_popupMenuStyle = 10498;
        public static final int AppCompatTheme_popupWindowStyle = 10499;
        public static final int AppCompatTheme_radioButtonStyle = 10500;
        public static final int AppCompatTheme_ratingBarStyle = 10501;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 10502;
        public static final int AppCompatTheme_ratingBarStyleSmall = 10503;
        public static final int AppCompatTheme_searchViewStyle = 10504;
        public static final int AppCompatTheme_seekBarStyle = 10505;
        public static final int AppCompatTheme_selectableItemBackground = 10506;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 10507;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 10508;
        public static final int AppCompatTheme_spinnerStyle = 10509;
        public static final int AppCompatTheme_switchStyle = 10510;
        /**
         * The textAppearance entries occupy 10511 to 10518. They are unrelated to the style
         * class's TextAppearance_ fields near 9984, which belong to a separate nested class with
         * their own numbers. The same words in two classes do not imply the same value.
         */
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 10511;
        public static final int AppCompatTheme_textAppearanceListItem = 10512;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 10513;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 10514;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 10515;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 10516;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 10517;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 10518;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 10519;
        public static final int AppCompatTheme_textColorSearchUrl = 10520;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 10521;
        public static final int AppCompatTheme_toolbarStyle = 10522;
        public static final int AppCompatTheme_tooltipForegroundColor = 10523;
        public static final int AppCompatTheme_tooltipFrameBackground = 10524;
        public static final int AppCompatTheme_viewInflaterClass = 10525;
        /**
         * The window entries close the run, from windowActionBar (10526) through windowNoTitle
         * (10535). Each Major and Minor pair sits side by side, for example windowFixedHeightMajor
         * 10529 and windowFixedHeightMinor 10530. Major comes first because a is below i.
         */
        public static final int AppCompatTheme_windowActionBar = 10526;
        public static final int AppCompatTheme_windowActionBarOverlay = 10527;
        public static final int AppCompatTheme_windowActionModeOverlay = 10528;
        public static final int AppCompatTheme_windowFixedHeightMajor = 10529;
        public static final int AppCompatTheme_windowFixedHeightMinor = 10530;
        public static final int AppCompatTheme_windowFixedWidthMajor = 10531;
        public static final int AppCompatTheme_windowFixedWidthMinor = 10532;
        public static final int AppCompatTheme_windowMinWidthMajor = 10533;
        public static final int AppCompatTheme_windowMinWidthMinor = 10534;
        public static final int AppCompatTheme_windowNoTitle = 10535;
        /**
         * ArcMotion_ continues one past windowNoTitle's 10535: maximumAngle 10536,
         * minimumHorizontalAngle 10537 and minimumVerticalAngle 10538.
         */
        public static final int ArcMotion_maximumAngle = 10536;
        public static final int ArcMotion_minimumHorizontalAngle = 10537;
        public static final int ArcMotion_minimumVerticalAngle = 10538;
        /**
         * BannerLayoutStyle_ holds 13 values, 10539 to 10551. The selected and unSelected triples
         * mirror each other: selectedIndicatorColor, Height and Width are 10546 to 10548, and the
         * unSelected ones are 10549 to 10551. Each selected field and its unSelected partner are
         * three apart.
         */
        public static final int BannerLayoutStyle_autoPlayDuration = 10539;
        public static final int BannerLayoutStyle_indicatorMargin = 10540;
        public static final int BannerLayoutStyle_indicatorPosition = 10541;
        public static final int BannerLayoutStyle_indicatorShape = 10542;
        public static final int BannerLayoutStyle_indicatorSpace = 10543;
        public static final int BannerLayoutStyle_isAutoPlay = 10544;
        public static final int BannerLayoutStyle_scrollDuration = 10545;
        public static final int BannerLayoutStyle_selectedIndicatorColor = 10546;
        public static final int BannerLayoutStyle_selectedIndicatorHeight = 10547;
        public static final int BannerLayoutStyle_selectedIndicatorWidth = 10548;
        public static final int BannerLayoutStyle_unSelectedIndicatorColor = 10549;
        public static final int BannerLayoutStyle_unSelectedIndicatorHeight = 10550;
        public static final int BannerLayoutStyle_unSelectedIndicatorWidth = 10551;
        /**
         * Every BaseRatingBar_ name carries an srb_ part, and the run takes 13 values, 10552 to
         * 10564. drawableEmpty is 10554 and drawableFilled 10555. starHeight, starPadding and
         * starWidth take 10561 to 10563.
         */
        public static final int BaseRatingBar_srb_clearRatingEnabled = 10552;
        public static final int BaseRatingBar_srb_clickable = 10553;
        public static final int BaseRatingBar_srb_drawableEmpty = 10554;
        public static final int BaseRatingBar_srb_drawableFilled = 10555;
        public static final int BaseRatingBar_srb_isIndicator = 10556;
        public static final int BaseRatingBar_srb_minimumStars = 10557;
        public static final int BaseRatingBar_srb_numStars = 10558;
        public static final int BaseRatingBar_srb_rating = 10559;
        public static final int BaseRatingBar_srb_scrollable = 10560;
        public static final int BaseRatingBar_srb_starHeight = 10561;
        public static final int BaseRatingBar_srb_starPadding = 10562;
        public static final int BaseRatingBar_srb_starWidth = 10563;
        public static final int BaseRatingBar_srb_stepSize = 10564;
        /**
         * BottomAppBar_ uses 10565 to 10570. Its four fab entries, 10566 to 10569, sit between
         * backgroundTint and hideOnScroll.
         */
        public static final int BottomAppBar_backgroundTint = 10565;
        public static final int BottomAppBar_fabAlignmentMode = 10566;
        public static final int BottomAppBar_fabCradleMargin = 10567;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 10568;
        public static final int BottomAppBar_fabCradleVerticalOffset = 10569;
        public static final int BottomAppBar_hideOnScroll = 10570;
        /**
         * BottomNavigationView_ takes ten values, from 10571 (elevation) to 10580 (menu).
         * itemTextAppearanceActive and itemTextAppearanceInactive are 10576 and 10577.
         */
        public static final int BottomNavigationView_elevation = 10571;
        public static final int BottomNavigationView_itemBackground = 10572;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 10573;
        public static final int BottomNavigationView_itemIconSize = 10574;
        public static final int BottomNavigationView_itemIconTint = 10575;
        public static final int BottomNavigationView_itemTextAppearanceActive = 10576;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 10577;
        public static final int BottomNavigationView_itemTextColor = 10578;
        public static final int BottomNavigationView_labelVisibilityMode = 10579;
        public static final int BottomNavigationView_menu = 10580;
        /**
         * BottomSheetBehavior_Layout_ holds 10581 to 10584, and each name has a behavior_ part.
         * ButtonBarLayout_allowStacking follows at 10585 as a prefix with one entry.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 10581;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 10582;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 10583;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 10584;
        public static final int ButtonBarLayout_allowStacking = 10585;
        /**
         * Capability_ has two values: queryPatterns 10586 and shortcutMatchRequired 10587.
         */
        public static final int Capability_queryPatterns = 10586;
        public static final int Capability_shortcutMatchRequired = 10587;
        /**
         * CardView_android_minHeight is declared first but holds 10589, one above
         * android_minWidth's 10588 on the next line. The two android_ entries take the lowest
         * numbers of the run. The rest follow from cardBackgroundColor (10590) to
         * contentPaddingTop (10600).
         */
        public static final int CardView_android_minHeight = 10589;
        public static final int CardView_android_minWidth = 10588;
        public static final int CardView_cardBackgroundColor = 10590;
        public static final int CardView_cardCornerRadius = 10591;
        public static final int CardView_cardElevation = 10592;
        public static final int CardView_cardMaxElevation = 10593;
        public static final int CardView_cardPreventCornerOverlap = 10594;
        public static final int CardView_cardUseCompatPadding = 10595;
        /**
         * contentPadding (10596) is a different constant from contentPaddingBottom, Left, Right
         * and Top (10597 to 10600). Using the all-sides field where one side is meant gives a
         * different number.
         */
        public static final int CardView_contentPadding = 10596;
        public static final int CardView_contentPaddingBottom = 10597;
        public static final int CardView_contentPaddingLeft = 10598;
        public static final int CardView_contentPaddingRight = 10599;
        public static final int CardView_contentPaddingTop = 10600;
        /**
         * ChangeBounds_resizeClip (10601) and the two ChangeTransform_ entries (10602, 10603) sit
         * between CardView's last value, 10600, and Chip's first, 10604.
         */
        public static final int ChangeBounds_resizeClip = 10601;
        public static final int ChangeTransform_reparent = 10602;
        public static final int ChangeTransform_reparentWithOverlay = 10603;
        /**
         * Chip_ starts with five android_ entries numbered in this order: textAppearance 10604,
         * ellipsize 10605, maxWidth 10606, text 10607 and checkable 10608. The lines are
         * alphabetical instead, so checkable, at the top, holds the highest of the five.
         */
        public static final int Chip_android_checkable = 10608;
        public static final int Chip_android_ellipsize = 10605;
        public static final int Chip_android_maxWidth = 10606;
        public static final int Chip_android_text = 10607;
        public static final int Chip_android_textAppearance = 10604;
        /**
         * From checkedIcon (10609) to closeIconSize (10627), the Chip_ values follow line order,
         * 19 in all. The run then continues in hex further down, after the ChipGroup lines,
         * starting at 0x00002984.
         */
        public static final int Chip_checkedIcon = 10609;
        public static final int Chip_checkedIconEnabled = 10610;
        public static final int Chip_checkedIconVisible = 10611;
        public static final int Chip_chipBackgroundColor = 10612;
        public static final int Chip_chipCornerRadius = 10613;
        public static final int Chip_chipEndPadding = 10614;
        public static final int Chip_chipIcon = 10615;
        public static final int Chip_chipIconEnabled = 10616;
        public static final int Chip_chipIconSize = 10617;
        public static final int Chip_chipIconTint = 10618;
        public static final int Chip_chipIconVisible = 10619;
        public static final int Chip_chipMinHeight = 10620;
        public static final int Chip_chipStartPadding = 10621;
        public static final int Chip_chipStrokeColor = 10622;
        public static final int Chip_chipStrokeWidth = 10623;
        public static final int Chip_closeIcon = 10624;
        public static final int Chip_closeIconEnabled = 10625;
        public static final int Chip_closeIconEndPadding = 10626;
        public static final int Chip_closeIconSize = 10627;
        /**
         * ChipGroup_ (10638 to 10643) is declared before the rest of Chip_ but numbered after it,
         * since Chip_ continues up to 0x0000298d, which is 10637. Read in place, these six lines
         * seem to split Chip_, but the numbers show no break.
         */
        public static final int ChipGroup_checkedChip = 10638;
        public static final int ChipGroup_chipSpacing = 10639;
        public static final int ChipGroup_chipSpacingHorizontal = 10640;
        public static final int ChipGroup_chipSpacingVertical = 10641;
        public static final int ChipGroup_singleLine = 10642;
        public static final int ChipGroup_singleSelection = 10643;
         /**
          * This is the first hex literal in the class. 0x00002984 is 2 x 4096 + 9 x 256 + 8 x 16 +
          * 4 = 10628, exactly one above closeIconSize's 10627. Chip_ numbering therefore continues
          * unbroken across the change of notation. Leading zeros in a hex literal add nothing:
          * 0x2984 is the same int.
          */
         public static final int Chip_closeIconStartPadding = 0x00002984;

         public static final int Chip_closeIconTint = 0x00002985;

         public static final int Chip_closeIconVisible = 0x00002986;

         /**
          * hideMotionSpec is 0x00002987 (10631), and showMotionSpec below is 0x0000298b (10635).
          * The same two suffixes appear again under FloatingActionButton_ at 0x00002a70 (10864)
          * and 0x00002a75 (10869). Keep the prefix when looking up a value.
          */
         public static final int Chip_hideMotionSpec = 0x00002987;

         public static final int Chip_iconEndPadding = 0x00002988;

         public static final int Chip_iconStartPadding = 0x00002989;

         /**
          * Chip_rippleColor here is 0x0000298a, which is 10634. FloatingActionButton_rippleColor
          * further down is 0x00002a74, which is 10868. The names share a suffix but the numbers
          * are unrelated.
          */
         public static final int Chip_rippleColor = 0x0000298a;

         public static final int Chip_showMotionSpec = 0x0000298b;

         public static final int Chip_textEndPadding = 0x0000298c;

         /**
          * This is the last Chip_ value, 0x0000298d = 10637. Across both notations, Chip_ has 34
          * fields covering 10604 to 10637: 24 written in decimal and 10 in hex.
          */
         public static final int Chip_textStartPadding = 0x0000298d;

         /**
          * CircleImageView_ takes 0x00002994 to 0x00002997, that is 10644 to 10647, directly after
          * ChipGroup_singleSelection's 10643. A step of one in the last hex digit is one int, so
          * 0x2994 + 3 = 0x2997.
          */
         public static final int CircleImageView_circle_border_color = 0x00002994;

         public static final int CircleImageView_circle_border_overlay = 0x00002995;

         public static final int CircleImageView_circle_border_width = 0x00002996;

         public static final int CircleImageView_circle_fill_color = 0x00002997;

         /**
          * CollapsingToolbarLayout_ spans 16 fields, from 0x00002998 (10648) to 0x000029a7
          * (10663). Its Layout_ sub-prefix adds 0x000029a8 and 0x000029a9 (10664, 10665). The hex
          * letters a to f stand for 10 to 15, so 0x299a follows 0x2999 with no number skipped.
          */
         public static final int CollapsingToolbarLayout_collapsedTitleGravity = 0x00002998;

         public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 0x00002999;

         public static final int CollapsingToolbarLayout_contentScrim = 0x0000299a;

         public static final int CollapsingToolbarLayout_expandedTitleGravity = 0x0000299b;

         /**
          * The expandedTitleMargin family is five consecutive values, 0x0000299c to 0x000029a0
          * (10652 to 10656): first the all-sides margin, then Bottom, End, Start and Top. Going
          * from 0x299f to 0x29a0 is a step of one, not a jump.
          */
         public static final int CollapsingToolbarLayout_expandedTitleMargin = 0x0000299c;

         public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 0x0000299d;

         public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 0x0000299e;

         public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 0x0000299f;

         public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 0x000029a0;

         public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 0x000029a1;

         public static final int CollapsingToolbarLayout_scrimAnimationDuration = 0x000029a2;

         public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 0x000029a3;

         public static final int CollapsingToolbarLayout_statusBarScrim = 0x000029a4;

         /**
          * title (0x000029a5, 10661) and titleEnabled (0x000029a6, 10662) differ by one.
          * CollapsingToolbarLayout_title is also a different constant from ActionBar_title, which
          * is 10326.
          */
         public static final int CollapsingToolbarLayout_title = 0x000029a5;

         public static final int CollapsingToolbarLayout_titleEnabled = 0x000029a6;

         public static final int CollapsingToolbarLayout_toolbarId = 0x000029a7;

         public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 0x000029a8;

         public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 0x000029a9;

         /**
          * ColorStateListItem_ holds three values, 0x000029aa to 0x000029ac (10666 to 10668).
          * android_alpha (10667) and the plain alpha (10668) are separate constants whose names
          * end alike; using one for the other gives a different int.
          */
         public static final int ColorStateListItem_android_color = 0x000029aa;

         public static final int ColorStateListItem_android_alpha = 0x000029ab;

         public static final int ColorStateListItem_alpha = 0x000029ac;

         /**
          * CompoundButton_ uses 0x000029ad to 0x000029b0 (10669 to 10672): android_button, then
          * buttonCompat, buttonTint and buttonTintMode.
          */
         public static final int CompoundButton_android_button = 0x000029ad;

         public static final int CompoundButton_buttonCompat = 0x000029ae;

         public static final int CompoundButton_buttonTint = 0x000029af;

         public static final int CompoundButton_buttonTintMode = 0x000029b0;

         /**
          * ConstraintLayout_Layout_ has 60 fields, from 0x000029b1 (10673) to 0x000029ec (10732).
          * Five android_ entries lead, in the order orientation, maxWidth, maxHeight, minWidth,
          * minHeight, which is neither alphabetical nor grouped by dimension. To turn a value back
          * into a name, look it up rather than inferring it from position.
          */
         public static final int ConstraintLayout_Layout_android_orientation = 0x000029b1;

         public static final int ConstraintLayout_Layout_android_maxWidth = 0x000029b2;

         public static final int ConstraintLayout_Layout_android_maxHeight = 0x000029b3;

         public static final int ConstraintLayout_Layout_android_minWidth = 0x000029b4;

         public static final int ConstraintLayout_Layout_android_minHeight = 0x000029b5;

         /**
          * barrierAllowsGoneWidgets (0x000029b6, 10678) is the first entry without android_. From
          * here to layout_optimizationLevel the entries run in text order.
          */
         public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 0x000029b6;

         public static final int ConstraintLayout_Layout_barrierDirection = 0x000029b7;

         public static final int ConstraintLayout_Layout_chainUseRtl = 0x000029b8;

         public static final int ConstraintLayout_Layout_constraintSet = 0x000029b9;

         public static final int ConstraintLayout_Layout_constraint_referenced_ids = 0x000029ba;

         public static final int ConstraintLayout_Layout_layout_constrainedHeight = 0x000029bb;

         public static final int ConstraintLayout_Layout_layout_constrainedWidth = 0x000029bc;

         /**
          * On each side, a _creator entry comes before that side's target entries.
          * Baseline_creator is 0x000029bd (10685) and Baseline_toBaselineOf is 0x000029be (10686).
          * Bottom_creator is 0x000029bf (10687), ahead of Bottom_toBottomOf and Bottom_toTopOf.
          * The creator names sort first because c is below t.
          */
         public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 0x000029bd;

         public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 0x000029be;

         public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 0x000029bf;

         public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 0x000029c0;

         public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 0x000029c1;

         /**
          * constraintCircle (0x000029c2, 10690), constraintCircleAngle (10691) and
          * constraintCircleRadius (10692) sit together, with the shortest name first because it
          * prefixes the other two.
          */
         public static final int ConstraintLayout_Layout_layout_constraintCircle = 0x000029c2;

         public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 0x000029c3;

         public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 0x000029c4;

         public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 0x000029c5;

         public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 0x000029c6;

         public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 0x000029c7;

         public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 0x000029c8;

         public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 0x000029c9;

         public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 0x000029ca;

         /**
          * Height_default, Height_max, Height_min and Height_percent take 0x000029cb to 0x000029ce
          * (10699 to 10702). The Width_ set mirrors them at 0x000029e0 to 0x000029e3 (10720 to
          * 10723). In this run, each Height_ entry is 21 below its Width_ partner.
          */
         public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 0x000029cb;

         public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 0x000029cc;

         public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 0x000029cd;

         public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 0x000029ce;

         /**
          * Horizontal_bias, chainStyle and weight take 0x000029cf to 0x000029d1 (10703 to 10705).
          * The matching Vertical_ trio takes 0x000029dd to 0x000029df (10717 to 10719).
          */
         public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 0x000029cf;

         public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 0x000029d0;

         public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 0x000029d1;

         public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 0x000029d2;

         public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 0x000029d3;

         public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 0x000029d4;

         public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 0x000029d5;

         public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 0x000029d6;

         public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 0x000029d7;

         public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 0x000029d8;

         public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 0x000029d9;

         /**
          * Top_creator, Top_toBottomOf and Top_toTopOf are 0x000029da to 0x000029dc (10714 to
          * 10716). The constraint entries that follow, Vertical_ and then Width_, carry on from
          * 10717.
          */
         public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 0x000029da;

         public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 0x000029db;

         public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 0x000029dc;

         public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 0x000029dd;

         public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 0x000029de;

         public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 0x000029df;

         public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 0x000029e0;

         public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 0x000029e1;

         public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 0x000029e2;

         public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 0x000029e3;

         /**
          * editor_absoluteX here and editor_absoluteY below are 0x000029e4 and 0x000029e5 (10724,
          * 10725). ConstraintSet_ uses both names again at 0x00002a37 and 0x00002a38 (10807,
          * 10808). The same suffix maps to two numbers depending on the prefix.
          */
         public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 0x000029e4;

         public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 0x000029e5;

         /**
          * The six goneMargin entries run 0x000029e6 to 0x000029eb (10726 to 10731) in the order
          * Bottom, End, Left, Right, Start, Top. The ConstraintSet_ entries with the same endings
          * sit at 0x00002a39 to 0x00002a3e (10809 to 10814).
          */
         public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 0x000029e6;

         public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 0x000029e7;

         public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 0x000029e8;

         public static final int ConstraintLayout_Layout_layout_goneMarginRight = 0x000029e9;

         public static final int ConstraintLayout_Layout_layout_goneMarginStart = 0x000029ea;

         public static final int ConstraintLayout_Layout_layout_goneMarginTop = 0x000029eb;

         /**
          * optimizationLevel, 0x000029ec or 10732, closes ConstraintLayout_Layout_. The count
          * checks out: 10732 - 10673 + 1 = 60 values in the run.
          */
         public static final int ConstraintLayout_Layout_layout_optimizationLevel = 0x000029ec;

         /**
          * ConstraintLayout_placeholder_ is its own short run, 0x000029ed and 0x000029ee (10733,
          * 10734). It sits between the Layout_ run and ConstraintSet_.
          */
         public static final int ConstraintLayout_placeholder_content = 0x000029ed;

         public static final int ConstraintLayout_placeholder_emptyVisibility = 0x000029ee;

         /**
          * ConstraintSet_ has 80 fields, from 0x000029ef (10735) to 0x00002a3e (10814). The first
          * 27, up to android_elevation at 0x00002a09 (10761), are android_ entries in a fixed,
          * non-alphabetical order: orientation, id, visibility, width, height, four margins, max
          * and min sizes, alpha, pivots, translations, scales, rotations, then marginStart,
          * marginEnd, translationZ and elevation.
          */
         public static final int ConstraintSet_android_orientation = 0x000029ef;

         public static final int ConstraintSet_android_id = 0x000029f0;

         public static final int ConstraintSet_android_visibility = 0x000029f1;

         public static final int ConstraintSet_android_layout_width = 0x000029f2;

         public static final int ConstraintSet_android_layout_height = 0x000029f3;

         public static final int ConstraintSet_android_layout_marginLeft = 0x000029f4;

         public static final int ConstraintSet_android_layout_marginTop = 0x000029f5;

         public static final int ConstraintSet_android_layout_marginRight = 0x000029f6;

         public static final int ConstraintSet_android_layout_marginBottom = 0x000029f7;

         public static final int ConstraintSet_android_maxWidth = 0x000029f8;

         public static final int ConstraintSet_android_maxHeight = 0x000029f9;

         public static final int ConstraintSet_android_minWidth = 0x000029fa;

         public static final int ConstraintSet_android_minHeight = 0x000029fb;

         public static final int ConstraintSet_android_alpha = 0x000029fc;

         public static final int ConstraintSet_android_transformPivotX = 0x000029fd;

         public static final int ConstraintSet_android_transformPivotY = 0x000029fe;

         public static final int ConstraintSet_android_translationX = 0x000029ff;

         /**
          * 0x00002a00 is 10752, one above the previous line's 0x000029ff (10751). The change in
          * the third hex digit is an ordinary carry, not a jump in numbering.
          */
         public static final int ConstraintSet_android_translationY = 0x00002a00;

         public static final int ConstraintSet_android_scaleX = 0x00002a01;

         public static final int ConstraintSet_android_scaleY = 0x00002a02;

         public static final int ConstraintSet_android_rotation = 0x00002a03;

         public static final int ConstraintSet_android_rotationX = 0x00002a04;

         public static final int ConstraintSet_android_rotationY = 0x00002a05;

         public static final int ConstraintSet_android_layout_marginStart = 0x00002a06;

         public static final int ConstraintSet_android_layout_marginEnd = 0x00002a07;

         public static final int ConstraintSet_android_translationZ = 0x00002a08;

         public static final int ConstraintSet_android_elevation = 0x00002a09;

         /**
          * From here the ConstraintSet_ names repeat the ConstraintLayout_Layout_ names without
          * android_, but the gap between twins is not fixed. barrierAllowsGoneWidgets goes from
          * 10678 to 10762, a difference of 84, while editor_absoluteX goes from 10724 to 10807, a
          * difference of 83. The change comes from the constraintSet name, which only the
          * ConstraintLayout_Layout_ run has. Always look values up by name.
          */
         public static final int ConstraintSet_barrierAllowsGoneWidgets = 0x00002a0a;

         public static final int ConstraintSet_barrierDirection = 0x00002a0b;

         public static final int ConstraintSet_chainUseRtl = 0x00002a0c;

         /**
          * constraint_referenced_ids is 0x00002a0d (10765), one above chainUseRtl. Its
          * underscore-separated form matches its ConstraintLayout_Layout_ twin.
          */
         public static final int ConstraintSet_constraint_referenced_ids = 0x00002a0d;

         public static final int ConstraintSet_layout_constrainedHeight = 0x00002a0e;

         public static final int ConstraintSet_layout_constrainedWidth = 0x00002a0f;

         public static final int ConstraintSet_layout_constraintBaseline_creator = 0x00002a10;

         public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 0x00002a11;

         public static final int ConstraintSet_layout_constraintBottom_creator = 0x00002a12;

         public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 0x00002a13;

         public static final int ConstraintSet_layout_constraintBottom_toTopOf = 0x00002a14;

         public static final int ConstraintSet_layout_constraintCircle = 0x00002a15;

         public static final int ConstraintSet_layout_constraintCircleAngle = 0x00002a16;

         public static final int ConstraintSet_layout_constraintCircleRadius = 0x00002a17;

         public static final int ConstraintSet_layout_constraintDimensionRatio = 0x00002a18;

         public static final int ConstraintSet_layout_constraintEnd_toEndOf = 0x00002a19;

         public static final int ConstraintSet_layout_constraintEnd_toStartOf = 0x00002a1a;

         /**
          * Guide_begin, Guide_end and Guide_percent take 0x00002a1b to 0x00002a1d (10779 to
          * 10781), in text order.
          */
         public static final int ConstraintSet_layout_constraintGuide_begin = 0x00002a1b;

         public static final int ConstraintSet_layout_constraintGuide_end = 0x00002a1c;

         public static final int ConstraintSet_layout_constraintGuide_percent = 0x00002a1d;

         public static final int ConstraintSet_layout_constraintHeight_default = 0x00002a1e;

         public static final int ConstraintSet_layout_constraintHeight_max = 0x00002a1f;

         public static final int ConstraintSet_layout_constraintHeight_min = 0x00002a20;

         public static final int ConstraintSet_layout_constraintHeight_percent = 0x00002a21;

         public static final int ConstraintSet_layout_constraintHorizontal_bias = 0x00002a22;

         public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 0x00002a23;

         public static final int ConstraintSet_layout_constraintHorizontal_weight = 0x00002a24;

         public static final int ConstraintSet_layout_constraintLeft_creator = 0x00002a25;

         public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 0x00002a26;

         public static final int ConstraintSet_layout_constraintLeft_toRightOf = 0x00002a27;

         public static final int ConstraintSet_layout_constraintRight_creator = 0x00002a28;

         public static final int ConstraintSet_layout_constraintRight_toLeftOf = 0x00002a29;

         public static final int ConstraintSet_layout_constraintRight_toRightOf = 0x00002a2a;

         public static final int ConstraintSet_layout_constraintStart_toEndOf = 0x00002a2b;

         public static final int ConstraintSet_layout_constraintStart_toStartOf = 0x00002a2c;

         public static final int ConstraintSet_layout_constraintTop_creator = 0x00002a2d;

         public static final int ConstraintSet_layout_constraintTop_toBottomOf = 0x00002a2e;

         public static final int ConstraintSet_layout_constraintTop_toTopOf = 0x00002a2f;

         public static final int ConstraintSet_layout_constraintVertical_bias = 0x00002a30;

         public static final int ConstraintSet_layout_constraintVertical_chainStyle = 0x00002a31;

         public static final int ConstraintSet_layout_constraintVertical_weight = 0x00002a32;

         public static final int ConstraintSet_layout_constraintWidth_default = 0x00002a33;

         public static final int ConstraintSet_layout_constraintWidth_max = 0x00002a34;

         public static final int ConstraintSet_layout_constraintWidth_min = 0x00002a35;

         /**
          * Width_percent, at 0x00002a36 (10806), is the last constraint entry. The editor_ and
          * goneMargin names that follow take 10807 to 10814.
          */
         public static final int ConstraintSet_layout_constraintWidth_percent = 0x00002a36;

         public static final int ConstraintSet_layout_editor_absoluteX = 0x00002a37;

         public static final int ConstraintSet_layout_editor_absoluteY = 0x00002a38;

         public static final int ConstraintSet_layout_goneMarginBottom = 0x00002a39;

         public static final int ConstraintSet_layout_goneMarginEnd = 0x00002a3a;

         public static final int ConstraintSet_layout_goneMarginLeft = 0x00002a3b;

         public static final int ConstraintSet_layout_goneMarginRight = 0x00002a3c;

         public static final int ConstraintSet_layout_goneMarginStart = 0x00002a3d;

         public static final int ConstraintSet_layout_goneMarginTop = 0x00002a3e;

         /**
          * CoordinatorLayout_ has two entries: keylines at 0x00002a3f (10815) and
          * statusBarBackground at 0x00002a40 (10816). They are followed by the Layout_ sub-prefix
          * at 0x00002a41 to 0x00002a47 (10817 to 10823), where android_layout_gravity comes first
          * as the only android_ name.
          */
         public static final int CoordinatorLayout_keylines = 0x00002a3f;

         public static final int CoordinatorLayout_statusBarBackground = 0x00002a40;

         public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00002a41;

         public static final int CoordinatorLayout_Layout_layout_anchor = 0x00002a42;

         public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00002a43;

         public static final int CoordinatorLayout_Layout_layout_behavior = 0x00002a44;

         public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00002a45;

         public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00002a46;

         public static final int CoordinatorLayout_Layout_layout_keyline = 0x00002a47;

         /**
          * DesignTheme_ holds 0x00002a48 and 0x00002a49, which are 10824 and 10825.
          */
         public static final int DesignTheme_bottomSheetDialogTheme = 0x00002a48;

         public static final int DesignTheme_bottomSheetStyle = 0x00002a49;

         /**
          * DownloadProgressButton_ covers 0x00002a4a to 0x00002a50 (10826 to 10832), and every
          * name has a progress_btn_ part. background_color (10826) and background_second_color
          * (10827) are separate values.
          */
         public static final int DownloadProgressButton_progress_btn_background_color = 0x00002a4a;

         public static final int DownloadProgressButton_progress_btn_background_second_color = 0x00002a4b;

         public static final int DownloadProgressButton_progress_btn_ball_style = 0x00002a4c;

         public static final int DownloadProgressButton_progress_btn_border_width = 0x00002a4d;

         public static final int DownloadProgressButton_progress_btn_radius = 0x00002a4e;

         public static final int DownloadProgressButton_progress_btn_text_color = 0x00002a4f;

         public static final int DownloadProgressButton_progress_btn_text_cover_color = 0x00002a50;

         /**
          * DrawerArrowToggle_ spans 0x00002a51 to 0x00002a58 (10833 to 10840). Its color entry,
          * 0x00002a54 or 10836, is a different constant from ColorStateListItem_android_color
          * (10666).
          */
         public static final int DrawerArrowToggle_arrowHeadLength = 0x00002a51;

         public static final int DrawerArrowToggle_arrowShaftLength = 0x00002a52;

         public static final int DrawerArrowToggle_barLength = 0x00002a53;

         public static final int DrawerArrowToggle_color = 0x00002a54;

         public static final int DrawerArrowToggle_drawableSize = 0x00002a55;

         public static final int DrawerArrowToggle_gapBetweenBars = 0x00002a56;

         public static final int DrawerArrowToggle_spinBars = 0x00002a57;

         public static final int DrawerArrowToggle_thickness = 0x00002a58;

         /**
          * EmojiconMenu_ (0x00002a59 and 0x00002a5a, that is 10841 and 10842) and Fade_fadingMode
          * (0x00002a5b, 10843) are short runs that sit end to end.
          */
         public static final int EmojiconMenu_bigEmojiconRows = 0x00002a59;

         public static final int EmojiconMenu_emojiconColumns = 0x00002a5a;

         public static final int Fade_fadingMode = 0x00002a5b;

         /**
          * FileNameTextView_ uses 0x00002a5c to 0x00002a5f (10844 to 10847), one value each for
          * MaxLines, Text, TextColor and TextSize.
          */
         public static final int FileNameTextView_ysf_fntMaxLines = 0x00002a5c;

         public static final int FileNameTextView_ysf_fntText = 0x00002a5d;

         public static final int FileNameTextView_ysf_fntTextColor = 0x00002a5e;

         public static final int FileNameTextView_ysf_fntTextSize = 0x00002a5f;

         /**
          * FixTextView_ runs ten values, 0x00002a60 to 0x00002a69 (10848 to 10857). foldText
          * (10849) and unFoldText (10855) are not adjacent. The fold entries come before
          * isAutoFold, isUnFold, lineSpace and sourceText, and the unFold pair comes after them,
          * ordered by the first letter that differs.
          */
         public static final int FixTextView_foldLines = 0x00002a60;

         public static final int FixTextView_foldText = 0x00002a61;

         public static final int FixTextView_foldTextColor = 0x00002a62;

         public static final int FixTextView_isAutoFold = 0x00002a63;

         public static final int FixTextView_isUnFold = 0x00002a64;

         public static final int FixTextView_lineSpace = 0x00002a65;

         public static final int FixTextView_sourceText = 0x00002a66;

         public static final int FixTextView_unFoldText = 0x00002a67;

         public static final int FixTextView_unFoldTextColor = 0x00002a68;

         public static final int FixTextView_useDefault = 0x00002a69;

         /**
          * FloatingActionButton_ spans 13 entries, from 0x00002a6a to 0x00002a76 (10858 to 10870).
          * FloatingActionButton_Behavior_Layout_behavior_autoHide follows at 0x00002a77 (10871).
          * Its backgroundTint (10858) is different from BottomAppBar_backgroundTint (10565).
          */
         public static final int FloatingActionButton_backgroundTint = 0x00002a6a;

         public static final int FloatingActionButton_backgroundTintMode = 0x00002a6b;

         public static final int FloatingActionButton_borderWidth = 0x00002a6c;

         public static final int FloatingActionButton_elevation = 0x00002a6d;

         public static final int FloatingActionButton_fabCustomSize = 0x00002a6e;

         public static final int FloatingActionButton_fabSize = 0x00002a6f;

         public static final int FloatingActionButton_hideMotionSpec = 0x00002a70;

         /**
          * hoveredFocusedTranslationZ (0x00002a71, 10865) and pressedTranslationZ (0x00002a73,
          * 10867) are two apart, with maxImageSize between them at 10866.
          */
         public static final int FloatingActionButton_hoveredFocusedTranslationZ = 0x00002a71;

         public static final int FloatingActionButton_maxImageSize = 0x00002a72;

         public static final int FloatingActionButton_pressedTranslationZ = 0x00002a73;

         public static final int FloatingActionButton_rippleColor = 0x00002a74;

         public static final int FloatingActionButton_showMotionSpec = 0x00002a75;

         public static final int FloatingActionButton_useCompatPadding = 0x00002a76;

         public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0x00002a77;

         /**
          * FlowLayout_ has three values, 0x00002a78 to 0x00002a7a (10872 to 10874): itemSpacing,
          * lineSpacing and maxLine.
          */
         public static final int FlowLayout_itemSpacing = 0x00002a78;

         public static final int FlowLayout_lineSpacing = 0x00002a79;

         public static final int FlowLayout_maxLine = 0x00002a7a;

         /**
          * FontFamily_ uses 0x00002a7b to 0x00002a81 (10875 to 10881), and every name starts with
          * fontProvider.
          */
         public static final int FontFamily_fontProviderAuthority = 0x00002a7b;

         public static final int FontFamily_fontProviderCerts = 0x00002a7c;

         public static final int FontFamily_fontProviderFetchStrategy = 0x00002a7d;

         public static final int FontFamily_fontProviderFetchTimeout = 0x00002a7e;

         public static final int FontFamily_fontProviderPackage = 0x00002a7f;

         public static final int FontFamily_fontProviderQuery = 0x00002a80;

         public static final int FontFamily_fontProviderSystemFontFamily = 0x00002a81;

         /**
          * FontFamilyFont_ runs from 0x00002a82 to 0x00002a8b (10882 to 10891). First come five
          * android_ entries (font, fontWeight, fontStyle, ttcIndex, fontVariationSettings at 10882
          * to 10886), then five plain ones in text order (10887 to 10891). Each plain field has an
          * android_ twin with a different value: android_fontStyle is 10884 and fontStyle is
          * 10888.
          */
         public static final int FontFamilyFont_android_font = 0x00002a82;

         public static final int FontFamilyFont_android_fontWeight = 0x00002a83;

         public static final int FontFamilyFont_android_fontStyle = 0x00002a84;

         public static final int FontFamilyFont_android_ttcIndex = 0x00002a85;

         public static final int FontFamilyFont_android_fontVariationSettings = 0x00002a86;

         public static final int FontFamilyFont_font = 0x00002a87;

         public static final int FontFamilyFont_fontStyle = 0x00002a88;

         public static final int FontFamilyFont_fontVariationSettings = 0x00002a89;

         public static final int FontFamilyFont_fontWeight = 0x00002a8a;

         public static final int FontFamilyFont_ttcIndex = 0x00002a8b;

         /**
          * ForegroundLinearLayout_ holds 0x00002a8c to 0x00002a8e (10892 to 10894): foreground,
          * foregroundGravity and foregroundInsidePadding.
          */
         public static final int ForegroundLinearLayout_android_foreground = 0x00002a8c;

         public static final int ForegroundLinearLayout_android_foregroundGravity = 0x00002a8d;

         public static final int ForegroundLinearLayout_foregroundInsidePadding = 0x00002a8e;

         /**
          * Fragment_ takes 0x00002a8f to 0x00002a91 (10895 to 10897) in the order name, id, tag.
          * FragmentContainerView_ takes 0x00002a92 and 0x00002a93 (10898, 10899) for name and tag.
          * The two android_name fields are three apart.
          */
         public static final int Fragment_android_name = 0x00002a8f;

         public static final int Fragment_android_id = 0x00002a90;

         public static final int Fragment_android_tag = 0x00002a91;

         public static final int FragmentContainerView_android_name = 0x00002a92;

         public static final int FragmentContainerView_android_tag = 0x00002a93;

         /**
          * GenericDraweeHierarchy_ has 29 values, from 0x00002a94 (10900) to 0x00002ab0 (10928).
          * The round entries sort as roundAsCircle, then the Bottom and Top corners, then
          * roundWithOverlayColor, roundedCornerRadius and the rounding border trio. The letter
          * after round decides this order: uppercase letters come before lowercase ones.
          */
         public static final int GenericDraweeHierarchy_actualImageScaleType = 0x00002a94;

         public static final int GenericDraweeHierarchy_backgroundImage = 0x00002a95;

         public static final int GenericDraweeHierarchy_fadeDuration = 0x00002a96;

         public static final int GenericDraweeHierarchy_failureImage = 0x00002a97;

         public static final int GenericDraweeHierarchy_failureImageScaleType = 0x00002a98;

         public static final int GenericDraweeHierarchy_overlayImage = 0x00002a99;

         public static final int GenericDraweeHierarchy_placeholderImage = 0x00002a9a;

         public static final int GenericDraweeHierarchy_placeholderImageScaleType = 0x00002a9b;

         public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 0x00002a9c;

         /**
          * progressBarAutoRotateInterval (0x00002a9d, 10909) comes before progressBarImage (10910)
          * and progressBarImageScaleType (10911). failureImage, placeholderImage, progressBarImage
          * and retryImage each have a ScaleType partner one number above them.
          */
         public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 0x00002a9d;

         public static final int GenericDraweeHierarchy_progressBarImage = 0x00002a9e;

         public static final int GenericDraweeHierarchy_progressBarImageScaleType = 0x00002a9f;

         public static final int GenericDraweeHierarchy_retryImage = 0x00002aa0;

         public static final int GenericDraweeHierarchy_retryImageScaleType = 0x00002aa1;

         public static final int GenericDraweeHierarchy_roundAsCircle = 0x00002aa2;

         public static final int GenericDraweeHierarchy_roundBottomEnd = 0x00002aa3;

         public static final int GenericDraweeHierarchy_roundBottomLeft = 0x00002aa4;

         public static final int GenericDraweeHierarchy_roundBottomRight = 0x00002aa5;

         public static final int GenericDraweeHierarchy_roundBottomStart = 0x00002aa6;

         public static final int GenericDraweeHierarchy_roundTopEnd = 0x00002aa7;

         public static final int GenericDraweeHierarchy_roundTopLeft = 0x00002aa8;

         public static final int GenericDraweeHierarchy_roundTopRight = 0x00002aa9;

         public static final int GenericDraweeHierarchy_roundTopStart = 0x00002aaa;

         public static final int GenericDraweeHierarchy_roundWithOverlayColor = 0x00002aab;

         public static final int GenericDraweeHierarchy_roundedCornerRadius = 0x00002aac;

         public static final int GenericDraweeHierarchy_roundingBorderColor = 0x00002aad;

         public static final int GenericDraweeHierarchy_roundingBorderPadding = 0x00002aae;

         public static final int GenericDraweeHierarchy_roundingBorderWidth = 0x00002aaf;

         /**
          * viewAspectRatio closes the run at 0x00002ab0, which is 10928. The count checks out:
          * 10928 - 10900 + 1 = 29.
          */
         public static final int GenericDraweeHierarchy_viewAspectRatio = 0x00002ab0;

         /**
          * GifTextureView_ (0x00002ab1 and 0x00002ab2, which are 10929 and 10930) and GifView_
          * (0x00002ab3 and 0x00002ab4, which are 10931 and 10932) are separate prefixes. isOpaque
          * and loopCount belong to different ones.
          */
         public static final int GifTextureView_gifSource = 0x00002ab1;

         public static final int GifTextureView_isOpaque = 0x00002ab2;

         public static final int GifView_freezesAnimation = 0x00002ab3;

         public static final int GifView_loopCount = 0x00002ab4;

         /**
          * GaltaRioLayout_ holds 11 values, 0x00002ab5 (10933) to 0x00002abf (10943). By plain
          * text, its prefix would sort before GenericDraweeHierarchy and Gif, since a is below e
          * and i. So numbering across prefixes does not follow strict name order here, and the
          * number a new prefix would get cannot be predicted from its name.
          */
         public static final int GaltaRioLayout_damping = 0x00002ab5;

         /**
          * The five duration_ entries take 0x00002ab6 to 0x00002aba (10934 to 10938). Uppercase B
          * and F sort below lowercase a, so duration_autotoRefreshHeight comes last of the five.
          * Likewise BacktoTop comes before BacktorefreshHeight, because T is below r.
          */
         public static final int GaltaRioLayout_duration_BacktoTop = 0x00002ab6;

         public static final int GaltaRioLayout_duration_BacktorefreshHeight = 0x00002ab7;

         public static final int GaltaRioLayout_duration_FooterHidden = 0x00002ab8;

         public static final int GaltaRioLayout_duration_FooterVisibility = 0x00002ab9;

         public static final int GaltaRioLayout_duration_autotoRefreshHeight = 0x00002aba;

         public static final int GaltaRioLayout_footerHeight = 0x00002abb;

         public static final int GaltaRioLayout_headerHeight = 0x00002abc;

         public static final int GaltaRioLayout_isFixed = 0x00002abd;

         public static final int GaltaRioLayout_maxHeight = 0x00002abe;

         public static final int GaltaRioLayout_refreshHeight = 0x00002abf;

         /**
          * GradientColor_android_centerColor is 0x00002ac7. Since 0x2a00 is 10752 and 0xc7 is 199,
          * its value is 10951.
          */
         public static final int GradientColor_android_centerColor = 0x00002ac7;

         /**
          * GradientColorItem_ ends the class with android_color at 0x00002acc (10956) and
          * android_offset at 0x00002acd (10957) on the next line. These are the highest numbers in
          * R2.styleable.
          */
         public static final int GradientColorItem_android_color = 0x00002acc;

         public static final int GradientColorItem_android_offset = 0x00002acd;

    }

  /**
   * Holds 390 style fields, all in decimal, covering 9908 to 10297. The top value, 10297, is one
   * below the lowest styleable value, 10298, so the ranges of the two classes touch without
   * overlapping. The lines mostly run in rising value order; the few theme and button lines that
   * do not are noted where they occur.
   */
  public static final class style {
    /**
     * Base_Widget_AppCompat_Light_ActionBar is 9908, the lowest style value. Its five variants
     * follow at 9909 to 9913, each name extending the previous one, which is why Solid, TabBar,
     * TabText, TabText_Inverse and TabView come in that order.
     */
    public static final int Base_Widget_AppCompat_Light_ActionBar = 9908;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 9909;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 9910;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 9911;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 9912;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 9913;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 9914;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 9915;
    /**
     * ListMenuView (9916) comes before ListPopupWindow (9917) and ListView (9918) because M is
     * below P and V. The ListView_ variants DropDown and Menu then take 9919 and 9920.
     */
    public static final int Base_Widget_AppCompat_ListMenuView = 9916;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 9917;
    public static final int Base_Widget_AppCompat_ListView = 9918;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 9919;
    public static final int Base_Widget_AppCompat_ListView_Menu = 9920;
    public static final int Base_Widget_AppCompat_PopupMenu = 9921;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 9922;
    public static final int Base_Widget_AppCompat_PopupWindow = 9923;
    /**
     * From ProgressBar to Toolbar, each base name takes the number just below its first underscore
     * variant. ProgressBar is 9924 and ProgressBar_Horizontal 9925. RatingBar is 9926, with
     * Indicator and Small at 9927 and 9928. SearchView, SeekBar, Spinner, TextView and Toolbar
     * follow the same pattern up to 9938.
     */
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
    /**
     * Base_Widget_Design_TabLayout (9939) and the three Base_Widget_MaterialComponents_ entries
     * (9940 to 9942) end the Base_ group. The next name, CaptchaDialogStyle at 9943, has no Base_
     * part.
     */
    public static final int Base_Widget_Design_TabLayout = 9939;
    public static final int Base_Widget_MaterialComponents_Chip = 9940;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 9941;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 9942;
    public static final int CaptchaDialogStyle = 9943;
    /**
     * CardView, CardView_Dark and CardView_Light take 9944 to 9946. R2.style.CardView is a field
     * of this class, while the CardView_ attribute names are fields of R2.styleable. The two never
     * clash, even though the words overlap.
     */
    public static final int CardView = 9944;
    public static final int CardView_Dark = 9945;
    public static final int CardView_Light = 9946;
    /**
     * MyEditText (9947), No1backDialog (9948), OnePixelActivity (9949) and OverFlowIcon (9950) are
     * single names. In value they fall between CardView_Light and Platform_AppCompat.
     */
    public static final int MyEditText = 9947;
    public static final int No1backDialog = 9948;
    public static final int OnePixelActivity = 9949;
    public static final int OverFlowIcon = 9950;
    /**
     * Platform_ spans 9951 to 9964. The V21 and V25 names (9960 to 9963) come after the
     * ThemeOverlay names (9957 to 9959) because V sorts after T. Widget_AppCompat_Spinner closes
     * the group at 9964.
     */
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
    /**
     * PopupAnimation (9965) and RecyclerView_style (9966) sit between the Platform_ and
     * RtlOverlay_ groups.
     */
    public static final int PopupAnimation = 9965;
    public static final int RecyclerView_style = 9966;
    /**
     * RtlOverlay_ covers 9967 to 9981, and RtlUnderlay_ follows at 9982 and 9983. Inside
     * RtlOverlay_, the PopupMenuItem family takes 9970 to 9975 with the base name first, and the
     * Search_DropDown family takes 9976 to 9980.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 9967;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 9968;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 9969;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 9970;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 9971;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 9972;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 9973;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 9974;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 9975;
    /**
     * Search_DropDown (9976) comes before SearchView_MagIcon (9981). By character code, V (86) is
     * below _ (95), so plain text order would put SearchView first. The numbering here puts the
     * whole Search_ group ahead, treating the underscore as the lower character.
     */
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 9976;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 9977;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 9978;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 9979;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 9980;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 9981;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 9982;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 9983;
    /**
     * TextAppearance_AppCompat, at 9984, starts a long TextAppearance_ stretch that runs to
     * TextAppearance_Widget_AppCompat_Toolbar_Title at 10067. The names with digit suffixes,
     * Body1, Body2 and Display1 to Display4, take 9985 to 9992 in digit order.
     */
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
     * This line holds 10000, one above the previous line's 9999. The values cross into five digits
     * with no change in how they are written or ordered.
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
    /**
     * The Widget_ActionBar and Widget_ActionMode entries, 10013 to 10021, pair each name with an
     * _Inverse variant one number above it. The exception is Menu at 10013, which has no _Inverse
     * variant.
     */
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
    /**
     * TextAppearance_Compat_Notification_ takes 10032 to 10041. Info, Line2, Time and Title each
     * have a _Media variant one number above them. The base name Notification and the plain
     * Notification_Media are 10032 and 10037.
     */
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
    /**
     * TextAppearance_Design_ holds 10042 to 10049, with Counter (10043) followed directly by
     * Counter_Overflow (10044).
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 10042;
    public static final int TextAppearance_Design_Counter = 10043;
    public static final int TextAppearance_Design_Counter_Overflow = 10044;
    public static final int TextAppearance_Design_Error = 10045;
    public static final int TextAppearance_Design_HelperText = 10046;
    public static final int TextAppearance_Design_Hint = 10047;
    public static final int TextAppearance_Design_Snackbar_Message = 10048;
    public static final int TextAppearance_Design_Tab = 10049;
    /**
     * TextAppearance_MaterialComponents_ spans 10050 to 10064. Headline1 to Headline6 are 10055 to
     * 10060 in digit order, each one above the last.
     */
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
    /**
     * Three TextAppearance_Widget_AppCompat_ entries, 10065 to 10067, close the TextAppearance_
     * stretch. Theme_AppCompat follows at 10068.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 10065;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 10066;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 10067;
    /**
     * Theme_AppCompat is 10068 and Theme_AppCompat_CompactMenu is 10069. The DayNight family then
     * takes 10070 to 10076.
     */
    public static final int Theme_AppCompat = 10068;
    public static final int Theme_AppCompat_CompactMenu = 10069;
    public static final int Theme_AppCompat_DayNight = 10070;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 10071;
    public static final int Theme_AppCompat_DayNight_Dialog = 10072;
    /**
     * This line is declared before Dialog_Alert and Dialog_MinWidth but numbered after them: those
     * two take 10073 and 10074, and DialogWhenLarge takes 10075. The same pattern repeats for
     * Theme_AppCompat (10078, 10079, then 10080), Theme_AppCompat_Light (10085, 10086, 10087),
     * Theme_MaterialComponents (10101, 10102, 10103) and Theme_MaterialComponents_Light (10110,
     * 10111, 10112).
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 10075;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 10073;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 10074;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 10076;
    public static final int Theme_AppCompat_Dialog = 10077;
    public static final int Theme_AppCompat_DialogWhenLarge = 10080;
    public static final int Theme_AppCompat_Dialog_Alert = 10078;
    public static final int Theme_AppCompat_Dialog_MinWidth = 10079;
    /**
     * Theme_AppCompat_Empty (10081) and the Light family (10082 to 10088) sit between the Dialog
     * entries and Theme_AppCompat_NoActionBar at 10089.
     */
    public static final int Theme_AppCompat_Empty = 10081;
    public static final int Theme_AppCompat_Light = 10082;
    public static final int Theme_AppCompat_Light_DarkActionBar = 10083;
    public static final int Theme_AppCompat_Light_Dialog = 10084;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 10087;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 10085;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 10086;
    public static final int Theme_AppCompat_Light_NoActionBar = 10088;
    public static final int Theme_AppCompat_NoActionBar = 10089;
    /**
     * Theme_Design_ covers 10090 to 10095. Its Light_ sub-family (10092 to 10094) falls between
     * BottomSheetDialog at 10091 and NoActionBar at 10095.
     */
    public static final int Theme_Design = 10090;
    public static final int Theme_Design_BottomSheetDialog = 10091;
    public static final int Theme_Design_Light = 10092;
    public static final int Theme_Design_Light_BottomSheetDialog = 10093;
    public static final int Theme_Design_Light_NoActionBar = 10094;
    public static final int Theme_Design_NoActionBar = 10095;
    /**
     * Theme_MaterialComponents_ runs 10096 to 10116. Light_DarkActionBar_Bridge is one above
     * Light_DarkActionBar (10107, 10108), and NoActionBar_Bridge is one above NoActionBar (10115,
     * 10116). Light_Bridge (10106), however, is two above Light (10104), with
     * Light_BottomSheetDialog between them.
     */
    public static final int Theme_MaterialComponents = 10096;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 10097;
    public static final int Theme_MaterialComponents_Bridge = 10098;
    public static final int Theme_MaterialComponents_CompactMenu = 10099;
    public static final int Theme_MaterialComponents_Dialog = 10100;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 10103;
    public static final int Theme_MaterialComponents_Dialog_Alert = 10101;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 10102;
    public static final int Theme_MaterialComponents_Light = 10104;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 10105;
    public static final int Theme_MaterialComponents_Light_Bridge = 10106;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 10107;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 10108;
    public static final int Theme_MaterialComponents_Light_Dialog = 10109;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 10112;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 10110;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 10111;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 10113;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 10114;
    public static final int Theme_MaterialComponents_NoActionBar = 10115;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 10116;
    /**
     * ThemeOverlay_ spans 10117 to 10137: the AppCompat entries take 10117 to 10125 and the
     * MaterialComponents entries take 10126 to 10137. Every ThemeOverlay name is numbered after
     * every Theme_ name, which again treats the underscore as the lower character.
     */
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
    /**
     * The ThemeOverlay TextInputEditText base is 10133. Its four variants follow at 10134 to
     * 10137: FilledBox and OutlinedBox, each with a _Dense variant one number above it.
     */
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 10133;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 10134;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 10135;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 10136;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 10137;
    /**
     * ThemeSplash (10138), Toolbar_TitleText (10139) and ToolbarTheme (10140) come in that order.
     * Toolbar_TitleText comes before ToolbarTheme even though T (84) is below _ (95) by character
     * code.
     */
    public static final int ThemeSplash = 10138;
    public static final int Toolbar_TitleText = 10139;
    public static final int ToolbarTheme = 10140;
    /**
     * Translucent1 (10141) comes before TranslucentStyle (10142) because the digit 1 sorts below
     * S.
     */
    public static final int Translucent1 = 10141;
    public static final int TranslucentStyle = 10142;
    /**
     * Widget_AppCompat_ is the largest style run, 10143 to 10215. It opens with ActionBar (10143)
     * and four variants up to TabView at 10147. ActionButton and its variants follow at 10148 to
     * 10150.
     */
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
     * ButtonBar is declared before the Button_ variants but holds 10160, after them.
     * Widget_AppCompat_Button is 10154, Button_Borderless to Button_Small take 10155 to 10159,
     * ButtonBar is 10160 and ButtonBar_AlertDialog is 10161. Button_ButtonBar_AlertDialog (10157)
     * and ButtonBar_AlertDialog (10161) are distinct names that are easy to confuse.
     */
    public static final int Widget_AppCompat_ButtonBar = 10160;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 10161;
    public static final int Widget_AppCompat_Button_Borderless = 10155;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 10156;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 10157;
    public static final int Widget_AppCompat_Button_Colored = 10158;
    public static final int Widget_AppCompat_Button_Small = 10159;
    /**
     * The CompoundButton_ trio, CheckBox, RadioButton and Switch, takes 10162 to 10164.
     */
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 10162;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 10163;
    public static final int Widget_AppCompat_CompoundButton_Switch = 10164;
    public static final int Widget_AppCompat_DrawerArrowToggle = 10165;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 10166;
    public static final int Widget_AppCompat_EditText = 10167;
    public static final int Widget_AppCompat_ImageButton = 10168;
    /**
     * Widget_AppCompat_Light_ holds 10169 to 10190. It includes Inverse variants one above their
     * bases, such as ActionBar_Solid_Inverse at 10171 and ActionBar_TabBar_Inverse at 10173.
     */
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
    /**
     * After the Light_ block, Widget_AppCompat_ resumes at ListMenuView (10191) and continues to
     * Toolbar_Button_Navigation at 10215.
     */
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
     * Spinner_DropDown (10209) and Spinner_DropDown_ActionBar (10210) are separate from
     * Widget_AppCompat_Light_Spinner_DropDown_ActionBar (10190). Two names end in
     * Spinner_DropDown_ActionBar, and each has its own value.
     */
    public static final int Widget_AppCompat_Spinner_DropDown = 10209;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 10210;
    public static final int Widget_AppCompat_Spinner_Underlined = 10211;
    public static final int Widget_AppCompat_TextView = 10212;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 10213;
    public static final int Widget_AppCompat_Toolbar = 10214;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 10215;
    /**
     * Widget_Compat_ (10216, 10217) and Widget_Design_ (10218 to 10227) come next. Widget_Design_
     * covers ten names, from AppBarLayout to TextInputLayout.
     */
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
    /**
     * Widget_MaterialComponents_ spans 10228 to 10263, with the Button family at 10233 to 10242.
     * OutlinedButton, UnelevatedButton and TextButton_Dialog are each followed by an _Icon variant
     * one number above them. Widget_Support_CoordinatorLayout comes last at 10264.
     */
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
    /**
     * The TextInputEditText_ and TextInputLayout_ entries (10255 to 10262) follow the same
     * FilledBox, FilledBox_Dense, OutlinedBox, OutlinedBox_Dense pattern as the ThemeOverlay
     * entries at 10134 to 10137, but with different numbers.
     */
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
     * From here on the names begin with an underscore or a lowercase letter, and they take the
     * highest style values, 10265 to 10297. Every name that starts with an uppercase letter is
     * numbered below them. This matches character codes: uppercase letters are 65 to 90, the
     * underscore is 95 and lowercase letters are 97 and up.
     */
    public static final int __picker_dir_pop_anim = 10265;
    public static final int collection_pop_anim = 10266;
    public static final int customTheme = 10267;
    /**
     * dialogAni (10268) and dialogAni_new_1 (10269) come before dialog_animations (10270) and
     * dialog_bottom_top (10271), because the uppercase A sorts below the underscore.
     */
    public static final int dialogAni = 10268;
    public static final int dialogAni_new_1 = 10269;
    public static final int dialog_animations = 10270;
    public static final int dialog_bottom_top = 10271;
    /**
     * pop_anim is 10272 and pop_anim_2 is 10273, then popup_dialog is 10274 and popup_dialog_anim
     * is 10275. Each time, the shorter name takes the lower number because it prefixes the next.
     */
    public static final int pop_anim = 10272;
    public static final int pop_anim_2 = 10273;
    public static final int popup_dialog = 10274;
    public static final int popup_dialog_anim = 10275;
    public static final int sdk_phone_pop_anim = 10276;
    /**
     * The ucrop_ entries take 10277 to 10282, from ImageViewWidgetIcon first to
     * WrapperRotateButton last.
     */
    public static final int ucrop_ImageViewWidgetIcon = 10277;
    public static final int ucrop_TextViewCropAspectRatio = 10278;
    public static final int ucrop_TextViewWidget = 10279;
    public static final int ucrop_TextViewWidgetText = 10280;
    public static final int ucrop_WrapperIconState = 10281;
    public static final int ucrop_WrapperRotateButton = 10282;
    /**
     * Three video_ names take 10283 to 10285 and sit between the ucrop_ and ysf_ groups.
     */
    public static final int video_popup_toast_anim = 10283;
    public static final int video_style_dialog_progress = 10284;
    public static final int video_vertical_progressBar = 10285;
    /**
     * The ysf_ names run from 10286 to 10297. ysf_window_theme is the top style value, and
     * R2.styleable begins at the next integer, 10298.
     */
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
    public static final int ysf_product_dialogWindowAnim = 10296;
    public static final int ysf_window_theme = 10297;
  }

  /**
   * Holds 627 string fields, 9113 to 9739. They are numbered directly above the single plurals
   * value 9112 and the menu values 9108 to 9111, so menu, plurals and string together fill 9108 to
   * 9739. Of these names, 419 carry the ysf_ prefix and sit at 9321 to 9739.
   */
  public static final class string {
    /**
     * The __picker_ strings have the lowest values, 9113 to 9125. The double underscore puts them
     * ahead of every abc_ name, because _ (95) is below a (97).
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
    /**
     * The abc_ strings take 27 values, 9126 to 9152, from abc_action_bar_home_description to
     * abc_toolbar_collapse_description.
     */
    public static final int abc_action_bar_home_description = 9126;
    public static final int abc_action_bar_up_description = 9127;
    public static final int abc_action_menu_overflow_description = 9128;
    public static final int abc_action_mode_done = 9129;
    public static final int abc_activity_chooser_view_see_all = 9130;
    public static final int abc_activitychooserview_choose_application = 9131;
    /**
     * abc_capital_off (9132) comes before abc_capital_on (9133) because f is below n. The numeric
     * order of the pair follows spelling only, not meaning.
     */
    public static final int abc_capital_off = 9132;
    public static final int abc_capital_on = 9133;
    /**
     * The nine abc_menu shortcut labels run from 9134 to 9142 in text order: alt, ctrl, delete,
     * enter, function, meta, shift, space, sym. abc_prepend_shortcut_label follows at 9143.
     */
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
    /**
     * agree (9153), agree_delete (9154) and agree_hesitate (9155) are three separate constants.
     * Java fields are resolved by exact name, so agree cannot be extended into the others at run
     * time.
     */
    public static final int agree = 9153;
    public static final int agree_delete = 9154;
    public static final int agree_hesitate = 9155;
    /**
     * The ai_ strings show that numbering follows character order, not numeric order: ai_1 is
     * 9156, ai_10 is 9157, ai_19 is 9166, and ai_2 only comes at 9167. Code that assumes the value
     * for ai_n plus one gives ai_(n+1) gets the wrong field: ai_1 + 1 is 9157, which is ai_10.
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
    public static final int ai_4 = 9189;
    public static final int ai_40 = 9190;
    public static final int ai_41 = 9191;
    public static final int ai_42 = 9192;
    public static final int ai_43 = 9193;
    public static final int ai_44 = 9194;
    public static final int ai_45 = 9195;
    public static final int ai_46 = 9196;
    public static final int ai_47 = 9197;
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
    public static final int ysf_evaluation_timeout = 9454;
		public final static int ysf_evaluation_tips = 9455;

		public final static int ysf_evaluation_unresolve = 9456;

		public final static int ysf_exceed_limit_str = 9457;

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

		public final static int ysf_yesterday_str = 9739;

	}
	
	public static final class layout {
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

		public final static int bottom_block_fooder_layout = 8203;

    public static final int get_coin_item_layout = 0x21b1;

    public static final int get_one_bag_dialog = 0x21b2;

    public static final int get_reward_item_layout = 0x21b3;

    public static final int get_reward_layout = 0x21b4;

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

    public static final int ysf_message_quick_entry_layout = 0x235e;
  }

	public static final class plurals {
		public final static int error_over_count = 9112;

	}

	public static final class menu {
		public final static int __picker_menu_picker = 9108;

		public final static int __picker_menu_preview = 9109;

		public final static int menu_item = 9110;

		public final static int ucrop_menu_activity = 9111;

	}

    public static final class dimen {
        public static final int activity_horizontal_margin=1329;
        public static final int activity_vertical_margin=1330;
        public static final int dp_padding_horizontal=1411;
        public static final int game_preview_item_width=1421;

        public static final int ic_back_height=1436;
        public static final int ic_back_width=1437;

        public static final int height_80=1424;
         /** 游戏页 游戏预览圈距左边的距离（游戏预览圈从该距离开始计算）
     */
        public static final int game_preview_left=1422;


		public static final int game_preview_left_padding=1423;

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
        public static final int dp_4=1406;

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
        public static final int status_bar_height0=1518;
        public static final int action_bar_height=1328;
        public static final int home_normal_page_top_margin=1435;



        public static final int __picker_item_camera_size=1243;
        public static final int __picker_item_directory_height=1244;
        public static final int __picker_iwf_actionBarSize=1246;
        public static final int __picker_item_photo_size=1245;
        public static final int __picker_ic_back_width=1242;
        public static final int __picker_ic_back_height=1241;
        public static final int __picker_dynamic_page_new_width=1240;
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
        public static final int ysf_text_size_9=1610;
        public static final int ysf_message_thumb_corner=1593;
        public static final int ysf_title_bar_height=1611;
        public static final int ysf_title_bar_text_size=1613;
        public static final int ysf_title_bar_icon_size=1612;
        public static final int ysf_text_size_16sp=1601;
    }



      public static final class drawable {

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
        public static final int ysf_video_play_icon_pressed=4661;
        public static final int ysf_watch_video_download_progress_background=4666;
        public static final int ysf_watch_video_download_progress_foreground=4667;
        public static final int ysf_work_sheet_priority_urgent=4668;
        public static final int ysf_work_sheet_priority_very_urgent=4669;
        public static final int ysf_work_sheet_unread_indicator=4670;
        public static final int ysf_video_play_icon_selector=4662;

    }
}
