/*
 * Wraps the aspect-ratio layout, whose FrameLayout root has no child the binding must find.
 * inflate loads it and calls bind, which only rejects null and casts the root, so getRoot is the
 * sole accessor.
 */
package com.yalantis.ucrop.databinding;

import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.R;

public final class UcropAspectRatioBinding implements LayoutBinding {

    @NonNull
    private final FrameLayout rootView;

    private UcropAspectRatioBinding(@NonNull FrameLayout rootView){
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot(){
        return rootView;
    }

    @NonNull
    public static UcropAspectRatioBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcropAspectRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // Inflated unattached and added below when asked; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.ucrop_aspect_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcropAspectRatioBinding bind(@NonNull View rootView){
        // There are no needed ids for the root layout.
        if (rootView == null) {
            // The explicit check makes a null argument fail with the message rootView, because the
            // @NonNull annotation is not enforced at runtime.
            throw new NullPointerException("rootView");
        }

        // The cast is the only type check: any FrameLayout is accepted, and any other view throws
        // ClassCastException.
        return new UcropAspectRatioBinding((FrameLayout) rootView);
    }

}
