/*
 * Binds the item_creations_group layout to typed fields: a ConstraintLayout root, a RecyclerView
 * and a TextView, set once by the private constructor. inflate builds the view tree and passes it
 * to bind, which can also be called on a tree inflated elsewhere. bind fails when a required child
 * is absent, so a returned binding never holds a null view.
 */
package com.fenribex.ai.module.task.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.ai.module.task.R;

public final class ItemCreationsGroupBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerCreation;

  @NonNull
  public final TextView tvCreationTime;

  private ItemCreationsGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerCreation, @NonNull TextView tvCreationTime) {
    this.rootView = rootView;
    this.recyclerCreation = recyclerCreation;
    this.tvCreationTime = tvCreationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreationsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreationsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_creations_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationsGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first view not found, and
    // that id's resource name goes into the exception message.
    missingId: {
      id = R.id.recyclerCreation;
      RecyclerView recyclerCreation = ViewFinder.findChildViewById(rootView, id);
      if (recyclerCreation == null) {
        break missingId;
      }

      id = R.id.tvCreationTime;
      TextView tvCreationTime = ViewFinder.findChildViewById(rootView, id);
      if (tvCreationTime == null) {
        break missingId;
      }

      return new ItemCreationsGroupBinding((ConstraintLayout) rootView, recyclerCreation,
          tvCreationTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
