package com.fenribex.ai.module.character;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int allCharacterVeilLayout = 2131361885;
    public static final int btnConfirm = 2131361984;
    public static final int btnEdit = 2131361991;
    public static final int btnSave = 2131362014;
    public static final int btnTopSave = 2131362021;
    public static final int etCharacterName = 2131362270;
    public static final int flBottom = 2131362362;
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
    public static final int ivBack = 2131362554;
    public static final int ivCharacter = 2131362580;
    public static final int ivCover = 2131362598;
    public static final int ivDelete = 2131362608;
    public static final int ivFull = 2131362634;
    public static final int ivVeilAdd = 2131362771;
    public static final int llBottom = 2131362868;
    public static final int maskView = 2131362978;
    public static final int photoView = 2131363137;
    public static final int rvCharacters = 2131363305;
    public static final int tvAddTips = 2131363615;
    public static final int tvCharacterCount = 2131363645;
    public static final int tvCharacterName = 2131363646;
    public static final int tvName = 2131363793;
    public static final int tvTitle = 2131363931;
    public static final int veilLayout = 2131364049;
    public static final int veilLayout1 = 2131364050;
    public static final int veilLayout2 = 2131364051;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_add_character = 2131558428;
    public static final int activity_preview_character = 2131558496;
    public static final int fragment_character = 2131558631;
    public static final int item_character = 2131558715;
    public static final int layout_veil_character = 2131558917;

    private layout() {
    }
  }
}
