/*
 * Binds item_vip_sku, a ConstraintLayout with six required children: the image ivChecked, the
 * plain View skuBgView, the BLTextView tvBubble and three AppCompatTextView fields. Both inflate
 * overloads route through bind, and bind is the only path to the private constructor, so every
 * instance has all six references non-null. A child missing from the layout makes bind throw
 * NullPointerException with that child's resource name instead of returning a partial binding.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.member.R;

public final class ItemVipSkuBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivChecked;
    @NonNull
    public final View skuBgView;
    /**
     * tvBubble is a BLTextView from the com.noober.background library rather than an AppCompat
     * widget, so the layout must declare that class at this id for the typed assignment in bind to
     * succeed.
     */
    @NonNull
    public final BLTextView tvBubble;
    @NonNull
    public final AppCompatTextView tvSkuDesc;
    @NonNull
    public final AppCompatTextView tvSkuName;
    /**
     * Unlike the price field in ItemPointsSkuBinding, this price is a plain AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvSkuPrice;

    private ItemVipSkuBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivChecked, @NonNull View skuBgView,
            @NonNull BLTextView tvBubble, @NonNull AppCompatTextView tvSkuDesc,
            @NonNull AppCompatTextView tvSkuName, @NonNull AppCompatTextView tvSkuPrice) {
        this.rootView = rootView;
        this.ivChecked = ivChecked;
        this.skuBgView = skuBgView;
        this.tvBubble = tvBubble;
        this.tvSkuDesc = tvSkuDesc;
        this.tvSkuName = tvSkuName;
        this.tvSkuPrice = tvSkuPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipSkuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater; attachToParent only triggers addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_vip_sku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipSkuBinding bind(@NonNull View rootView) {
        int id;
        // Checks run ivChecked, skuBgView, tvBubble, tvSkuDesc, tvSkuName, then tvSkuPrice. id is
        // updated before each one, so a break leaves the first missing id for the message.
        missingId: {
            id = R.id.ivChecked;
            AppCompatImageView ivChecked = ViewFinder.findChildView(rootView, id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.skuBgView;
            View skuBgView = ViewFinder.findChildView(rootView, id);
            if (skuBgView == null) {
                break missingId;
            }

            id = R.id.tvBubble;
            BLTextView tvBubble = ViewFinder.findChildView(rootView, id);
            if (tvBubble == null) {
                break missingId;
            }

            id = R.id.tvSkuDesc;
            AppCompatTextView tvSkuDesc = ViewFinder.findChildView(rootView, id);
            if (tvSkuDesc == null) {
                break missingId;
            }

            id = R.id.tvSkuName;
            AppCompatTextView tvSkuName = ViewFinder.findChildView(rootView, id);
            if (tvSkuName == null) {
                break missingId;
            }

            id = R.id.tvSkuPrice;
            AppCompatTextView tvSkuPrice = ViewFinder.findChildView(rootView, id);
            if (tvSkuPrice == null) {
                break missingId;
            }

            return new ItemVipSkuBinding((ConstraintLayout) rootView, ivChecked, skuBgView, tvBubble,
                    tvSkuDesc, tvSkuName, tvSkuPrice);
        }
        // getResourceName turns the id into a readable name, and the NullPointerException
        // propagates to whoever called bind or inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
