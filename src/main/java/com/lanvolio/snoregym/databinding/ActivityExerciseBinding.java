/*
 * Wraps the activity_exercise layout. inflate() builds the view tree detached, optionally adds it
 * to a parent, and passes the root to bind(). bind() looks up each required descendant by id,
 * keeps the root FrameLayout as rootView and hands everything to the private constructor. The
 * result is a holder of public final fields giving typed access to buttons, text views, progress
 * indicators, Lottie animation views, toolbars and the project's counter and layout views. If any
 * id is absent, bind() stops at the first one and throws a NullPointerException naming it, so it
 * never returns a partly filled binding.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jem.easyreveal.layouts.EasyRevealFrameLayout;
import com.lanvolio.snoregym.R;
import com.lanvolio.snoregym.ui.customview.BlockTouchesLinearLayout;
import com.lanvolio.snoregym.ui.customview.CountDownView;
import com.lanvolio.snoregym.ui.customview.CountUpView;
import com.lanvolio.snoregym.ui.customview.SegmentedCounterView;

public final class ActivityExerciseBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, exposed only through getRoot(). It is not among the
   * id lookups in bind().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton alternativeButton;

  /**
   * Declared as a plain View, like viewSwapLine, so the layout may use any view class for this id
   * without failing the cast in bind().
   */
  @NonNull
  public final View animBlocker;

  @NonNull
  public final LottieAnimationView animatedImage;

  @NonNull
  public final LottieAnimationView animatedImageInstructions;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final FrameLayout bottomSheetPanel;

  @NonNull
  public final BlockTouchesLinearLayout contentPanel;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final CountUpView countUpView;

  @NonNull
  public final SegmentedCounterView counterView;

  @NonNull
  public final ViewFlipper counterViewFlipper;

  @NonNull
  public final TextView exerciseCount;

  @NonNull
  public final ImageButton fastForwardButton;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final ImageButton instructionsBackButton;

  @NonNull
  public final TextView instructionsDetail1;

  @NonNull
  public final TextView instructionsDetail2;

  @NonNull
  public final TextView instructionsDetail3;

  @NonNull
  public final TextView instructionsDetail4;

  @NonNull
  public final TextView instructionsDetail5;

  @NonNull
  public final TextView instructionsDetail6;

  @NonNull
  public final TextView instructionsDetail7;

  @NonNull
  public final TextView instructionsLabel;

  @NonNull
  public final LinearLayout instructionsLayout;

  @NonNull
  public final Toolbar instructionsToolbar;

  @NonNull
  public final ImageButton instructionsToolbarOnboardingButton;

  @NonNull
  public final TextView instructionsToolbarTitle;

  @NonNull
  public final LinearLayout outerContainer;

  @NonNull
  public final LinearLayoutCompat pipLayout;

  @NonNull
  public final TextView pipSubText;

  @NonNull
  public final TextView pipText;

  @NonNull
  public final TextView pipUpNextText;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final LinearProgressIndicator progressSubBar;

  @NonNull
  public final ImageButton replayButton;

  @NonNull
  public final LottieAnimationView restAnimatedImage;

  @NonNull
  public final EasyRevealFrameLayout revealLayout;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageView staticImageForSwap;

  @NonNull
  public final TextView subHeading;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final LinearLayout tipBar;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tips3;

  @NonNull
  public final TextView tipsLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This CoordinatorLayout is found below the root FrameLayout. It is a descendant, not the view
   * returned by getRoot().
   */
  @NonNull
  public final CoordinatorLayout topLevelContainer;

  @NonNull
  public final TextView upNext;

  @NonNull
  public final View viewSwapLine;

  private ActivityExerciseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton alternativeButton, @NonNull View animBlocker,
      @NonNull LottieAnimationView animatedImage,
      @NonNull LottieAnimationView animatedImageInstructions, @NonNull ImageButton backButton,
      @NonNull Button bottomButton, @NonNull FrameLayout bottomSheetPanel,
      @NonNull BlockTouchesLinearLayout contentPanel, @NonNull CountDownView countDownView,
      @NonNull CountUpView countUpView, @NonNull SegmentedCounterView counterView,
      @NonNull ViewFlipper counterViewFlipper, @NonNull TextView exerciseCount,
      @NonNull ImageButton fastForwardButton, @NonNull TextView heading,
      @NonNull TextView headingText, @NonNull ImageButton helpButton,
      @NonNull ImageButton instructionsBackButton, @NonNull TextView instructionsDetail1,
      @NonNull TextView instructionsDetail2, @NonNull TextView instructionsDetail3,
      @NonNull TextView instructionsDetail4, @NonNull TextView instructionsDetail5,
      @NonNull TextView instructionsDetail6, @NonNull TextView instructionsDetail7,
      @NonNull TextView instructionsLabel, @NonNull LinearLayout instructionsLayout,
      @NonNull Toolbar instructionsToolbar,
      @NonNull ImageButton instructionsToolbarOnboardingButton,
      @NonNull TextView instructionsToolbarTitle, @NonNull LinearLayout outerContainer,
      @NonNull LinearLayoutCompat pipLayout, @NonNull TextView pipSubText,
      @NonNull TextView pipText, @NonNull TextView pipUpNextText,
      @NonNull ImageButton playPauseButton, @NonNull LinearProgressIndicator progressBar,
      @NonNull LinearProgressIndicator progressSubBar, @NonNull ImageButton replayButton,
      @NonNull LottieAnimationView restAnimatedImage,
      @NonNull EasyRevealFrameLayout revealLayout, @NonNull ImageButton rewindButton,
      @NonNull ImageView staticImageForSwap, @NonNull TextView subHeading,
      @NonNull LinearLayout textContainer, @NonNull LinearLayout tipBar,
      @NonNull TextView tipText, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull TextView tips3, @NonNull TextView tipsLabel, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout topLevelContainer, @NonNull TextView upNext,
      @NonNull View viewSwapLine) {
    this.rootView = rootView;
    this.alternativeButton = alternativeButton;
    this.animBlocker = animBlocker;
    this.animatedImage = animatedImage;
    this.animatedImageInstructions = animatedImageInstructions;
    this.backButton = backButton;
    this.bottomButton = bottomButton;
    this.bottomSheetPanel = bottomSheetPanel;
    this.contentPanel = contentPanel;
    this.countDownView = countDownView;
    this.countUpView = countUpView;
    this.counterView = counterView;
    this.counterViewFlipper = counterViewFlipper;
    this.exerciseCount = exerciseCount;
    this.fastForwardButton = fastForwardButton;
    this.heading = heading;
    this.headingText = headingText;
    this.helpButton = helpButton;
    this.instructionsBackButton = instructionsBackButton;
    this.instructionsDetail1 = instructionsDetail1;
    this.instructionsDetail2 = instructionsDetail2;
    this.instructionsDetail3 = instructionsDetail3;
    this.instructionsDetail4 = instructionsDetail4;
    this.instructionsDetail5 = instructionsDetail5;
    this.instructionsDetail6 = instructionsDetail6;
    this.instructionsDetail7 = instructionsDetail7;
    this.instructionsLabel = instructionsLabel;
    this.instructionsLayout = instructionsLayout;
    this.instructionsToolbar = instructionsToolbar;
    this.instructionsToolbarOnboardingButton = instructionsToolbarOnboardingButton;
    this.instructionsToolbarTitle = instructionsToolbarTitle;
    this.outerContainer = outerContainer;
    this.pipLayout = pipLayout;
    this.pipSubText = pipSubText;
    this.pipText = pipText;
    this.pipUpNextText = pipUpNextText;
    this.playPauseButton = playPauseButton;
    this.progressBar = progressBar;
    this.progressSubBar = progressSubBar;
    this.replayButton = replayButton;
    this.restAnimatedImage = restAnimatedImage;
    this.revealLayout = revealLayout;
    this.rewindButton = rewindButton;
    this.staticImageForSwap = staticImageForSwap;
    this.subHeading = subHeading;
    this.textContainer = textContainer;
    this.tipBar = tipBar;
    this.tipText = tipText;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.tipsLabel = tipsLabel;
    this.toolbar = toolbar;
    this.topLevelContainer = topLevelContainer;
    this.upNext = upNext;
    this.viewSwapLine = viewSwapLine;
  }

  /**
   * Returns the FrameLayout given to bind(). The covariant return type lets callers use it as a
   * FrameLayout without casting from View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. With a null parent the inflater has
   * nothing to build layout params from, so the root's layout_ attributes from the XML are not
   * applied at this point.
   */
  @NonNull
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so the call returns the layout root itself. With true,
    // LayoutInflater would return the parent, and bind() would then search the wrong tree. The
    // parent is still passed so its layout params apply to the root.
    View root = inflater.inflate(R.layout.activity_exercise, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of in the inflater. attachToParent true with a null parent
      // throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes only after all lookups succeed, so a missing view is reported before a
   * wrong root type.
   */
  @NonNull
  public static ActivityExerciseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order of the id names sorted by character code, with uppercase before
    // lowercase, so animBlocker precedes animatedImage. id is set before each lookup, so when
    // several views are missing only the first in this order is named. Example: if tipBar and
    // upNext are both absent, the break at tipBar leaves id equal to R.id.tipBar, and upNext is
    // never searched.
    missingId: {
      id = R.id.alternativeButton;
      // findChildViewById searches the descendants of rootView and returns its result as the type
      // of the variable it is assigned to. A view with this id but of another class throws
      // ClassCastException here, not the missing-view exception.
      ImageButton alternativeButton = ViewBindings.findChildViewById(rootView, id);
      if (alternativeButton == null) {
        break missingId;
      }

      id = R.id.animBlocker;
      // Any view class satisfies this plain View target, so this lookup fails only when no
      // descendant carries the id.
      View animBlocker = ViewBindings.findChildViewById(rootView, id);
      if (animBlocker == null) {
        break missingId;
      }

      id = R.id.animatedImage;
      LottieAnimationView animatedImage = ViewBindings.findChildViewById(rootView, id);
      if (animatedImage == null) {
        break missingId;
      }

      id = R.id.animatedImageInstructions;
      LottieAnimationView animatedImageInstructions = ViewBindings.findChildViewById(rootView, id);
      if (animatedImageInstructions == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomButton;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.bottomSheetPanel;
      FrameLayout bottomSheetPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPanel == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      // The cast is to a project view class, so the layout must declare BlockTouchesLinearLayout,
      // or a subclass, under contentPanel.
      BlockTouchesLinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.countDownView;
      // CountDownView, CountUpView and SegmentedCounterView are project classes under the same
      // cast rule. Replacing one of them in the layout without changing the type here breaks
      // bind() at runtime.
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.countUpView;
      CountUpView countUpView = ViewBindings.findChildViewById(rootView, id);
      if (countUpView == null) {
        break missingId;
      }

      id = R.id.counterView;
      SegmentedCounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.counterViewFlipper;
      // Looked up on its own, apart from the counter views above. The search covers the whole
      // subtree, so whether those views sit inside this flipper does not affect their lookups.
      ViewFlipper counterViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (counterViewFlipper == null) {
        break missingId;
      }

      id = R.id.exerciseCount;
      TextView exerciseCount = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCount == null) {
        break missingId;
      }

      id = R.id.fastForwardButton;
      ImageButton fastForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardButton == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.headingText;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.instructionsBackButton;
      ImageButton instructionsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (instructionsBackButton == null) {
        break missingId;
      }

      // The seven instructionsDetail views are separate ids, each checked on its own. A layout
      // lacking instructionsDetail6 and instructionsDetail7 fails at instructionsDetail6, because
      // it comes first.
      id = R.id.instructionsDetail1;
      TextView instructionsDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsDetail1 == null) {
        break missingId;
      }

      id = R.id.instructionsDetail2;
      TextView instructionsDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsDetail2 == null) {
        break missingId;
      }

      id = R.id.instructionsDetail3;
      TextView instructionsDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsDetail3 == null) {
        break missingId;
      }

      id = R.id.instructionsDetail4;
      TextView instructionsDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsDetail4 == null) {
        break missingId;
      }

      id = R.id.instructionsDetail5;
      TextView instructionsDetail5 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsDetail5 == null) {
        break missingId;
      }

      id = R.id.instructionsDetail6;
      TextView instructionsDetail6 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsDetail6 == null) {
        break missingId;
      }

      id = R.id.instructionsDetail7;
      TextView instructionsDetail7 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsDetail7 == null) {
        break missingId;
      }

      id = R.id.instructionsLabel;
      TextView instructionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLabel == null) {
        break missingId;
      }

      id = R.id.instructionsLayout;
      LinearLayout instructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLayout == null) {
        break missingId;
      }

      id = R.id.instructionsToolbar;
      // Toolbar is the AppCompat widget, as the import shows. The layout must use
      // androidx.appcompat.widget.Toolbar, or a subclass, under this id, not the platform
      // android.widget.Toolbar.
      Toolbar instructionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (instructionsToolbar == null) {
        break missingId;
      }

      id = R.id.instructionsToolbarOnboardingButton;
      ImageButton instructionsToolbarOnboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (instructionsToolbarOnboardingButton == null) {
        break missingId;
      }

      id = R.id.instructionsToolbarTitle;
      TextView instructionsToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionsToolbarTitle == null) {
        break missingId;
      }

      id = R.id.outerContainer;
      LinearLayout outerContainer = ViewBindings.findChildViewById(rootView, id);
      if (outerContainer == null) {
        break missingId;
      }

      id = R.id.pipLayout;
      // Typed as LinearLayoutCompat, while the other linear containers here use the platform
      // LinearLayout. Each id's class in the layout must match the type declared for it.
      LinearLayoutCompat pipLayout = ViewBindings.findChildViewById(rootView, id);
      if (pipLayout == null) {
        break missingId;
      }

      id = R.id.pipSubText;
      TextView pipSubText = ViewBindings.findChildViewById(rootView, id);
      if (pipSubText == null) {
        break missingId;
      }

      id = R.id.pipText;
      TextView pipText = ViewBindings.findChildViewById(rootView, id);
      if (pipText == null) {
        break missingId;
      }

      id = R.id.pipUpNextText;
      TextView pipUpNextText = ViewBindings.findChildViewById(rootView, id);
      if (pipUpNextText == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // progressBar and progressSubBar are two separate Material LinearProgressIndicator ids, and
      // both must be present.
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressSubBar;
      LinearProgressIndicator progressSubBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSubBar == null) {
        break missingId;
      }

      id = R.id.replayButton;
      ImageButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.restAnimatedImage;
      LottieAnimationView restAnimatedImage = ViewBindings.findChildViewById(rootView, id);
      if (restAnimatedImage == null) {
        break missingId;
      }

      id = R.id.revealLayout;
      // EasyRevealFrameLayout comes from an outside library. A layout using another class under
      // revealLayout fails the cast here.
      EasyRevealFrameLayout revealLayout = ViewBindings.findChildViewById(rootView, id);
      if (revealLayout == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.staticImageForSwap;
      ImageView staticImageForSwap = ViewBindings.findChildViewById(rootView, id);
      if (staticImageForSwap == null) {
        break missingId;
      }

      id = R.id.subHeading;
      TextView subHeading = ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tipBar;
      LinearLayout tipBar = ViewBindings.findChildViewById(rootView, id);
      if (tipBar == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tips1;
      // tipBar, tipText and tips1 to tips3 are distinct ids. Sorting by character code puts tipBar
      // and tipText before tips1, because uppercase B and T come before lowercase s.
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tips3;
      TextView tips3 = ViewBindings.findChildViewById(rootView, id);
      if (tips3 == null) {
        break missingId;
      }

      id = R.id.tipsLabel;
      TextView tipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipsLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topLevelContainer;
      // Found among the descendants even though it is a container, because the lookup does not
      // depend on how deep a view sits.
      CoordinatorLayout topLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (topLevelContainer == null) {
        break missingId;
      }

      id = R.id.upNext;
      TextView upNext = ViewBindings.findChildViewById(rootView, id);
      if (upNext == null) {
        break missingId;
      }

      id = R.id.viewSwapLine;
      // This is the last lookup. Reaching the constructor call means every id above resolved to a
      // non-null view of the expected type.
      View viewSwapLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSwapLine == null) {
        break missingId;
      }

      // The root cast runs only now, so a non-FrameLayout root shows up as ClassCastException only
      // when no view is missing. Arguments must stay in constructor-parameter order: many share a
      // type, so a swap would still compile.
      return new ActivityExerciseBinding((FrameLayout) rootView, alternativeButton, animBlocker,
          animatedImage, animatedImageInstructions, backButton, bottomButton, bottomSheetPanel,
          contentPanel, countDownView, countUpView, counterView, counterViewFlipper, exerciseCount,
          fastForwardButton, heading, headingText, helpButton, instructionsBackButton,
          instructionsDetail1, instructionsDetail2, instructionsDetail3, instructionsDetail4,
          instructionsDetail5, instructionsDetail6, instructionsDetail7, instructionsLabel,
          instructionsLayout, instructionsToolbar, instructionsToolbarOnboardingButton,
          instructionsToolbarTitle, outerContainer, pipLayout, pipSubText, pipText, pipUpNextText,
          playPauseButton, progressBar, progressSubBar, replayButton, restAnimatedImage,
          revealLayout, rewindButton, staticImageForSwap, subHeading, textContainer, tipBar,
          tipText, tips1, tips2, tips3, tipsLabel, toolbar, topLevelContainer, upNext,
          viewSwapLine);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName gives
    // the package:type/entry form, such as <package>:id/tipBar, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
