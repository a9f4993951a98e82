/*
 * Binds the activity_create_voice layout, which holds a fragment container, a toolbar and a mask
 * view, to typed fields. Both inflate overloads end in bind, which fills every field or throws.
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
import androidx.fragment.app.FragmentContainerView;

import com.fenribex.ai.module.audio.R;
import com.fenribex.ai.module.common.widget.CommonToolbarLayout;

public final class ActivityCreateVoiceBinding implements LayoutBinding {
  /**
   * The same object is also exposed as rootLayout, because bind passes the root for both
   * arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonToolbarLayout toolbar;

  @NonNull
  public final View viewToolbarMask;

  private ActivityCreateVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull CommonToolbarLayout toolbar, @NonNull View viewToolbarMask) {
    this.rootView = rootView;
    this.fragContainer = fragContainer;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.viewToolbarMask = viewToolbarMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root for bind rather than
    // returning parent. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_create_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order fragContainer, toolbar, viewToolbarMask. The break keeps the id of
    // the lookup that failed, so the thrown message names exactly one view, the earliest absent
    // one.
    missingId: {
      id = R.id.fragContainer;
      FragmentContainerView fragContainer = ViewFinder.findChild(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      // Not found by id: the root is cast and reused, so a root that is not a ConstraintLayout
      // throws ClassCastException before toolbar is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewFinder.findChild(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewToolbarMask;
      View viewToolbarMask = ViewFinder.findChild(rootView, id);
      if (viewToolbarMask == null) {
        break missingId;
      }

      return new ActivityCreateVoiceBinding((ConstraintLayout) rootView, fragContainer, rootLayout,
          toolbar, viewToolbarMask);
    }
    // A missing view ends in NullPointerException, not a null return, so callers never get a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
