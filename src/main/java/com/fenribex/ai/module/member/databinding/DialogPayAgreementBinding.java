/*
 * Wraps the views of the payment agreement dialog: an agree button, a disagree text view, a title
 * and the agreement text. inflate builds R.layout.dialog_pay_agreement and then calls bind, which
 * requires all four children before it creates the immutable holder. If any child is missing, bind
 * throws and names the first missing id in lookup order.
 */
package com.fenribex.ai.module.member.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.member.R;

public final class DialogPayAgreementBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnAgree;

  @NonNull
  public final AppCompatTextView btnDisagree;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  /**
   * Only bind calls this, after each view has been found.
   */
  private DialogPayAgreementBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnAgree, @NonNull AppCompatTextView btnDisagree,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  @NonNull
  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false keeps the return value the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_pay_agreement, parent, false);
    // Needs a non-null parent when the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id tracks the view currently being searched. If tvTitle is missing, btnAgree and btnDisagree
    // are found, the block exits with id equal to R.id.tvTitle, and tvUserAgreement is never
    // looked up.
    missingId: {
      id = R.id.btnAgree;
      BLTextView btnAgree = ViewLookup.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnDisagree;
      AppCompatTextView btnDisagree = ViewLookup.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewLookup.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      AppCompatTextView tvUserAgreement = ViewLookup.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Throws ClassCastException unless the given root is a BLConstraintLayout.
      return new DialogPayAgreementBinding((BLConstraintLayout) rootView, btnAgree, btnDisagree,
          tvTitle, tvUserAgreement);
    }
    // Reports only the first absent view, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
