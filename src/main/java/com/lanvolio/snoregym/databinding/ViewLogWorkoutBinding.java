/*
 * Binds the seven child views of the view_log_workout layout under one LinearLayout root:
 * dayLabel, the dayBeforeButton and dayAfterButton images, plusButton, and three tick-mark images.
 * The inflate overloads build the tree and route it through bind. bind resolves each child in a
 * fixed order and constructs the binding only when none is missing; otherwise it throws, naming
 * the missing id.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class ViewLogWorkoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dayAfterButton;

  @NonNull
  public final ImageView dayBeforeButton;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final ImageView plusButton;

  @NonNull
  public final ImageView tickMark1;

  @NonNull
  public final ImageView tickMark2;

  @NonNull
  public final ImageView tickMark3;

  /**
   * Reached only from bind, so every argument here has already been checked for null.
   */
  private ViewLogWorkoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dayAfterButton, @NonNull ImageView dayBeforeButton,
      @NonNull TextView dayLabel, @NonNull ImageView plusButton, @NonNull ImageView tickMark1,
      @NonNull ImageView tickMark2, @NonNull ImageView tickMark3) {
    this.rootView = rootView;
    this.dayAfterButton = dayAfterButton;
    this.dayBeforeButton = dayBeforeButton;
    this.dayLabel = dayLabel;
    this.plusButton = plusButton;
    this.tickMark1 = tickMark1;
    this.tickMark2 = tickMark2;
    this.tickMark3 = tickMark3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps the inflater from attaching; parent, if given, only supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.view_log_workout, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so the code after the block can report which one failed.
    missingId: {
      id = R.id.dayAfterButton;
      ImageView dayAfterButton = ViewBindings.findChildViewById(rootView, id);
      if (dayAfterButton == null) {
        break missingId;
      }

      id = R.id.dayBeforeButton;
      ImageView dayBeforeButton = ViewBindings.findChildViewById(rootView, id);
      if (dayBeforeButton == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.plusButton;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.tickMark1;
      ImageView tickMark1 = ViewBindings.findChildViewById(rootView, id);
      if (tickMark1 == null) {
        break missingId;
      }

      id = R.id.tickMark2;
      ImageView tickMark2 = ViewBindings.findChildViewById(rootView, id);
      if (tickMark2 == null) {
        break missingId;
      }

      // This is the last lookup; a break here makes the message name tickMark3 even though the six
      // earlier views were found.
      id = R.id.tickMark3;
      ImageView tickMark3 = ViewBindings.findChildViewById(rootView, id);
      if (tickMark3 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast fails with ClassCastException before any
      // binding is returned.
      return new ViewLogWorkoutBinding((LinearLayout) rootView, dayAfterButton, dayBeforeButton,
          dayLabel, plusButton, tickMark1, tickMark2, tickMark3);
    }
    // Reached only through a break, and the failure is an unchecked NullPointerException, so
    // callers see it as a runtime error rather than a declared one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
