package com.netease.avg.a13;

/**
 * Resource identifier constants. This section holds the styleable attribute indices for a
 * range of views and components.
 */
public final class R2 {

    /**
     * Each constant is a static final int set to a literal, so it is a compile-time constant. Java
     * copies the value into every class that reads it, which means a changed value only takes
     * effect once those classes are recompiled. It can also serve as a switch case label or an
     * annotation argument, which a non-final field cannot.
     */
    public static final class styleable {
         /**
          * Values in this class rise strictly from top to bottom, and no two constants share a
          * value. Code that compares or orders these ids can rely on that only as long as the
          * sequence is kept.
          */
         public static final int Chip_closeIconStartPadding = 0x00002984;

         public static final int Chip_closeIconTint = 0x00002985;

         public static final int Chip_closeIconVisible = 0x00002986;

         public static final int Chip_hideMotionSpec = 0x00002987;

         public static final int Chip_iconEndPadding = 0x00002988;

         public static final int Chip_iconStartPadding = 0x00002989;

         public static final int Chip_rippleColor = 0x0000298a;

         public static final int Chip_showMotionSpec = 0x0000298b;

         public static final int Chip_textEndPadding = 0x0000298c;

         public static final int Chip_textStartPadding = 0x0000298d;

         /**
          * The values jump from 0x298d to 0x2994 here, so numbering is not contiguous across
          * groups. Code should not work out one constant by adding an offset to another from a
          * different group.
          */
         public static final int CircleImageView_circle_border_color = 0x00002994;

         public static final int CircleImageView_circle_border_overlay = 0x00002995;

         public static final int CircleImageView_circle_border_width = 0x00002996;

         public static final int CircleImageView_circle_fill_color = 0x00002997;

         public static final int CollapsingToolbarLayout_collapsedTitleGravity = 0x00002998;

         public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 0x00002999;

         public static final int CollapsingToolbarLayout_contentScrim = 0x0000299a;

         public static final int CollapsingToolbarLayout_expandedTitleGravity = 0x0000299b;

         public static final int CollapsingToolbarLayout_expandedTitleMargin = 0x0000299c;

         public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 0x0000299d;

         public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 0x0000299e;

         public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 0x0000299f;

         public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 0x000029a0;

         public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 0x000029a1;

         public static final int CollapsingToolbarLayout_scrimAnimationDuration = 0x000029a2;

         public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 0x000029a3;

         public static final int CollapsingToolbarLayout_statusBarScrim = 0x000029a4;

         public static final int CollapsingToolbarLayout_title = 0x000029a5;

         public static final int CollapsingToolbarLayout_titleEnabled = 0x000029a6;

         public static final int CollapsingToolbarLayout_toolbarId = 0x000029a7;

         /**
          * The _Layout_ groups are separate from their parent group, even though the names share a
          * prefix. CollapsingToolbarLayout_Layout_layout_collapseMode and
          * CollapsingToolbarLayout_title are unrelated sequences that happen to sit next to each
          * other.
          */
         public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 0x000029a8;

         public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 0x000029a9;

         /**
          * Within a group, the android_ entries come first and are not in alphabetical order; here
          * color precedes alpha. Sorting these lines by name would not keep the values in order.
          */
         public static final int ColorStateListItem_android_color = 0x000029aa;

         public static final int ColorStateListItem_android_alpha = 0x000029ab;

         /**
          * ColorStateListItem_alpha and ColorStateListItem_android_alpha are different constants
          * with different values. Reading one in place of the other picks up a different
          * attribute.
          */
         public static final int ColorStateListItem_alpha = 0x000029ac;

         public static final int CompoundButton_android_button = 0x000029ad;

         /**
          * CompoundButton_android_button and CompoundButton_buttonCompat have separate values.
          * Code that handles both must check both constants.
          */
         public static final int CompoundButton_buttonCompat = 0x000029ae;

         public static final int CompoundButton_buttonTint = 0x000029af;

         public static final int CompoundButton_buttonTintMode = 0x000029b0;

