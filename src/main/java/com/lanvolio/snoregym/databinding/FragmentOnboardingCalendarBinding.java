/*
 * Wraps the fragment_onboarding_calendar layout: two buttons, two text views, a nested bottom
 * panel and a FixedWidthLottieAnimationView, plus the root exposed again under a second name.
 * inflate creates the tree and calls bind, which resolves the children in field order and builds
 * the binding only if none is missing. Otherwise bind throws a NullPointerException naming the
 * first absent ID. topLevelLayout is not looked up: bind reuses the root for it, so that field and
 * getRoot return the same object.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;
import com.lanvolio.snoregym.ui.customview.FixedWidthLottieAnimationView;

public final class FragmentOnboardingCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bottomButton;

  /**
   * A ConstraintLayout found below the root, distinct from the root and from topLevelLayout.
   */
  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final FixedWidthLottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView reminderText;

  @NonNull
  public final Button topButton;

  /**
   * The same object as rootView: bind assigns the cast root to it directly, so it can never be
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout topLevelLayout;

  @NonNull
  public final TextView topText;

  /**
   * Besides the root, this takes two ConstraintLayout parameters and two Button parameters. Their
   * order must match bind's call, because a swap would still compile.
   */
  private FragmentOnboardingCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bottomButton, @NonNull ConstraintLayout bottomPanel,
      @NonNull FixedWidthLottieAnimationView lottieAnimationView, @NonNull TextView reminderText,
      @NonNull Button topButton, @NonNull ConstraintLayout topLevelLayout,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.bottomPanel = bottomPanel;
    this.lottieAnimationView = lottieAnimationView;
    this.reminderText = reminderText;
    this.topButton = topButton;
    this.topLevelLayout = topLevelLayout;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false. When attachToParent is true, the root is added to parent
    // right after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and id is reassigned before each one so the error names the
   * view whose search returned null.
   */
  @NonNull
  public static FragmentOnboardingCalendarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bottomButton;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      FixedWidthLottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.reminderText;
      TextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      id = R.id.topButton;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      // No lookup or null check here: the root is used as topLevelLayout. id keeps topButton's ID,
      // which does no harm because no break can follow until topText reassigns it.
      ConstraintLayout topLevelLayout = (ConstraintLayout) rootView;

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new FragmentOnboardingCalendarBinding((ConstraintLayout) rootView, bottomButton,
          bottomPanel, lottieAnimationView, reminderText, topButton, topLevelLayout, topText);
    }
    // Only reached through a break, so id always holds the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
