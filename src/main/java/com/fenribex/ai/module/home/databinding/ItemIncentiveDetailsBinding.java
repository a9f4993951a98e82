/*
 * Exposes the seven text views of the item_incentive_details layout, whose root is a
 * BLConstraintLayout. These are a title plus label, value and unit views for a count and for
 * points, with the two values being GradientTextViews. Both inflate overloads finish in bind,
 * which checks the IDs one by one in a fixed order and stops at the first that is absent. The
 * private constructor is reached only after all seven lookups succeed, so no field of a returned
 * binding is null.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.home.R;
import com.ws.libs.common.widget.gradienttext.GradientTextView;

public final class ItemIncentiveDetailsBinding implements LayoutBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final TextView tvCountUnit;

  @NonNull
  public final GradientTextView tvCountValue;

  @NonNull
  public final TextView tvPointsLabel;

  @NonNull
  public final TextView tvPointsUnit;

  @NonNull
  public final GradientTextView tvPointsValue;

  @NonNull
  public final TextView tvTitle;

  private ItemIncentiveDetailsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView tvCountLabel, @NonNull TextView tvCountUnit,
      @NonNull GradientTextView tvCountValue, @NonNull TextView tvPointsLabel,
      @NonNull TextView tvPointsUnit, @NonNull GradientTextView tvPointsValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCountLabel = tvCountLabel;
    this.tvCountUnit = tvCountUnit;
    this.tvCountValue = tvCountValue;
    this.tvPointsLabel = tvPointsLabel;
    this.tvPointsUnit = tvPointsUnit;
    this.tvPointsValue = tvPointsValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncentiveDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncentiveDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attaching off lets the root get layout params from the parent
    // while leaving the add to the explicit addView call. That call requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_incentive_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncentiveDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID an error reports. If both tvCountLabel and tvTitle were
      // missing, the message would name tvCountLabel, since the break happens on the first null.
      id = R.id.tvCountLabel;
      TextView tvCountLabel = ViewFinder.findChildViewById(rootView, id);
      if (tvCountLabel == null) {
        break missingId;
      }

      id = R.id.tvCountUnit;
      TextView tvCountUnit = ViewFinder.findChildViewById(rootView, id);
      if (tvCountUnit == null) {
        break missingId;
      }

      id = R.id.tvCountValue;
      GradientTextView tvCountValue = ViewFinder.findChildViewById(rootView, id);
      if (tvCountValue == null) {
        break missingId;
      }

      id = R.id.tvPointsLabel;
      TextView tvPointsLabel = ViewFinder.findChildViewById(rootView, id);
      if (tvPointsLabel == null) {
        break missingId;
      }

      id = R.id.tvPointsUnit;
      TextView tvPointsUnit = ViewFinder.findChildViewById(rootView, id);
      if (tvPointsUnit == null) {
        break missingId;
      }

      id = R.id.tvPointsValue;
      GradientTextView tvPointsValue = ViewFinder.findChildViewById(rootView, id);
      if (tvPointsValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a BLConstraintLayout; otherwise a
      // ClassCastException is thrown even though all children were found.
      return new ItemIncentiveDetailsBinding((BLConstraintLayout) rootView, tvCountLabel,
          tvCountUnit, tvCountValue, tvPointsLabel, tvPointsUnit, tvPointsValue, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
