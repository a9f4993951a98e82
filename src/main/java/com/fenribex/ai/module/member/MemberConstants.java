package com.fenribex.ai.module.member;

public abstract class MemberConstants {

    /**
     * Boxed Boolean; a plain boolean test unboxes it to false.
     */
    public static final Boolean DISABLED_ALI_PAY = Boolean.FALSE;

    /**
     * The Google Play purchase paths; off in this domestic flavour (LocaleFlags.isOverseas).
     */
    public static final boolean DISABLED_FLAG = false;

}
