/*
 * Binds the layout_redraw_settings layout, whose root is a ConstraintLayout, to a SimpleGridView,
 * a close icon and two text views. The inflate overloads inflate with attaching turned off, add
 * the root to the parent when asked, and then pass it to bind. bind looks up the four ids in a
 * fixed order and returns a binding only if all are found; otherwise it throws a
 * NullPointerException that names the missing id.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.common.widget.SimpleGridView;
import com.fenribex.ai.module.photo.R;

public final class LayoutRedrawSettingsBinding implements LayoutBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its id with the grid in LayoutRedrawPhotoConfigBinding, and tvNumOfGen does the same.
   */
  @NonNull
  public final SimpleGridView gvNumOfGen;

  @NonNull
  public final AppCompatImageView ivCloseSettingsPanel;

  @NonNull
  public final AppCompatTextView tvNumOfGen;

  @NonNull
  public final AppCompatTextView tvSettingsPanelTitle;

  /**
   * Reached only from bind, after all four lookups returned views.
   */
  private LayoutRedrawSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleGridView gvNumOfGen, @NonNull AppCompatImageView ivCloseSettingsPanel,
      @NonNull AppCompatTextView tvNumOfGen, @NonNull AppCompatTextView tvSettingsPanelTitle) {
    this.rootView = rootView;
    this.gvNumOfGen = gvNumOfGen;
    this.ivCloseSettingsPanel = ivCloseSettingsPanel;
    this.tvNumOfGen = tvNumOfGen;
    this.tvSettingsPanelTitle = tvSettingsPanelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedrawSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedrawSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching here would make inflate return the
    // parent, and bind would then look for the children from the wrong view.
    View root = inflater.inflate(R.layout.layout_redraw_settings, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails at addView, so both must be given together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedrawSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in the order gvNumOfGen, ivCloseSettingsPanel, tvNumOfGen, tvSettingsPanelTitle;
    // for example, if only the last two are missing, the error names tvNumOfGen.
    missingId: {
      id = R.id.gvNumOfGen;
      SimpleGridView gvNumOfGen = ViewFinder.find(rootView, id);
      if (gvNumOfGen == null) {
        break missingId;
      }

      id = R.id.ivCloseSettingsPanel;
      AppCompatImageView ivCloseSettingsPanel = ViewFinder.find(rootView, id);
      if (ivCloseSettingsPanel == null) {
        break missingId;
      }

      id = R.id.tvNumOfGen;
      AppCompatTextView tvNumOfGen = ViewFinder.find(rootView, id);
      if (tvNumOfGen == null) {
        break missingId;
      }

      id = R.id.tvSettingsPanelTitle;
      AppCompatTextView tvSettingsPanelTitle = ViewFinder.find(rootView, id);
      if (tvSettingsPanelTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new LayoutRedrawSettingsBinding((ConstraintLayout) rootView, gvNumOfGen,
          ivCloseSettingsPanel, tvNumOfGen, tvSettingsPanelTitle);
    }
    // getResourceName gives the full resource name, such as package:id/entry, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
