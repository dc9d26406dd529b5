/*
 * Holds typed references to the views of the start screen layout, so fragment code can reach each
 * one without doing its own lookups. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or call bind on a view tree they already have.
 * bind resolves nine children by id and uses the root itself as topLevelLayout. If an id cannot be
 * found, it throws a NullPointerException naming the first such id, so every reference in a
 * returned object was actually found.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;
import com.lanvolio.snoregym.ui.customview.WorkoutSelectionView;
import com.lanvolio.snoregym.ui.start.dailyActivity.DailyActivityIndicatorView;

public final class FragmentStartBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also exposed as topLevelLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBoxPlaceHolder;

  @NonNull
  public final View clickBlocker;

  @NonNull
  public final DailyActivityIndicatorView dailyActivityIndicatorView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView lanvolioButton;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView subHeading;

  @NonNull
  public final ConstraintLayout topLevelLayout;

  @NonNull
  public final WorkoutSelectionView workoutSelectionView;

  /**
   * Only bind calls this, after it has checked every view, so the constructor does no validation
   * of its own.
   */
  private FragmentStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBoxPlaceHolder, @NonNull View clickBlocker,
      @NonNull DailyActivityIndicatorView dailyActivityIndicatorView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull ImageView lanvolioButton, @NonNull Button startButton, @NonNull TextView subHeading,
      @NonNull ConstraintLayout topLevelLayout,
      @NonNull WorkoutSelectionView workoutSelectionView) {
    this.rootView = rootView;
    this.bottomBoxPlaceHolder = bottomBoxPlaceHolder;
    this.clickBlocker = clickBlocker;
    this.dailyActivityIndicatorView = dailyActivityIndicatorView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.lanvolioButton = lanvolioButton;
    this.startButton = startButton;
    this.subHeading = subHeading;
    this.topLevelLayout = topLevelLayout;
    this.workoutSelectionView = workoutSelectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to build
    // LayoutParams from, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only shapes the root's LayoutParams.
    // The attach happens by hand below, before bind runs, so if bind then throws, the root stays
    // added to parent.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set. The only normal exit
    // is the return inside it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.bottomBoxPlaceHolder;
      View bottomBoxPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBoxPlaceHolder == null) {
        break missingId;
      }

      id = R.id.clickBlocker;
      View clickBlocker = ViewBindings.findChildViewById(rootView, id);
      if (clickBlocker == null) {
        break missingId;
      }

      id = R.id.dailyActivityIndicatorView;
      DailyActivityIndicatorView dailyActivityIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (dailyActivityIndicatorView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lanvolioButton;
      ImageView lanvolioButton = ViewBindings.findChildViewById(rootView, id);
      if (lanvolioButton == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.subHeading;
      TextView subHeading = ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      // The root itself serves as topLevelLayout with no lookup. The cast throws a
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout topLevelLayout = (ConstraintLayout) rootView;

      id = R.id.workoutSelectionView;
      WorkoutSelectionView workoutSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (workoutSelectionView == null) {
        break missingId;
      }

      return new FragmentStartBinding((ConstraintLayout) rootView, bottomBoxPlaceHolder,
          clickBlocker, dailyActivityIndicatorView, frameLayout, imageView, lanvolioButton,
          startButton, subHeading, topLevelLayout, workoutSelectionView);
    }
    // Turns the id into its full resource name for the message; for example, a missing
    // clickBlocker is reported as com.lanvolio.snoregym:id/clickBlocker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
