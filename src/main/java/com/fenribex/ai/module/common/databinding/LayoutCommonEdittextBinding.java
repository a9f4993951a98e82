/*
 * Binds the layout_common_edittext layout, whose views are inflated straight into a caller's
 * parent rather than under a root of their own. inflate adds them to parent and then runs bind on
 * parent itself, so the binding's root is that parent and the three children are found beneath it.
 * bind throws naming the first required child it cannot find.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenribex.ai.module.common.R;

public final class LayoutCommonEdittextBinding implements LayoutBinding {
  /**
   * Typed as a plain View because the root is whatever container the views were inflated into, not
   * a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText etCreativityDesc;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final AppCompatTextView tvWordsMaxCount;

  private LayoutCommonEdittextBinding(@NonNull View rootView,
      @NonNull AppCompatEditText etCreativityDesc, @NonNull AppCompatImageView ivClean,
      @NonNull AppCompatTextView tvWordsMaxCount) {
    this.rootView = rootView;
    this.etCreativityDesc = etCreativityDesc;
    this.ivClean = ivClean;
    this.tvWordsMaxCount = tvWordsMaxCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This method needs a parent and has no overload without one. The explicit null check enforces
   * the annotation at run time.
   */
  @NonNull
  public static LayoutCommonEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind then
    // searches parent.
    inflater.inflate(R.layout.layout_common_edittext, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonEdittextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing ends the block with its id.
    int id;
    missingId: {
      id = R.id.etCreativityDesc;
      AppCompatEditText etCreativityDesc = ViewFinder.findChildViewById(rootView, id);
      if (etCreativityDesc == null) {
        break missingId;
      }

      id = R.id.ivClean;
      AppCompatImageView ivClean = ViewFinder.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.tvWordsMaxCount;
      AppCompatTextView tvWordsMaxCount = ViewFinder.findChildViewById(rootView, id);
      if (tvWordsMaxCount == null) {
        break missingId;
      }

      return new LayoutCommonEdittextBinding(rootView, etCreativityDesc, ivClean, tvWordsMaxCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
