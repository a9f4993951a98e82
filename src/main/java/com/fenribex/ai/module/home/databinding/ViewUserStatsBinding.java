/*
 * Holds typed references to the views of the view_user_stats layout, so callers reach its four
 * LinearLayout containers and five text views without repeated lookups. The inflate overloads
 * build the tree from R.layout.view_user_stats and pass it to bind. bind looks up every required
 * id under the root and either returns a fully populated instance or throws, naming the first id
 * it could not find. Fields never change after construction, and getRoot returns the
 * LinearLayoutCompat that bind received.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenribex.ai.module.home.R;

public final class ViewUserStatsBinding implements LayoutBinding {
  /**
   * Set by casting the view passed to bind, and the cast happens only after every child lookup has
   * succeeded, so a root of another type fails with ClassCastException at that point.
   */
  private final LinearLayoutCompat rootView;

  public final LinearLayout llFansCount;

  public final LinearLayout llFollowCount;

  public final LinearLayout llLikeCount;

  public final LinearLayout llSameCount;

  public final AppCompatTextView tvFansCount;

  public final TextView tvFollow;

  public final AppCompatTextView tvLikeCount;

  public final AppCompatTextView tvlFollowCount;

  public final AppCompatTextView tvlSameCount;

  private ViewUserStatsBinding(LinearLayoutCompat rootView, LinearLayout llFansCount,
      LinearLayout llFollowCount, LinearLayout llLikeCount, LinearLayout llSameCount,
      AppCompatTextView tvFansCount, TextView tvFollow, AppCompatTextView tvLikeCount,
      AppCompatTextView tvlFollowCount, AppCompatTextView tvlSameCount) {
    this.rootView = rootView;
    this.llFansCount = llFansCount;
    this.llFollowCount = llFollowCount;
    this.llLikeCount = llLikeCount;
    this.llSameCount = llSameCount;
    this.tvFansCount = tvFansCount;
    this.tvFollow = tvFollow;
    this.tvLikeCount = tvLikeCount;
    this.tvlFollowCount = tvlFollowCount;
    this.tvlSameCount = tvlSameCount;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root receives no layout params
   * from a parent.
   */
  public static ViewUserStatsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewUserStatsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false here so the inflated layout itself becomes root, and
    // attaching is done by hand below; parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_user_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewUserStatsBinding bind(View rootView) {
    int id;
    // Each lookup writes its id into id before the null check, so a break leaves id at the first
    // missing view; e.g. if llFansCount is found but llFollowCount is not, the message names
    // R.id.llFollowCount and later ids are never checked.
    missingId: {
      id = R.id.llFansCount;
      LinearLayout llFansCount = ViewFinder.findChildView(rootView, id);
      if (llFansCount == null) {
        break missingId;
      }

      id = R.id.llFollowCount;
      LinearLayout llFollowCount = ViewFinder.findChildView(rootView, id);
      if (llFollowCount == null) {
        break missingId;
      }

      id = R.id.llLikeCount;
      LinearLayout llLikeCount = ViewFinder.findChildView(rootView, id);
      if (llLikeCount == null) {
        break missingId;
      }

      id = R.id.llSameCount;
      LinearLayout llSameCount = ViewFinder.findChildView(rootView, id);
      if (llSameCount == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      AppCompatTextView tvFansCount = ViewFinder.findChildView(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewFinder.findChildView(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      AppCompatTextView tvLikeCount = ViewFinder.findChildView(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvlFollowCount;
      AppCompatTextView tvlFollowCount = ViewFinder.findChildView(rootView, id);
      if (tvlFollowCount == null) {
        break missingId;
      }

      id = R.id.tvlSameCount;
      AppCompatTextView tvlSameCount = ViewFinder.findChildView(rootView, id);
      if (tvlSameCount == null) {
        break missingId;
      }

      return new ViewUserStatsBinding((LinearLayoutCompat) rootView, llFansCount, llFollowCount,
          llLikeCount, llSameCount, tvFansCount, tvFollow, tvLikeCount, tvlFollowCount,
          tvlSameCount);
    }
    // Reached only through a break from the block above; turns the numeric id into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
