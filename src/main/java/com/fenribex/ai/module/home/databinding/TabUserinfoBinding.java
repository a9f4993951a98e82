/*
 * Binds the LinearLayout root of tab_userinfo to a BLView indicator and an AppCompatTextView tab
 * name. inflate builds the tree detached, optionally adds it to the parent, and delegates to bind.
 * bind looks up the indicator first and then the name, and throws with the first id it could not
 * resolve.
 */
package com.fenribex.ai.module.home.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLView;
import com.fenribex.ai.module.home.R;

/**
 * Обертка биндинга для {@code R.layout.tab_userinfo}.
 *
 * <p>Предоставляет типобезопасный доступ к view-ссылкам макета и безопасно находит их по id.</p>
 */
public final class TabUserinfoBinding implements LayoutBinding {
  /**
   * Must be a LinearLayout; bind casts it only after both children have been found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Поле {@code bvIndicator}.
   *
   * <p>Находится в макете {@code R.layout.tab_userinfo}.</p>
   */
  @NonNull
  public final BLView bvIndicator;

  /**
   * Поле {@code tvTabName}.
   *
   * <p>Находится в макете {@code R.layout.tab_userinfo}.</p>
   */
  @NonNull
  public final AppCompatTextView tvTabName;

  private TabUserinfoBinding(@NonNull LinearLayout rootView, @NonNull BLView bvIndicator,
      @NonNull AppCompatTextView tvTabName) {
    this.rootView = rootView;
    this.bvIndicator = bvIndicator;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the tab root rather than the parent; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.tab_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabUserinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which view is reported: with both children absent, the error names
      // bvIndicator, not tvTabName.
      id = R.id.bvIndicator;
      BLView bvIndicator = ViewFinder.findChild(rootView, id);
      if (bvIndicator == null) {
        break missingId;
      }

      id = R.id.tvTabName;
      AppCompatTextView tvTabName = ViewFinder.findChild(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // Both children are non-null at this point, so the binding never holds a missing view.
      return new TabUserinfoBinding((LinearLayout) rootView, bvIndicator, tvTabName);
    }
    // Resolves the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