         /**
          * The ConstraintLayout_Layout group runs unbroken from 0x29b1 to 0x29ec. Its android_
          * entries again lead, in a non-alphabetical order.
          */
         public static final int ConstraintLayout_Layout_android_orientation = 0x000029b1;

         public static final int ConstraintLayout_Layout_android_maxWidth = 0x000029b2;

         public static final int ConstraintLayout_Layout_android_maxHeight = 0x000029b3;

         public static final int ConstraintLayout_Layout_android_minWidth = 0x000029b4;

         public static final int ConstraintLayout_Layout_android_minHeight = 0x000029b5;

         public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 0x000029b6;

         public static final int ConstraintLayout_Layout_barrierDirection = 0x000029b7;

         public static final int ConstraintLayout_Layout_chainUseRtl = 0x000029b8;

         public static final int ConstraintLayout_Layout_constraintSet = 0x000029b9;

         public static final int ConstraintLayout_Layout_constraint_referenced_ids = 0x000029ba;

         public static final int ConstraintLayout_Layout_layout_constrainedHeight = 0x000029bb;

         public static final int ConstraintLayout_Layout_layout_constrainedWidth = 0x000029bc;

         public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 0x000029bd;

         public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 0x000029be;

         public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 0x000029bf;

         public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 0x000029c0;

         public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 0x000029c1;

         public static final int ConstraintLayout_Layout_layout_constraintCircle = 0x000029c2;

         public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 0x000029c3;

         public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 0x000029c4;

         public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 0x000029c5;

         public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 0x000029c6;

         public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 0x000029c7;

         public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 0x000029c8;

         public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 0x000029c9;

         public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 0x000029ca;

         public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 0x000029cb;

         public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 0x000029cc;

         public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 0x000029cd;

         public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 0x000029ce;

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

         public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 0x000029e4;

         public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 0x000029e5;

         public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 0x000029e6;

         public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 0x000029e7;

         public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 0x000029e8;

         public static final int ConstraintLayout_Layout_layout_goneMarginRight = 0x000029e9;

         public static final int ConstraintLayout_Layout_layout_goneMarginStart = 0x000029ea;

         public static final int ConstraintLayout_Layout_layout_goneMarginTop = 0x000029eb;

         public static final int ConstraintLayout_Layout_layout_optimizationLevel = 0x000029ec;

         /**
          * The placeholder entries use their own ConstraintLayout_placeholder_ prefix. They follow
          * straight on from the ConstraintLayout_Layout values but belong to a different group.
          */
         public static final int ConstraintLayout_placeholder_content = 0x000029ed;

         public static final int ConstraintLayout_placeholder_emptyVisibility = 0x000029ee;

         /**
          * ConstraintSet repeats many suffixes from ConstraintLayout_Layout, such as
          * layout_constraintTop_toTopOf, but every one has its own value. A
          * ConstraintLayout_Layout constant must not be used where a ConstraintSet constant is
          * expected, or the reverse.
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
          * The hex value moves from 0x29ff to 0x2a00 here. This is only the sequence continuing by
          * one; the group does not change at this point.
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
          * The non-android ConstraintSet entries start here. From this point they run in
          * alphabetical order of suffix.
          */
         public static final int ConstraintSet_barrierAllowsGoneWidgets = 0x00002a0a;

         public static final int ConstraintSet_barrierDirection = 0x00002a0b;

         public static final int ConstraintSet_chainUseRtl = 0x00002a0c;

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
          * CoordinatorLayout and CoordinatorLayout_Layout are two different groups, and their
          * values happen to be adjacent.
          */
         public static final int CoordinatorLayout_keylines = 0x00002a3f;

         public static final int CoordinatorLayout_statusBarBackground = 0x00002a40;

         /**
          * This android_ entry comes first in the CoordinatorLayout_Layout group, ahead of its
          * layout_ entries.
          */
         public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00002a41;

         public static final int CoordinatorLayout_Layout_layout_anchor = 0x00002a42;

         public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00002a43;

         public static final int CoordinatorLayout_Layout_layout_behavior = 0x00002a44;

         public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00002a45;

         public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00002a46;

