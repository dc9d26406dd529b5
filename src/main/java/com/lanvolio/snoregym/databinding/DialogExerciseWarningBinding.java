/*
 * Binds the views of R.layout.dialog_exercise_warning, a FrameLayout root with nine TextViews, to
 * final fields. Both inflate overloads inflate that layout and pass its root to bind. bind finds
 * each view by ID in field order and builds the binding only if all nine exist; otherwise it
 * throws a NullPointerException naming the first ID not found. The private constructor is reached
 * only through bind, so every instance holds non-null views.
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

public final class DialogExerciseWarningBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to FrameLayout, so a root of any other type
   * fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bullet1;

  @NonNull
  public final TextView bullet2;

  @NonNull
  public final TextView bullet3;

  @NonNull
  public final TextView bulletText1;

  @NonNull
  public final TextView bulletText2;

  @NonNull
  public final TextView bulletText3;

  @NonNull
  public final TextView exerciseBody1;

  @NonNull
  public final TextView exerciseBody2;

  /**
   * A TextView, not a Button, so click handling is attached to a plain TextView.
   */
  @NonNull
  public final TextView okButton;

  private DialogExerciseWarningBinding(@NonNull FrameLayout rootView, @NonNull TextView bullet1,
      @NonNull TextView bullet2, @NonNull TextView bullet3, @NonNull TextView bulletText1,
      @NonNull TextView bulletText2, @NonNull TextView bulletText3, @NonNull TextView exerciseBody1,
      @NonNull TextView exerciseBody2, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.bulletText1 = bulletText1;
    this.bulletText2 = bulletText2;
    this.bulletText3 = bulletText3;
    this.exerciseBody1 = exerciseBody1;
    this.exerciseBody2 = exerciseBody2;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExerciseWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExerciseWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params for the root, and
    // attaching, if asked, is done by addView just below.
    View root = inflater.inflate(R.layout.dialog_exercise_warning, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExerciseWarningBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing ID; for
      // example, if bullet1 and bullet2 are found but bullet3 is not, the message names bullet3
      // and the six later IDs are never checked.
      id = R.id.bullet1;
      TextView bullet1 = ViewBindings.findChildViewById(rootView, id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet2;
      TextView bullet2 = ViewBindings.findChildViewById(rootView, id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet3;
      TextView bullet3 = ViewBindings.findChildViewById(rootView, id);
      if (bullet3 == null) {
        break missingId;
      }

      id = R.id.bulletText1;
      TextView bulletText1 = ViewBindings.findChildViewById(rootView, id);
      if (bulletText1 == null) {
        break missingId;
      }

      id = R.id.bulletText2;
      TextView bulletText2 = ViewBindings.findChildViewById(rootView, id);
      if (bulletText2 == null) {
        break missingId;
      }

      id = R.id.bulletText3;
      TextView bulletText3 = ViewBindings.findChildViewById(rootView, id);
      if (bulletText3 == null) {
        break missingId;
      }

      id = R.id.exercise_body_1;
      TextView exerciseBody1 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseBody1 == null) {
        break missingId;
      }

      id = R.id.exercise_body_2;
      TextView exerciseBody2 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseBody2 == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new DialogExerciseWarningBinding((FrameLayout) rootView, bullet1, bullet2, bullet3,
          bulletText1, bulletText2, bulletText3, exerciseBody1, exerciseBody2, okButton);
    }
    // getResourceName gives the ID's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
