/*
 * Binds the dialog_tone_change layout to typed final fields. These cover preview and save
 * controls, an emotion grid, a pitch group, a loading indicator, two seek bars, and the labels and
 * numbers beside them. The two inflate overloads build the tree and pass it to bind. bind resolves
 * sixteen required ids in a fixed order and fills the holder only when all are present. A missing
 * id stops the sequence at once and throws with that id's resource name. After construction the
 * references never change, so a new tree needs a new bind.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.audio.R;
import com.fenribex.ai.module.common.widget.SimpleGridView;
import com.ws.libs.common.widget.LoadingView;

public final class DialogToneChangeBinding implements LayoutBinding {
  /**
   * Returned by getRoot. The layout's root must be a ConstraintLayout or the final cast in bind
   * fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout btnPreview;

  @NonNull
  public final BLTextView btnSave;

  @NonNull
  public final SimpleGridView emotionGridView;

  /**
   * A ConstraintLayout Group is a helper with its own id that sets the visibility of the views it
   * references, so it is found by id like any other child.
   */
  @NonNull
  public final Group groupPitch;

  @NonNull
  public final ImageView ivListener;

  @NonNull
  public final LoadingView lvLoadingVoice;

  /**
   * Two seek bars are bound to separate ids, so the layout must give each one a distinct id.
   */
  @NonNull
  public final AppCompatSeekBar seekbarKey;

  @NonNull
  public final AppCompatSeekBar seekbarSpeed;

  @NonNull
  public final AppCompatTextView tvDialogReset;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  @NonNull
  public final AppCompatTextView tvEmotionLabel;

  @NonNull
  public final AppCompatTextView tvPitchLabel;

  @NonNull
  public final AppCompatTextView tvPitchNum;

  @NonNull
  public final BLTextView tvPreview;

  @NonNull
  public final AppCompatTextView tvSpeedLabel;

  @NonNull
  public final AppCompatTextView tvSpeedNum;

  private DialogToneChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout btnPreview, @NonNull BLTextView btnSave,
      @NonNull SimpleGridView emotionGridView, @NonNull Group groupPitch,
      @NonNull ImageView ivListener, @NonNull LoadingView lvLoadingVoice,
      @NonNull AppCompatSeekBar seekbarKey, @NonNull AppCompatSeekBar seekbarSpeed,
      @NonNull AppCompatTextView tvDialogReset, @NonNull AppCompatTextView tvDialogTitle,
      @NonNull AppCompatTextView tvEmotionLabel, @NonNull AppCompatTextView tvPitchLabel,
      @NonNull AppCompatTextView tvPitchNum, @NonNull BLTextView tvPreview,
      @NonNull AppCompatTextView tvSpeedLabel, @NonNull AppCompatTextView tvSpeedNum) {
    // Stores each reference unchanged. Because the fields are final and public, callers read them
    // directly but cannot swap them.
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.btnSave = btnSave;
    this.emotionGridView = emotionGridView;
    this.groupPitch = groupPitch;
    this.ivListener = ivListener;
    this.lvLoadingVoice = lvLoadingVoice;
    this.seekbarKey = seekbarKey;
    this.seekbarSpeed = seekbarSpeed;
    this.tvDialogReset = tvDialogReset;
    this.tvDialogTitle = tvDialogTitle;
    this.tvEmotionLabel = tvEmotionLabel;
    this.tvPitchLabel = tvPitchLabel;
    this.tvPitchNum = tvPitchNum;
    this.tvPreview = tvPreview;
    this.tvSpeedLabel = tvSpeedLabel;
    this.tvSpeedNum = tvSpeedNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must put getRoot() into a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind. Manual
    // attachment follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tone_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToneChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still holding the id just tried, and the code after
    // the block reports it. If seekbarKey and tvSpeedNum are both absent, the message names
    // seekbarKey, since it comes first. Later ids are then never looked up.
    missingId: {
      id = R.id.btnPreview;
      BLLinearLayout btnPreview = ViewFinder.findChild(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnSave;
      BLTextView btnSave = ViewFinder.findChild(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.emotionGridView;
      SimpleGridView emotionGridView = ViewFinder.findChild(rootView, id);
      if (emotionGridView == null) {
        break missingId;
      }

      id = R.id.groupPitch;
      Group groupPitch = ViewFinder.findChild(rootView, id);
      if (groupPitch == null) {
        break missingId;
      }

      id = R.id.ivListener;
      ImageView ivListener = ViewFinder.findChild(rootView, id);
      if (ivListener == null) {
        break missingId;
      }

      id = R.id.lvLoadingVoice;
      LoadingView lvLoadingVoice = ViewFinder.findChild(rootView, id);
      if (lvLoadingVoice == null) {
        break missingId;
      }

      // From here on, the lookups pair each seek bar and label with its number view. Each one is
      // still checked on its own, so a missing number view is reported even when its label exists.
      id = R.id.seekbarKey;
      AppCompatSeekBar seekbarKey = ViewFinder.findChild(rootView, id);
      if (seekbarKey == null) {
        break missingId;
      }

      id = R.id.seekbarSpeed;
      AppCompatSeekBar seekbarSpeed = ViewFinder.findChild(rootView, id);
      if (seekbarSpeed == null) {
        break missingId;
      }

      id = R.id.tvDialogReset;
      AppCompatTextView tvDialogReset = ViewFinder.findChild(rootView, id);
      if (tvDialogReset == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      AppCompatTextView tvDialogTitle = ViewFinder.findChild(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvEmotionLabel;
      AppCompatTextView tvEmotionLabel = ViewFinder.findChild(rootView, id);
      if (tvEmotionLabel == null) {
        break missingId;
      }

      id = R.id.tvPitchLabel;
      AppCompatTextView tvPitchLabel = ViewFinder.findChild(rootView, id);
      if (tvPitchLabel == null) {
        break missingId;
      }

      id = R.id.tvPitchNum;
      AppCompatTextView tvPitchNum = ViewFinder.findChild(rootView, id);
      if (tvPitchNum == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      BLTextView tvPreview = ViewFinder.findChild(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvSpeedLabel;
      AppCompatTextView tvSpeedLabel = ViewFinder.findChild(rootView, id);
      if (tvSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvSpeedNum;
      AppCompatTextView tvSpeedNum = ViewFinder.findChild(rootView, id);
      if (tvSpeedNum == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here rather than a missing-view
      // error.
      return new DialogToneChangeBinding((ConstraintLayout) rootView, btnPreview, btnSave,
          emotionGridView, groupPitch, ivListener, lvLoadingVoice, seekbarKey, seekbarSpeed,
          tvDialogReset, tvDialogTitle, tvEmotionLabel, tvPitchLabel, tvPitchNum, tvPreview,
          tvSpeedLabel, tvSpeedNum);
    }
    // The numeric id is turned into its full resource name so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
