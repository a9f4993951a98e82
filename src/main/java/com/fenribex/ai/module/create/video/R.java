package com.fenribex.ai.module.create.video;

public final class R {
    private R() {}

    public static final class id {
        public static final int tvLabel =  2131363760;
        public static final int firstImageUpload =  2131362345;
        public static final int ivAddPhotoIconLeft =  2131362543;
        public static final int tvAddStartFrame =  2131363614;
        public static final int ivImageUploadLoading =  2131362652;
        public static final int flTopLayout =  2131362386;
        public static final int imageUpload =  2131362474;
        public static final int space =  2131363440;
        public static final int tvImageTag =  2131363737;
        public static final int imageUploadSpace =  2131362477;
        public static final int clDefaultUploadContainer =  2131362086;
        public static final int playerView =  2131363145;
        public static final int ivCancelUpload =  2131362576;
        public static final int tvCancel =  2131363641;
        public static final int tvImgUpdateTips =  2131363743;
        public static final int clUploadSuccessContainer =  2131362110;
        public static final int ivImageUploadPreview =  2131362653;
        public static final int ivUploadLogo =  2131362769;
        public static final int tvImageUploadText =  2131363740;
        public static final int tvSelectTaskControlTitle =  2131363889;
        public static final int modelSelectContainer =  2131363021;
        public static final int ivConsumeDetailsArrow =  2131362596;
        public static final int pointsDetailsContainer =  2131363146;
        public static final int modelSelectedRecycler =  2131363022;
        public static final int cameraControlContainer =  2131362041;
        public static final int ivEditModeExpand =  2131362617;
        public static final int ivCloseModePanel =  2131362587;
        public static final int generateCount =  2131362413;
        public static final int toolbar =  2131363584;
        public static final int appBarLayout =  2131361894;
        public static final int tvConfigText =  2131363657;
        public static final int groupModel =  2131362428;
        public static final int freeTaskContainer =  2131362402;
        public static final int ivCancelUpdate =  2131362575;
        public static final int ivEditModeCover =  2131362616;
        public static final int panelLayout =  2131363123;
        public static final int ivClose =  2131362586;
        public static final int ivImageUploadLeftPreview =  2131362651;
        public static final int ivImageUploadRightPreview =  2131362655;
        public static final int uploadSuccessContainer =  2131364034;
        public static final int ivConfigIcon =  2131362595;
        public static final int tvConsumeDetails =  2131363660;
        public static final int layoutVideoUpload =  2131362848;
        public static final int ivExpand =  2131362624;
        public static final int deleteBtnText =  2131362207;
        public static final int uploadedRightContainer =  2131364036;
        public static final int replaceBtnText =  2131363265;
        public static final int intelligentAudioContainer =  2131362512;
        public static final int imageUploadLoadingContainer =  2131362476;
        public static final int bottomLayout =  2131361957;
        public static final int clCreateBottomLayout =  2131362082;
        public static final int ivSwitch =  2131362751;
        public static final int tabBarHeader =  2131363503;
        public static final int gradientRight =  2131362420;
        public static final int ivLeftDelete =  2131362664;
        public static final int clGuideContainer =  2131362088;
        public static final int imageUploadDefaultContainer =  2131362475;
        public static final int ivSubscribeTag =  2131362749;
        public static final int imageIndicator =  2131362471;
        public static final int ivFreeTaskIcon =  2131362633;
        public static final int pointsDetailsDivider2 =  2131363149;
        public static final int clModelSelected =  2131362093;
        public static final int ivRightDelete =  2131362727;
        public static final int audioLipContainer =  2131361908;
        public static final int tvImageUploadDesc =  2131363739;
        public static final int tvOriginalSound =  2131363809;
        public static final int roundedContainer =  2131363297;
        public static final int ivAudioLipNewTag =  2131362552;
        public static final int tvAudioLip =  2131363631;
        public static final int switchAudioLip =  2131363496;
        public static final int tvGuideDesc =  2131363725;
        public static final int viewPager =  2131364091;
        public static final int coordinatorLayout =  2131362153;
        public static final int configGenerate =  2131362134;
        public static final int gvQuality =  2131362448;
        public static final int ivDetailSubscribeIcon =  2131362612;
        public static final int layoutVideoConfigCommon =  2131362845;
        public static final int ivPreviewCover =  2131362705;
        public static final int btnCreateNow =  2131361986;
        public static final int tvQuality =  2131363851;
        public static final int ivCollapse =  2131362591;
        public static final int ivAudioLip =  2131362551;
        public static final int ivReferModeCover =  2131362721;
        public static final int collapsingToolbar =  2131362127;
        public static final int switchIntelligentAudio =  2131363499;
        public static final int etCreativityDescLayout =  2131362273;
        public static final int tvTryItNow =  2131363939;
        public static final int uploadedLeftContainer =  2131364035;
        public static final int tvAddLastFrame =  2131363610;
        public static final int tvName =  2131363793;
        public static final int tabBarContent =  2131363502;
        public static final int elConfig =  2131362253;
        public static final int tvUploading =  2131363946;
        public static final int ivImageUploadLeftBg =  2131362650;
        public static final int gvAdvanceCameraControl =  2131362443;
        public static final int tvIntelligentAudioTitle =  2131363744;
        public static final int tvModelName =  2131363785;
        public static final int ivModelLogo =  2131362677;
        public static final int magicIndicator =  2131362973;
        public static final int ivCreativeWizard =  2131362604;
        public static final int tvReferModeDesc =  2131363867;
        public static final int llModelConfig =  2131362902;
        public static final int originSoundContainer =  2131363112;
        public static final int rightPreviewGroup =  2131363276;
        public static final int ivMore =  2131362678;
        public static final int ivImageUploadBg =  2131362648;
        public static final int clEditModeSelected =  2131362087;
        public static final int tvModelPoints =  2131363787;
        public static final int switchFreeTask =  2131363498;
        public static final int pointsDetailsDivider3 =  2131363150;
        public static final int tvPictureRatio =  2131363822;
        public static final int ivImageUploadIcon =  2131362649;
        public static final int viewToolbarMask =  2131364124;
        public static final int switchOriginalSound =  2131363500;
        public static final int tvDesc =  2131363686;
        public static final int ivRightReplace =  2131362728;
        public static final int ivIntelligentAudioNewTag =  2131362662;
        public static final int llImageUploadRightAddTailFrame =  2131362896;
        public static final int ivOriginalSound =  2131362689;
        public static final int llImageUploadLeftBottomButtons =  2131362894;
        public static final int tvPhotoConfig =  2131363817;
        public static final int tvReferModeName =  2131363868;
        public static final int tvDuration =  2131363692;
        public static final int llTags =  2131362918;
        public static final int llImageUploadLeftAddHeadFrame =  2131362893;
        public static final int llImageUploadSwitchButton =  2131362897;
        public static final int leftPreviewGroup =  2131362855;
        public static final int pointsDetailsDivider0 =  2131363147;
        public static final int ivImageUploadRightBg =  2131362654;
        public static final int ratioGroup =  2131363211;
        public static final int llConfigContainer =  2131362874;
        public static final int videoUpload =  2131364055;
        public static final int btnCreateNowContainer =  2131361987;
        public static final int tvUploadText =  2131363944;
        public static final int ivUploadImage =  2131362768;
        public static final int leftLoadingAnimatedLayout =  2131362854;
        public static final int ivGuideIcon =  2131362639;
        public static final int viewSku4 =  2131364113;
        public static final int viewSku3 =  2131364112;
        public static final int createVideoConfigLayout =  2131362161;
        public static final int viewSku2 =  2131364108;
        public static final int resolutionGroup =  2131363266;
        public static final int viewSku1 =  2131364097;
        public static final int rightLoadingAnimatedLayout =  2131363275;
        public static final int tvGuideTitle =  2131363726;
        public static final int ivGuideBg =  2131362638;
        public static final int tvModeType =  2131363781;
        public static final int ivCameraDisable =  2131362569;
        public static final int tvImage2videoBottomTip =  2131363734;
        public static final int tvVideoConfigLabel =  2131363954;
        public static final int tvPoints =  2131363826;
        public static final int tvOptional =  2131363806;
        public static final int llEditMode =  2131362881;
        public static final int veilLayout =  2131364049;
        public static final int tvTagText =  2131363921;
        public static final int ivIntelligentAudioIcon =  2131362661;
        public static final int tvAiContentWarning =  2131363619;
        public static final int tvEditModeName =  2131363696;
        public static final int rvModeTypes =  2131363312;
        public static final int gvDuration =  2131362445;
        public static final int ivImage2videoBottomTipIcon =  2131362644;
        public static final int llConfigItem =  2131362875;
        public static final int ivDetailIcon =  2131362611;
        public static final int gvRatio =  2131362449;
        public static final int gvBaseCameraControl =  2131362444;
        public static final int createVideoPointsDetails =  2131362162;
        public static final int gvNumOfGen =  2131362446;
        public static final int ivLeftReplace =  2131362665;
        public static final int llReferenceMode =  2131362908;
        public static final int main =  2131362975;
        public static final int topUploadContainer =  2131363590;
        public static final int tvEffectsTag =  2131363699;
        public static final int rvSelectImage =  2131363324;
        public static final int llSelectedBorder =  2131362911;
        public static final int rootLayout =  2131363290;
        public static final int ivAdjust =  2131362544;
        public static final int ivCheck =  2131362582;
        public static final int rvSelectedTags =  2131363325;
        public static final int gvPictureRatio =  2131362447;
        public static final int gvResolution =  2131362450;
        public static final int ivCameraControl =  2131362568;
        public static final int ivVip =  2131362776;
        public static final int loadTextLayout =  2131362937;
        public static final int tvAddLastOptional =  2131363611;
        public static final int tvAspectRatio =  2131363627;
        public static final int tvContent =  2131363661;
        public static final int tvDelete =  2131363684;
        public static final int tvEditModeDesc =  2131363695;
        public static final int tvImageLabel =  2131363735;
        public static final int tvImageUploadTitle =  2131363741;
        public static final int tvModelLabel =  2131363784;
        public static final int tvModelNameLabel =  2131363786;
        public static final int tvNumOfGen =  2131363802;
        public static final int tvPointsConsumeDetails =  2131363827;
        public static final int tvPreviewTitle =  2131363838;
        public static final int tvReferModeTitle =  2131363869;
        public static final int tvRequired =  2131363877;
        public static final int tvResolution =  2131363880;
        public static final int tvTitle =  2131363931;
        public static final int btBack =  2131364183;
        public static final int ivTvIcon =  2131364184;

