/*
 * Wraps one picture-select request as a Kotlin Function0 so it can be passed around and run later.
 * The constructor copies the helper, context, list, options, five of the seven listeners and the
 * int arguments into final fields. invoke reads them back in a single realPictureSelect call and
 * then returns Unit. Nothing changes after construction, so invoking the same instance twice
 * repeats the same call with the same arguments.
 */
package com.luck.pictureselector;

import android.content.Context;

import com.luck.picture.lib.interfaces.OnAddTopViewListener;
import com.luck.picture.lib.interfaces.OnClickInterceptListener;
import com.luck.picture.lib.interfaces.OnOpenSelectActivityListener;
import com.luck.picture.lib.interfaces.OnPictureDemoListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.service.OnHelpListener;
import com.luck.picture.lib.service.OnPickCallbackListener;
import com.luck.picture.lib.service.PictureSelectOptions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a deferred call to PictureSelectHelper.realPictureSelect with the arguments
 * captured at construction.
 */
public final class PictureSelectInvoker implements Function0 {
    /**
     * The OnQueryFilterListener and OnHelpListener arguments are accepted but not stored. The four
     * ints map as i to selectType, i2 to maxSelectNum, i3 to mode and i4 to flags.
     */
    public PictureSelectInvoker(
            PictureSelectHelper pictureSelectHelper,
            Context context,
            List list,
            int i,
            PictureSelectOptions pictureSelectOptions,
            OnQueryFilterListener selectHandler,
            OnHelpListener selectCallback,
            OnPictureDemoListener onPictureDemoListener,
            OnAddTopViewListener onAddTopViewListener,
            OnOpenSelectActivityListener onOpenSelectActivityListener,
            OnClickInterceptListener onClickInterceptListener,
            OnPickCallbackListener onPickCallbackListener,
            int i2,
            int i3,
            int i4) {
        this.helper = pictureSelectHelper;
        this.context = context;
        this.list = list;
        this.selectType = i;
        this.options = pictureSelectOptions;
        this.demoListener = onPictureDemoListener;
        this.addTopViewListener = onAddTopViewListener;
        this.openSelectActivityListener = onOpenSelectActivityListener;
        this.clickInterceptListener = onClickInterceptListener;
        this.pickCallbackListener = onPickCallbackListener;
        this.maxSelectNum = i2;
        this.mode = i3;
        this.flags = i4;
    }

    /**
     * The fifth and sixth arguments are always null on this path, so realPictureSelect never
     * receives a query filter or help listener from this class.
     */
    @Override
    public final Object invoke() {
        // The argument order must match the parameter order of realPictureSelect. The
        // three trailing ints are maxSelectNum, mode and flags, in that order.
        this.helper.realPictureSelect(
                this.context,
                this.list,
                this.selectType,
                this.options,
                null,
                null,
                this.demoListener,
                this.addTopViewListener,
                this.openSelectActivityListener,
                this.clickInterceptListener,
                this.pickCallbackListener,
                this.maxSelectNum,
                this.mode,
                this.flags);
        // Function0 must return a value, so Unit.INSTANCE tells Kotlin callers there is no result.
        // Anything realPictureSelect might return is not passed on.
        return Unit.INSTANCE;
    }

    /**
     * Each field holds exactly what the constructor received and is never reassigned, though other
     * code can read it directly.
     */
    public final OnAddTopViewListener addTopViewListener;
    public final OnClickInterceptListener clickInterceptListener;
    public final Context context;
    public final OnOpenSelectActivityListener openSelectActivityListener;
    public final OnPictureDemoListener demoListener;
    public final int flags;
    public final PictureSelectHelper helper;
    public final List list;
    public final int maxSelectNum;
    public final int mode;
    public final PictureSelectOptions options;
    public final OnPickCallbackListener pickCallbackListener;
    public final int selectType;
}
