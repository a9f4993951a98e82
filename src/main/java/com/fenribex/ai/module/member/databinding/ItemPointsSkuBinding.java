/*
 * Binds item_points_sku, a ConstraintLayout holding ivCoin, tvSkuDesc, tvSkuName and the custom
 * PriceTextView tvSkuPrice, to typed final fields. Callers either inflate the layout or bind an
 * existing view. Both paths end in bind, which checks the four children in declaration order and
 * builds the binding only if all are present.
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

import com.fenribex.ai.module.member.R;
import com.fenribex.ai.module.member.widget.PriceTextView;

public final class ItemPointsSkuBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivCoin;
    @NonNull
    public final AppCompatTextView tvSkuDesc;
    @NonNull
    public final AppCompatTextView tvSkuName;
    /**
     * Typed as PriceTextView rather than a plain text view, so a view of another class at this id
     * makes the typed assignment in bind throw ClassCastException.
     */
    @NonNull
    public final PriceTextView tvSkuPrice;

    private ItemPointsSkuBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCoin, @NonNull AppCompatTextView tvSkuDesc,
            @NonNull AppCompatTextView tvSkuName, @NonNull PriceTextView tvSkuPrice) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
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
    public static ItemPointsSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPointsSkuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater keeps the new root detached; only the addView call
        // attaches it, and that call requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_points_sku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPointsSkuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivCoin;
            AppCompatImageView ivCoin = ViewFinder.findChildView(rootView, id);
            if (ivCoin == null) {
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
            PriceTextView tvSkuPrice = ViewFinder.findChildView(rootView, id);
            if (tvSkuPrice == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast requires the root itself to
            // be a ConstraintLayout.
            return new ItemPointsSkuBinding((ConstraintLayout) rootView, ivCoin, tvSkuDesc, tvSkuName,
                    tvSkuPrice);
        }
        // The first null lookup decides the message: if tvSkuName is absent, its name is reported
        // even when tvSkuPrice is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
