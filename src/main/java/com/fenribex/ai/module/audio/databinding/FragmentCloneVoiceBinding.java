/*
 * Holds typed references to the views of the fragment_clone_voice layout, so callers can reach
 * them without repeated lookups. Callers get an instance through inflate, which inflates the
 * layout and passes its root to bind, or through bind directly on a view tree that is already
 * inflated. bind resolves every required child ID in a fixed order and, only when all are present,
 * hands them to the private constructor. The first absent ID aborts with a NullPointerException
 * naming that resource. Instances hold final references and no other state, so one binding stays
 * tied to the view tree it was built from.
 */
package com.fenribex.ai.module.audio.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.fenribex.ai.module.audio.R;
import com.ws.libs.common.widget.LoadingView;

/**
 * Implements LayoutBinding by exposing the layout root through getRoot; each public field is one
 * child view that bind found under that root.
 */
public final class FragmentCloneVoiceBinding implements LayoutBinding {
  /**
   * The root view that bind received, cast to ConstraintLayout, so a root of any other type fails
   * with a ClassCastException before an instance exists.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView aiTips;

  public final BLTextView btnCommit;

  public final BLTextView btnRecordAgain;

  public final CheckBox checkboxCloningPrivacy;

  public final BLConstraintLayout clCloneDesc;

  public final ConstraintLayout clMyRecordLayout;

  public final BLConstraintLayout clPlayLayout;

  public final ConstraintLayout clRecordVoiceDesc;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one change on
   * it shows or hides several views together; groupRecord below works the same way.
   */
  public final Group groupCloningPrivacy;

  public final Group groupRecord;

  public final ImageView ivPlay;

  public final ImageView ivRecordStatus;

  public final AppCompatImageView ivSpeed;

  public final LoadingView loadingView;

  public final CircularProgressIndicator progressIndicator;

  public final AppCompatSeekBar seekbarPlayAudio;

  public final View space;

  /**
   * Bound from R.id.space_view; it is the only lookup in this class whose resource name differs
   * from its field name.
   */
  public final View spaceView;

  public final AppCompatTextView tvChangeCloneText;

  public final AppCompatTextView tvCloneDesc;

  public final TextView tvCloningPrivacy;

  public final AppCompatTextView tvCollectionPolicy;

  public final AppCompatTextView tvDataError;

  public final TextView tvDuration;

  public final BLTextView tvLanguage;

  public final TextView tvMyRecord;

  public final TextView tvPlayTime;

  /**
   * Typed as a LinearLayout despite its prefix, so TextView calls such as setText are not
   * available on it directly.
   */
  public final LinearLayout tvRecordQues;

  public final TextView tvRecordVoiceDesc;

  public final AppCompatTextView tvStartRecord;

  /**
   * Private, so instances come only from bind, which null-checks each argument first; every public
   * field is therefore non-null in any instance. Arguments are matched by position, and many share
   * a type (ivPlay and ivRecordStatus are both ImageView, several fields are AppCompatTextView),
   * so swapping two of them in the call would still compile.
   */
  private FragmentCloneVoiceBinding(ConstraintLayout rootView, AppCompatTextView aiTips,
      BLTextView btnCommit, BLTextView btnRecordAgain, CheckBox checkboxCloningPrivacy,
      BLConstraintLayout clCloneDesc, ConstraintLayout clMyRecordLayout,
      BLConstraintLayout clPlayLayout, ConstraintLayout clRecordVoiceDesc,
      Group groupCloningPrivacy, Group groupRecord, ImageView ivPlay, ImageView ivRecordStatus,
      AppCompatImageView ivSpeed, LoadingView loadingView,
      CircularProgressIndicator progressIndicator, AppCompatSeekBar seekbarPlayAudio, View space,
      View spaceView, AppCompatTextView tvChangeCloneText, AppCompatTextView tvCloneDesc,
      TextView tvCloningPrivacy, AppCompatTextView tvCollectionPolicy, AppCompatTextView tvDataError,
      TextView tvDuration, BLTextView tvLanguage, TextView tvMyRecord, TextView tvPlayTime,
      LinearLayout tvRecordQues, TextView tvRecordVoiceDesc, AppCompatTextView tvStartRecord) {
    this.rootView = rootView;
    this.aiTips = aiTips;
    this.btnCommit = btnCommit;
    this.btnRecordAgain = btnRecordAgain;
    this.checkboxCloningPrivacy = checkboxCloningPrivacy;
    this.clCloneDesc = clCloneDesc;
    this.clMyRecordLayout = clMyRecordLayout;
    this.clPlayLayout = clPlayLayout;
    this.clRecordVoiceDesc = clRecordVoiceDesc;
    this.groupCloningPrivacy = groupCloningPrivacy;
    this.groupRecord = groupRecord;
    this.ivPlay = ivPlay;
    this.ivRecordStatus = ivRecordStatus;
    this.ivSpeed = ivSpeed;
    this.loadingView = loadingView;
    this.progressIndicator = progressIndicator;
    this.seekbarPlayAudio = seekbarPlayAudio;
    this.space = space;
    this.spaceView = spaceView;
    this.tvChangeCloneText = tvChangeCloneText;
    this.tvCloneDesc = tvCloneDesc;
    this.tvCloningPrivacy = tvCloningPrivacy;
    this.tvCollectionPolicy = tvCollectionPolicy;
    this.tvDataError = tvDataError;
    this.tvDuration = tvDuration;
    this.tvLanguage = tvLanguage;
    this.tvMyRecord = tvMyRecord;
    this.tvPlayTime = tvPlayTime;
    this.tvRecordQues = tvRecordQues;
    this.tvRecordVoiceDesc = tvRecordVoiceDesc;
    this.tvStartRecord = tvStartRecord;
  }

