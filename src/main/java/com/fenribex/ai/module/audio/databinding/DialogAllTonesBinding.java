/*
 * Binds the dialog_all_tones layout, which has a search field, a close icon, a grid list and a
 * title, whose root is a BLConstraintLayout. inflate creates the tree and bind collects the four
 * required children into final fields. bind throws as soon as one of them is absent.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.fenribex.ai.module.audio.R;

public final class DialogAllTonesBinding implements LayoutBinding {
  /**
   * Typed as BLConstraintLayout, so getRoot returns that type without a cast at the call site.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLEditText etTonesSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView tonesGridView;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  private DialogAllTonesBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLEditText etTonesSearch, @NonNull ImageView ivClose,
      @NonNull RecyclerView tonesGridView, @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.etTonesSearch = etTonesSearch;
    this.ivClose = ivClose;
    this.tonesGridView = tonesGridView;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllTonesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is unattached and has no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllTonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root. Attaching is done by hand
    // only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_all_tones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllTonesBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still naming that lookup. Given the order etTonesSearch,
    // ivClose, tonesGridView, tvDialogTitle, a layout missing both ivClose and tvDialogTitle
    // reports ivClose.
    missingId: {
      id = R.id.etTonesSearch;
      BLEditText etTonesSearch = ViewFinder.findChild(rootView, id);
      if (etTonesSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewFinder.findChild(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tonesGridView;
      RecyclerView tonesGridView = ViewFinder.findChild(rootView, id);
      if (tonesGridView == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      AppCompatTextView tvDialogTitle = ViewFinder.findChild(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups pass. A root of another type therefore
      // surfaces as ClassCastException only once every id is found.
      return new DialogAllTonesBinding((BLConstraintLayout) rootView, etTonesSearch, ivClose,
          tonesGridView, tvDialogTitle);
    }
    // The id's full resource name goes into the message, so the failure names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
