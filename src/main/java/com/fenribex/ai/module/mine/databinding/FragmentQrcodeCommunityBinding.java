/*
 * Gives typed access to the views of the fragment_qrcode_community layout. Both inflate overloads
 * inflate that layout and hand the root to bind. bind looks up sixteen child views by id, one
 * after another, and builds the binding only when none is null. Otherwise it turns the id of the
 * first missing view into its resource name and throws. The root is cast to ConstraintLayout only
 * on the success path. getRoot later returns that cast object.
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
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.mine.R;
import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.common.widget.rainbow.RainbowTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class FragmentQrcodeCommunityBinding implements LayoutBinding {
  /**
   * Same object as the View given to bind; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnRetry;

  /**
   * contentGroup and errorGroup are ConstraintLayout Groups, so a visibility set on either one
   * reaches every view that Group references in the layout.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final CardView cvDownload;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final BLImageView ivQrcode;

  @NonNull
  public final AppCompatImageView ivQrcodeBg;

  @NonNull
  public final AppCompatImageView ivQrcodeBgLeft;

  @NonNull
  public final AppCompatImageView ivQrcodeBgRight;

  @NonNull
  public final LoadingView lvLoading;

  /**
   * Typed as plain View, so bind accepts any view carrying this id, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View maskView;

  /**
   * tvCreditsGiftBag, tvInternalBeta and tvProductCoCreation are RainbowTextView here, while the
   * fields of the same names in FragmentDiscordCommunityBinding are AppCompatTextView, so code
   * shared by the two screens cannot treat them as one type.
   */
  @NonNull
  public final RainbowTextView tvCreditsGiftBag;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final RainbowTextView tvInternalBeta;

  @NonNull
  public final RainbowTextView tvProductCoCreation;

  /**
   * Typed as AppCompatImageView, while the field of the same name in
   * FragmentDiscordCommunityBinding is an AppCompatTextView; the declared type is what a caller
   * gets.
   */
  @NonNull
  public final AppCompatImageView tvTitle;

  /**
   * Assigns the references without checks, because bind has already rejected every null lookup.
   */
  private FragmentQrcodeCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnRetry, @NonNull Group contentGroup, @NonNull CardView cvDownload,
      @NonNull Group errorGroup, @NonNull AppCompatImageView ivError, @NonNull BLImageView ivQrcode,
      @NonNull AppCompatImageView ivQrcodeBg, @NonNull AppCompatImageView ivQrcodeBgLeft,
      @NonNull AppCompatImageView ivQrcodeBgRight, @NonNull LoadingView lvLoading,
      @NonNull View maskView, @NonNull RainbowTextView tvCreditsGiftBag,
      @NonNull AppCompatTextView tvError, @NonNull RainbowTextView tvInternalBeta,
      @NonNull RainbowTextView tvProductCoCreation, @NonNull AppCompatImageView tvTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.contentGroup = contentGroup;
    this.cvDownload = cvDownload;
    this.errorGroup = errorGroup;
    this.ivError = ivError;
    this.ivQrcode = ivQrcode;
    this.ivQrcodeBg = ivQrcodeBg;
    this.ivQrcodeBgLeft = ivQrcodeBgLeft;
    this.ivQrcodeBgRight = ivQrcodeBgRight;
    this.lvLoading = lvLoading;
    this.maskView = maskView;
    this.tvCreditsGiftBag = tvCreditsGiftBag;
    this.tvError = tvError;
    this.tvInternalBeta = tvInternalBeta;
    this.tvProductCoCreation = tvProductCoCreation;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given LayoutParams from a
   * container.
   */
  @NonNull
  public static FragmentQrcodeCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrcodeCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the parent only lets the inflater build LayoutParams from
    // the root's layout attributes.
    View root = inflater.inflate(R.layout.fragment_qrcode_community, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to the parent before bind runs, so a failed bind leaves it
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentQrcodeCommunityBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it still holds the id that returned null.
    int id;
    // The sixteen checks run in declaration order, and the first null skips the rest; if both
    // cvDownload and maskView are absent, cvDownload is reported.
    missingId: {
      id = R.id.btnRetry;
      BLTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }
      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }
      id = R.id.cvDownload;
      CardView cvDownload = ViewBindings.findChildViewById(rootView, id);
      if (cvDownload == null) {
        break missingId;
      }
      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }
      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }
      id = R.id.ivQrcode;
      BLImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }
      id = R.id.ivQrcodeBg;
      AppCompatImageView ivQrcodeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeBg == null) {
        break missingId;
      }
      id = R.id.ivQrcodeBgLeft;
      AppCompatImageView ivQrcodeBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeBgLeft == null) {
        break missingId;
      }
      id = R.id.ivQrcodeBgRight;
      AppCompatImageView ivQrcodeBgRight = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeBgRight == null) {
        break missingId;
      }
      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }
      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }
      id = R.id.tvCreditsGiftBag;
      RainbowTextView tvCreditsGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsGiftBag == null) {
        break missingId;
      }
      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }
      id = R.id.tvInternalBeta;
      RainbowTextView tvInternalBeta = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalBeta == null) {
        break missingId;
      }
      id = R.id.tvProductCoCreation;
      RainbowTextView tvProductCoCreation = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCoCreation == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all sixteen views are found; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentQrcodeCommunityBinding((ConstraintLayout) rootView, btnRetry, contentGroup,
          cvDownload, errorGroup, ivError, ivQrcode, ivQrcodeBg, ivQrcodeBgLeft, ivQrcodeBgRight,
          lvLoading, maskView, tvCreditsGiftBag, tvError, tvInternalBeta, tvProductCoCreation,
          tvTitle);
    }
    // Resolves the failing id to its full package:type/entry name, for example the package name
    // followed by ":id/ivQrcode".
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with a NullPointerException that names the missing view instead of returning a
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
