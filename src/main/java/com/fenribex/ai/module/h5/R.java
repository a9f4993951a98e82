package com.fenribex.ai.module.h5;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int actImageUpload = 0x7f0a0035;

    public static final int actUpload = 0x7f0a0036;

    public static final int blBg = 0x7f0a0098;

    public static final int blDivider = 0x7f0a009a;

    public static final int clCreativityDesc = 0x7f0a0123;

    public static final int deleteBtnIcon = 0x7f0a019e;

    public static final int deleteBtnText = 0x7f0a019f;

    public static final int flCoverContainer = 0x7f0a023d;

    public static final int flPic = 0x7f0a0248;

    public static final int imageUploadDefaultContainer = 0x7f0a02ab;

    public static final int imageUploadLoadingContainer = 0x7f0a02ac;

    public static final int ivClean = 0x7f0a0318;

    public static final int ivClose = 0x7f0a031a;

    public static final int ivCover = 0x7f0a0326;

    public static final int ivImageUploadIcon = 0x7f0a0359;

    public static final int ivImageUploadLeftBg = 0x7f0a035a;

    public static final int ivImageUploadLeftPreview = 0x7f0a035b;

    public static final int ivImageUploadLoading = 0x7f0a035c;

    public static final int ivPic = 0x7f0a0385;

    public static final int ivPicEmpty = 0x7f0a0386;

    public static final int llCoverContent = 0x7f0a043e;

    public static final int llImageUploadLeftBottomButtons = 0x7f0a044e;

    public static final int llImageUploadLeftReplaceButton = 0x7f0a044f;

    public static final int llTitleContainer = 0x7f0a0469;

    public static final int lvLoading = 0x7f0a048b;

    public static final int replaceBtnIcon = 0x7f0a05c0;

    public static final int replaceBtnText = 0x7f0a05c1;

    public static final int tvCovertip = 0x7f0a0756;

    public static final int tvGoSubmit = 0x7f0a078b;

    public static final int tvGoSubmitHeader = 0x7f0a078c;

    public static final int tvImageUploadText = 0x7f0a079c;

    public static final int tvIntroContent = 0x7f0a07a2;

    public static final int tvTips1 = 0x7f0a0859;

    public static final int tvTips2 = 0x7f0a085a;

    public static final int tvTitleWordsCount = 0x7f0a085c;

    public static final int tvUploading = 0x7f0a086a;

    public static final int tvWordsCount = 0x7f0a0881;

    public static final int tvWork = 0x7f0a0883;

    public static final int tvWorkTitleEdit = 0x7f0a0885;

    public static final int uploadedLeftContainer = 0x7f0a08c3;

    public static final int vImageUploadUploadedContainer = 0x7f0a08c7;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_h5publish = 0x7f0d003b;

    public static final int layout_act_pubdone = 0x7f0d01bc;

    public static final int layout_actimageupload = 0x7f0d01bd;

    public static final int layout_actupload = 0x7f0d01be;
  }

  public static final class string {
    private string() {}

    public static final int leak_canary_test_class_name = 0x7f1303c7;
  }
}
