package com.fenribex.ai.module.effect.widget;

import android.view.ViewGroup;

import binding.LayoutBinding;

/**
 * What EffectAdaptiveLayout shows: how many items, their bindings and sizes. A ratio of 0 lets the
 * layout use its default.
 */
public abstract class EffectAdaptiveLayoutDataSource<VB extends LayoutBinding> {

    public abstract int getItemCount();

    public int getMaxItemCount() {
        return Integer.MAX_VALUE;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public float getItemAspectRatio(int position) {
        return 0f;
    }

    public int getItemSpace() {
        return 0;
    }

    public abstract VB onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(VB binding, int position);
}
