/*
 * Ties the views of the fragment_reference_to_image layout to typed fields so callers can reach
 * them without repeated lookups. A caller gets an instance from inflate, which builds the view
 * tree from the layout resource and hands its root to bind, or calls bind directly on a tree that
 * already exists. bind resolves every required child by ID in a fixed order and wraps each
 * included sub-layout in its own binding class. It stops at the first ID it cannot find, and only
 * after every lookup succeeds does the private constructor store the results. The object holds no
 * other state, so its fields keep pointing at the same views for as long as the instance lives.
 */
package com.fenribex.ai.module.photo.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.fenribex.ai.module.photo.R;

/**
 * Implements LayoutBinding through getRoot. Every public field is final and marked non-null,
 * because bind constructs an instance only after each lookup has returned a view.
 */
public final class FragmentReferenceToImageBinding implements LayoutBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. bind casts the
   * incoming view to NestedScrollView, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BLConstraintLayout clCreativityDesc;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatEditText etCreativityDesc;

  @NonNull
  public final AppCompatImageView ivClean;

  /**
   * Holds the binding object built from the included view, not the view itself, so the views
   * inside that include are reached through this object's own fields.
   */
  @NonNull
  public final LayoutVeilMyCharacterBinding myCharacterVeilLayout;

  @NonNull
  public final AppCompatRadioButton rbRefCharacter;

  @NonNull
  public final AppCompatRadioButton rbRefObject;

  @NonNull
  public final AppCompatRadioButton rbRefPose;

  @NonNull
  public final LayoutReferCharacterRecognitionBinding referCharacterRecognitionLayout;

  @NonNull
  public final LayoutReferImageEmptyBinding referImageEmptyLayout;

  @NonNull
  public final LayoutReferImageFailedBinding referImageFailedLayout;

  @NonNull
  public final LayoutReferImageLoadingBinding referImageLoadingLayout;

  @NonNull
  public final LayoutReferImageRecognitionBinding referImageRecognitionLayout;

  @NonNull
  public final LayoutReferImageUploadingBinding referImageUploadingLayout;

  @NonNull
  public final RadioGroup rgReferImage;

  @NonNull
  public final RecyclerView rvMyCharacter;

  @NonNull
  public final AppCompatSeekBar sbStrength;

  /**
   * Refers to the same object as rootView: bind sets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A ConstraintLayout Group, whose visibility setting is applied to the views it references
   * rather than to a view of its own.
   */
  @NonNull
  public final Group strengthGroup;

  @NonNull
  public final AppCompatTextView tvCreativeWizard;

  @NonNull
  public final AppCompatTextView tvCreativityDesc;

  @NonNull
  public final AppCompatTextView tvMyPrompt;

  @NonNull
  public final AppCompatTextView tvPolicyTips;

  @NonNull
  public final AppCompatTextView tvRefStrength;

  @NonNull
  public final AppCompatTextView tvStrength;

  @NonNull
  public final AppCompatTextView tvUploadRefPic;

  @NonNull
  public final AppCompatTextView tvWordsCount;

  /**
   * Stores each argument unchanged. It is private, so instances come only from bind, which has
   * already checked every view for null.
   */
  private FragmentReferenceToImageBinding(@NonNull NestedScrollView rootView,
      @NonNull BLConstraintLayout clCreativityDesc, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatEditText etCreativityDesc, @NonNull AppCompatImageView ivClean,
      @NonNull LayoutVeilMyCharacterBinding myCharacterVeilLayout,
      @NonNull AppCompatRadioButton rbRefCharacter, @NonNull AppCompatRadioButton rbRefObject,
      @NonNull AppCompatRadioButton rbRefPose,
      @NonNull LayoutReferCharacterRecognitionBinding referCharacterRecognitionLayout,
      @NonNull LayoutReferImageEmptyBinding referImageEmptyLayout,
      @NonNull LayoutReferImageFailedBinding referImageFailedLayout,
      @NonNull LayoutReferImageLoadingBinding referImageLoadingLayout,
      @NonNull LayoutReferImageRecognitionBinding referImageRecognitionLayout,
      @NonNull LayoutReferImageUploadingBinding referImageUploadingLayout,
      @NonNull RadioGroup rgReferImage, @NonNull RecyclerView rvMyCharacter,
      @NonNull AppCompatSeekBar sbStrength, @NonNull NestedScrollView scrollView,
      @NonNull Group strengthGroup, @NonNull AppCompatTextView tvCreativeWizard,
      @NonNull AppCompatTextView tvCreativityDesc, @NonNull AppCompatTextView tvMyPrompt,
      @NonNull AppCompatTextView tvPolicyTips, @NonNull AppCompatTextView tvRefStrength,
      @NonNull AppCompatTextView tvStrength, @NonNull AppCompatTextView tvUploadRefPic,
      @NonNull AppCompatTextView tvWordsCount) {
    this.rootView = rootView;
    this.clCreativityDesc = clCreativityDesc;
    this.contentLayout = contentLayout;
    this.etCreativityDesc = etCreativityDesc;
    this.ivClean = ivClean;
    this.myCharacterVeilLayout = myCharacterVeilLayout;
    this.rbRefCharacter = rbRefCharacter;
    this.rbRefObject = rbRefObject;
    this.rbRefPose = rbRefPose;
    this.referCharacterRecognitionLayout = referCharacterRecognitionLayout;
    this.referImageEmptyLayout = referImageEmptyLayout;
    this.referImageFailedLayout = referImageFailedLayout;
    this.referImageLoadingLayout = referImageLoadingLayout;
    this.referImageRecognitionLayout = referImageRecognitionLayout;
    this.referImageUploadingLayout = referImageUploadingLayout;
    this.rgReferImage = rgReferImage;
    this.rvMyCharacter = rvMyCharacter;
    this.sbStrength = sbStrength;
    this.scrollView = scrollView;
    this.strengthGroup = strengthGroup;
    this.tvCreativeWizard = tvCreativeWizard;
    this.tvCreativityDesc = tvCreativityDesc;
    this.tvMyPrompt = tvMyPrompt;
    this.tvPolicyTips = tvPolicyTips;
    this.tvRefStrength = tvRefStrength;
    this.tvStrength = tvStrength;
    this.tvUploadRefPic = tvUploadRefPic;
    this.tvWordsCount = tvWordsCount;
  }

  /**
   * Returns the same NestedScrollView that scrollView holds.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; this is the same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentReferenceToImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the layout's root can take layout params from it,
   * while attachToRoot stays false. When attachToParent is true, the root is then added with
   * addView, which needs a non-null parent or it throws a NullPointerException.
   */
  @NonNull
  public static FragmentReferenceToImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reference_to_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child of rootView by ID in declaration order, and a null result exits the
   * labeled block. For example, if ivClean is absent, id still equals R.id.ivClean when the block
   * is left, so the exception below names that resource.
   */
  @NonNull
  public static FragmentReferenceToImageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can name the
    // missing view.
    int id;
    missingId: {
      // Each step assigns id before the lookup. If these two lines were reversed, an error report
      // would name the previously found view instead of the missing one.
      id = R.id.clCreativityDesc;
      BLConstraintLayout clCreativityDesc = ViewBindings.findChildViewById(rootView, id);
      if (clCreativityDesc == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.etCreativityDesc;
      AppCompatEditText etCreativityDesc = ViewBindings.findChildViewById(rootView, id);
      if (etCreativityDesc == null) {
        break missingId;
      }

      id = R.id.ivClean;
      AppCompatImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.myCharacterVeilLayout;
      // An included layout is fetched as a plain View and passed to its own binding class, whose
      // result is what the field stores.
      View myCharacterVeilLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCharacterVeilLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      LayoutVeilMyCharacterBinding binding_myCharacterVeilLayout = LayoutVeilMyCharacterBinding.bind(myCharacterVeilLayout);

      id = R.id.rbRefCharacter;
      AppCompatRadioButton rbRefCharacter = ViewBindings.findChildViewById(rootView, id);
      if (rbRefCharacter == null) {
        break missingId;
      }

      id = R.id.rbRefObject;
      AppCompatRadioButton rbRefObject = ViewBindings.findChildViewById(rootView, id);
      if (rbRefObject == null) {
        break missingId;
      }

      id = R.id.rbRefPose;
      AppCompatRadioButton rbRefPose = ViewBindings.findChildViewById(rootView, id);
      if (rbRefPose == null) {
        break missingId;
      }

      id = R.id.referCharacterRecognitionLayout;
      View referCharacterRecognitionLayout = ViewBindings.findChildViewById(rootView, id);
      if (referCharacterRecognitionLayout == null) {
        break missingId;
      }
      LayoutReferCharacterRecognitionBinding binding_referCharacterRecognitionLayout = LayoutReferCharacterRecognitionBinding.bind(referCharacterRecognitionLayout);

      id = R.id.referImageEmptyLayout;
      View referImageEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (referImageEmptyLayout == null) {
        break missingId;
      }
      LayoutReferImageEmptyBinding binding_referImageEmptyLayout = LayoutReferImageEmptyBinding.bind(referImageEmptyLayout);

      id = R.id.referImageFailedLayout;
      View referImageFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (referImageFailedLayout == null) {
        break missingId;
      }
      LayoutReferImageFailedBinding binding_referImageFailedLayout = LayoutReferImageFailedBinding.bind(referImageFailedLayout);

      id = R.id.referImageLoadingLayout;
      View referImageLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (referImageLoadingLayout == null) {
        break missingId;
      }
      LayoutReferImageLoadingBinding binding_referImageLoadingLayout = LayoutReferImageLoadingBinding.bind(referImageLoadingLayout);

      id = R.id.referImageRecognitionLayout;
      View referImageRecognitionLayout = ViewBindings.findChildViewById(rootView, id);
      if (referImageRecognitionLayout == null) {
        break missingId;
      }
      LayoutReferImageRecognitionBinding binding_referImageRecognitionLayout = LayoutReferImageRecognitionBinding.bind(referImageRecognitionLayout);

      id = R.id.referImageUploadingLayout;
      View referImageUploadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (referImageUploadingLayout == null) {
        break missingId;
      }
      LayoutReferImageUploadingBinding binding_referImageUploadingLayout = LayoutReferImageUploadingBinding.bind(referImageUploadingLayout);

      id = R.id.rgReferImage;
      RadioGroup rgReferImage = ViewBindings.findChildViewById(rootView, id);
      if (rgReferImage == null) {
        break missingId;
      }

      id = R.id.rvMyCharacter;
      RecyclerView rvMyCharacter = ViewBindings.findChildViewById(rootView, id);
      if (rvMyCharacter == null) {
        break missingId;
      }

      id = R.id.sbStrength;
      AppCompatSeekBar sbStrength = ViewBindings.findChildViewById(rootView, id);
      if (sbStrength == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root itself serves as scrollView. This
      // cast throws ClassCastException if the layout root is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.strengthGroup;
      Group strengthGroup = ViewBindings.findChildViewById(rootView, id);
      if (strengthGroup == null) {
        break missingId;
      }

      id = R.id.tvCreativeWizard;
      AppCompatTextView tvCreativeWizard = ViewBindings.findChildViewById(rootView, id);
      if (tvCreativeWizard == null) {
        break missingId;
      }

      id = R.id.tvCreativityDesc;
      AppCompatTextView tvCreativityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreativityDesc == null) {
        break missingId;
      }

      id = R.id.tvMyPrompt;
      AppCompatTextView tvMyPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPrompt == null) {
        break missingId;
      }

      id = R.id.tvPolicyTips;
      AppCompatTextView tvPolicyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTips == null) {
        break missingId;
      }

      id = R.id.tvRefStrength;
      AppCompatTextView tvRefStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvRefStrength == null) {
        break missingId;
      }

      id = R.id.tvStrength;
      AppCompatTextView tvStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvStrength == null) {
        break missingId;
      }

      id = R.id.tvUploadRefPic;
      AppCompatTextView tvUploadRefPic = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadRefPic == null) {
        break missingId;
      }

      id = R.id.tvWordsCount;
      AppCompatTextView tvWordsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsCount == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast again for the
      // private field, so scrollView and getRoot yield the same object.
      return new FragmentReferenceToImageBinding((NestedScrollView) rootView, clCreativityDesc,
          contentLayout, etCreativityDesc, ivClean, binding_myCharacterVeilLayout, rbRefCharacter,
          rbRefObject, rbRefPose, binding_referCharacterRecognitionLayout,
          binding_referImageEmptyLayout, binding_referImageFailedLayout,
          binding_referImageLoadingLayout, binding_referImageRecognitionLayout,
          binding_referImageUploadingLayout, rgReferImage, rvMyCharacter, sbStrength, scrollView,
          strengthGroup, tvCreativeWizard, tvCreativityDesc, tvMyPrompt, tvPolicyTips, tvRefStrength,
          tvStrength, tvUploadRefPic, tvWordsCount);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // so the message points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a call to bind or inflate either returns a fully
    // populated binding or ends in an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
