/*
 * Binds the customer-service dialog layout, whose root is a BLConstraintLayout, and exposes
 * thirteen required children. These are two service rows with their icons and arrows, the text
 * views, a close icon and a ConstraintLayout Barrier. Callers either inflate through this class or
 * pass an already inflated root to bind. bind resolves every id in a fixed order and throws on the
 * first one it cannot find, naming that resource.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.mine.R;

public final class DialogCustomerServiceBinding implements LayoutBinding {
  /**
   * Root view returned by getRoot. It is typed as BLConstraintLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * A Barrier only positions other views and draws nothing. It is still a required child, so a
   * layout without it cannot be bound.
   */
  @NonNull
  public final Barrier barrierText;

  @NonNull
  public final BLConstraintLayout clCustomerService;

  @NonNull
  public final BLConstraintLayout clOnlineService;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivOnlineArrow;

  @NonNull
  public final AppCompatImageView ivOnlineService;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatTextView tvHotlineLabel;

  @NonNull
  public final AppCompatTextView tvHotlineNumber;

  @NonNull
  public final BLTextView tvOnlineService;

  @NonNull
  public final AppCompatTextView tvServiceTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances exist only through bind, after every child has been found.
   */
  private DialogCustomerServiceBinding(@NonNull BLConstraintLayout rootView,
      @NonNull Barrier barrierText, @NonNull BLConstraintLayout clCustomerService,
      @NonNull BLConstraintLayout clOnlineService, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivOnlineArrow,
      @NonNull AppCompatImageView ivOnlineService, @NonNull AppCompatImageView ivPhone,
      @NonNull AppCompatTextView tvHotlineLabel, @NonNull AppCompatTextView tvHotlineNumber,
      @NonNull BLTextView tvOnlineService, @NonNull AppCompatTextView tvServiceTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barrierText = barrierText;
    this.clCustomerService = clCustomerService;
    this.clOnlineService = clOnlineService;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivOnlineArrow = ivOnlineArrow;
    this.ivOnlineService = ivOnlineService;
    this.ivPhone = ivPhone;
    this.tvHotlineLabel = tvHotlineLabel;
    this.tvHotlineNumber = tvHotlineNumber;
    this.tvOnlineService = tvOnlineService;
    this.tvServiceTime = tvServiceTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself. When requested, attachment is
    // then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. After a break, it identifies the failing view for the
    // error message below.
    missingId: {
      id = R.id.barrierText;
      // Lookups run in field order. With several views missing, only the earliest one in this
      // sequence, starting with barrierText, is ever reported.
      Barrier barrierText = ViewFinder.findChildViewById(rootView, id);
      if (barrierText == null) {
        break missingId;
      }

      id = R.id.clCustomerService;
      // Both service rows use the BL layout type. If the view under this id is declared with
      // another class, the typed assignment throws ClassCastException.
      BLConstraintLayout clCustomerService = ViewFinder.findChildViewById(rootView, id);
      if (clCustomerService == null) {
        break missingId;
      }

      id = R.id.clOnlineService;
      BLConstraintLayout clOnlineService = ViewFinder.findChildViewById(rootView, id);
      if (clOnlineService == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewFinder.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOnlineArrow;
      AppCompatImageView ivOnlineArrow = ViewFinder.findChildViewById(rootView, id);
      if (ivOnlineArrow == null) {
        break missingId;
      }

      id = R.id.ivOnlineService;
      AppCompatImageView ivOnlineService = ViewFinder.findChildViewById(rootView, id);
      if (ivOnlineService == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      AppCompatImageView ivPhone = ViewFinder.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tvHotlineLabel;
      AppCompatTextView tvHotlineLabel = ViewFinder.findChildViewById(rootView, id);
      if (tvHotlineLabel == null) {
        break missingId;
      }

      id = R.id.tvHotlineNumber;
      AppCompatTextView tvHotlineNumber = ViewFinder.findChildViewById(rootView, id);
      if (tvHotlineNumber == null) {
        break missingId;
      }

      id = R.id.tvOnlineService;
      BLTextView tvOnlineService = ViewFinder.findChildViewById(rootView, id);
      if (tvOnlineService == null) {
        break missingId;
      }

      id = R.id.tvServiceTime;
      AppCompatTextView tvServiceTime = ViewFinder.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      // Final check. Success here leads directly to construction.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to BLConstraintLayout only after all thirteen children resolved. A
      // differently typed root fails with ClassCastException instead of the missing-view
      // exception.
      return new DialogCustomerServiceBinding((BLConstraintLayout) rootView, barrierText,
          clCustomerService, clOnlineService, ivArrow, ivClose, ivOnlineArrow, ivOnlineService,
          ivPhone, tvHotlineLabel, tvHotlineNumber, tvOnlineService, tvServiceTime, tvTitle);
    }
    // Resolves id to its package:id/entryName form so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
