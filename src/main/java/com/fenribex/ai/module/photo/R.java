package com.fenribex.ai.module.photo;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int bs_max = 2130772403;

        public static final int bs_min = 2130772404;

        public static final int bs_offset = 2130772405;

        public static final int bs_progressColor = 2130772406;

        public static final int bs_thumb_size = 2130772407;

        public static final int bs_thumb_solidColor = 2130772408;

        public static final int bs_thumb_strokeColor = 2130772409;

        public static final int bs_thumb_strokeWidth = 2130772410;

        public static final int bs_trackColor = 2130772411;

        public static final int spl_anchorEnd = 2130773581;

        public static final int spl_anchorStart = 2130773582;

        public static final int spl_duration = 2130773583;
    }

    public static final class color {
        private color() {}

        public static final int selector_redraw_text_color = 2131100577;
    }

    public static final class drawable {

                        public static final int rm_bg_repaint_mode_placeholder = 2131231375;

                        public static final int rm_ic_character_default = 2131231663;

                        public static final int rm_icon12_switch_white = 2131231700;
        private drawable() {}

        public static final int rm_ic16_delete = 2131231443;

        public static final int rm_ic16_replace = 2131231457;

        public static final int rm_ic20_close = 2131231471;

        public static final int rm_ic_bubble = 2131231662;

        public static final int rm_icon12_switch = 2131231699;

        public static final int rm_icon24_character = 2131231716;

        public static final int rm_photo_tab_indicator_bg = 2131231809;

        public static final int rm_refer_example_pose = 2131231888;

        public static final int rm_refer_image_examples_object = 2131231889;

        public static final int rm_refer_image_examples_pose = 2131231890;

        public static final int rm_refer_image_examples_role = 2131231891;

        public static final int rm_refer_image_object = 2131231892;

        public static final int rm_refer_image_role = 2131231893;

        public static final int rm_selector_eraser = 2131231919;

        public static final int rm_selector_paint = 2131231923;

        public static final int rm_selector_redo = 2131231926;

        public static final int rm_selector_selection = 2131231927;

        public static final int rm_selector_undo = 2131231929;

        public static final int rm_tag_demo = 2131231956;
    }

    public static final class id {

                        public static final int bgInputView = 2131361940;

                        public static final int bgPanelBlockView = 2131361941;

                        public static final int bgView = 2131361942;

                        public static final int characterOptsBgView = 2131362064;

                        public static final int characterOptsDivView1 = 2131362065;

                        public static final int characterOptsDivView2 = 2131362066;

                        public static final int clSettings = 2131362107;

                        public static final int creditsDetailsLayout = 2131362163;

                        public static final int detailsDimView = 2131362216;

                        public static final int dimView = 2131362218;

                        public static final int gvNumOfGen = 2131362446;

                        public static final int gvPictureRatio = 2131362447;

                        public static final int gvResolution = 2131362450;

                        public static final int imageIndicator = 2131362471;

                        public static final int imageLayout = 2131362472;

                        public static final int imageLoadingLayout = 2131362473;

                        public static final int ivCancelRecognizingCharacter = 2131362574;

                        public static final int ivCharacterImageBlur = 2131362581;

                        public static final int ivImageBlur = 2131362645;

                        public static final int ivImageLoading = 2131362647;

                                                public static final int ivTogglePointsDetails = 2131362759;

                        public static final int llTags = 2131362918;

                        public static final int maskView = 2131362978;

                        public static final int opt = 2131363111;

                        public static final int originalPicOptsBgView = 2131363113;

                        public static final int originalPicOptsDivView = 2131363114;

                        public static final int photoEditorView = 2131363136;

                        public static final int pointsDetailsDivider1 = 2131363148;

                        public static final int pointsDetailsDivider2 = 2131363149;

                        public static final int pointsDetailsDivider3 = 2131363150;

                        public static final int rbBrushRedraw = 2131363213;

                        public static final int rbEraser = 2131363214;

                        public static final int rbPaint = 2131363215;

                        public static final int rbSelection = 2131363220;

                        public static final int rbTextRedraw = 2131363221;

                        public static final int rbTextToImage = 2131363222;

                        public static final int redoUndoGroup = 2131363239;

                        public static final int referImageLoadingLayout = 2131363260;

                                                public static final int rvModeTypes = 2131363312;

                        public static final int sbBrushSize = 2131363341;

                        public static final int sbStrength = 2131363343;

                        public static final int scrollView = 2131363350;

                        public static final int singleImageUpload = 2131363420;

                        public static final int singleImageUploadDefaultContainer = 2131363421;

                        public static final int singleImageUploadImageLoadingIndicator = 2131363422;

                        public static final int singleImageUploadLoadingAnimatedLayout = 2131363423;

                        public static final int singleImageUploadLoadingContainer = 2131363424;

                        public static final int singleImageUploadPreviewContainer = 2131363425;

                        public static final int singleImageUploadUploadedContainer = 2131363426;

                        public static final int strengthGroup = 2131363483;

                                                public static final int swOpen = 2131363491;

                                                public static final int swSwitch = 2131363493;

                        public static final int tvComparePicLoading = 2131363654;

                        public static final int tvComparePictureTag = 2131363655;

                        public static final int tvDesc = 2131363686;

                        public static final int tvImageLoading = 2131363736;

                        public static final int tvMode = 2131363778;

                        public static final int tvModeDesc = 2131363779;

                        public static final int tvModeName = 2131363780;

                        public static final int tvModeType = 2131363781;

                        public static final int tvOriginalPictureTag = 2131363808;

                        public static final int tvPolicyTips = 2131363833;

                        public static final int tvRedrawDescTitle = 2131363861;

                        public static final int tvStrength = 2131363908;

                        public static final int tvTagDemo = 2131363920;

                        public static final int vpMode = 2131364148;
        private id() {}

        public static final int addCharacterGroup = 2131361874;

        public static final int allCharacterVeilLayout = 2131361885;

        public static final int btnClear = 2131361982;

        public static final int btnConfirm = 2131361984;

        public static final int btnCreate = 2131361985;

        public static final int btnCreateNow = 2131361986;

        public static final int btnEdit = 2131361991;

        public static final int btnRetryRecognize = 2131362013;

        public static final int btnSave = 2131362014;

        public static final int btnTopSave = 2131362021;

        public static final int btnTry = 2131362022;

        public static final int characterGroup = 2131362063;

        public static final int clCreativityDesc = 2131362083;

        public static final int clDashedContainer = 2131362085;

        public static final int clDefaultUploadContainer = 2131362086;

        public static final int clModel = 2131362091;

        public static final int clModelBg = 2131362092;

        public static final int clPhotoConfigLabels = 2131362098;

        public static final int clContent = 2131362079;
        public static final int configDimView = 2131362133;

        public static final int contentLayout = 2131362143;

        public static final int coverSelectorView = 2131362157;

        public static final int createNowBgView = 2131362159;

        public static final int createPhotoConfigLayout = 2131362160;

        public static final int divider = 2131362229;

        public static final int errorGroup = 2131362265;

        public static final int etCharacterName = 2131362270;

        public static final int etCreativityDesc = 2131362272;

        public static final int etCreativityDescLayout = 2131362273;

        public static final int etPrompt = 2131362277;

        public static final int flAddCharacter = 2131362359;

        public static final int flBottom = 2131362362;

        public static final int flBrushSize = 2131362363;

        public static final int flDeleteCharacter = 2131362367;

        public static final int flDeleteOriginalPic = 2131362368;

        public static final int flFeatures = 2131362369;

        public static final int flPromptTemplate = 2131362379;

        public static final int flReplaceCharacter = 2131362382;

        public static final int flReplaceOriginalPic = 2131362383;

        public static final int fragContainer = 2131362396;

        public static final int imageEmptyLayout = 2131362469;

        public static final int imageUploadLoadingContainer = 2131362476;

        public static final int imageUploadingLayout = 2131362478;

        public static final int indicator = 2131362506;

        public static final int inputTopGuideView = 2131362511;

        public static final int item1 = 2131362519;

        public static final int item10 = 2131362520;

        public static final int item11 = 2131362521;

        public static final int item12 = 2131362522;

        public static final int item13 = 2131362523;

        public static final int item14 = 2131362524;

        public static final int item15 = 2131362525;

        public static final int item2 = 2131362526;

        public static final int item3 = 2131362527;

        public static final int item4 = 2131362528;

        public static final int item5 = 2131362529;

        public static final int item6 = 2131362530;

        public static final int item7 = 2131362531;

        public static final int item8 = 2131362532;

        public static final int item9 = 2131362533;

        public static final int itemGroup = 2131362534;

        public static final int ivAdd = 2131362541;

        public static final int ivAdjust = 2131362544;

        public static final int ivBack = 2131362554;

        public static final int ivBottomTipIcon = 2131362567;

        public static final int ivCancelImageLoading = 2131362571;

        public static final int ivCancelOrigPicLoading = 2131362572;

        public static final int ivCancelRecognizing = 2131362573;

        public static final int ivCancelUpload = 2131362576;

        public static final int ivCancelUploading = 2131362577;

        public static final int ivCharacter = 2131362580;

        public static final int ivCheck = 2131362582;

        public static final int ivClean = 2131362584;

        public static final int ivClose = 2131362586;

        public static final int ivCloseModelsPanel = 2131362588;

        public static final int ivCloseSettingsPanel = 2131362589;

        public static final int ivCollapse = 2131362591;

        public static final int ivComparePicLoading = 2131362593;

        public static final int ivComparePicture = 2131362594;

        public static final int ivCover = 2131362598;

        public static final int ivCreativeGuide = 2131362603;

        public static final int ivCreativeWizard = 2131362604;

        public static final int ivDelete = 2131362608;

        public static final int ivEmptyUpload = 2131362620;

        public static final int ivError = 2131362621;

        public static final int ivExpand = 2131362624;

        public static final int ivFull = 2131362634;

        public static final int ivIcon = 2131362642;

        public static final int ivIndicatorImage = 2131362656;

        public static final int ivIndicatorStatus = 2131362657;

        public static final int ivLogo = 2131362670;

        public static final int ivModeDesc = 2131362674;

        public static final int ivModeIcon = 2131362675;

        public static final int ivModelLogo = 2131362677;

        public static final int ivMore = 2131362678;

        public static final int ivOriginalPicLoading = 2131362687;

        public static final int ivOriginalPicture = 2131362688;

        public static final int ivRecognizing = 2131362716;

        public static final int ivRecognizingCharacter = 2131362717;

        public static final int ivRedo = 2131362719;

        public static final int ivRefresh = 2131362722;

        public static final int ivReplace = 2131362723;

        public static final int ivSingleImageUploadCancel = 2131362737;

        public static final int ivSingleImageUploadDeleteButton = 2131362738;

        public static final int ivSingleImageUploadIcon = 2131362739;

        public static final int ivSingleImageUploadLoading = 2131362740;

        public static final int ivSingleImageUploadLoadingCancel = 2131362741;

        public static final int ivSingleImageUploadPreview = 2131362742;

        public static final int ivSingleImageUploadReplaceButton = 2131362743;

        public static final int ivUndo = 2131362765;

        public static final int ivUnlimitedGeneration = 2131362766;

        public static final int ivUploadExample = 2131362767;

        public static final int ivUploadLogo = 2131362769;

        public static final int ivUploading = 2131362770;

        public static final int ivVeilAdd = 2131362771;

        public static final int ivVip = 2131362776;

        public static final int llAddCharacter = 2131362865;

        public static final int llBottom = 2131362868;

        public static final int llComparePicLoading = 2131362873;

        public static final int llModelConfig = 2131362902;

        public static final int llRecognizing = 2131362907;

        public static final int llVeilAddCharacter = 2131362925;

        public static final int lvLoading = 2131362955;

        public static final int magicIndicator = 2131362973;

        public static final int modelsDimView = 2131363023;

        public static final int modelsLayout = 2131363024;

        public static final int myCharacterVeilLayout = 2131363058;

        public static final int panelLayout = 2131363123;

        public static final int photoView = 2131363137;

        public static final int playerView = 2131363145;

        public static final int prompt = 2131363167;

        public static final int promptTemplateVeilLayout = 2131363168;

        public static final int rbRefCharacter = 2131363216;

        public static final int rbRefObject = 2131363217;

        public static final int rbRefPose = 2131363218;

        public static final int rbReferenceToImage = 2131363219;

        public static final int recognizingCharacterGroup = 2131363224;

        public static final int redrawImageLayout = 2131363240;

        public static final int referCharacterRecognitionLayout = 2131363257;

        public static final int referImageEmptyLayout = 2131363258;

        public static final int referImageFailedLayout = 2131363259;

        public static final int referImageRecognitionLayout = 2131363261;

        public static final int referImageUploadingLayout = 2131363262;

        public static final int rgRedrawType = 2131363271;

        public static final int rgReferImage = 2131363272;

        public static final int rgShapeType = 2131363273;

        public static final int rootLayout = 2131363290;

        public static final int rvCharacters = 2131363305;

        public static final int rvModels = 2131363314;

        public static final int rvMyCharacter = 2131363315;

        public static final int rvPhotoConfigLabels = 2131363316;

        public static final int rvPromptTemplate = 2131363321;

        public static final int rvRedrawMode = 2131363323;

        public static final int settingsDimView = 2131363407;

        public static final int settingsLayout = 2131363408;

        public static final int space = 2131363440;

        public static final int toolbar = 2131363584;

        public static final int topSpace = 2131363589;

        public static final int topView = 2131363591;

        public static final int tvBottomTip = 2131363635;

        public static final int tvBubble = 2131363637;

        public static final int tvCharacterCount = 2131363645;

        public static final int tvCharacterName = 2131363646;

        public static final int tvConsumeCredits = 2131363659;

        public static final int tvConsumeDetails = 2131363660;

        public static final int tvCountWords = 2131363668;

        public static final int tvCreate = 2131363671;

        public static final int tvCreativeWizard = 2131363674;

        public static final int tvCreativityDesc = 2131363675;

        public static final int tvError = 2131363702;

        public static final int tvImageTag = 2131363737;

        public static final int tvImageUploading = 2131363742;

        public static final int tvLabel = 2131363760;

        public static final int tvModelDesc = 2131363783;

        public static final int tvModelName = 2131363785;

        public static final int tvModelsPanelTitle = 2131363788;

        public static final int tvMyPrompt = 2131363791;

        public static final int tvName = 2131363793;

        public static final int tvNumOfGen = 2131363802;

        public static final int tvOriginalPicLoading = 2131363807;

        public static final int tvPhotoConfig = 2131363817;

        public static final int tvPhotoConfigLabel = 2131363818;

        public static final int tvPhotoNum = 2131363820;

        public static final int tvPhotoNumLabel = 2131363821;

        public static final int tvPictureRatio = 2131363822;

        public static final int tvPoints = 2131363826;

        public static final int tvPointsConsumeDetails = 2131363827;

        public static final int tvPrompt = 2131363845;

        public static final int tvRecognizing = 2131363855;

        public static final int tvRecognizingCharacter = 2131363856;

        public static final int tvRefStrength = 2131363865;

        public static final int tvResolution = 2131363880;

        public static final int tvSettingsPanelTitle = 2131363893;

        public static final int tvSingleImageUploadText = 2131363896;

        public static final int tvSingleImageUploadTips = 2131363897;

        public static final int tvTitle = 2131363931;

        public static final int tvUploadImage = 2131363942;

        public static final int tvUploadRefPic = 2131363943;

        public static final int tvUploadText = 2131363944;

        public static final int tvUploadTips = 2131363945;

        public static final int tvUploading = 2131363946;

        public static final int tvWordsCount = 2131363969;

        public static final int veilLayout = 2131364049;

        public static final int veilLayout1 = 2131364050;

        public static final int veilLayout2 = 2131364051;

        public static final int vpScrollContainer = 2131364152;

                        public static final int ivImageUploadBg = 2131362648;

                        public static final int ivImageUploadLoading = 2131362652;

                        public static final int ivImageUploadPreview = 2131362653;

                        public static final int vpImageUpload = 2131364146;
    }

    public static final class layout {

                        public static final int activity_rm_create_photo = 2131558509;

                        public static final int dialog_all_character = 2131558558;

                        public static final int dialog_redraw_description = 2131558594;

                        public static final int dialog_redraw_mode_desc = 2131558595;

                        public static final int dialog_repaint_mode = 2131558597;

                        public static final int fragment_rm_create_photo = 2131558676;

                        public static final int fragment_rm_reference_to_image = 2131558677;

                        public static final int fragment_text_to_image = 2131558680;

                        public static final int item_all_character = 2131558704;

                        public static final int item_character_list = 2131558716;

                        public static final int item_config_large_model = 2131558720;

                        public static final int item_config_mode = 2131558721;

                        public static final int item_config_num_of_gen = 2131558723;

                        public static final int item_config_picture_ratio = 2131558724;

                        public static final int item_config_resolution = 2131558725;

                        public static final int item_photo_config_label = 2131558776;

                        public static final int item_prompt_template = 2131558789;

                        public static final int item_redraw_mode = 2131558794;

                        public static final int item_redraw_mode_desc = 2131558795;

                        public static final int item_redraw_model = 2131558796;

                        public static final int item_repaint_mode = 2131558798;

                        public static final int item_rm_photo_image_indicator = 2131558800;

                        public static final int layout_create_button = 2131558856;

                        public static final int layout_opt_created = 2131558880;

                        public static final int layout_recommend_prompt = 2131558887;

                        public static final int layout_redraw_settings = 2131558891;

                        public static final int layout_veil_all_character = 2131558916;

                        public static final int layout_veil_my_character = 2131558925;

                        public static final int layout_veil_prompt_template = 2131558927;

                        public static final int view_photo_config = 2131559101;
        private layout() {}

        public static final int activity_add_character = 2131558428;

        public static final int activity_create_photo = 2131558441;

        public static final int activity_image_redraw = 2131558463;

        public static final int activity_preview_character = 2131558496;

        public static final int fragment_create_photo = 2131558636;

        public static final int fragment_reference_to_image = 2131558675;

        public static final int layout_models = 2131558872;

        public static final int layout_photo_gallery_upload_item = 2131558881;

        public static final int layout_photo_points_details = 2131558882;

        public static final int layout_picture_compare = 2131558883;

        public static final int layout_popup_bubble = 2131558884;

        public static final int layout_redraw_image_area = 2131558888;

        public static final int layout_redraw_models = 2131558889;

        public static final int layout_redraw_photo_config = 2131558890;

        public static final int layout_refer_character_recognition = 2131558892;

        public static final int layout_refer_image_empty = 2131558893;

        public static final int layout_refer_image_failed = 2131558894;

        public static final int layout_refer_image_loading = 2131558895;

        public static final int layout_refer_image_recognition = 2131558896;

        public static final int layout_refer_image_uploading = 2131558897;

                        public static final int single_image_upload = 2131559067;

                        public static final int layout_image_config_common = 2131558866;

                        public static final int layout_create_photo_config = 2131558859;
    }

    public static final class styleable {
        private styleable() {}

                                public static final int[] SlidePanelLayout = {
            0x7f01064d, 0x7f01064e, 0x7f01064f
        };

        public static final int[] BrushSizeSeekView = {
            0x01010137, 0x7f0101b3, 0x7f0101b4, 0x7f0101b5, 0x7f0101b6, 0x7f0101b7,
            0x7f0101b8, 0x7f0101b9, 0x7f0101ba, 0x7f0101bb
        };

        public static final int BrushSizeSeekView_android_progress = 0;

        public static final int BrushSizeSeekView_bs_max = 1;

        public static final int BrushSizeSeekView_bs_min = 2;

        public static final int BrushSizeSeekView_bs_offset = 3;

        public static final int BrushSizeSeekView_bs_progressColor = 4;

        public static final int BrushSizeSeekView_bs_thumb_size = 5;

        public static final int BrushSizeSeekView_bs_thumb_solidColor = 6;

        public static final int BrushSizeSeekView_bs_thumb_strokeColor = 7;

        public static final int BrushSizeSeekView_bs_thumb_strokeWidth = 8;

        public static final int BrushSizeSeekView_bs_trackColor = 9;

        public static final int SlidePanelLayout_spl_anchorEnd = 0;

        public static final int SlidePanelLayout_spl_anchorStart = 1;

        public static final int SlidePanelLayout_spl_duration = 2;
    }
}
