/*
 * Binds the four required children of layout_argument, two ImageViews and two TextViews, to final
 * fields of one object with a ConstraintLayout root. inflate produces the root and passes it to
 * bind, which checks each id in turn and throws, naming the first one it cannot find.
 */
package com.fenribex.ai.module.account.databinding;

import binding.BindingUtils;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.account.R;

public final class LayoutArgumentBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final ImageView cbAgreement;

  public final ImageView ivVx;

  public final TextView tvAgreement;

  public final TextView tvOtherText;

  /**
   * Private: only bind builds instances, and only after every argument has been checked to be
   * non-null.
   */
  private LayoutArgumentBinding(ConstraintLayout rootView, ImageView cbAgreement, ImageView ivVx,
      TextView tvAgreement, TextView tvOtherText) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.ivVx = ivVx;
    this.tvAgreement = tvAgreement;
    this.tvOtherText = tvOtherText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutArgumentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutArgumentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root. The optional add to
    // parent happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_argument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutArgumentBinding bind(View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // On any null lookup, control leaves the block with id still set to that view's id. If
    // cbAgreement and ivVx are found but tvAgreement is not, the exception names tvAgreement.
    missingId: {
      id = R.id.cbAgreement;
      ImageView cbAgreement = BindingUtils.findChildView(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.ivVx;
      ImageView ivVx = BindingUtils.findChildView(rootView, id);
      if (ivVx == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = BindingUtils.findChildView(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvOtherText;
      TextView tvOtherText = BindingUtils.findChildView(rootView, id);
      if (tvOtherText == null) {
        break missingId;
      }

      return new LayoutArgumentBinding((ConstraintLayout) rootView, cbAgreement, ivVx, tvAgreement,
          tvOtherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