         public static final int CoordinatorLayout_Layout_layout_keyline = 0x00002a47;

         public static final int DesignTheme_bottomSheetDialogTheme = 0x00002a48;

         public static final int DesignTheme_bottomSheetStyle = 0x00002a49;

         public static final int DownloadProgressButton_progress_btn_background_color = 0x00002a4a;

         public static final int DownloadProgressButton_progress_btn_background_second_color = 0x00002a4b;

         public static final int DownloadProgressButton_progress_btn_ball_style = 0x00002a4c;

         public static final int DownloadProgressButton_progress_btn_border_width = 0x00002a4d;

         public static final int DownloadProgressButton_progress_btn_radius = 0x00002a4e;

         public static final int DownloadProgressButton_progress_btn_text_color = 0x00002a4f;

         public static final int DownloadProgressButton_progress_btn_text_cover_color = 0x00002a50;

         public static final int DrawerArrowToggle_arrowHeadLength = 0x00002a51;

         public static final int DrawerArrowToggle_arrowShaftLength = 0x00002a52;

         public static final int DrawerArrowToggle_barLength = 0x00002a53;

         public static final int DrawerArrowToggle_color = 0x00002a54;

         public static final int DrawerArrowToggle_drawableSize = 0x00002a55;

         public static final int DrawerArrowToggle_gapBetweenBars = 0x00002a56;

         public static final int DrawerArrowToggle_spinBars = 0x00002a57;

         public static final int DrawerArrowToggle_thickness = 0x00002a58;

         public static final int EmojiconMenu_bigEmojiconRows = 0x00002a59;

         public static final int EmojiconMenu_emojiconColumns = 0x00002a5a;

         public static final int Fade_fadingMode = 0x00002a5b;

         /**
          * The ysf_ part is part of the constant name as given. Any code that references these
          * constants must spell it exactly this way.
          */
         public static final int FileNameTextView_ysf_fntMaxLines = 0x00002a5c;

         public static final int FileNameTextView_ysf_fntText = 0x00002a5d;

         public static final int FileNameTextView_ysf_fntTextColor = 0x00002a5e;

         public static final int FileNameTextView_ysf_fntTextSize = 0x00002a5f;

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
          * FloatingActionButton shares the suffixes hideMotionSpec, showMotionSpec and rippleColor
          * with Chip, but the values differ. Each constant applies only to its own prefix.
          */
         public static final int FloatingActionButton_backgroundTint = 0x00002a6a;

         public static final int FloatingActionButton_backgroundTintMode = 0x00002a6b;

         public static final int FloatingActionButton_borderWidth = 0x00002a6c;

         public static final int FloatingActionButton_elevation = 0x00002a6d;

         public static final int FloatingActionButton_fabCustomSize = 0x00002a6e;

         public static final int FloatingActionButton_fabSize = 0x00002a6f;

         public static final int FloatingActionButton_hideMotionSpec = 0x00002a70;

         public static final int FloatingActionButton_hoveredFocusedTranslationZ = 0x00002a71;

         public static final int FloatingActionButton_maxImageSize = 0x00002a72;

         public static final int FloatingActionButton_pressedTranslationZ = 0x00002a73;

         public static final int FloatingActionButton_rippleColor = 0x00002a74;

         public static final int FloatingActionButton_showMotionSpec = 0x00002a75;

         public static final int FloatingActionButton_useCompatPadding = 0x00002a76;

         /**
          * This constant belongs to FloatingActionButton_Behavior_Layout, not to
          * FloatingActionButton. That group has only this one entry.
          */
         public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0x00002a77;

         public static final int FlowLayout_itemSpacing = 0x00002a78;

         public static final int FlowLayout_lineSpacing = 0x00002a79;

         public static final int FlowLayout_maxLine = 0x00002a7a;

         public static final int FontFamily_fontProviderAuthority = 0x00002a7b;

         public static final int FontFamily_fontProviderCerts = 0x00002a7c;

         public static final int FontFamily_fontProviderFetchStrategy = 0x00002a7d;

         public static final int FontFamily_fontProviderFetchTimeout = 0x00002a7e;

