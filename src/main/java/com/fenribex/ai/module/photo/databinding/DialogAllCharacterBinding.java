/*
 * Binds the dialog_all_character layout, rooted in a BLConstraintLayout, to a holder with a close
 * icon, a RecyclerView, a title and a nested binding for the included allCharacterVeilLayout view.
 * bind looks up the four ids in order, builds the nested binding as soon as its view is found, and
 * throws naming the first missing id; inflate only produces the view tree that bind consumes.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.photo.R;

public final class DialogAllCharacterBinding implements LayoutBinding {
    private final BLConstraintLayout rootView;

    /**
     * Holds a LayoutVeilAllCharacterBinding created from the view with this id, not the view
     * itself.
     */
    public final LayoutVeilAllCharacterBinding allCharacterVeilLayout;

    public final AppCompatImageView ivClose;

    public final RecyclerView rvCharacters;

    public final AppCompatTextView tvTitle;

    private DialogAllCharacterBinding(BLConstraintLayout rootView,
            LayoutVeilAllCharacterBinding allCharacterVeilLayout,
            AppCompatImageView ivClose, RecyclerView rvCharacters,
            AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.allCharacterVeilLayout = allCharacterVeilLayout;
        this.ivClose = ivClose;
        this.rvCharacters = rvCharacters;
        this.tvTitle = tvTitle;
    }

    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogAllCharacterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAllCharacterBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params; adding to it is done by hand so bind
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.dialog_all_character, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAllCharacterBinding bind(View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // If ivClose and tvTitle were both missing, only ivClose would be reported, since it is
        // checked first.
        missingId: {
            id = R.id.allCharacterVeilLayout;
            View allCharacterVeilLayout = ViewBindings.findChildViewById(rootView, id);
            if (allCharacterVeilLayout == null) {
                break missingId;
            }
            // Runs before ivClose is looked up, so an exception from this nested bind leaves the
            // method before any other id is checked.
            LayoutVeilAllCharacterBinding binding_allCharacterVeilLayout = LayoutVeilAllCharacterBinding.bind(allCharacterVeilLayout);

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rvCharacters;
            RecyclerView rvCharacters = ViewBindings.findChildViewById(rootView, id);
            if (rvCharacters == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to BLConstraintLayout only here, after all four lookups passed, so
            // a wrong root type throws ClassCastException.
            return new DialogAllCharacterBinding((BLConstraintLayout) rootView,
                    binding_allCharacterVeilLayout, ivClose, rvCharacters, tvTitle);
        }
        // id still holds the lookup that failed, turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
