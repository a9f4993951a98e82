/*
 * Binds the fragment_choose_type layout, whose only required child is a RecyclerView, to a final
 * field. inflate builds the tree and hands it to bind, which returns the holder or throws if the
 * list is absent.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.audio.R;

public final class FragmentChooseTypeBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentChooseTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout itself. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseTypeBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means recyclerView was missing, and id still holds
    // its id.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findChild(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after the list is found, so a wrong root type throws
      // ClassCastException here.
      return new FragmentChooseTypeBinding((ConstraintLayout) rootView, recyclerView);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
