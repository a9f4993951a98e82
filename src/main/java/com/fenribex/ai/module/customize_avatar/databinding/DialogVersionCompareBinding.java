/*
 * Binds the dialog_version_compare layout, rooted at a BLConstraintLayout, to three child views: a
 * text button, a LinearLayout and a title text view. bind looks up each by id and creates the
 * binding only when all three are present. Both inflate overloads inflate the layout and hand the
 * result to bind. A missing view ends in a NullPointerException carrying its resource name.
 */
package com.fenribex.ai.module.customize_avatar.databinding;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.customize_avatar.R;

public final class DialogVersionCompareBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnSure;

  @NonNull
  public final LinearLayout llCompare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after all three lookups have returned non-null views.
   */
  private DialogVersionCompareBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnSure, @NonNull LinearLayout llCompare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.llCompare = llCompare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then attaches by hand; attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static DialogVersionCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_version_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a BLConstraintLayout, since it is cast before construction; lookups search
   * only under this root, so the btn_sure id also used by DialogQuicklyVersionCompareBinding
   * cannot pick up a view from that other layout.
   */
  @NonNull
  public static DialogVersionCompareBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_sure;
      BLTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.ll_compare;
      LinearLayout llCompare = ViewBindings.findChildViewById(rootView, id);
      if (llCompare == null) {
        break missingId;
      }

      // This layout uses tv_title, a different resource from the tvTitle id looked up by
      // DialogQuicklyVersionCompareBinding.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVersionCompareBinding((BLConstraintLayout) rootView, btnSure, llCompare,
          tvTitle);
    }
    // Reached only by a break above, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
