package com.fenribex.ai.module.audio;

public final class R {
  private R() {}

  public static final class array {
    public static final int emotion_choice = 2130903041;

    private array() {}
  }

  public static final class color {
    public static final int itemBgColor = 2131099873;

    public static final int whiteQuaternary = 2131100655;

    private color() {}
  }

  public static final class drawable {
    public static final int rm_ic_emotion_bg_selector = 2131231676;

    public static final int rm_ic_line = 2131231681;

    public static final int rm_text_emotion_selector = 2131231961;

    private drawable() {}
  }

  public static final class id {
    public static final int aiTips = 2131361878;

    public static final int audioConfigGroup = 2131361907;

    public static final int bottomLayout = 2131361957;

    public static final int btnCommit = 2131361983;

    public static final int btnCreateNow = 2131361986;

    public static final int btnNo = 2131361999;

    public static final int btnPreview = 2131362005;

    public static final int btnRecordAgain = 2131362007;

    public static final int btnSave = 2131362014;

    public static final int btnYes = 2131362025;

    public static final int checkboxCloningPrivacy = 2131362068;

    public static final int clCloneDesc = 2131362078;

    public static final int clCreateBottomLayout = 2131362082;

    public static final int clModelSelected = 2131362093;

    public static final int clMyRecordLayout = 2131362094;

    public static final int clPlayLayout = 2131362099;

    public static final int clRecordVoiceDesc = 2131362104;

    public static final int clTitleLayout = 2131362109;

    public static final int divider = 2131362229;

    public static final int editRename = 2131362249;

    public static final int emotionGridView = 2131362256;

    public static final int etCreativityDescLayout = 2131362273;

    public static final int etTonesSearch = 2131362279;

    public static final int fragContainer = 2131362396;

    public static final int groupCloningPrivacy = 2131362425;

    public static final int groupPitch = 2131362431;

    public static final int groupRecord = 2131362432;

    public static final int gvNumOfGen = 2131362446;

    public static final int imageUploadDefaultContainer = 2131362475;

    public static final int imageUploadLoadingContainer = 2131362476;

    public static final int includeWrap = 2131362502;

    public static final int ivArrow = 2131362546;

    public static final int ivCheck = 2131362582;

    public static final int ivClose = 2131362586;

    public static final int ivCollapse = 2131362591;

    public static final int ivConfigIcon = 2131362595;

    public static final int ivCreativeWizard = 2131362604;

    public static final int ivDeleteBtn = 2131362609;

    public static final int ivDiver = 2131362613;

    public static final int ivDownArrow = 2131362614;

    public static final int ivExpand = 2131362624;

    public static final int ivFrame = 2131362631;

    public static final int ivImage2videoBottomTipIcon = 2131362644;

    public static final int ivImageUploadIcon = 2131362649;

    public static final int ivImageUploadLeftBg = 2131362650;

    public static final int ivImageUploadLeftPreview = 2131362651;

    public static final int ivImageUploadLoading = 2131362652;

    public static final int ivListener = 2131362667;

    public static final int ivModelLogo = 2131362677;

    public static final int ivMore = 2131362678;

    public static final int ivPlay = 2131362696;

    public static final int ivQuestion = 2131362715;

    public static final int ivRecordStatus = 2131362718;

    public static final int ivReplaceBtn = 2131362724;

    public static final int ivSpeed = 2131362744;

    public static final int ivSubscribeTag = 2131362749;

    public static final int ivToneImg = 2131362760;

    public static final int ivTonesError = 2131362761;

    public static final int ivTonesSetting = 2131362762;

    public static final int ivVipImg = 2131362778;

    public static final int llBtn = 2131362871;

    public static final int llConfigItem = 2131362875;

    public static final int llCtrlLayout = 2131362879;

    public static final int llImageUploadLeftBottomButtons = 2131362894;

    public static final int llModelConfig = 2131362902;

    public static final int loadingToneList = 2131362939;

    public static final int loadingView = 2131362940;

    public static final int lvCategory = 2131362954;

    public static final int lvLoadingVoice = 2131362956;

    public static final int magicIndicator = 2131362973;

    public static final int musicTitleIndicator = 2131363056;

    public static final int panelLayout = 2131363123;

    public static final int pointsDetailsDivider1 = 2131363148;

    public static final int pointsDetailsDivider2 = 2131363149;

    public static final int pointsDetailsDivider3 = 2131363150;

    public static final int progressIndicator = 2131363163;

    public static final int recyclerView = 2131363231;

    public static final int rootLayout = 2131363290;

    public static final int rvTones = 2131363328;

    public static final int seekbarDuration = 2131363380;

    public static final int seekbarKey = 2131363381;

    public static final int seekbarPlayAudio = 2131363382;

    public static final int seekbarSpeed = 2131363383;

