/*
 * Binds the fragment_character layout, whose children are a RecyclerView and an included layout
 * that gets its own nested LayoutVeilCharacterBinding. inflate inflates detached, optionally
 * attaches, and then calls bind. bind finds both children by id and throws a NullPointerException
 * naming the first one missing.
 */
package com.fenribex.ai.module.character.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.character.R;

public final class FragmentCharacterBinding implements LayoutBinding {
    
    private final ConstraintLayout rootView;

    /**
     * A nested binding object rather than a View; the included layout's views are reached through
     * it.
     */
    public final LayoutVeilCharacterBinding allCharacterVeilLayout;

    public final RecyclerView rvCharacters;

    private FragmentCharacterBinding(ConstraintLayout rootView,
            LayoutVeilCharacterBinding allCharacterVeilLayout, RecyclerView rvCharacters) {
        this.rootView = rootView;
        this.allCharacterVeilLayout = allCharacterVeilLayout;
        this.rvCharacters = rvCharacters;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCharacterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCharacterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_character, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCharacterBinding bind(View rootView) {
        // On the first missing view, "id" holds its id for the error message.
        int id;
        missingId: {
            id = R.id.allCharacterVeilLayout;
            View allCharacterVeilLayout = ViewBindings.findChildViewById(rootView, id);
            if (allCharacterVeilLayout == null) {
                break missingId;
            }
            // The included root is bound right after it is found and before rvCharacters is
            // searched, so an error from the nested bind surfaces ahead of a missing RecyclerView.
            LayoutVeilCharacterBinding binding_allCharacterVeilLayout = LayoutVeilCharacterBinding.bind(allCharacterVeilLayout);

            id = R.id.rvCharacters;
            RecyclerView rvCharacters = ViewBindings.findChildViewById(rootView, id);
            if (rvCharacters == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
            return new FragmentCharacterBinding((ConstraintLayout) rootView,
                    binding_allCharacterVeilLayout, rvCharacters);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
