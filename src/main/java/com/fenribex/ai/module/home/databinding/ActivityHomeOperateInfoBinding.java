/*
 * Wraps the activity_home_operate_info layout, whose root is a LinearLayoutCompat, in an object
 * holding thirteen final public view references. inflate builds the tree and delegates to bind,
 * which walks the required ids in a fixed order and throws a NullPointerException with the first
 * missing id's name. The root appears twice: as the private rootView returned by getRoot, and as
 * the public main field. This is because bind uses the root itself for main instead of looking it
 * up.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.common.widget.CommonToolbarLayout;
import com.fenribex.ai.module.home.R;

public final class ActivityHomeOperateInfoBinding implements LayoutBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final BLLinearLayout llBottom;

  /**
   * Refers to the same object as rootView, so a change made through either one shows through both.
   */
  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final CommonToolbarLayout toolbar;

  @NonNull
  public final BLTextView tvFollow;

  @NonNull
  public final BLTextView tvLikeNumber;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvReferenceImages;

  @NonNull
  public final BLTextView tvTryIt;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final BLView viewLine1;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so bind is the only way to get an instance, and it fills in every reference.
   */
  private ActivityHomeOperateInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flImage, @NonNull ImageView ivAvatar,
      @NonNull BLLinearLayout llBottom, @NonNull LinearLayoutCompat main,
      @NonNull CommonToolbarLayout toolbar, @NonNull BLTextView tvFollow,
      @NonNull BLTextView tvLikeNumber, @NonNull TextView tvPrompt,
      @NonNull TextView tvReferenceImages, @NonNull BLTextView tvTryIt,
      @NonNull TextView tvUserName, @NonNull BLView viewLine1, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.ivAvatar = ivAvatar;
    this.llBottom = llBottom;
    this.main = main;
    this.toolbar = toolbar;
    this.tvFollow = tvFollow;
    this.tvLikeNumber = tvLikeNumber;
    this.tvPrompt = tvPrompt;
    this.tvReferenceImages = tvReferenceImages;
    this.tvTryIt = tvTryIt;
    this.tvUserName = tvUserName;
    this.viewLine1 = viewLine1;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeOperateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeOperateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root, not parent, comes back; parent only lends layout
    // params. If attachToParent is true, parent must not be null, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.activity_home_operate_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeOperateInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is set before its lookup, so the reported name is always that of the view that came
    // back null. The order of the twelve lookups decides which one is named when several are
    // absent.
    missingId: {
      id = R.id.flImage;
      FrameLayout flImage = ViewLookup.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewLookup.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llBottom;
      BLLinearLayout llBottom = ViewLookup.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // Cast in the middle of the lookups, so a root that is not a LinearLayoutCompat throws
      // ClassCastException before toolbar and later ids are checked. A missing flImage, ivAvatar
      // or llBottom is still reported first.
      LinearLayoutCompat main = (LinearLayoutCompat) rootView;

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewLookup.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      BLTextView tvFollow = ViewLookup.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvLikeNumber;
      BLTextView tvLikeNumber = ViewLookup.findChildViewById(rootView, id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewLookup.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvReferenceImages;
      TextView tvReferenceImages = ViewLookup.findChildViewById(rootView, id);
      if (tvReferenceImages == null) {
        break missingId;
      }

      id = R.id.tvTryIt;
      BLTextView tvTryIt = ViewLookup.findChildViewById(rootView, id);
      if (tvTryIt == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewLookup.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      BLView viewLine1 = ViewLookup.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewLookup.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // All twelve looked-up views exist at this point; this root cast repeats the one already
      // made for main, so it cannot fail here.
      return new ActivityHomeOperateInfoBinding((LinearLayoutCompat) rootView, flImage, ivAvatar,
          llBottom, main, toolbar, tvFollow, tvLikeNumber, tvPrompt, tvReferenceImages, tvTryIt,
          tvUserName, viewLine1, viewPager2);
    }
    // Reached only through a break; getResourceName turns the stored id into a name such as
    // package:id/flImage, or throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
