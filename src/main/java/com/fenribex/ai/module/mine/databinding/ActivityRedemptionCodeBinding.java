/*
 * Binds the inflated redemption-code screen layout and exposes its ten required child views as
 * typed final fields. Both inflate overloads end in bind, which looks up every view by id once and
 * passes the results to the private constructor. If a view is missing, construction stops with an
 * exception that names the first absent id, so a returned binding always has every field set.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.mine.R;

public final class ActivityRedemptionCodeBinding implements LayoutBinding {
  /**
   * Root of the inflated layout. It is kept private and reachable only through getRoot, which
   * returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etRedemptionCodeInput;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llInputRedemptionCode;

  @NonNull
  public final LinearLayout llSubmitContainer;

  @NonNull
  public final TextView redemptionCodeFormat;

  @NonNull
  public final TextView redemptionMethods;

  @NonNull
  public final TextView redemptionNotes;

  @NonNull
  public final TextView tvInvalidCodeTip;

  @NonNull
  public final BLTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only way to build a binding, and bind has already
   * checked that every argument is non-null.
   */
  private ActivityRedemptionCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etRedemptionCodeInput, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llInputRedemptionCode, @NonNull LinearLayout llSubmitContainer,
      @NonNull TextView redemptionCodeFormat, @NonNull TextView redemptionMethods,
      @NonNull TextView redemptionNotes, @NonNull TextView tvInvalidCodeTip,
      @NonNull BLTextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etRedemptionCodeInput = etRedemptionCodeInput;
    this.ivBack = ivBack;
    this.llInputRedemptionCode = llInputRedemptionCode;
    this.llSubmitContainer = llSubmitContainer;
    this.redemptionCodeFormat = redemptionCodeFormat;
    this.redemptionMethods = redemptionMethods;
    this.redemptionNotes = redemptionNotes;
    this.tvInvalidCodeTip = tvInvalidCodeTip;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached to
   * anything.
   */
  @NonNull
  public static ActivityRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params, but attachment is forced off here so that the
    // inflated root itself, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_redemption_code, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedemptionCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this labeled block
    // leaves id holding the view that was not found.
    missingId: {
      id = R.id.etRedemptionCodeInput;
      EditText etRedemptionCodeInput = ViewFinder.findChildViewById(rootView, id);
      if (etRedemptionCodeInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llInputRedemptionCode;
      LinearLayout llInputRedemptionCode = ViewFinder.findChildViewById(rootView, id);
      if (llInputRedemptionCode == null) {
        break missingId;
      }

      id = R.id.llSubmitContainer;
      LinearLayout llSubmitContainer = ViewFinder.findChildViewById(rootView, id);
      if (llSubmitContainer == null) {
        break missingId;
      }

      id = R.id.redemptionCodeFormat;
      TextView redemptionCodeFormat = ViewFinder.findChildViewById(rootView, id);
      if (redemptionCodeFormat == null) {
        break missingId;
      }

      id = R.id.redemptionMethods;
      TextView redemptionMethods = ViewFinder.findChildViewById(rootView, id);
      if (redemptionMethods == null) {
        break missingId;
      }

      id = R.id.redemptionNotes;
      TextView redemptionNotes = ViewFinder.findChildViewById(rootView, id);
      if (redemptionNotes == null) {
        break missingId;
      }

      id = R.id.tvInvalidCodeTip;
      TextView tvInvalidCodeTip = ViewFinder.findChildViewById(rootView, id);
      if (tvInvalidCodeTip == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      BLTextView tvSubmit = ViewFinder.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first null. For example, if tvSubmit and
      // tvTitle were both absent, only tvSubmit would be reported.
      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new ActivityRedemptionCodeBinding((ConstraintLayout) rootView, etRedemptionCodeInput,
          ivBack, llInputRedemptionCode, llSubmitContainer, redemptionCodeFormat, redemptionMethods,
          redemptionNotes, tvInvalidCodeTip, tvSubmit, tvTitle);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entryName, so
    // the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
