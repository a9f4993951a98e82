/*
 * Binds the fragment_parent_community layout: a LinearLayoutCompat root and three required
 * children, a ConstraintLayout, a MagicIndicator and a ViewPager2. The inflate overloads inflate
 * the layout and hand the root to bind. bind resolves the children in order and either builds the
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenribex.ai.module.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances exist only through bind, and each field is set once.
 */
public final class FragmentParentCommunityBinding implements LayoutBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentParentCommunityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clRoot, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.magicIndicator = magicIndicator;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params during inflation. Adding the view is
    // done manually, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parent_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentCommunityBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the resource id that failed the lookup.
    int id;
    // The lookups run in the order clRoot, magicIndicator, viewPager2. If magicIndicator is
    // missing, id holds its resource id when the break happens, and viewPager2 is never searched.
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewFinder.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewFinder.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewFinder.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new FragmentParentCommunityBinding((LinearLayoutCompat) rootView, clRoot,
          magicIndicator, viewPager2);
    }
    // Turns the failing id into its resource name so the exception message names the view instead
    // of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
