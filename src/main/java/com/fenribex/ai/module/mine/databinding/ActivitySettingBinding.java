/*
 * Binds the inflated settings screen layout, which groups SettingItem rows inside CardView
 * containers and has a bottom panel of text views, and exposes 21 required child views as typed
 * fields. The inflate overloads only produce a root view and delegate to bind. bind resolves each
 * id in declaration order, keeping the current id in a shared local so that the first failed
 * lookup can be reported by name. Construction either succeeds with every field non-null or
 * throws; no partially filled binding is ever returned.
 */
package com.fenribex.ai.module.mine.databinding;

import binding.LayoutBinding;
import binding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.fenribex.ai.module.mine.R;
import com.fenribex.ai.module.mine.widget.SettingItem;

public final class ActivitySettingBinding implements LayoutBinding {
  /**
   * Private root of the layout, exposed only through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView attachContainer;

  @NonNull
  public final BLView bottomGradientView;

  @NonNull
  public final BLLinearLayout bottomPanel;

  /**
   * SettingItem is this module's own widget, but it is resolved exactly like the platform views
   * around it.
   */
  @NonNull
  public final SettingItem customerService;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SettingItem ivSubscribeAndBill;

  @NonNull
  public final SettingItem redemptionCode;

  @NonNull
  public final CardView redemptionGroup;

  @NonNull
  public final SettingItem selectLanguage;

  @NonNull
  public final SettingItem settingCommunity;

  @NonNull
  public final SettingItem settingFeedback;

  @NonNull
  public final SettingItem settingGeneral;

  @NonNull
  public final CardView settingGeneralGroup;

  @NonNull
  public final CardView settingGroup;

  @NonNull
  public final CardView settingLoginOut;

  @NonNull
  public final SettingItem settingPersonInfo;

  @NonNull
  public final CardView settingPersonInfoContainer;

  @NonNull
  public final TextView tvAlgorithmNumber1;

  @NonNull
  public final TextView tvAlgorithmNumber2;

