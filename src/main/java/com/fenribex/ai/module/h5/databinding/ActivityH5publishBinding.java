/*
 * Gives typed access to the views of the activity_h5publish layout. inflate loads the layout and
 * passes its root to bind, which looks up fifteen required children by id, one after another. bind
 * constructs the binding only when all of them are present; the first absent one stops the search
 * and raises a NullPointerException naming its resource. The actImageUpload child is an included
 * layout, so it is wrapped in its own LayoutActimageuploadBinding instead of being stored as a
 * plain view.
 */
package com.fenribex.ai.module.h5.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.h5.R;
import com.fenribex.ai.module.h5.widget.VideoUpload;

@SuppressWarnings("unchecked")
public final class ActivityH5publishBinding implements LayoutBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it is given to FrameLayout, so the
   * layout root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included sub-layout; its getRoot is the view found under R.id.actImageUpload,
   * and its own children are already resolved.
   */
  @NonNull
  public final LayoutActimageuploadBinding actImageUpload;

  @NonNull
  public final VideoUpload actUpload;

  @NonNull
  public final BLView blBg;

  @NonNull
  public final BLView blDivider;

  @NonNull
  public final BLConstraintLayout clCreativityDesc;

  @NonNull
  public final BLImageView ivClean;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final BLTextView tvGoSubmit;

  @NonNull
  public final BLTextView tvGoSubmitHeader;

  @NonNull
  public final AppCompatEditText tvIntroContent;

  @NonNull
  public final AppCompatTextView tvTitleWordsCount;

  @NonNull
  public final AppCompatTextView tvWordsCount;

  @NonNull
  public final AppCompatTextView tvWork;

  @NonNull
  public final BLEditText tvWorkTitleEdit;

  /**
   * Private so that instances come only from bind, which passes a non-null value for every
   * argument; callers can then use the fields without null checks.
   */
  private ActivityH5publishBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutActimageuploadBinding actImageUpload, @NonNull VideoUpload actUpload,
      @NonNull BLView blBg, @NonNull BLView blDivider, @NonNull BLConstraintLayout clCreativityDesc,
      @NonNull BLImageView ivClean, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llTitleContainer, @NonNull BLTextView tvGoSubmit,
      @NonNull BLTextView tvGoSubmitHeader, @NonNull AppCompatEditText tvIntroContent,
      @NonNull AppCompatTextView tvTitleWordsCount, @NonNull AppCompatTextView tvWordsCount,
      @NonNull AppCompatTextView tvWork, @NonNull BLEditText tvWorkTitleEdit) {
    this.rootView = rootView;
    this.actImageUpload = actImageUpload;
    this.actUpload = actUpload;
    this.blBg = blBg;
    this.blDivider = blDivider;
    this.clCreativityDesc = clCreativityDesc;
    this.ivClean = ivClean;
    this.ivClose = ivClose;
    this.llTitleContainer = llTitleContainer;
    this.tvGoSubmit = tvGoSubmit;
    this.tvGoSubmitHeader = tvGoSubmitHeader;
    this.tvIntroContent = tvIntroContent;
    this.tvTitleWordsCount = tvTitleWordsCount;
    this.tvWordsCount = tvWordsCount;
    this.tvWork = tvWork;
    this.tvWorkTitleEdit = tvWorkTitleEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5publishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5publishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so the returned View is the layout root
    // itself, which bind needs. With true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_h5publish, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise addView is called on
      // null and a NullPointerException results.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5publishBinding bind(@NonNull View rootView) {
    // Set to each id just before it is looked up, so after a failed lookup it still names the
    // missing view.
    int id;
    // Each check nests inside the previous one, and any null lookup skips the rest and falls out
    // to the break, leaving id at the first missing view. The lookup order is therefore the order
    // in which missing views are reported.
    missingId: {
      id = R.id.actImageUpload;
      View actImageUpload = ViewFinder.findChildViewById(rootView, id);
      if (actImageUpload != null) {
        // The included layout is bound at once, before the remaining lookups; if one of its own
        // children is missing, its bind throws first with that inner id.
        LayoutActimageuploadBinding binding_actImageUpload = LayoutActimageuploadBinding.bind(actImageUpload);
        id = R.id.actUpload;
        VideoUpload actUpload = ViewFinder.findChildViewById(rootView, id);
        if (actUpload != null) {
          id = R.id.blBg;
          BLView blBg = ViewFinder.findChildViewById(rootView, id);
          if (blBg != null) {
            id = R.id.blDivider;
            BLView blDivider = ViewFinder.findChildViewById(rootView, id);
            if (blDivider != null) {
              id = R.id.clCreativityDesc;
              BLConstraintLayout clCreativityDesc = ViewFinder.findChildViewById(rootView, id);
              if (clCreativityDesc != null) {
                id = R.id.ivClean;
                BLImageView ivClean = ViewFinder.findChildViewById(rootView, id);
                if (ivClean != null) {
                  id = R.id.ivClose;
                  AppCompatImageView ivClose = ViewFinder.findChildViewById(rootView, id);
                  if (ivClose != null) {
                    id = R.id.llTitleContainer;
                    LinearLayout llTitleContainer = ViewFinder.findChildViewById(rootView, id);
                    if (llTitleContainer != null) {
                      id = R.id.tvGoSubmit;
                      BLTextView tvGoSubmit = ViewFinder.findChildViewById(rootView, id);
                      if (tvGoSubmit != null) {
                        id = R.id.tvGoSubmitHeader;
                        BLTextView tvGoSubmitHeader = ViewFinder.findChildViewById(rootView, id);
                        if (tvGoSubmitHeader != null) {
                          id = R.id.tvIntroContent;
                          AppCompatEditText tvIntroContent = ViewFinder.findChildViewById(rootView, id);
                          if (tvIntroContent != null) {
                            id = R.id.tvTitleWordsCount;
                            AppCompatTextView tvTitleWordsCount = ViewFinder.findChildViewById(rootView, id);
                            if (tvTitleWordsCount != null) {
                              id = R.id.tvWordsCount;
                              AppCompatTextView tvWordsCount = ViewFinder.findChildViewById(rootView, id);
                              if (tvWordsCount != null) {
                                id = R.id.tvWork;
                                AppCompatTextView tvWork = ViewFinder.findChildViewById(rootView, id);
                                if (tvWork != null) {
                                  id = R.id.tvWorkTitleEdit;
                                  BLEditText tvWorkTitleEdit = ViewFinder.findChildViewById(rootView, id);
                                  if (tvWorkTitleEdit != null) {
                                    // Reached only when all fifteen lookups succeeded; the cast
                                    // throws ClassCastException if the layout root is not a
                                    // FrameLayout.
                                    return new ActivityH5publishBinding((FrameLayout) rootView,
                                        binding_actImageUpload, actUpload, blBg, blDivider,
                                        clCreativityDesc, ivClean, ivClose, llTitleContainer,
                                        tvGoSubmit, tvGoSubmitHeader, tvIntroContent,
                                        tvTitleWordsCount, tvWordsCount, tvWork, tvWorkTitleEdit);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Runs only after a null lookup, since the success path returns inside the block.
      break missingId;
    }
    // Converts the numeric id to its resource name for the message. For example, if only tvWork is
    // absent, id holds R.id.tvWork and the message ends with id/tvWork.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
