/*
 * Binds the workout dropdown header layout, a FrameLayout root holding one required TextView.
 * inflate creates the tree from include_workout_dropdown_header and calls bind. Because bind needs
 * only one lookup, it throws at once instead of using a labeled block.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class IncludeWorkoutDropdownHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView workoutHeader;

  private IncludeWorkoutDropdownHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView workoutHeader) {
    this.rootView = rootView;
    this.workoutHeader = workoutHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWorkoutDropdownHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWorkoutDropdownHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The addView below attaches the root, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_workout_dropdown_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWorkoutDropdownHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.workoutHeader;
    TextView workoutHeader = ViewBindings.findChildViewById(rootView, id);
    if (workoutHeader == null) {
      // The message carries the resource name, of the form package:id/workoutHeader, rather than
      // the raw integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout throws ClassCastException here, after the header lookup has
    // succeeded.
    return new IncludeWorkoutDropdownHeaderBinding((FrameLayout) rootView, workoutHeader);
  }
}
