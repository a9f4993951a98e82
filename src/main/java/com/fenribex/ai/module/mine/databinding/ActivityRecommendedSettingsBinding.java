/*
 * Wraps the inflated activity_recommended_settings layout, exposing its root ConstraintLayout and
 * seven children, among them a switch, its BLConstraintLayout container, icons and texts. Both
 * inflate overloads inflate the layout and pass the root to bind. bind checks the ids one after
 * another and builds the instance only when all seven are present. Otherwise it throws a
 * NullPointerException naming the first missing id. The switch and its container are exposed
 * separately, and nothing here reads or sets the switch state.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.mine.R;

public final class ActivityRecommendedSettingsBinding implements LayoutBinding {
  /**
   * Kept private and assigned once; getRoot returns this same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clSwitchRecommend;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Only the reference is held; reading or changing the checked state is left to callers.
   */
  @NonNull
  public final SwitchCompat swSwitchRecommend;

  /**
   * Typed AppCompatTextView while tvText and tvTitle are plain TextView. The assignment in bind
   * casts the lookup result, so a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ActivityRecommendedSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clSwitchRecommend, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivIcon, @NonNull SwitchCompat swSwitchRecommend,
      @NonNull AppCompatTextView tvDesc, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSwitchRecommend = clSwitchRecommend;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.swSwitchRecommend = swSwitchRecommend;
    this.tvDesc = tvDesc;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so the layout root, not the parent, is returned, and it is
   * added only when attachToParent is true. In that case the parent must not be null, or addView
   * throws.
   */
  @NonNull
  public static ActivityRecommendedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recommended_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendedSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id at the failed lookup and skips construction.
    missingId: {
      id = R.id.clSwitchRecommend;
      BLConstraintLayout clSwitchRecommend = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchRecommend == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.swSwitchRecommend;
      SwitchCompat swSwitchRecommend = ViewBindings.findChildViewById(rootView, id);
      if (swSwitchRecommend == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ActivityRecommendedSettingsBinding((ConstraintLayout) rootView, clSwitchRecommend,
          ivBack, ivIcon, swSwitchRecommend, tvDesc, tvText, tvTitle);
    }
    // For example, if clSwitchRecommend, ivBack and ivIcon are found but swSwitchRecommend is not,
    // the message ends with the resource name of R.id.swSwitchRecommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
