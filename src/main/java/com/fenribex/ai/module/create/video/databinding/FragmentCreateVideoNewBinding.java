/*
 * Binds the views of the fragment_create_video_new layout, whose root is a NestedScrollView, to
 * typed final fields so callers reach each child without repeated lookups. Callers either use an
 * inflate overload, which inflates the layout and passes the result to bind, or hand an already
 * inflated root straight to bind. bind looks up twenty child ids in a fixed order and builds the
 * object only when every lookup returns non-null. The first id that comes back null is turned into
 * its resource name and thrown as a NullPointerException. The object holds no state beyond the
 * view references it receives once at construction.
 */
package com.fenribex.ai.module.create.video.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.fenribex.ai.module.common.widget.SimpleGridView;
import com.fenribex.ai.module.create.video.R;

public final class FragmentCreateVideoNewBinding implements LayoutBinding {
  /**
   * Root of the inflated layout, reached only through getRoot, which returns it typed as
   * NestedScrollView.
   */
  private final NestedScrollView rootView;

  public final BLConstraintLayout freeTaskContainer;

  public final SimpleGridView gvNumOfGen;

  public final SimpleGridView gvQuality;

  public final SimpleGridView gvRatio;

  public final BLConstraintLayout intelligentAudioContainer;

  public final AppCompatImageView ivDetailIcon;

  public final AppCompatImageView ivDetailSubscribeIcon;

  public final BLImageView ivFreeTaskIcon;

  public final BLImageView ivIntelligentAudioIcon;

  public final AppCompatImageView ivIntelligentAudioNewTag;

  public final RecyclerView modelSelectedRecycler;

  public final View space;

  public final SwitchCompat switchFreeTask;

  public final SwitchCompat switchIntelligentAudio;

  public final AppCompatTextView tvAspectRatio;

  public final TextView tvIntelligentAudioTitle;

  public final AppCompatTextView tvModelLabel;

  public final AppCompatTextView tvNumOfGen;

  public final AppCompatTextView tvQuality;

  public final TextView tvSelectTaskControlTitle;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null, so each
   * public field refers to a view found under the root.
   */
  private FragmentCreateVideoNewBinding(NestedScrollView rootView,
      BLConstraintLayout freeTaskContainer, SimpleGridView gvNumOfGen, SimpleGridView gvQuality,
      SimpleGridView gvRatio, BLConstraintLayout intelligentAudioContainer,
      AppCompatImageView ivDetailIcon, AppCompatImageView ivDetailSubscribeIcon,
      BLImageView ivFreeTaskIcon, BLImageView ivIntelligentAudioIcon,
      AppCompatImageView ivIntelligentAudioNewTag, RecyclerView modelSelectedRecycler, View space,
      SwitchCompat switchFreeTask, SwitchCompat switchIntelligentAudio,
      AppCompatTextView tvAspectRatio, TextView tvIntelligentAudioTitle,
      AppCompatTextView tvModelLabel, AppCompatTextView tvNumOfGen, AppCompatTextView tvQuality,
      TextView tvSelectTaskControlTitle) {
    this.rootView = rootView;
    this.freeTaskContainer = freeTaskContainer;
    this.gvNumOfGen = gvNumOfGen;
    this.gvQuality = gvQuality;
    this.gvRatio = gvRatio;
    this.intelligentAudioContainer = intelligentAudioContainer;
    this.ivDetailIcon = ivDetailIcon;
    this.ivDetailSubscribeIcon = ivDetailSubscribeIcon;
    this.ivFreeTaskIcon = ivFreeTaskIcon;
    this.ivIntelligentAudioIcon = ivIntelligentAudioIcon;
    this.ivIntelligentAudioNewTag = ivIntelligentAudioNewTag;
    this.modelSelectedRecycler = modelSelectedRecycler;
    this.space = space;
    this.switchFreeTask = switchFreeTask;
    this.switchIntelligentAudio = switchIntelligentAudio;
    this.tvAspectRatio = tvAspectRatio;
    this.tvIntelligentAudioTitle = tvIntelligentAudioTitle;
    this.tvModelLabel = tvModelLabel;
    this.tvNumOfGen = tvNumOfGen;
    this.tvQuality = tvQuality;
    this.tvSelectTaskControlTitle = tvSelectTaskControlTitle;
  }

