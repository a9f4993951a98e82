/*
 * Wraps the inflated activity_general_setting layout, exposing its root ConstraintLayout, eleven
 * child views and one nested binding for the customer service item. Both inflate overloads end in
 * bind, which resolves the children in a fixed order, stops at the first one missing and throws a
 * NullPointerException carrying that id's resource name. The customer service child is looked up
 * as a plain View and wrapped with LayoutCustomerServiceItemBinding.bind, so callers reach its
 * inner views through that nested object. The only state is the set of references fixed in the
 * private constructor.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenribex.ai.module.mine.R;
import com.fenribex.ai.module.mine.widget.SettingItem;

public final class ActivityGeneralSettingBinding implements LayoutBinding {
  /**
   * Kept private and assigned once; getRoot returns it unchanged, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included item rather than a view, built from the view found under
   * R.id.customerService.
   */
  @NonNull
  public final LayoutCustomerServiceItemBinding customerService;

  @NonNull
  public final SettingItem generalSettingCurrentVersion;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final CardView personalRecommendation;

  @NonNull
  public final SettingItem recommendedSettings;

  @NonNull
  public final SettingItem settingClearCache;

  @NonNull
  public final CardView settingGroupClear;

  @NonNull
  public final SettingItem settingPersonalInfoCollection;

  @NonNull
  public final CardView settingPersonalizationContainer;

  @NonNull
  public final CardView settingPolicySquareContainer;

  @NonNull
  public final SettingItem settingThirdShareList;

  @NonNull
  public final TextView tvTitle;

  private ActivityGeneralSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCustomerServiceItemBinding customerService,
      @NonNull SettingItem generalSettingCurrentVersion, @NonNull AppCompatImageView ivBack,
      @NonNull CardView personalRecommendation, @NonNull SettingItem recommendedSettings,
      @NonNull SettingItem settingClearCache, @NonNull CardView settingGroupClear,
      @NonNull SettingItem settingPersonalInfoCollection,
      @NonNull CardView settingPersonalizationContainer,
      @NonNull CardView settingPolicySquareContainer, @NonNull SettingItem settingThirdShareList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.customerService = customerService;
    this.generalSettingCurrentVersion = generalSettingCurrentVersion;
    this.ivBack = ivBack;
    this.personalRecommendation = personalRecommendation;
    this.recommendedSettings = recommendedSettings;
    this.settingClearCache = settingClearCache;
    this.settingGroupClear = settingGroupClear;
    this.settingPersonalInfoCollection = settingPersonalInfoCollection;
    this.settingPersonalizationContainer = settingPersonalizationContainer;
    this.settingPolicySquareContainer = settingPolicySquareContainer;
    this.settingThirdShareList = settingThirdShareList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false and then calling addView returns the layout root itself instead of the
   * parent, while still letting the parent shape layout params. attachToParent true needs a
   * non-null parent, or addView throws.
   */
  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_general_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.customerService;
      // Typed as a plain View because only the nested binding is kept. The null check runs first,
      // so the nested bind below never receives null.
      View customerService = ViewBindings.findChildViewById(rootView, id);
      if (customerService == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, ahead of the remaining lookups
      // in this layout.
      LayoutCustomerServiceItemBinding binding_customerService = LayoutCustomerServiceItemBinding.bind(customerService);

      id = R.id.generalSettingCurrentVersion;
      SettingItem generalSettingCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingCurrentVersion == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.personalRecommendation;
      CardView personalRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (personalRecommendation == null) {
        break missingId;
      }

      id = R.id.recommendedSettings;
      SettingItem recommendedSettings = ViewBindings.findChildViewById(rootView, id);
      if (recommendedSettings == null) {
        break missingId;
      }

      id = R.id.settingClearCache;
      SettingItem settingClearCache = ViewBindings.findChildViewById(rootView, id);
      if (settingClearCache == null) {
        break missingId;
      }

      id = R.id.settingGroupClear;
      CardView settingGroupClear = ViewBindings.findChildViewById(rootView, id);
      if (settingGroupClear == null) {
        break missingId;
      }

      id = R.id.settingPersonalInfoCollection;
      SettingItem settingPersonalInfoCollection = ViewBindings.findChildViewById(rootView, id);
      if (settingPersonalInfoCollection == null) {
        break missingId;
      }

      id = R.id.settingPersonalizationContainer;
      CardView settingPersonalizationContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingPersonalizationContainer == null) {
        break missingId;
      }

      id = R.id.settingPolicySquareContainer;
      CardView settingPolicySquareContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingPolicySquareContainer == null) {
        break missingId;
      }

      id = R.id.settingThirdShareList;
      SettingItem settingThirdShareList = ViewBindings.findChildViewById(rootView, id);
      if (settingThirdShareList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ActivityGeneralSettingBinding((ConstraintLayout) rootView, binding_customerService,
          generalSettingCurrentVersion, ivBack, personalRecommendation, recommendedSettings,
          settingClearCache, settingGroupClear, settingPersonalInfoCollection,
          settingPersonalizationContainer, settingPolicySquareContainer, settingThirdShareList,
          tvTitle);
    }
    // id names the lookup that broke out. For example, if customerService through
    // recommendedSettings are found but settingClearCache is not, the message ends with the
    // resource name of R.id.settingClearCache. getResourceName throws Resources.NotFoundException
    // for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
