package com.fenribex.ai.module.msgbox;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 2131099696;
    public static final int purple_200 = 2131100557;
    public static final int purple_500 = 2131100558;
    public static final int purple_700 = 2131100559;
    public static final int teal_200 = 2131100585;
    public static final int teal_700 = 2131100586;
    public static final int white = 2131100645;
  }

  public static final class id {
    private id() {}

    public static final int barrier = 2131361927;
    public static final int blViewL = 2131361949;
    public static final int blViewR = 2131361950;
    public static final int bltvFanActionBack = 2131361952;
    public static final int bltvFanFollowAll = 2131361953;
    public static final int bltvOk = 2131361954;
    public static final int fixHeader = 2131362355;
    public static final int item_follow = 2131362535;
    public static final int item_like = 2131362536;
    public static final int item_use = 2131362538;
    public static final int ivAct = 2131362540;
    public static final int ivBack = 2131362554;
    public static final int ivClean = 2131362584;
    public static final int ivClose = 2131362586;
    public static final int ivCover = 2131362598;
    public static final int ivDataLoading = 2131362605;
    public static final int ivDel = 2131362607;
    public static final int ivEmpty = 2131362619;
    public static final int ivError = 2131362621;
    public static final int ivFanAvatar = 2131362626;
    public static final int ivLogo = 2131362670;
    public static final int ivTag = 2131362756;
    public static final int layoutDel = 2131362837;
    public static final int layoutEmptyError = 2131362839;
    public static final int layoutNotifyTip = 2131362843;
    public static final int llLabels = 2131362900;
    public static final int llTitlebar = 2131362922;
    public static final int rvList = 2131363309;
    public static final int srlDetail = 2131363459;
    public static final int srlList = 2131363460;
    public static final int tlTypes = 2131363572;
    public static final int tvAction = 2131363608;
    public static final int tvContent = 2131363661;
    public static final int tvEmpty = 2131363701;
    public static final int tvError = 2131363702;
    public static final int tvFanName = 2131363706;
    public static final int tvLabel = 2131363760;
    public static final int tvNoMore = 2131363798;
    public static final int tvOpen = 2131363804;
    public static final int tvRefresh = 2131363871;
    public static final int tvTag = 2131363919;
    public static final int tvTime = 2131363927;
    public static final int tvTitle = 2131363931;
    public static final int vLine = 2131364040;
    public static final int vNew = 2131364042;
    public static final int viewForeground = 2131364080;
    public static final int vpMsgbox = 2131364149;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_label_detail = 2131558469;
    public static final int activity_msgbox = 2131558478;
    public static final int dialog_audit_notify = 2131558560;
    public static final int frag_msg_act = 2131558622;
    public static final int frag_msg_sys = 2131558623;
    public static final int item_label_detail = 2131558758;
    public static final int item_msg_act = 2131558769;
    public static final int item_msg_ivlabel = 2131558770;
    public static final int item_msg_sys = 2131558771;
    public static final int item_no_more = 2131558775;
    public static final int view_empty_error = 2131559093;
    public static final int view_msgsys_header = 2131559099;
    public static final int view_notification_tip = 2131559100;
  }
}