  /**
   * Narrows the LayoutBinding return type to NestedScrollView, so callers get the scroll container
   * without a cast.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  public static FragmentCreateVideoNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly.
   */
  public static FragmentCreateVideoNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build the root's layout params
    // from parent without adding it. The call then returns the layout's own root rather than
    // parent, which is what bind needs. Attaching, when asked, is done separately on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_create_video_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root from any source. The root must contain all twenty ids and must itself be a
   * NestedScrollView.
   */
  public static FragmentCreateVideoNewBinding bind(View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id that was missing.
    int id;
    // Any break skips the constructor call and lands on the error path after the block; the only
    // normal exit is the return inside it.
    missingId: {
      id = R.id.freeTaskContainer;
      // Lookups stop at the first null. If freeTaskContainer and gvQuality were both absent, only
      // freeTaskContainer would be named in the exception.
      BLConstraintLayout freeTaskContainer = ViewFinder.findChildView(rootView, id);
      if (freeTaskContainer == null) {
        break missingId;
      }

      id = R.id.gvNumOfGen;
      SimpleGridView gvNumOfGen = ViewFinder.findChildView(rootView, id);
      if (gvNumOfGen == null) {
        break missingId;
      }

      id = R.id.gvQuality;
      SimpleGridView gvQuality = ViewFinder.findChildView(rootView, id);
      if (gvQuality == null) {
        break missingId;
      }

      id = R.id.gvRatio;
      SimpleGridView gvRatio = ViewFinder.findChildView(rootView, id);
      if (gvRatio == null) {
        break missingId;
      }

      id = R.id.intelligentAudioContainer;
      BLConstraintLayout intelligentAudioContainer = ViewFinder.findChildView(rootView, id);
      if (intelligentAudioContainer == null) {
        break missingId;
      }

      id = R.id.ivDetailIcon;
      AppCompatImageView ivDetailIcon = ViewFinder.findChildView(rootView, id);
      if (ivDetailIcon == null) {
        break missingId;
      }

      id = R.id.ivDetailSubscribeIcon;
      AppCompatImageView ivDetailSubscribeIcon = ViewFinder.findChildView(rootView, id);
      if (ivDetailSubscribeIcon == null) {
        break missingId;
      }

      id = R.id.ivFreeTaskIcon;
      BLImageView ivFreeTaskIcon = ViewFinder.findChildView(rootView, id);
      if (ivFreeTaskIcon == null) {
        break missingId;
      }

      id = R.id.ivIntelligentAudioIcon;
      BLImageView ivIntelligentAudioIcon = ViewFinder.findChildView(rootView, id);
      if (ivIntelligentAudioIcon == null) {
        break missingId;
      }

      id = R.id.ivIntelligentAudioNewTag;
      AppCompatImageView ivIntelligentAudioNewTag = ViewFinder.findChildView(rootView, id);
      if (ivIntelligentAudioNewTag == null) {
        break missingId;
      }

      id = R.id.modelSelectedRecycler;
      RecyclerView modelSelectedRecycler = ViewFinder.findChildView(rootView, id);
      if (modelSelectedRecycler == null) {
        break missingId;
      }

      // Requested as a plain View, so the check only asks that some view with this id exists.
      id = R.id.space;
      View space = ViewFinder.findChildView(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.switchFreeTask;
      SwitchCompat switchFreeTask = ViewFinder.findChildView(rootView, id);
      if (switchFreeTask == null) {
        break missingId;
      }

      id = R.id.switchIntelligentAudio;
      SwitchCompat switchIntelligentAudio = ViewFinder.findChildView(rootView, id);
      if (switchIntelligentAudio == null) {
        break missingId;
      }

      id = R.id.tvAspectRatio;
      AppCompatTextView tvAspectRatio = ViewFinder.findChildView(rootView, id);
      if (tvAspectRatio == null) {
        break missingId;
      }

      id = R.id.tvIntelligentAudioTitle;
      TextView tvIntelligentAudioTitle = ViewFinder.findChildView(rootView, id);
      if (tvIntelligentAudioTitle == null) {
        break missingId;
      }

      id = R.id.tvModelLabel;
      AppCompatTextView tvModelLabel = ViewFinder.findChildView(rootView, id);
      if (tvModelLabel == null) {
        break missingId;
      }

      id = R.id.tvNumOfGen;
      AppCompatTextView tvNumOfGen = ViewFinder.findChildView(rootView, id);
      if (tvNumOfGen == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      AppCompatTextView tvQuality = ViewFinder.findChildView(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvSelectTaskControlTitle;
      TextView tvSelectTaskControlTitle = ViewFinder.findChildView(rootView, id);
      if (tvSelectTaskControlTitle == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root that is not a NestedScrollView
      // fails here with ClassCastException, not with the missing-view message.
      return new FragmentCreateVideoNewBinding((NestedScrollView) rootView, freeTaskContainer,
          gvNumOfGen, gvQuality, gvRatio, intelligentAudioContainer, ivDetailIcon,
          ivDetailSubscribeIcon, ivFreeTaskIcon, ivIntelligentAudioIcon, ivIntelligentAudioNewTag,
          modelSelectedRecycler, space, switchFreeTask, switchIntelligentAudio, tvAspectRatio,
          tvIntelligentAudioTitle, tvModelLabel, tvNumOfGen, tvQuality, tvSelectTaskControlTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here reports an incomplete layout when bind is called, instead of leaving a null
    // field to fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
