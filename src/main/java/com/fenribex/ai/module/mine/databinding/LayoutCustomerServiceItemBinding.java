/*
 * Binds the layout_customer_service_item layout, whose root is a CardView. The inflate overloads
 * inflate it and call bind. bind resolves five children by id and uses the root itself as the
 * customerServiceCv reference. A missing child makes bind throw with its resource name; otherwise
 * every reference is stored in a final field.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.mine.R;

public final class LayoutCustomerServiceItemBinding implements LayoutBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clCustomerService;

  /**
   * Holds the same CardView object as rootView, because bind assigns the root to both, not a
   * separate child.
   */
  @NonNull
  public final CardView customerServiceCv;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final BLTextView tvHotlineLabel;

  @NonNull
  public final BLTextView tvHotlineNumber;

  @NonNull
  public final AppCompatTextView tvServiceTime;

  private LayoutCustomerServiceItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clCustomerService, @NonNull CardView customerServiceCv,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivPhone,
      @NonNull BLTextView tvHotlineLabel, @NonNull BLTextView tvHotlineNumber,
      @NonNull AppCompatTextView tvServiceTime) {
    this.rootView = rootView;
    this.clCustomerService = clCustomerService;
    this.customerServiceCv = customerServiceCv;
    this.ivArrow = ivArrow;
    this.ivPhone = ivPhone;
    this.tvHotlineLabel = tvHotlineLabel;
    this.tvHotlineNumber = tvHotlineNumber;
    this.tvServiceTime = tvServiceTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent only shapes the root's LayoutParams, and attaching is
    // done by the following addView.
    View root = inflater.inflate(R.layout.layout_customer_service_item, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException; bind runs after
    // the add, so a missing view still leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so the reported view follows this order; with ivArrow and
    // tvServiceTime both missing, ivArrow is named.
    missingId: {
      id = R.id.clCustomerService;
      ConstraintLayout clCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (clCustomerService == null) {
        break missingId;
      }

      // The root is cast here, after only clCustomerService has been found, so a root that is not
      // a CardView throws ClassCastException before the remaining ids are checked.
      CardView customerServiceCv = (CardView) rootView;

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tvHotlineLabel;
      BLTextView tvHotlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHotlineLabel == null) {
        break missingId;
      }

      id = R.id.tvHotlineNumber;
      BLTextView tvHotlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHotlineNumber == null) {
        break missingId;
      }

      id = R.id.tvServiceTime;
      AppCompatTextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      // Passes the root twice, once as the private rootView and once as customerServiceCv, so
      // getRoot and customerServiceCv return the same view.
      return new LayoutCustomerServiceItemBinding((CardView) rootView, clCustomerService,
          customerServiceCv, ivArrow, ivPhone, tvHotlineLabel, tvHotlineNumber, tvServiceTime);
    }
    // id still holds the failing lookup's id, which getResourceName turns into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
