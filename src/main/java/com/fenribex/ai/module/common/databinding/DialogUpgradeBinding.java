/*
 * Binds the dialog_upgrade layout, a FrameLayout root, to sixteen typed child views: buttons,
 * containers, two ConstraintLayout Groups, a close image, a RoundProgressBar, a
 * MaxHeightScrollView and several text views. The last two types come from the module's own widget
 * package. inflate creates the tree and hands the root to bind. bind resolves every id in a fixed
 * order before calling the private constructor, so either every field is set or a
 * NullPointerException names the first missing id. getRoot exposes the FrameLayout itself.
 */
package com.fenribex.ai.module.common.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.common.R;
import com.fenribex.ai.module.common.widget.MaxHeightScrollView;
import com.fenribex.ai.module.common.widget.RoundProgressBar;

public final class DialogUpgradeBinding implements LayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnExit;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final AppCompatButton btnUpgrade;

  @NonNull
  public final BLConstraintLayout contentContain;

  @NonNull
  public final ConstraintLayout downloadContainer;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting it on
   * groupComplete or groupDownload switches a whole set of views at once.
   */
  @NonNull
  public final Group groupComplete;

  @NonNull
  public final Group groupDownload;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * Custom widget from the module's widget package. bind resolves it by id like any platform view.
   */
  @NonNull
  public final RoundProgressBar progress;

  /**
   * Custom widget from the module's widget package, resolved by id the same way.
   */
  @NonNull
  public final MaxHeightScrollView svContent;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpdateVersion;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, after all sixteen lookups have returned non-null
   * views.
   */
  private DialogUpgradeBinding(@NonNull FrameLayout rootView, @NonNull BLTextView btnExit,
      @NonNull Button btnInstall, @NonNull AppCompatButton btnUpgrade,
      @NonNull BLConstraintLayout contentContain, @NonNull ConstraintLayout downloadContainer,
      @NonNull Group groupComplete, @NonNull Group groupDownload,
      @NonNull AppCompatImageView imgClose, @NonNull RoundProgressBar progress,
      @NonNull MaxHeightScrollView svContent, @NonNull TextView tvComplete,
      @NonNull AppCompatTextView tvContent, @NonNull TextView tvProgress,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUpdateVersion,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnInstall = btnInstall;
    this.btnUpgrade = btnUpgrade;
    this.contentContain = contentContain;
    this.downloadContainer = downloadContainer;
    this.groupComplete = groupComplete;
    this.groupDownload = groupDownload;
    this.imgClose = imgClose;
    this.progress = progress;
    this.svContent = svContent;
    this.tvComplete = tvComplete;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvUpdateVersion = tvUpdateVersion;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the FrameLayout that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so a parent only supplies layout params and the view is
    // attached below only on request.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error path can report which view was absent.
    int id;
    // Any null lookup breaks out of this block. The constructor call at its end runs only when all
    // sixteen views were found.
    missingId: {
      id = R.id.btnExit;
      BLTextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnInstall;
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      AppCompatButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.contentContain;
      BLConstraintLayout contentContain = ViewBindings.findChildViewById(rootView, id);
      if (contentContain == null) {
        break missingId;
      }

      id = R.id.downloadContainer;
      ConstraintLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.groupComplete;
      Group groupComplete = ViewBindings.findChildViewById(rootView, id);
      if (groupComplete == null) {
        break missingId;
      }

      id = R.id.groupDownload;
      Group groupDownload = ViewBindings.findChildViewById(rootView, id);
      if (groupDownload == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.progress;
      // A null result for this custom type is handled like any other missing id.
      RoundProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.svContent;
      MaxHeightScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateVersion;
      AppCompatTextView tvUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Otherwise the cast throws ClassCastException even though
      // every child was found.
      return new DialogUpgradeBinding((FrameLayout) rootView, btnExit, btnInstall, btnUpgrade,
          contentContain, downloadContainer, groupComplete, groupDownload, imgClose, progress,
          svContent, tvComplete, tvContent, tvProgress, tvTitle, tvUpdateVersion, tvVersion);
    }
    // Example: if the first fifteen views resolve but tvVersion does not, id equals
    // R.id.tvVersion, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
