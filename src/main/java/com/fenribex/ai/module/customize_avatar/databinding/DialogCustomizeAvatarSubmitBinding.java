/*
 * Gives typed access to the views of the dialog_customize_avatar_submit layout. Its root is a
 * BLConstraintLayout holding two BLEditText inputs with their TextViews, star1 and star2, a title,
 * a close image and a confirm button. Both inflate methods end in bind, which looks up the nine
 * children by id and passes them to the private constructor. After that the object only holds
 * those references. A missing id makes bind throw, so every returned instance has all its fields
 * set.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.fenribex.ai.module.customize_avatar.R;

public final class DialogCustomizeAvatarSubmitBinding implements LayoutBinding {
    /**
     * Returned through getRoot. It is the view given to bind, cast to BLConstraintLayout.
     */
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    /**
     * The BLEditText fields are looked up the same way as plain views. If the layout puts another
     * class under etEmailInput or etNicknameInput, the assignment in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final BLEditText etEmailInput;

    @NonNull
    public final BLEditText etNicknameInput;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView star1;

    @NonNull
    public final TextView star2;

    @NonNull
    public final TextView tvEmailInput;

    @NonNull
    public final TextView tvNicknameInput;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded. The constructor
     * only stores the references.
     */
    private DialogCustomizeAvatarSubmitBinding(@NonNull BLConstraintLayout rootView,
                                               @NonNull TextView btnConfirm, @NonNull BLEditText etEmailInput,
                                               @NonNull BLEditText etNicknameInput, @NonNull ImageView ivClose,
                                               @NonNull TextView star1, @NonNull TextView star2,
                                               @NonNull TextView tvEmailInput, @NonNull TextView tvNicknameInput,
                                               @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etEmailInput = etEmailInput;
        this.etNicknameInput = etNicknameInput;
        this.ivClose = ivClose;
        this.star1 = star1;
        this.star2 = star2;
        this.tvEmailInput = tvEmailInput;
        this.tvNicknameInput = tvNicknameInput;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomizeAvatarSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomizeAvatarSubmitBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so root stays the layout's own root.
        // Attachment, when requested, is done by hand below.
        View root = inflater.inflate(R.layout.dialog_customize_avatar_submit, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the nine children in a fixed order and stops at the first one missing. id records
     * which lookup was in progress so that the code after the block can report it.
     */
    @NonNull
    public static DialogCustomizeAvatarSubmitBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id and reports it.
        int id;
        missingId:
        {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // These ids mix camelCase (etEmailInput, tvEmailInput) with the snake_case used
            // elsewhere (btn_confirm, star_1). Each must match the layout exactly, and the error
            // message shows the id as it is declared.
            id = R.id.etEmailInput;
            BLEditText etEmailInput = ViewBindings.findChildViewById(rootView, id);
            if (etEmailInput == null) {
                break missingId;
            }

            id = R.id.etNicknameInput;
            BLEditText etNicknameInput = ViewBindings.findChildViewById(rootView, id);
            if (etNicknameInput == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.star_1;
            TextView star1 = ViewBindings.findChildViewById(rootView, id);
            if (star1 == null) {
                break missingId;
            }

            id = R.id.star_2;
            TextView star2 = ViewBindings.findChildViewById(rootView, id);
            if (star2 == null) {
                break missingId;
            }

            id = R.id.tvEmailInput;
            TextView tvEmailInput = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailInput == null) {
                break missingId;
            }

            id = R.id.tvNicknameInput;
            TextView tvNicknameInput = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameInput == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a BLConstraintLayout. It runs only after all
            // nine lookups have succeeded.
            return new DialogCustomizeAvatarSubmitBinding((BLConstraintLayout) rootView, btnConfirm, etEmailInput,
                    etNicknameInput, ivClose, star1, star2, tvEmailInput, tvNicknameInput, tvTitle);
        }
        // Reached only through a break. getResourceName gives the full name, such as
        // package:id/star_2, for the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