        private id() {}
    }

    public static final class layout {
        public static final int activity_create_video =  2131558442;
        public static final int custom_app_bar =  2131559114;
        public static final int dialog_first_end_frame_guide =  2131558576;
        public static final int layout_reference_mode =  2131558898;
        public static final int item_refer2video_img =  2131558797;
        public static final int popup_select_image =  2131559019;
        public static final int fragment_video_generate_main =  2131558686;
        public static final int item_adjust_image =  2131558697;
        public static final int layout_create_video_config =  2131558860;
        public static final int item_config_large_model =  2131558720;
        public static final int layout_video_config_common =  2131558929;
        public static final int item_photo_config_label =  2131558776;
        public static final int layout_reference_to_video_img_upload =  2131558899;
        public static final int fragment_base_camera_control =  2131558629;
        public static final int camera_control_bottom_sheet =  2131558529;
        public static final int activity_video_continuation =  2131558520;
        public static final int fragment_video_extend =  2131558685;
        public static final int item_create_video_radio_config =  2131558731;
        public static final int layout_veil_text2video_prompt =  2131558928;
        public static final int layout_create_now =  2131558857;
        public static final int image_upload =  2131558692;
        public static final int item_create_video_config =  2131558729;
        public static final int video_upload =  2131559086;
        public static final int layout_video_points_details =  2131558932;
        public static final int selected_tag =  2131559065;
        public static final int fragment_quickly_create_photo =  2131558670;
        public static final int fragment_advanced_camera_control =  2131558625;
        public static final int fragment_refer_to_video =  2131558673;
        public static final int fragment_image2_video_new =  2131558644;
        public static final int layout_create_now_video_continue =  2131558858;
        public static final int view_loading_animated =  2131559097;
        public static final int fragment_refer_video_to_video =  2131558674;
        public static final int dialog_delete_tag =  2131558573;
        public static final int fragment_create_video_new =  2131558639;
        public static final int item_create_video_model_version =  2131558730;
        public static final int item_camera_control =  2131558713;
        public static final int fragment_image2_video =  2131558643;
        public static final int layout_video_continue_config =  2131558930;