  /**
   * Returns the same object bind received, already typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the root gets no layout params from
   * a parent.
   */
  @androidx.annotation.NonNull
  public static FragmentCloneVoiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout's own root, which bind needs,
   * rather than the parent; the parent still supplies layout params for the root's XML layout
   * attributes. When attachToParent is true the root is added to parent by hand, so parent must be
   * non-null in that case.
   */
  @androidx.annotation.NonNull
  public static FragmentCloneVoiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_clone_voice, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the root stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentCloneVoiceBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // The labeled block lets each failed lookup leave with break while id still holds the ID just
    // tried. The block ends in a return, so control reaches the code after it only when some
    // lookup returned null.
    missingId: {
      // Lookup order decides which ID is reported: if both aiTips and tvStartRecord are absent,
      // only aiTips is named, because its break leaves before any later lookup runs.
      id = R.id.aiTips;
      AppCompatTextView aiTips = ViewFinder.findChild(rootView, id);
      if (aiTips == null) {
        break missingId;
      }

      id = R.id.btnCommit;
      BLTextView btnCommit = ViewFinder.findChild(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btnRecordAgain;
      BLTextView btnRecordAgain = ViewFinder.findChild(rootView, id);
      if (btnRecordAgain == null) {
        break missingId;
      }

      id = R.id.checkboxCloningPrivacy;
      CheckBox checkboxCloningPrivacy = ViewFinder.findChild(rootView, id);
      if (checkboxCloningPrivacy == null) {
        break missingId;
      }

      id = R.id.clCloneDesc;
      BLConstraintLayout clCloneDesc = ViewFinder.findChild(rootView, id);
      if (clCloneDesc == null) {
        break missingId;
      }

      id = R.id.clMyRecordLayout;
      ConstraintLayout clMyRecordLayout = ViewFinder.findChild(rootView, id);
      if (clMyRecordLayout == null) {
        break missingId;
      }

      id = R.id.clPlayLayout;
      BLConstraintLayout clPlayLayout = ViewFinder.findChild(rootView, id);
      if (clPlayLayout == null) {
        break missingId;
      }

      id = R.id.clRecordVoiceDesc;
      ConstraintLayout clRecordVoiceDesc = ViewFinder.findChild(rootView, id);
      if (clRecordVoiceDesc == null) {
        break missingId;
      }

      id = R.id.groupCloningPrivacy;
      Group groupCloningPrivacy = ViewFinder.findChild(rootView, id);
      if (groupCloningPrivacy == null) {
        break missingId;
      }

      id = R.id.groupRecord;
      Group groupRecord = ViewFinder.findChild(rootView, id);
      if (groupRecord == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewFinder.findChild(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRecordStatus;
      ImageView ivRecordStatus = ViewFinder.findChild(rootView, id);
      if (ivRecordStatus == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      AppCompatImageView ivSpeed = ViewFinder.findChild(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewFinder.findChild(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewFinder.findChild(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.seekbarPlayAudio;
      AppCompatSeekBar seekbarPlayAudio = ViewFinder.findChild(rootView, id);
      if (seekbarPlayAudio == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewFinder.findChild(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewFinder.findChild(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tvChangeCloneText;
      AppCompatTextView tvChangeCloneText = ViewFinder.findChild(rootView, id);
      if (tvChangeCloneText == null) {
        break missingId;
      }

      id = R.id.tvCloneDesc;
      AppCompatTextView tvCloneDesc = ViewFinder.findChild(rootView, id);
      if (tvCloneDesc == null) {
        break missingId;
      }

      id = R.id.tvCloningPrivacy;
      TextView tvCloningPrivacy = ViewFinder.findChild(rootView, id);
      if (tvCloningPrivacy == null) {
        break missingId;
      }

      id = R.id.tvCollectionPolicy;
      AppCompatTextView tvCollectionPolicy = ViewFinder.findChild(rootView, id);
      if (tvCollectionPolicy == null) {
        break missingId;
      }

      id = R.id.tvDataError;
      AppCompatTextView tvDataError = ViewFinder.findChild(rootView, id);
      if (tvDataError == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewFinder.findChild(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      BLTextView tvLanguage = ViewFinder.findChild(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvMyRecord;
      TextView tvMyRecord = ViewFinder.findChild(rootView, id);
      if (tvMyRecord == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      TextView tvPlayTime = ViewFinder.findChild(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tvRecordQues;
      LinearLayout tvRecordQues = ViewFinder.findChild(rootView, id);
      if (tvRecordQues == null) {
        break missingId;
      }

      id = R.id.tvRecordVoiceDesc;
      TextView tvRecordVoiceDesc = ViewFinder.findChild(rootView, id);
      if (tvRecordVoiceDesc == null) {
        break missingId;
      }

      id = R.id.tvStartRecord;
      AppCompatTextView tvStartRecord = ViewFinder.findChild(rootView, id);
      if (tvStartRecord == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeed; the constructor receives the root plus those 30
      // views.
      return new FragmentCloneVoiceBinding((ConstraintLayout) rootView, aiTips, btnCommit,
          btnRecordAgain, checkboxCloningPrivacy, clCloneDesc, clMyRecordLayout, clPlayLayout,
          clRecordVoiceDesc, groupCloningPrivacy, groupRecord, ivPlay, ivRecordStatus, ivSpeed,
          loadingView, progressIndicator, seekbarPlayAudio, space, spaceView, tvChangeCloneText,
          tvCloneDesc, tvCloningPrivacy, tvCollectionPolicy, tvDataError, tvDuration, tvLanguage,
          tvMyRecord, tvPlayTime, tvRecordQues, tvRecordVoiceDesc, tvStartRecord);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // btnCommit yields a message ending in id/btnCommit.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause; it is thrown only when a required
    // child lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
