/*
 * Binds six child views of the models layout to typed fields. Unlike the other bindings, inflate
 * requires a parent, inflates the resource straight into it, and then runs bind on the parent
 * itself, so the parent becomes this binding's root. bind throws, naming the first absent ID, when
 * any lookup fails.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.common.widget.FlowLayout;
import com.fenribex.ai.module.photo.R;

public final class LayoutModelsBinding implements LayoutBinding {
  /**
   * Kept as a plain View because it holds whatever parent was passed to inflate, or the view given
   * to bind, with no cast.
   */
  private final View rootView;

  public final FlowLayout flFeatures;

  public final BLImageView ivLogo;

  public final AppCompatImageView ivVip;

  public final LinearLayout llTags;

  public final AppCompatTextView tvDesc;

  public final AppCompatTextView tvName;

  private LayoutModelsBinding(View rootView, FlowLayout flFeatures, BLImageView ivLogo,
      AppCompatImageView ivVip, LinearLayout llTags, AppCompatTextView tvDesc,
      AppCompatTextView tvName) {
    this.rootView = rootView;
    this.flFeatures = flFeatures;
    this.ivLogo = ivLogo;
    this.ivVip = ivVip;
    this.llTags = llTags;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * No detached variant exists: parent is mandatory and is checked before inflating, so a null
   * parent fails with a NullPointerException whose message is parent.
   */
  public static LayoutModelsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent.
    inflater.inflate(R.layout.layout_models, parent);
    // Lookups start from parent, not from the inflated view, and getRoot returns parent.
    return bind(parent);
  }

  public static LayoutModelsBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing, checked
    // in the order below.
    missingId: {
      id = R.id.flFeatures;
      FlowLayout flFeatures = ViewFinder.findView(rootView, id);
      if (flFeatures == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      BLImageView ivLogo = ViewFinder.findView(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivVip;
      AppCompatImageView ivVip = ViewFinder.findView(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayout llTags = ViewFinder.findView(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewFinder.findView(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any container type is accepted as the root.
      return new LayoutModelsBinding(rootView, flFeatures, ivLogo, ivVip, llTags, tvDesc, tvName);
    }
    // Converts the ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