         public static final int FontFamily_fontProviderPackage = 0x00002a7f;

         public static final int FontFamily_fontProviderQuery = 0x00002a80;

         public static final int FontFamily_fontProviderSystemFontFamily = 0x00002a81;

         /**
          * FontFamilyFont defines each attribute twice, once with android_ and once without; for
          * example, android_font is 0x2a82 and font is 0x2a87. The two forms are separate ids, so
          * code that accepts either form needs to read both.
          */
         public static final int FontFamilyFont_android_font = 0x00002a82;

         public static final int FontFamilyFont_android_fontWeight = 0x00002a83;

         public static final int FontFamilyFont_android_fontStyle = 0x00002a84;

         public static final int FontFamilyFont_android_ttcIndex = 0x00002a85;

         public static final int FontFamilyFont_android_fontVariationSettings = 0x00002a86;

         /**
          * The non-android duplicates start here and follow the same five names in alphabetical
          * order.
          */
         public static final int FontFamilyFont_font = 0x00002a87;

         public static final int FontFamilyFont_fontStyle = 0x00002a88;

         public static final int FontFamilyFont_fontVariationSettings = 0x00002a89;

         public static final int FontFamilyFont_fontWeight = 0x00002a8a;

         public static final int FontFamilyFont_ttcIndex = 0x00002a8b;

         public static final int ForegroundLinearLayout_android_foreground = 0x00002a8c;

         public static final int ForegroundLinearLayout_android_foregroundGravity = 0x00002a8d;

         public static final int ForegroundLinearLayout_foregroundInsidePadding = 0x00002a8e;

         /**
          * Fragment and FragmentContainerView both have android_name and android_tag, but the
          * values differ. FragmentContainerView also has no android_id entry.
          */
         public static final int Fragment_android_name = 0x00002a8f;

         public static final int Fragment_android_id = 0x00002a90;

         public static final int Fragment_android_tag = 0x00002a91;

         public static final int FragmentContainerView_android_name = 0x00002a92;

         public static final int FragmentContainerView_android_tag = 0x00002a93;

         /**
          * GenericDraweeHierarchy is one unbroken run from 0x2a94 to 0x2ab0, with no android_
          * entries.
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

         public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 0x00002a9d;

         public static final int GenericDraweeHierarchy_progressBarImage = 0x00002a9e;

         public static final int GenericDraweeHierarchy_progressBarImageScaleType = 0x00002a9f;

         public static final int GenericDraweeHierarchy_retryImage = 0x00002aa0;

         public static final int GenericDraweeHierarchy_retryImageScaleType = 0x00002aa1;

         public static final int GenericDraweeHierarchy_roundAsCircle = 0x00002aa2;

         /**
          * The rounding entries come in Left/Right pairs and Start/End pairs for each corner. Each
          * one has its own value, so relative and absolute forms cannot stand in for one another.
          */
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

         public static final int GenericDraweeHierarchy_viewAspectRatio = 0x00002ab0;

         /**
          * GifTextureView and GifView are separate groups. Their values are adjacent but share no
          * names.
          */
         public static final int GifTextureView_gifSource = 0x00002ab1;

         public static final int GifTextureView_isOpaque = 0x00002ab2;

         public static final int GifView_freezesAnimation = 0x00002ab3;

         public static final int GifView_loopCount = 0x00002ab4;

         public static final int GaltaRioLayout_damping = 0x00002ab5;

         /**
          * These names mix cases (BacktoTop, BacktorefreshHeight, autotoRefreshHeight). References
          * must match this exact spelling.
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
          * The values jump from 0x2abf to 0x2ac7 here, and there are gaps again before
          * GradientColorItem. Nothing should assume that the next value follows directly.
          */
         public static final int GradientColor_android_centerColor = 0x00002ac7;

         /**
          * GradientColorItem is a different group from GradientColor, despite the shared prefix.
          * It starts at 0x2acc rather than straight after 0x2ac7.
          */
         public static final int GradientColorItem_android_color = 0x00002acc;

         public static final int GradientColorItem_android_offset = 0x00002acd;

    }
}
