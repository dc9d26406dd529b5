/*
 * Binds one random-workout list row: a ConstraintLayout root with title and subtitle TextViews and
 * an AppCompatCheckBox. inflate creates the row from list_item_random_workout and passes it to
 * bind. bind finds the three children in order and either builds the binding or throws, naming the
 * first absent id.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class ListItemRandomWorkoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The view under this id must be an AppCompatCheckBox or a subclass of it. Otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox workoutCheckBox;

  private ListItemRandomWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subTitleText, @NonNull TextView titleText,
      @NonNull AppCompatCheckBox workoutCheckBox) {
    this.rootView = rootView;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.workoutCheckBox = workoutCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRandomWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRandomWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attaching happens through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_random_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRandomWorkoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup exits this labeled block with id on that view. For example, if subTitleText
    // is found but titleText is not, id is R.id.titleText, and workoutCheckBox is never searched.
    missingId: {
      id = R.id.subTitleText;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.workoutCheckBox;
      AppCompatCheckBox workoutCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (workoutCheckBox == null) {
        break missingId;
      }

      // The root cast comes after the three lookups, so a non-ConstraintLayout root with all
      // children present throws ClassCastException here.
      return new ListItemRandomWorkoutBinding((ConstraintLayout) rootView, subTitleText, titleText,
          workoutCheckBox);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
