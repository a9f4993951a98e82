/*
 * Defers a call to PictureSelectHelper.requestPictureSelect as a Kotlin Function0. invoke passes
 * the stored helper, context and three providers to it and returns its result unchanged.
 */
package com.luck.pictureselector;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class PictureSelectLoader implements Function0 {
    public PictureSelectLoader(
            PictureSelectHelper pictureSelectHelper,
            Context context,
            Function0 function0,
            Function0 function02,
            Function0 function03) {
        this.helper = pictureSelectHelper;
        this.context = context;
        // The third constructor argument becomes secondProvider, the fourth thirdProvider and the
        // fifth firstProvider. invoke passes them back in that order, so requestPictureSelect
        // receives them in constructor order.
        this.secondProvider = function0;
        this.thirdProvider = function02;
        this.firstProvider = function03;
    }

    @Override
    public final Object invoke() {
        return PictureSelectHelper.requestPictureSelect(
                this.helper, this.context, this.secondProvider, this.thirdProvider, this.firstProvider);
    }

    public final Function0 firstProvider;
    public final Context context;
    public final PictureSelectHelper helper;
    public final Function0 secondProvider;
    public final Function0 thirdProvider;
}
