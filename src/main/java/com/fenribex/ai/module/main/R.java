package com.fenribex.ai.module.main;

public final class R {

    public static final class layout {
        public static final int activity_main = 2131558474;
        public static final int dialog_main_add_new = 2131558583;

        private layout() {
        }
    }

    public static final class id {
        public static final int cardAgent = 2131362045;
        public static final int cardHomeRedraw = 2131362046;
        public static final int cardImage = 2131362047;
        public static final int cardMusic = 2131362048;
        public static final int cardVideo = 2131362049;
        public static final int cardVideoContinuation = 2131362050;
        public static final int cardVoice = 2131362051;
        public static final int flLayout = 2131362372;
        public static final int flTopLayout = 2131362386;
        public static final int ivAdd = 2131362541;
        public static final int ivAgent = 2131362545;
        public static final int ivBgAgent = 2131362558;
        public static final int ivBgImage = 2131362559;
        public static final int ivBgVideo = 2131362561;
        public static final int ivClose = 2131362586;
        public static final int ivImage = 2131362643;
        public static final int ivMusic = 2131362679;
        public static final int ivNano = 2131362680;
        public static final int ivNew = 2131362681;
        public static final int ivRedraw = 2131362720;
        public static final int ivScrollToTop = 2131362729;
        public static final int ivTabHome = 2131362752;
        public static final int ivTabInspiration = 2131362753;
        public static final int ivTabMine = 2131362754;
        public static final int ivTabTask = 2131362755;
        public static final int ivTaskStatus = 2131362757;
        public static final int ivVideo = 2131362772;
        public static final int ivVideoGenerateIcon = 2131362774;
        public static final int ivVoice = 2131362779;
        public static final int llBottomTab = 2131362870;
        public static final int llTabAdd = 2131362913;
        public static final int llTabHome = 2131362914;
        public static final int llTabInspiration = 2131362915;
        public static final int llTabMine = 2131362916;
        public static final int llTabTask = 2131362917;
        public static final int tvAgent = 2131363616;
        public static final int tvContinue = 2131363662;
        public static final int tvImage = 2131363733;
        public static final int tvMusic = 2131363790;
        public static final int tvRedraw = 2131363860;
        public static final int tvTabHome = 2131363913;
        public static final int tvTabInspiration = 2131363914;
        public static final int tvTabMine = 2131363915;
        public static final int tvTabTask = 2131363917;
        public static final int tvTag = 2131363919;
        public static final int tvTaskCount = 2131363922;
        public static final int tvTitle = 2131363931;
        public static final int tvVideo = 2131363953;
        public static final int tvVoice = 2131363964;

        private id() {
        }
    }

    private R() {
    }
}
