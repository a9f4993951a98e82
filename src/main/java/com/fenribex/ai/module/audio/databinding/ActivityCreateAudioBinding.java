/*
 * Binds the views of the activity_create_audio layout to typed, final fields so callers can use
 * them without looking them up again. Callers can inflate, which builds the view tree and then
 * hands it to bind, or they can call bind on a tree they already hold. bind looks up each required
 * id in a fixed order. It either returns a filled holder or throws at the first id it cannot find.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenribex.ai.module.audio.R;
import com.fenribex.ai.module.common.widget.ExpandablePanelLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCreateAudioBinding implements LayoutBinding {
  /**
   * Kept private because callers reach it through getRoot, which returns the same object that
   * rootLayout holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ExpandablePanelLayout panelLayout;

  /**
   * Not looked up by id: bind stores the root view itself here.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewToolbarMask;

  private ActivityCreateAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull MagicIndicator magicIndicator,
      @NonNull ExpandablePanelLayout panelLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull ViewPager2 viewPager, @NonNull View viewToolbarMask) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.magicIndicator = magicIndicator;
    this.panelLayout = panelLayout;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
    this.viewToolbarMask = viewToolbarMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so root is always the inflated layout and not the
    // parent, and bind receives the right tree. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_create_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAudioBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id just tried, so only the first missing
    // view in this order is reported. If ivClose and viewPager are both absent, the message names
    // ivClose.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewFinder.findChild(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewFinder.findChild(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      ExpandablePanelLayout panelLayout = ViewFinder.findChild(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      // The cast runs before the viewPager check, so a root of the wrong type throws
      // ClassCastException even if later ids are also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewFinder.findChild(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewToolbarMask;
      View viewToolbarMask = ViewFinder.findChild(rootView, id);
      if (viewToolbarMask == null) {
        break missingId;
      }

      return new ActivityCreateAudioBinding((ConstraintLayout) rootView, ivClose, magicIndicator,
          panelLayout, rootLayout, viewPager, viewToolbarMask);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
