/*
 * Ties the activity_upgrade layout to typed fields: a close frame, two LinearLayoutCompat groups
 * and their texts, purchase and title texts, a ViewPager2 with a TabLayout, and a text action.
 * inflate produces the view tree from the resource. bind resolves the eleven children by id in a
 * fixed order and returns a binding only when all of them exist. The root ConstraintLayout appears
 * both as container and through getRoot(), and bind is the only caller of the private constructor.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanvolio.snoregym.R;

public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout closeButtonFrame;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView freeExercisesOnlyText;

  @NonNull
  public final LinearLayoutCompat freeWithPremium;

  @NonNull
  public final TextView freeWithPremiumText;

  @NonNull
  public final LinearLayoutCompat snoreGymOnly;

  @NonNull
  public final TextView snoreGymOnlyText;

  @NonNull
  public final TextView snoreGymPurchaseText;

  /**
   * bind only checks that this view exists. No adapter or link to upgradeTabLayout is set in this
   * class.
   */
  @NonNull
  public final ViewPager2 upgradePager;

  @NonNull
  public final TabLayout upgradeTabLayout;

  /**
   * Held as a TextView, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView upgradeTextButton;

  @NonNull
  public final TextView upgradeTitle;

  private ActivityUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout closeButtonFrame, @NonNull ConstraintLayout container,
      @NonNull TextView freeExercisesOnlyText,
      @NonNull LinearLayoutCompat freeWithPremium, @NonNull TextView freeWithPremiumText,
      @NonNull LinearLayoutCompat snoreGymOnly, @NonNull TextView snoreGymOnlyText,
      @NonNull TextView snoreGymPurchaseText, @NonNull ViewPager2 upgradePager,
      @NonNull TabLayout upgradeTabLayout, @NonNull TextView upgradeTextButton,
      @NonNull TextView upgradeTitle) {
    this.rootView = rootView;
    this.closeButtonFrame = closeButtonFrame;
    this.container = container;
    this.freeExercisesOnlyText = freeExercisesOnlyText;
    this.freeWithPremium = freeWithPremium;
    this.freeWithPremiumText = freeWithPremiumText;
    this.snoreGymOnly = snoreGymOnly;
    this.snoreGymOnlyText = snoreGymOnlyText;
    this.snoreGymPurchaseText = snoreGymPurchaseText;
    this.upgradePager = upgradePager;
    this.upgradeTabLayout = upgradeTabLayout;
    this.upgradeTextButton = upgradeTextButton;
    this.upgradeTitle = upgradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself rather
    // than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // id is updated before each lookup and read after the labeled block, where it names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.closeButtonFrame;
      FrameLayout closeButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonFrame == null) {
        break missingId;
      }

      // The root is cast after the first lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here only if closeButtonFrame was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.freeExercisesOnlyText;
      TextView freeExercisesOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (freeExercisesOnlyText == null) {
        break missingId;
      }

      // Each group and each text view is looked up from the root by its own id.
      id = R.id.freeWithPremium;
      LinearLayoutCompat freeWithPremium = ViewBindings.findChildViewById(rootView, id);
      if (freeWithPremium == null) {
        break missingId;
      }

      id = R.id.freeWithPremiumText;
      TextView freeWithPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (freeWithPremiumText == null) {
        break missingId;
      }

      id = R.id.snoreGymOnly;
      LinearLayoutCompat snoreGymOnly = ViewBindings.findChildViewById(rootView, id);
      if (snoreGymOnly == null) {
        break missingId;
      }

      id = R.id.snoreGymOnlyText;
      TextView snoreGymOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (snoreGymOnlyText == null) {
        break missingId;
      }

      id = R.id.snoreGymPurchaseText;
      TextView snoreGymPurchaseText = ViewBindings.findChildViewById(rootView, id);
      if (snoreGymPurchaseText == null) {
        break missingId;
      }

      // Lookups stop at the first gap. If upgradePager and upgradeTitle are both absent, id holds
      // upgradePager's id when the break runs, so only upgradePager is reported.
      id = R.id.upgradePager;
      ViewPager2 upgradePager = ViewBindings.findChildViewById(rootView, id);
      if (upgradePager == null) {
        break missingId;
      }

      id = R.id.upgradeTabLayout;
      TabLayout upgradeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTabLayout == null) {
        break missingId;
      }

      id = R.id.upgradeTextButton;
      TextView upgradeTextButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTextButton == null) {
        break missingId;
      }

      id = R.id.upgradeTitle;
      TextView upgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed, so every final field is non-null.
      return new ActivityUpgradeBinding((ConstraintLayout) rootView, closeButtonFrame, container,
          freeExercisesOnlyText, freeWithPremium, freeWithPremiumText, snoreGymOnly,
          snoreGymOnlyText, snoreGymPurchaseText, upgradePager, upgradeTabLayout, upgradeTextButton,
          upgradeTitle);
    }
    // Only break statements lead here. getResourceName turns id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
