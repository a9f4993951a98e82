/*
 * Binds the fragment_rm_create_photo layout. inflate builds the view tree and delegates to bind,
 * which finds each required child by ID and wraps the two included sub-layouts, opt and prompt, in
 * their own binding classes. bind stops with an exception at the first missing view. Only after
 * every lookup succeeds does the private constructor capture the views, whose FrameLayout root
 * getRoot returns.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenribex.ai.module.common.widget.ExpandablePanelLayout;
import com.fenribex.ai.module.photo.R;
import com.fenribex.ai.module.photo.widget.PhotoPagerTouchDelegateLayout;

public final class FragmentRmCreatePhotoBinding implements LayoutBinding {
  /**
   * Private root returned by getRoot. bind casts the incoming view to FrameLayout, so a layout
   * with a different root type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView imageIndicator;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Holds the binding object for the included layout, not the raw view, so the views inside it are
   * reached through this object.
   */
  @NonNull
  public final LayoutOptCreatedBinding opt;

  @NonNull
  public final ExpandablePanelLayout panelLayout;

  @NonNull
  public final LayoutRecommendPromptBinding prompt;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 vpImageUpload;

  @NonNull
  public final PhotoPagerTouchDelegateLayout vpScrollContainer;

  private FragmentRmCreatePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView imageIndicator, @NonNull AppCompatImageView ivClose,
      @NonNull LayoutOptCreatedBinding opt, @NonNull ExpandablePanelLayout panelLayout,
      @NonNull LayoutRecommendPromptBinding prompt, @NonNull ConstraintLayout rootLayout,
      @NonNull View topView, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager2 vpImageUpload,
      @NonNull PhotoPagerTouchDelegateLayout vpScrollContainer) {
    this.rootView = rootView;
    this.imageIndicator = imageIndicator;
    this.ivClose = ivClose;
    this.opt = opt;
    this.panelLayout = panelLayout;
    this.prompt = prompt;
    this.rootLayout = rootLayout;
    this.topView = topView;
    this.tvTitle = tvTitle;
    this.vpImageUpload = vpImageUpload;
    this.vpScrollContainer = vpScrollContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRmCreatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. When attachToParent is true, addView
   * attaches the root afterward, which needs parent to be non-null.
   */
  @NonNull
  public static FragmentRmCreatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rm_create_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is stored in id before its lookup, so on a null result the break leaves id naming the
   * absent view. For example, a layout without vpImageUpload ends with id set to
   * R.id.vpImageUpload and an exception naming it.
   */
  @NonNull
  public static FragmentRmCreatePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageIndicator;
      RecyclerView imageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.opt;
      // Looked up as a plain View and then handed to the included layout's binding class, only
      // after the null check so that call never gets null.
      View opt = ViewBindings.findChildViewById(rootView, id);
      if (opt == null) {
        break missingId;
      }
      LayoutOptCreatedBinding binding_opt = LayoutOptCreatedBinding.bind(opt);

      id = R.id.panelLayout;
      ExpandablePanelLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.prompt;
      View prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }
      LayoutRecommendPromptBinding binding_prompt = LayoutRecommendPromptBinding.bind(prompt);

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.topView;
      // Kept as a plain View, so only its presence is checked, not its class.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpImageUpload;
      ViewPager2 vpImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (vpImageUpload == null) {
        break missingId;
      }

      id = R.id.vpScrollContainer;
      PhotoPagerTouchDelegateLayout vpScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpScrollContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups above returned non-null.
      return new FragmentRmCreatePhotoBinding((FrameLayout) rootView, imageIndicator, ivClose,
          binding_opt, panelLayout, binding_prompt, rootLayout, topView, tvTitle, vpImageUpload,
          vpScrollContainer);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
