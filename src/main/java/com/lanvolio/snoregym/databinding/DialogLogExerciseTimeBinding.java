/*
 * Binds the views of R.layout.dialog_log_exercise_time to final fields: a FrameLayout root, a
 * close ImageButton, a date heading, and for each of zero, five, ten and fifteen minutes a
 * TableRow, a RadioButton and a TextView. Both inflate overloads inflate the layout and hand its
 * root to bind, which resolves all fourteen child IDs before building the binding. If any lookup
 * returns null, bind throws a NullPointerException carrying that ID's resource name, so callers
 * either get every field non-null or no binding at all.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class DialogLogExerciseTimeBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so inflating or binding a tree with another root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView dateHeading;

  /**
   * The twelve row fields form four groups of three, a TableRow, a RadioButton and a TextView,
   * sharing one duration prefix each.
   */
  @NonNull
  public final TableRow fifteenMinutesLayout;

  @NonNull
  public final RadioButton fifteenMinutesRadio;

  @NonNull
  public final TextView fifteenMinutesText;

  @NonNull
  public final TableRow fiveMinutesLayout;

  @NonNull
  public final RadioButton fiveMinutesRadio;

  @NonNull
  public final TextView fiveMinutesText;

  @NonNull
  public final TableRow tenMinutesLayout;

  @NonNull
  public final RadioButton tenMinutesRadio;

  @NonNull
  public final TextView tenMinutesText;

  @NonNull
  public final TableRow zeroMinutesLayout;

  @NonNull
  public final RadioButton zeroMinutesRadio;

  @NonNull
  public final TextView zeroMinutesText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the fields are
   * final and never reassigned.
   */
  private DialogLogExerciseTimeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView dateHeading,
      @NonNull TableRow fifteenMinutesLayout, @NonNull RadioButton fifteenMinutesRadio,
      @NonNull TextView fifteenMinutesText, @NonNull TableRow fiveMinutesLayout,
      @NonNull RadioButton fiveMinutesRadio, @NonNull TextView fiveMinutesText,
      @NonNull TableRow tenMinutesLayout, @NonNull RadioButton tenMinutesRadio,
      @NonNull TextView tenMinutesText, @NonNull TableRow zeroMinutesLayout,
      @NonNull RadioButton zeroMinutesRadio, @NonNull TextView zeroMinutesText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dateHeading = dateHeading;
    this.fifteenMinutesLayout = fifteenMinutesLayout;
    this.fifteenMinutesRadio = fifteenMinutesRadio;
    this.fifteenMinutesText = fifteenMinutesText;
    this.fiveMinutesLayout = fiveMinutesLayout;
    this.fiveMinutesRadio = fiveMinutesRadio;
    this.fiveMinutesText = fiveMinutesText;
    this.tenMinutesLayout = tenMinutesLayout;
    this.tenMinutesRadio = tenMinutesRadio;
    this.tenMinutesText = tenMinutesText;
    this.zeroMinutesLayout = zeroMinutesLayout;
    this.zeroMinutesRadio = zeroMinutesRadio;
    this.zeroMinutesText = zeroMinutesText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogExerciseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created detached and without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogExerciseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the optional attach below goes through addView;
    // passing the parent still lets inflation build layout params for the root.
    View root = inflater.inflate(R.layout.dialog_log_exercise_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogLogExerciseTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order, close button and heading first, then the rows
      // alphabetically by prefix: fifteen, five, ten, zero. If fiveMinutesRadio is absent, for
      // example, six views are found first and the checks end there, so the ten- and zero-minute
      // views are never looked at.
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dateHeading;
      TextView dateHeading = ViewBindings.findChildViewById(rootView, id);
      if (dateHeading == null) {
        break missingId;
      }

      id = R.id.fifteenMinutesLayout;
      TableRow fifteenMinutesLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifteenMinutesLayout == null) {
        break missingId;
      }

      id = R.id.fifteenMinutesRadio;
      RadioButton fifteenMinutesRadio = ViewBindings.findChildViewById(rootView, id);
      if (fifteenMinutesRadio == null) {
        break missingId;
      }

      id = R.id.fifteenMinutesText;
      TextView fifteenMinutesText = ViewBindings.findChildViewById(rootView, id);
      if (fifteenMinutesText == null) {
        break missingId;
      }

      id = R.id.fiveMinutesLayout;
      TableRow fiveMinutesLayout = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinutesLayout == null) {
        break missingId;
      }

      id = R.id.fiveMinutesRadio;
      RadioButton fiveMinutesRadio = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinutesRadio == null) {
        break missingId;
      }

      id = R.id.fiveMinutesText;
      TextView fiveMinutesText = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinutesText == null) {
        break missingId;
      }

      id = R.id.tenMinutesLayout;
      TableRow tenMinutesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tenMinutesLayout == null) {
        break missingId;
      }

      id = R.id.tenMinutesRadio;
      RadioButton tenMinutesRadio = ViewBindings.findChildViewById(rootView, id);
      if (tenMinutesRadio == null) {
        break missingId;
      }

      id = R.id.tenMinutesText;
      TextView tenMinutesText = ViewBindings.findChildViewById(rootView, id);
      if (tenMinutesText == null) {
        break missingId;
      }

      id = R.id.zeroMinutesLayout;
      TableRow zeroMinutesLayout = ViewBindings.findChildViewById(rootView, id);
      if (zeroMinutesLayout == null) {
        break missingId;
      }

      id = R.id.zeroMinutesRadio;
      RadioButton zeroMinutesRadio = ViewBindings.findChildViewById(rootView, id);
      if (zeroMinutesRadio == null) {
        break missingId;
      }

      id = R.id.zeroMinutesText;
      TextView zeroMinutesText = ViewBindings.findChildViewById(rootView, id);
      if (zeroMinutesText == null) {
        break missingId;
      }

      // Reached only with all fourteen views found; the cast here is where a non-FrameLayout root
      // fails.
      return new DialogLogExerciseTimeBinding((FrameLayout) rootView, closeButton, dateHeading,
          fifteenMinutesLayout, fifteenMinutesRadio, fifteenMinutesText, fiveMinutesLayout,
          fiveMinutesRadio, fiveMinutesText, tenMinutesLayout, tenMinutesRadio, tenMinutesText,
          zeroMinutesLayout, zeroMinutesRadio, zeroMinutesText);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