  @NonNull
  public final TextView tvIcpNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * The 22 parameters arrive in the same order in which bind looks the views up, with the root
   * first. Keep the two lists aligned when adding a view.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView attachContainer, @NonNull BLView bottomGradientView,
      @NonNull BLLinearLayout bottomPanel, @NonNull SettingItem customerService,
      @NonNull AppCompatImageView ivBack, @NonNull SettingItem ivSubscribeAndBill,
      @NonNull SettingItem redemptionCode, @NonNull CardView redemptionGroup,
      @NonNull SettingItem selectLanguage, @NonNull SettingItem settingCommunity,
      @NonNull SettingItem settingFeedback, @NonNull SettingItem settingGeneral,
      @NonNull CardView settingGeneralGroup, @NonNull CardView settingGroup,
      @NonNull CardView settingLoginOut, @NonNull SettingItem settingPersonInfo,
      @NonNull CardView settingPersonInfoContainer, @NonNull TextView tvAlgorithmNumber1,
      @NonNull TextView tvAlgorithmNumber2, @NonNull TextView tvIcpNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.attachContainer = attachContainer;
    this.bottomGradientView = bottomGradientView;
    this.bottomPanel = bottomPanel;
    this.customerService = customerService;
    this.ivBack = ivBack;
    this.ivSubscribeAndBill = ivSubscribeAndBill;
    this.redemptionCode = redemptionCode;
    this.redemptionGroup = redemptionGroup;
    this.selectLanguage = selectLanguage;
    this.settingCommunity = settingCommunity;
    this.settingFeedback = settingFeedback;
    this.settingGeneral = settingGeneral;
    this.settingGeneralGroup = settingGeneralGroup;
    this.settingGroup = settingGroup;
    this.settingLoginOut = settingLoginOut;
    this.settingPersonInfo = settingPersonInfo;
    this.settingPersonInfoContainer = settingPersonInfoContainer;
    this.tvAlgorithmNumber1 = tvAlgorithmNumber1;
    this.tvAlgorithmNumber2 = tvAlgorithmNumber2;
    this.tvIcpNumber = tvIcpNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a root that has no parent and is not attached.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the platform call, so the returned View is always the
    // layout root, not the parent. That is what bind expects.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping
    // construction, with id still set to the failing view.
    missingId: {
      id = R.id.attachContainer;
      // The lookup result is assigned to the declared type, so a view of a different class under
      // this id fails with ClassCastException, not the missing-view error.
      CardView attachContainer = ViewFinder.findChildViewById(rootView, id);
      if (attachContainer == null) {
        break missingId;
      }

      id = R.id.bottomGradientView;
      BLView bottomGradientView = ViewFinder.findChildViewById(rootView, id);
      if (bottomGradientView == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      BLLinearLayout bottomPanel = ViewFinder.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.customerService;
      SettingItem customerService = ViewFinder.findChildViewById(rootView, id);
      if (customerService == null) {
        break missingId;
      }

      // ivBack is an id shared with the redemption-code layout. It resolves against this layout's
      // R, and the lookup is scoped to rootView.
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSubscribeAndBill;
      SettingItem ivSubscribeAndBill = ViewFinder.findChildViewById(rootView, id);
      if (ivSubscribeAndBill == null) {
        break missingId;
      }

      id = R.id.redemptionCode;
      SettingItem redemptionCode = ViewFinder.findChildViewById(rootView, id);
      if (redemptionCode == null) {
        break missingId;
      }

      id = R.id.redemptionGroup;
      CardView redemptionGroup = ViewFinder.findChildViewById(rootView, id);
      if (redemptionGroup == null) {
        break missingId;
      }

      id = R.id.selectLanguage;
      SettingItem selectLanguage = ViewFinder.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.settingCommunity;
      SettingItem settingCommunity = ViewFinder.findChildViewById(rootView, id);
      if (settingCommunity == null) {
        break missingId;
      }

      id = R.id.settingFeedback;
      SettingItem settingFeedback = ViewFinder.findChildViewById(rootView, id);
      if (settingFeedback == null) {
        break missingId;
      }

      id = R.id.settingGeneral;
      SettingItem settingGeneral = ViewFinder.findChildViewById(rootView, id);
      if (settingGeneral == null) {
        break missingId;
      }

      id = R.id.settingGeneralGroup;
      CardView settingGeneralGroup = ViewFinder.findChildViewById(rootView, id);
      if (settingGeneralGroup == null) {
        break missingId;
      }

      id = R.id.settingGroup;
      CardView settingGroup = ViewFinder.findChildViewById(rootView, id);
      if (settingGroup == null) {
        break missingId;
      }

      id = R.id.settingLoginOut;
      CardView settingLoginOut = ViewFinder.findChildViewById(rootView, id);
      if (settingLoginOut == null) {
        break missingId;
      }

      id = R.id.settingPersonInfo;
      SettingItem settingPersonInfo = ViewFinder.findChildViewById(rootView, id);
      if (settingPersonInfo == null) {
        break missingId;
      }

      id = R.id.settingPersonInfoContainer;
      CardView settingPersonInfoContainer = ViewFinder.findChildViewById(rootView, id);
      if (settingPersonInfoContainer == null) {
        break missingId;
      }

      // The two algorithm-number text views are looked up separately under distinct ids. Both must
      // be present even if one is never shown.
      id = R.id.tvAlgorithmNumber1;
      TextView tvAlgorithmNumber1 = ViewFinder.findChildViewById(rootView, id);
      if (tvAlgorithmNumber1 == null) {
        break missingId;
      }

      id = R.id.tvAlgorithmNumber2;
      TextView tvAlgorithmNumber2 = ViewFinder.findChildViewById(rootView, id);
      if (tvAlgorithmNumber2 == null) {
        break missingId;
      }

      id = R.id.tvIcpNumber;
      TextView tvIcpNumber = ViewFinder.findChildViewById(rootView, id);
      if (tvIcpNumber == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 21 views were found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes only after every child check. A layout whose root
      // is a different class passes all the lookups, then fails here with ClassCastException.
      return new ActivitySettingBinding((ConstraintLayout) rootView, attachContainer,
          bottomGradientView, bottomPanel, customerService, ivBack, ivSubscribeAndBill,
          redemptionCode, redemptionGroup, selectLanguage, settingCommunity, settingFeedback,
          settingGeneral, settingGeneralGroup, settingGroup, settingLoginOut, settingPersonInfo,
          settingPersonInfoContainer, tvAlgorithmNumber1, tvAlgorithmNumber2, tvIcpNumber, tvTitle);
    }
    // Only reached through a break, so id is the resource of the first absent view, for example
    // the full name ending in id/attachContainer if the very first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException whose text is the fixed prefix followed
    // by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
