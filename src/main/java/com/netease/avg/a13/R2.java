package com.netease.avg.a13;

/**
 * Every value below is a compile-time constant. Java copies each one into any class that reads it,
 * so a changed value only takes effect in callers once they are recompiled. Editing a number here
 * without rebuilding its users leaves them holding the old value.
 */
public final class R2 {

    /**
     * Only static final int fields initialised with literals live here, so no instance of either
     * class is needed. Each field counts as a constant expression and may appear in annotation
     * attributes and switch case labels. A field without a literal initialiser could not be used
     * there.
     */
    public static final class styleable {
        /**
         * This is the lowest value in the class. Numbers run from 10298 here to 10643 for
         * ChipGroup_singleSelection, with one gap of ten unused values between the Chip and
         * ChipGroup groups. No two fields share a number. If two were ever made equal, any switch
         * listing both as case labels would stop compiling.
         */
        public static final int A13_1SimpleViewPagerIndicator_lineColor = 10298;
        /**
         * Declaration order does not follow numeric order. This field is declared second, yet
         * 10329 places it after ActionBarLayout_android_layout_gravity (10328), which in turn
         * comes right after ActionBar_titleTextStyle (10327). Read each number as written instead
         * of counting from its neighbours.
         */
        public static final int ActionMenuItemView_android_minWidth = 10329;
        /**
         * The value 10328 sits between the ActionBar group and this ActionMenuItemView entry, not
         * at the position where it is declared.
         */
        public static final int ActionBarLayout_android_layout_gravity = 10328;
        /**
         * The ActionBar group takes the unbroken run 10299 to 10327, 29 values in declaration
         * order. A new entry placed in the middle would shift or collide with every number after
         * it.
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
         * ActionMode picks up at 10330, directly after ActionMenuItemView_android_minWidth
         * (10329).
         */
        public static final int ActionMode_background = 10330;
        public static final int ActionMode_backgroundSplit = 10331;
        public static final int ActionMode_closeItemLayout = 10332;
        public static final int ActionMode_height = 10333;
        public static final int ActionMode_subtitleTextStyle = 10334;
        public static final int ActionMode_titleTextStyle = 10335;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 10336;
        public static final int ActivityChooserView_initialActivityCount = 10337;
        public static final int ActivityFilter_activityAction = 10338;
        public static final int ActivityFilter_activityName = 10339;
        public static final int ActivityRule_alwaysExpand = 10340;
        public static final int AlertDialog_android_layout = 10341;
        public static final int AlertDialog_buttonIconDimen = 10342;
        public static final int AlertDialog_buttonPanelSideLayout = 10343;
        public static final int AlertDialog_listItemLayout = 10344;
        public static final int AlertDialog_listLayout = 10345;
        public static final int AlertDialog_multiChoiceItemLayout = 10346;
        public static final int AlertDialog_showTitle = 10347;
        public static final int AlertDialog_singleChoiceItemLayout = 10348;
        /**
         * The three AnimatedStateListDrawable groups are declared interleaved, but their numbers
         * are grouped. Compat takes 10349 to 10354 (dither, visible, variablePadding,
         * constantSize, enterFadeDuration, exitFadeDuration). Item takes 10355 (id) and 10356
         * (drawable). Transition takes 10357 (drawable), 10358 (toId), 10359 (fromId) and 10360
         * (reversible).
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
         * AppBarLayout entries are interleaved in the same way. The base group holds 10361 to
         * 10366, States holds 10367 to 10370 and Layout holds 10371 and 10372. Inside the base
         * group, touchscreenBlocksFocus (10362) comes before keyboardNavigationCluster (10363),
         * which is the reverse of their declaration order.
         */
        public static final int AppBarLayoutStates_state_collapsed = 10367;
        public static final int AppBarLayoutStates_state_collapsible = 10368;
        public static final int AppBarLayout_android_background = 10361;
        public static final int AppBarLayoutStates_state_liftable = 10369;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 10363;
        public static final int AppBarLayoutStates_state_lifted = 10370;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 10362;
        public static final int AppBarLayout_elevation = 10364;
        public static final int AppBarLayout_expanded = 10365;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 10371;
        public static final int AppBarLayout_liftOnScroll = 10366;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 10372;
        public static final int AppCompatImageView_android_src = 10373;
        public static final int AppCompatImageView_srcCompat = 10374;
        /**
         * AppCompatSeekBar (10377 to 10380) is declared mixed in with AppCompatImageView (10373 to
         * 10376). Each group still uses its own contiguous range.
         */
        public static final int AppCompatSeekBar_android_thumb = 10377;
        public static final int AppCompatImageView_tint = 10375;
        public static final int AppCompatSeekBar_tickMark = 10378;
        public static final int AppCompatImageView_tintMode = 10376;
        public static final int AppCompatSeekBar_tickMarkTint = 10379;
        public static final int AppCompatSeekBar_tickMarkTintMode = 10380;
        /**
         * Within AppCompatTextHelper the numbers follow a fixed order rather than the names:
         * textAppearance 10381, drawableTop 10382, Bottom 10383, Left 10384, Right 10385, Start
         * 10386, End 10387.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 10383;
        public static final int AppCompatTextHelper_android_drawableEnd = 10387;
        public static final int AppCompatTextHelper_android_drawableLeft = 10384;
        public static final int AppCompatTextHelper_android_drawableRight = 10385;
        public static final int AppCompatTextHelper_android_drawableStart = 10386;
        public static final int AppCompatTextHelper_android_drawableTop = 10382;
        public static final int AppCompatTextHelper_android_textAppearance = 10381;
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
         * AppCompatTheme spans 10409 to 10535, which is 127 values. The two android_ entries
         * declared further down take the first two numbers of that range, so this field starts at
         * 10411 rather than 10409.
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
         * These android_ entries are numbered below the rest of the group even though they are
         * declared in the middle. windowIsFloating is 10409 and windowAnimationStyle is 10410,
         * which is the reverse of declaration order.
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
         * From here through the BottomAppBar group, declaration order and numeric order agree
         * again, one value per line.
         */
        public static final int ArcMotion_maximumAngle = 10536;
        public static final int ArcMotion_minimumHorizontalAngle = 10537;
        public static final int ArcMotion_minimumVerticalAngle = 10538;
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
         * The srb_ prefix is part of each name and stays as written. The group runs 10552 to
         * 10564.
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
        public static final int BottomAppBar_backgroundTint = 10565;
        public static final int BottomAppBar_fabAlignmentMode = 10566;
        public static final int BottomAppBar_fabCradleMargin = 10567;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 10568;
        public static final int BottomAppBar_fabCradleVerticalOffset = 10569;
        public static final int BottomAppBar_hideOnScroll = 10570;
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
         * These names contain Layout_ in the middle, yet they form one run from 10581 to 10584
         * that continues directly from BottomNavigationView.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 10581;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 10582;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 10583;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 10584;
        public static final int ButtonBarLayout_allowStacking = 10585;
        public static final int Capability_queryPatterns = 10586;
        public static final int Capability_shortcutMatchRequired = 10587;
        /**
         * The two android_ entries are numbered in reverse of their declaration order: minWidth is
         * 10588 and minHeight is 10589. Both still come before the other CardView values, which
         * start at 10590.
         */
        public static final int CardView_android_minHeight = 10589;
        public static final int CardView_android_minWidth = 10588;
        public static final int CardView_cardBackgroundColor = 10590;
        public static final int CardView_cardCornerRadius = 10591;
        public static final int CardView_cardElevation = 10592;
        public static final int CardView_cardMaxElevation = 10593;
        public static final int CardView_cardPreventCornerOverlap = 10594;
        public static final int CardView_cardUseCompatPadding = 10595;
        public static final int CardView_contentPadding = 10596;
        public static final int CardView_contentPaddingBottom = 10597;
        public static final int CardView_contentPaddingLeft = 10598;
        public static final int CardView_contentPaddingRight = 10599;
        public static final int CardView_contentPaddingTop = 10600;
        public static final int ChangeBounds_resizeClip = 10601;
        public static final int ChangeTransform_reparent = 10602;
        public static final int ChangeTransform_reparentWithOverlay = 10603;
        /**
         * Chip's android_ entries take 10604 to 10608 in this order: textAppearance, ellipsize,
         * maxWidth, text, checkable. That differs from the alphabetical order used for their
         * declarations. The other Chip entries follow from 10609.
         */
        public static final int Chip_android_checkable = 10608;
        public static final int Chip_android_ellipsize = 10605;
        public static final int Chip_android_maxWidth = 10606;
        public static final int Chip_android_text = 10607;
        public static final int Chip_android_textAppearance = 10604;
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
         * The numbers jump from 10627 (Chip_closeIconSize) to 10638. None of 10628 to 10637 is
         * assigned in this class, so a value in that range matches no field here.
         */
        public static final int ChipGroup_checkedChip = 10638;
        public static final int ChipGroup_chipSpacing = 10639;
        public static final int ChipGroup_chipSpacingHorizontal = 10640;
        public static final int ChipGroup_chipSpacingVertical = 10641;
        public static final int ChipGroup_singleLine = 10642;
        /**
         * This is the highest value in the class. A new entry placed after it and numbered above
         * 10643 does not disturb any existing number.
         */
        public static final int ChipGroup_singleSelection = 10643;
    }
}
