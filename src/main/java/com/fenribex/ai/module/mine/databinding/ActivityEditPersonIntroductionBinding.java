/*
 * Wraps the inflated activity_edit_person_introduction layout in an object holding typed
 * references to its root ConstraintLayout and four child views. Both inflate overloads inflate the
 * layout and hand its root to bind. bind looks up every child by id and builds the instance only
 * when all of them are present. If any is absent, it throws a NullPointerException naming that id.
 * Callers use the child views through the public final fields and the root through getRoot.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.widget.input.CommonInput;
import com.fenribex.ai.module.mine.R;

public final class ActivityEditPersonIntroductionBinding implements LayoutBinding {
  /**
   * Kept private and set once in the constructor; getRoot hands back this same reference on every
   * call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonInput editNickNameInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLTextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private ActivityEditPersonIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonInput editNickNameInput, @NonNull ImageView ivBack,
      @NonNull BLTextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editNickNameInput = editNickNameInput;
    this.ivBack = ivBack;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPersonIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so the returned view is the layout root
   * rather than the parent, while the parent can still supply layout params. The root is then
   * added by hand when asked. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityEditPersonIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_person_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPersonIntroductionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.editNickNameInput;
      CommonInput editNickNameInput = ViewBindings.findChildViewById(rootView, id);
      if (editNickNameInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvSave;
      BLTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // layout's root view is not a ConstraintLayout.
      return new ActivityEditPersonIntroductionBinding((ConstraintLayout) rootView,
          editNickNameInput, ivBack, tvSave, tvTitle);
    }
    // After a break, id still holds the id whose lookup failed. For example, if editNickNameInput
    // is found but ivBack is not, the message ends with the resource name of R.id.ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