        private layout() {}
    }

    public static final class attr {
        public static final int title_color =  2130773867;
        public static final int text =  2130773756;
        public static final int title =  2130773852;
        public static final int icon =  2130772956;
        public static final int isShowEffectsTag =  2130772989;
        public static final int isSubjectType =  2130772990;
        public static final int uploadImage =  2130773928;
        public static final int uploadText =  2130773929;

        private attr() {}
    }

    public static final class drawable {
        public static final int rm_tab_selected_background =  2131231954;
        public static final int rm_camera_control_select_border =  2131231385;
        public static final int rm_camera_control_normal_border =  2131231384;
        public static final int rm_ic20_image_switch =  2131231495;
        public static final int rm_ic20_creator_guide =  2131231478;
        public static final int rm_ic10_arrow_clone =  2131231410;
        public static final int rm_ic20_prompt =  2131231505;
        public static final int refer_video_to_video_edit =  2131231346;
        public static final int refer_video_to_video_refer =  2131231347;

        private drawable() {}
    }

    public static final class mipmap {
        public static final int ic_launcher =  2131755029;

        private mipmap() {}
    }

    public static final class dimen {
        public static final int margin_left =  2131165750;
        public static final int margin_right =  2131165751;

        private dimen() {}
    }

    public static final class color {
        public static final int black_20 =  2131099703;
        public static final int bottom_sheet_mask_background =  2131099715;
        public static final int teal_200 =  2131100585;
        public static final int teal_700 =  2131100586;
        public static final int purple_200 =  2131100557;
        public static final int purple_500 =  2131100558;
        public static final int purple_700 =  2131100559;

        private color() {}
    }

    public static final class styleable {
        public static final int[] ReferenceVideoImgUploadView = new int[]{ 2130772989, 2130772990, 2130773928, 2130773929 };
        public static final int ReferenceVideoImgUploadView_isSubjectType =  1;
        public static final int ReferenceVideoImgUploadView_isShowEffectsTag =  0;
        public static final int ReferenceVideoImgUploadView_uploadText =  3;
        public static final int ReferenceVideoImgUploadView_uploadImage =  2;
        public static final int[] CustomAppBar = new int[]{ 2130773852, 2130773867 };
        public static final int CustomAppBar_title =  0;
        public static final int CustomAppBar_title_color =  1;
        public static final int[] CommonButton = new int[]{ 2130772956, 2130773756 };
        public static final int CommonButton_text =  1;
        public static final int CommonButton_icon =  0;

        private styleable() {}
    }
}
