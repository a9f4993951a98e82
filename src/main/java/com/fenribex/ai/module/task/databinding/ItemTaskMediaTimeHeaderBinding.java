/*
 * Wraps the item_task_media_time_header layout, whose one required child is a text view. bind
 * looks it up once and throws with its resource name when it is absent.
 */
package com.fenribex.ai.module.task.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.task.R;

public final class ItemTaskMediaTimeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCreationTime;

  private ItemTaskMediaTimeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCreationTime) {
    this.rootView = rootView;
    this.tvCreationTime = tvCreationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskMediaTimeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskMediaTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_task_media_time_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskMediaTimeHeaderBinding bind(@NonNull View rootView) {
    // With a single required child, no labeled block is needed; the same id is passed straight to
    // getResourceName when the lookup returns null.
    TextView tvCreationTime = ViewBindings.findChildViewById(rootView, R.id.tvCreationTime);
    if (tvCreationTime == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvCreationTime);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This root is a plain ConstraintLayout.
    return new ItemTaskMediaTimeHeaderBinding((ConstraintLayout) rootView, tvCreationTime);
  }
}