    public static final int space = 2131363440;

    public static final int space_view = 2131363445;

    public static final int tonelist = 2131363582;

    public static final int tonesGridView = 2131363583;

    public static final int toolbar = 2131363584;

    public static final int tvAiContentWarning = 2131363619;

    public static final int tvAllTones = 2131363624;

    public static final int tvAudioConfig = 2131363629;

    public static final int tvAudioConfigLabel = 2131363630;

    public static final int tvAudioType = 2131363632;

    public static final int tvChangeCloneText = 2131363643;

    public static final int tvCloneDesc = 2131363649;

    public static final int tvCloningPrivacy = 2131363650;

    public static final int tvCollectionPolicy = 2131363652;

    public static final int tvConfigText = 2131363657;

    public static final int tvConsumeDetails = 2131363660;

    public static final int tvDataError = 2131363681;

    public static final int tvDelete = 2131363684;

    public static final int tvDesc = 2131363686;

    public static final int tvDialogReset = 2131363689;

    public static final int tvDialogTitle = 2131363690;

    public static final int tvDuration = 2131363692;

    public static final int tvDurationLabel = 2131363693;

    public static final int tvEmotionLabel = 2131363700;

    public static final int tvImage2videoBottomTip = 2131363734;

    public static final int tvImageUploadText = 2131363740;

    public static final int tvImageUploadTitle = 2131363741;

    public static final int tvLabel = 2131363760;

    public static final int tvLanguage = 2131363761;

    public static final int tvModel = 2131363782;

    public static final int tvModelName = 2131363785;

    public static final int tvMyRecord = 2131363792;

    public static final int tvName = 2131363793;

    public static final int tvNumOfGen = 2131363802;

    public static final int tvOptional = 2131363806;

    public static final int tvPitchLabel = 2131363823;

    public static final int tvPitchNum = 2131363824;

    public static final int tvPlayTime = 2131363825;

    public static final int tvPoints = 2131363826;

    public static final int tvPointsConsumeDetails = 2131363827;

    public static final int tvPreview = 2131363837;

    public static final int tvPrivacyTips = 2131363840;

    public static final int tvPrompt = 2131363845;

    public static final int tvPromptCount = 2131363847;

    public static final int tvRecordQues = 2131363858;

    public static final int tvRecordVoiceDesc = 2131363859;

    public static final int tvRefMainBody = 2131363863;

    public static final int tvRename = 2131363876;

    public static final int tvSpeedLabel = 2131363903;

    public static final int tvSpeedNum = 2131363904;

    public static final int tvStartRecord = 2131363905;

    public static final int tvTitle = 2131363931;

    public static final int tvToneName = 2131363933;

    public static final int tvTones = 2131363934;

    public static final int tvUploading = 2131363946;

    public static final int vImageUploadUploadedContainer = 2131364039;

    public static final int vTopSpace = 2131364046;

    public static final int vTopTextSpace = 2131364047;

    public static final int videoUpload = 2131364055;

    public static final int viewLine = 2131364082;

    public static final int viewPager = 2131364091;

    public static final int viewToolbarMask = 2131364124;

    public static final int viewpagerChooseType = 2131364141;

    private id() {}
  }

  public static final class layout {
    public static final int activity_create_audio = 2131558440;

    public static final int activity_create_voice = 2131558443;

    public static final int dialog_all_tones = 2131558559;

    public static final int dialog_clone_rename = 2131558562;

    public static final int dialog_tone_change = 2131558604;

    public static final int fragment_choose_type = 2131558632;

    public static final int fragment_clone_voice = 2131558633;

    public static final int fragment_create_audio = 2131558634;

    public static final int fragment_create_music = 2131558635;

    public static final int fragment_create_text_to_speech = 2131558637;

    public static final int fragment_create_video_audio = 2131558638;

    public static final int item_audio_config = 2131558706;

    public static final int item_choose_type_text = 2131558717;

    public static final int item_config_model = 2131558722;

    public static final int item_config_setting = 2131558726;

    public static final int item_config_type_text = 2131558727;

    public static final int item_emotion = 2131558739;

    public static final int item_popup_clone_language = 2131558786;

    public static final int item_tones = 2131558824;

    public static final int item_tones_foot = 2131558825;

    public static final int item_tones_grid = 2131558826;

    public static final int item_tones_grid_head = 2131558827;

    public static final int item_tones_head = 2131558828;

    public static final int layout_create_audio_config = 2131558855;

    public static final int layout_create_voice_config = 2131558861;

    public static final int layout_model_selection = 2131558871;

    public static final int layout_music_points_details = 2131558873;

    public static final int layout_video_upload = 2131558933;

    public static final int popup_clone_privacy_policy = 2131559015;

    public static final int popup_clone_rename_delete = 2131559016;

    private layout() {}
  }
}
