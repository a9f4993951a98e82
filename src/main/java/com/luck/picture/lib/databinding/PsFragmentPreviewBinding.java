/*
 * Holds typed references to the six required child views of the ps_fragment_preview layout, which
 * is rooted in a ConstraintLayout. Both inflate overloads inflate the layout detached, optionally
 * add it to the parent, and pass the root to bind. bind looks each view up by id in a fixed order.
 * It then either builds the binding through the private constructor or throws, naming the first id
 * that was not found. The fields are final, so a binding never changes which views it refers to.
 */
package com.luck.picture.lib.databinding;

import binding.BindingViews;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.R;
import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.CompleteSelectView;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.picture.lib.widget.PreviewTitleBar;

public final class PsFragmentPreviewBinding implements LayoutBinding {
  private final ConstraintLayout rootView;

  public final MagicalView magical;

  public final CompleteSelectView psCompleteSelect;

  public final MediumBoldTextView psTvSelected;

  public final MediumBoldTextView psTvSelectedWord;

  public final View selectClickArea;

  public final PreviewTitleBar titleBar;

  /**
   * Called only from bind, after every lookup returned non-null, so each public field is non-null
   * for the life of the binding.
   */
  private PsFragmentPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull MagicalView magical,
      @NonNull CompleteSelectView psCompleteSelect,
      @NonNull MediumBoldTextView psTvSelected, @NonNull MediumBoldTextView psTvSelectedWord,
      @NonNull View selectClickArea, @NonNull PreviewTitleBar titleBar) {
    this.rootView = rootView;
    this.magical = magical;
    this.psCompleteSelect = psCompleteSelect;
    this.psTvSelected = psTvSelected;
    this.psTvSelectedWord = psTvSelectedWord;
    this.selectClickArea = selectClickArea;
    this.titleBar = titleBar;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ps_fragment_preview, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsFragmentPreviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a full run of
    // six successful lookups reaches the return inside it.
    missingId: {
      id = R.id.magical;
      MagicalView magical = BindingViews.findChildView(rootView, id);
      if (magical == null) {
        break missingId;
      }

      id = R.id.ps_complete_select;
      CompleteSelectView psCompleteSelect = BindingViews.findChildView(rootView, id);
      if (psCompleteSelect == null) {
        break missingId;
      }

      id = R.id.ps_tv_selected;
      MediumBoldTextView psTvSelected = BindingViews.findChildView(rootView, id);
      if (psTvSelected == null) {
        break missingId;
      }

      id = R.id.ps_tv_selected_word;
      MediumBoldTextView psTvSelectedWord = BindingViews.findChildView(rootView, id);
      if (psTvSelectedWord == null) {
        break missingId;
      }

      id = R.id.select_click_area;
      View selectClickArea = BindingViews.findChildView(rootView, id);
      if (selectClickArea == null) {
        break missingId;
      }

      id = R.id.title_bar;
      PreviewTitleBar titleBar = BindingViews.findChildView(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root itself is cast, so a ps_fragment_preview layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new PsFragmentPreviewBinding((ConstraintLayout) rootView, magical, psCompleteSelect,
          psTvSelected, psTvSelectedWord, selectClickArea, titleBar);
    }
    // getResourceName yields the package:id/entry form. If ps_tv_selected and title_bar were both
    // absent, the message would name ps_tv_selected, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
