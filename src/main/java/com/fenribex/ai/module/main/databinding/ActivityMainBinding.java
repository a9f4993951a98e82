/*
 * Holds typed references to the views of the main activity layout: a ConstraintLayout root, a
 * FrameLayout, a LinearLayout, five ConstraintLayout containers, image views and text labels. Both
 * inflate methods create the layout from R.layout.activity_main and then call bind, and bind can
 * also be called alone on a hierarchy that already exists. bind is where every required child is
 * looked up. It either builds an instance holding all twenty views or throws, naming the first
 * view it could not find.
 */
package com.fenribex.ai.module.main.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.main.R;
import com.ws.libs.common.widget.gradienttext.GradientTextView;

/**
 * Implements LayoutBinding, so callers reach the root through getRoot. Every field is final and
 * set once by the private constructor, so the references never change for the life of an instance.
 */
public final class ActivityMainBinding implements LayoutBinding {
  /**
   * Private and reachable only through getRoot, which can return it typed as ConstraintLayout
   * because bind casts the root to that type before it stores it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final AppCompatImageView ivScrollToTop;

  @NonNull
  public final BLImageView ivTabHome;

  @NonNull
  public final BLImageView ivTabInspiration;

  @NonNull
  public final BLImageView ivTabMine;

  @NonNull
  public final BLImageView ivTabTask;

  @NonNull
  public final AppCompatImageView ivTaskStatus;

  @NonNull
  public final LinearLayout llBottomTab;

  @NonNull
  public final ConstraintLayout llTabAdd;

  @NonNull
  public final ConstraintLayout llTabHome;

  @NonNull
  public final ConstraintLayout llTabInspiration;

  @NonNull
  public final ConstraintLayout llTabMine;

  @NonNull
  public final ConstraintLayout llTabTask;

  @NonNull
  public final BLTextView tvTabHome;

  @NonNull
  public final BLTextView tvTabInspiration;

  @NonNull
  public final BLTextView tvTabMine;

  @NonNull
  public final BLTextView tvTabTask;

  @NonNull
  public final GradientTextView tvTaskCount;

  /**
   * Private, so instances come only from bind, after every view has been found. The arguments are
   * stored as they are, and bind is relied on never to pass null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flLayout,
      @NonNull ImageView ivAdd, @NonNull ImageView ivNew,
      @NonNull AppCompatImageView ivScrollToTop, @NonNull BLImageView ivTabHome,
      @NonNull BLImageView ivTabInspiration, @NonNull BLImageView ivTabMine,
      @NonNull BLImageView ivTabTask, @NonNull AppCompatImageView ivTaskStatus,
      @NonNull LinearLayout llBottomTab, @NonNull ConstraintLayout llTabAdd,
      @NonNull ConstraintLayout llTabHome, @NonNull ConstraintLayout llTabInspiration,
      @NonNull ConstraintLayout llTabMine, @NonNull ConstraintLayout llTabTask,
      @NonNull BLTextView tvTabHome, @NonNull BLTextView tvTabInspiration,
      @NonNull BLTextView tvTabMine, @NonNull BLTextView tvTabTask,
      @NonNull GradientTextView tvTaskCount) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.ivAdd = ivAdd;
    this.ivNew = ivNew;
    this.ivScrollToTop = ivScrollToTop;
    this.ivTabHome = ivTabHome;
    this.ivTabInspiration = ivTabInspiration;
    this.ivTabMine = ivTabMine;
    this.ivTabTask = ivTabTask;
    this.ivTaskStatus = ivTaskStatus;
    this.llBottomTab = llBottomTab;
    this.llTabAdd = llTabAdd;
    this.llTabHome = llTabHome;
    this.llTabInspiration = llTabInspiration;
    this.llTabMine = llTabMine;
    this.llTabTask = llTabTask;
    this.tvTabHome = tvTabHome;
    this.tvTabInspiration = tvTabInspiration;
    this.tvTabMine = tvTabMine;
    this.tvTabTask = tvTabTask;
    this.tvTaskCount = tvTaskCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the inflated root has no parent to take layout parameters from.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is nullable only when attachToParent is false. When attachToParent is true, a null
   * parent leads to addView being called on null, which throws NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root rather
    // than the parent, and bind receives the right view. A non-null parent still lets the inflater
    // build layout parameters that suit it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaches only after inflating. The root view is already built when it is added.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one for which the finder returns
   * null. For example, if flLayout and ivAdd are found but ivNew is not, id is left as R.id.ivNew
   * and nothing after it is looked up.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the failing id after a break
    // leaves the block.
    int id;
    // Each break skips the return at the end of the block and falls through to the error code
    // below it. The return runs only when all twenty lookups succeed.
    missingId: {
      id = R.id.flLayout;
      FrameLayout flLayout = ViewFinder.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewFinder.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewFinder.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivScrollToTop;
      AppCompatImageView ivScrollToTop = ViewFinder.findChildViewById(rootView, id);
      if (ivScrollToTop == null) {
        break missingId;
      }

      id = R.id.ivTabHome;
      BLImageView ivTabHome = ViewFinder.findChildViewById(rootView, id);
      if (ivTabHome == null) {
        break missingId;
      }

      id = R.id.ivTabInspiration;
      BLImageView ivTabInspiration = ViewFinder.findChildViewById(rootView, id);
      if (ivTabInspiration == null) {
        break missingId;
      }

      id = R.id.ivTabMine;
      BLImageView ivTabMine = ViewFinder.findChildViewById(rootView, id);
      if (ivTabMine == null) {
        break missingId;
      }

      id = R.id.ivTabTask;
      BLImageView ivTabTask = ViewFinder.findChildViewById(rootView, id);
      if (ivTabTask == null) {
        break missingId;
      }

      id = R.id.ivTaskStatus;
      AppCompatImageView ivTaskStatus = ViewFinder.findChildViewById(rootView, id);
      if (ivTaskStatus == null) {
        break missingId;
      }

      id = R.id.llBottomTab;
      LinearLayout llBottomTab = ViewFinder.findChildViewById(rootView, id);
      if (llBottomTab == null) {
        break missingId;
      }

      id = R.id.llTabAdd;
      ConstraintLayout llTabAdd = ViewFinder.findChildViewById(rootView, id);
      if (llTabAdd == null) {
        break missingId;
      }

      id = R.id.llTabHome;
      ConstraintLayout llTabHome = ViewFinder.findChildViewById(rootView, id);
      if (llTabHome == null) {
        break missingId;
      }

      id = R.id.llTabInspiration;
      ConstraintLayout llTabInspiration = ViewFinder.findChildViewById(rootView, id);
      if (llTabInspiration == null) {
        break missingId;
      }

      id = R.id.llTabMine;
      ConstraintLayout llTabMine = ViewFinder.findChildViewById(rootView, id);
      if (llTabMine == null) {
        break missingId;
      }

      id = R.id.llTabTask;
      ConstraintLayout llTabTask = ViewFinder.findChildViewById(rootView, id);
      if (llTabTask == null) {
        break missingId;
      }

      id = R.id.tvTabHome;
      BLTextView tvTabHome = ViewFinder.findChildViewById(rootView, id);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tvTabInspiration;
      BLTextView tvTabInspiration = ViewFinder.findChildViewById(rootView, id);
      if (tvTabInspiration == null) {
        break missingId;
      }

      id = R.id.tvTabMine;
      BLTextView tvTabMine = ViewFinder.findChildViewById(rootView, id);
      if (tvTabMine == null) {
        break missingId;
      }

      id = R.id.tvTabTask;
      BLTextView tvTabTask = ViewFinder.findChildViewById(rootView, id);
      if (tvTabTask == null) {
        break missingId;
      }

      id = R.id.tvTaskCount;
      GradientTextView tvTaskCount = ViewFinder.findChildViewById(rootView, id);
      if (tvTaskCount == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout. A root of any other type fails here with
      // ClassCastException, even when every child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, flLayout, ivAdd, ivNew,
          ivScrollToTop, ivTabHome, ivTabInspiration, ivTabMine, ivTabTask, ivTaskStatus,
          llBottomTab, llTabAdd, llTabHome, llTabInspiration, llTabMine, llTabTask, tvTabHome,
          tvTabInspiration, tvTabMine, tvTabTask, tvTaskCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id. Any missing ids later in the order stay unreported until
    // this one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
