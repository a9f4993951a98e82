/*
 * Wraps the view_user_framer layout, whose root is a CardView, in a holder of a
 * MaxWidthLinearLayout and two text views. inflate builds the tree and hands it to bind, which
 * resolves the three ids in order. bind throws, naming the first id whose lookup returns null.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.fenribex.ai.module.common.widget.MaxWidthLinearLayout;
import com.fenribex.ai.module.home.R;

public final class ViewUserFramerBinding implements LayoutBinding {
  @NonNull
  private final CardView rootView;

  /**
   * llRoot is a child found by id inside the card, distinct from the CardView that getRoot
   * returns.
   */
  @NonNull
  public final MaxWidthLinearLayout llRoot;

  @NonNull
  public final AppCompatTextView tvCreatorCenter;

  @NonNull
  public final AppCompatTextView tvDesc;

  private ViewUserFramerBinding(@NonNull CardView rootView,
      @NonNull MaxWidthLinearLayout llRoot, @NonNull AppCompatTextView tvCreatorCenter,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvCreatorCenter = tvCreatorCenter;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserFramerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserFramerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params; the explicit addView below attaches when asked and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_framer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserFramerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.llRoot;
      MaxWidthLinearLayout llRoot = ViewFinder.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvCreatorCenter;
      AppCompatTextView tvCreatorCenter = ViewFinder.findChildViewById(rootView, id);
      if (tvCreatorCenter == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast to CardView happens after every lookup succeeds, so a root of another type fails
      // here rather than at a lookup.
      return new ViewUserFramerBinding((CardView) rootView, llRoot, tvCreatorCenter, tvDesc);
    }
    // With llRoot found and tvCreatorCenter null, the break leaves id at R.id.tvCreatorCenter, and
    // its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
