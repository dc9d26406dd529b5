/*
 * Maps the activity_workout_complete layout onto typed fields for its buttons, containers, tick
 * images, texts, a shimmer wrapper and an included section. inflate creates the tree and hands the
 * root to bind. bind looks up each child by id in a fixed order and jumps to a single failure path
 * at the first one that is absent. The private constructor is called only from bind, so a returned
 * binding has every field set.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanvolio.snoregym.R;

/**
 * Typed view references for R.layout.activity_workout_complete. The container field and getRoot()
 * hold the same root object. goToLanvoLioBar holds a nested binding rather than a view.
 */
public final class ActivityWorkoutCompleteBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout awardContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * closeButton, completeButton and repeatButton are Buttons found by separate ids, and bind
   * requires all three.
   */
  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout closeRepeatLayout;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dayStreakText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final IncludeGoToLanvolioBinding goToLanvoLioBar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button repeatButton;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final FrameLayout streakRibbonContainer;

  @NonNull
  public final ImageView successImage;

  /**
   * tickMark1 to tickMark3 are three separate required ImageViews, and bind checks each one on its
   * own.
   */
  @NonNull
  public final ImageView tickMark1;

  @NonNull
  public final ImageView tickMark2;

  @NonNull
  public final ImageView tickMark3;

  @NonNull
  public final TextView workoutCompleteText;

  private ActivityWorkoutCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout awardContainer, @NonNull FrameLayout bottomContainer,
      @NonNull Button closeButton, @NonNull LinearLayout closeRepeatLayout,
      @NonNull Button completeButton, @NonNull ConstraintLayout container,
      @NonNull TextView dayStreakText, @NonNull TextView detailText,
      @NonNull IncludeGoToLanvolioBinding goToLanvoLioBar, @NonNull LinearLayout linearLayout,
      @NonNull Button repeatButton, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull FrameLayout streakRibbonContainer, @NonNull ImageView successImage,
      @NonNull ImageView tickMark1, @NonNull ImageView tickMark2, @NonNull ImageView tickMark3,
      @NonNull TextView workoutCompleteText) {
    this.rootView = rootView;
    this.awardContainer = awardContainer;
    this.bottomContainer = bottomContainer;
    this.closeButton = closeButton;
    this.closeRepeatLayout = closeRepeatLayout;
    this.completeButton = completeButton;
    this.container = container;
    this.dayStreakText = dayStreakText;
    this.detailText = detailText;
    this.goToLanvoLioBar = goToLanvoLioBar;
    this.linearLayout = linearLayout;
    this.repeatButton = repeatButton;
    this.shimmerContainer = shimmerContainer;
    this.streakRibbonContainer = streakRibbonContainer;
    this.successImage = successImage;
    this.tickMark1 = tickMark1;
    this.tickMark2 = tickMark2;
    this.tickMark3 = tickMark3;
    this.workoutCompleteText = workoutCompleteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_workout_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutCompleteBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the failure path after the block can name the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.awardContainer;
      FrameLayout awardContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardContainer == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeRepeatLayout;
      LinearLayout closeRepeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeRepeatLayout == null) {
        break missingId;
      }

      id = R.id.completeButton;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      // The root is cast after five lookups, so a missing earlier child is reported first. A root
      // of another type then fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dayStreakText;
      TextView dayStreakText = ViewBindings.findChildViewById(rootView, id);
      if (dayStreakText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.goToLanvoLioBar;
      // Found first as a plain View, so the null check reports this id if the included section is
      // absent.
      View goToLanvoLioBar = ViewBindings.findChildViewById(rootView, id);
      if (goToLanvoLioBar == null) {
        break missingId;
      }
      // The nested bind is called here, in lookup order, so the later lookups run only after it
      // returns. Anything it throws propagates past the missingId path.
      IncludeGoToLanvolioBinding binding_goToLanvoLioBar = IncludeGoToLanvolioBinding.bind(goToLanvoLioBar);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      Button repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      // The shimmer wrapper is only located here. This class neither starts nor stops it.
      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // streakRibbonContainer and awardContainer are FrameLayouts that are only located. Nothing
      // is added to them here.
      id = R.id.streakRibbonContainer;
      FrameLayout streakRibbonContainer = ViewBindings.findChildViewById(rootView, id);
      if (streakRibbonContainer == null) {
        break missingId;
      }

      id = R.id.successImage;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.tickMark1;
      ImageView tickMark1 = ViewBindings.findChildViewById(rootView, id);
      if (tickMark1 == null) {
        break missingId;
      }

      // If tickMark2 and workoutCompleteText are both absent, the break at tickMark2 fires first,
      // so the message names tickMark2.
      id = R.id.tickMark2;
      ImageView tickMark2 = ViewBindings.findChildViewById(rootView, id);
      if (tickMark2 == null) {
        break missingId;
      }

      id = R.id.tickMark3;
      ImageView tickMark3 = ViewBindings.findChildViewById(rootView, id);
      if (tickMark3 == null) {
        break missingId;
      }

      id = R.id.workoutCompleteText;
      TextView workoutCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (workoutCompleteText == null) {
        break missingId;
      }

      // Reached only after all 17 lookups and the nested bind succeed. The nested binding goes in
      // the goToLanvoLioBar slot.
      return new ActivityWorkoutCompleteBinding((ConstraintLayout) rootView, awardContainer,
          bottomContainer, closeButton, closeRepeatLayout, completeButton, container, dayStreakText,
          detailText, binding_goToLanvoLioBar, linearLayout, repeatButton, shimmerContainer,
          streakRibbonContainer, successImage, tickMark1, tickMark2, tickMark3, workoutCompleteText
      );
    }
    // Only break statements reach this point. getResourceName turns the failing id into its full
    // name, so a missing tickMark2 yields a message ending in id/tickMark2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
