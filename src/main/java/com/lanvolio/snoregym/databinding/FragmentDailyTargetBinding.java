/*
 * Gives typed access to the twelve views of the daily target layout: the back button, the toolbar,
 * the exercise count, and a row layout, a text and a radio button for each of the three durations.
 * inflate builds the tree from R.layout.fragment_daily_target and passes its root to bind. bind
 * finds each view by id in a fixed order. It stops at the first one that is absent and throws with
 * that view's resource name; otherwise it passes all twelve to the private constructor. The field
 * references never change after construction.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

/**
 * The fields are references into the inflated tree, not copies, so text or check state changed
 * through them appears in the view returned by getRoot.
 */
public final class FragmentDailyTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView exerciseCount;

  @NonNull
  public final LinearLayout fifteenMinutesLayout;

  @NonNull
  public final TextView fifteenMinutesText;

  @NonNull
  public final LinearLayout fiveMinutesLayout;

  @NonNull
  public final TextView fiveMinutesText;

  /**
   * The radio buttons are separate fields. Their order here (10, 15, 5) follows the sorting of the
   * names as strings, not the minute values.
   */
  @NonNull
  public final RadioButton radioButton10;

  @NonNull
  public final RadioButton radioButton15;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final LinearLayout tenMinutesLayout;

  @NonNull
  public final TextView tenMinutesText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind calls it, after confirming each of the twelve lookups returned a view.
   */
  private FragmentDailyTargetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView exerciseCount,
      @NonNull LinearLayout fifteenMinutesLayout, @NonNull TextView fifteenMinutesText,
      @NonNull LinearLayout fiveMinutesLayout, @NonNull TextView fiveMinutesText,
      @NonNull RadioButton radioButton10, @NonNull RadioButton radioButton15,
      @NonNull RadioButton radioButton5, @NonNull LinearLayout tenMinutesLayout,
      @NonNull TextView tenMinutesText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.exerciseCount = exerciseCount;
    this.fifteenMinutesLayout = fifteenMinutesLayout;
    this.fifteenMinutesText = fifteenMinutesText;
    this.fiveMinutesLayout = fiveMinutesLayout;
    this.fiveMinutesText = fiveMinutesText;
    this.radioButton10 = radioButton10;
    this.radioButton15 = radioButton15;
    this.radioButton5 = radioButton5;
    this.tenMinutesLayout = tenMinutesLayout;
    this.tenMinutesText = tenMinutesText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so the caller places this view, and the
    // fields all point inside it.
    return rootView;
  }

  @NonNull
  public static FragmentDailyTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, and the tree stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams from that parent without attaching it.
    // The explicit addView below keeps the returned binding tied to the new root rather than to
    // parent.
    View root = inflater.inflate(R.layout.fragment_daily_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyTargetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in 'id'.
    int id;
    // Checks run in field-name order, and the first failure ends the block. If both radioButton5
    // and toolbar were absent, the check for radioButton5 breaks first, so only its id is
    // reported.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.exerciseCount;
      TextView exerciseCount = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCount == null) {
        break missingId;
      }

      id = R.id.fifteenMinutesLayout;
      LinearLayout fifteenMinutesLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifteenMinutesLayout == null) {
        break missingId;
      }

      id = R.id.fifteenMinutesText;
      TextView fifteenMinutesText = ViewBindings.findChildViewById(rootView, id);
      if (fifteenMinutesText == null) {
        break missingId;
      }

      id = R.id.fiveMinutesLayout;
      LinearLayout fiveMinutesLayout = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinutesLayout == null) {
        break missingId;
      }

      id = R.id.fiveMinutesText;
      TextView fiveMinutesText = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinutesText == null) {
        break missingId;
      }

      id = R.id.radioButton10;
      RadioButton radioButton10 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton10 == null) {
        break missingId;
      }

      id = R.id.radioButton15;
      RadioButton radioButton15 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton15 == null) {
        break missingId;
      }

      id = R.id.radioButton5;
      RadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.tenMinutesLayout;
      LinearLayout tenMinutesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tenMinutesLayout == null) {
        break missingId;
      }

      id = R.id.tenMinutesText;
      TextView tenMinutesText = ViewBindings.findChildViewById(rootView, id);
      if (tenMinutesText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById is generic, so the value is cast to the androidx AppCompat Toolbar on
      // assignment. A view of another class under this id would throw ClassCastException here
      // rather than reach the missing-view path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new FragmentDailyTargetBinding((LinearLayout) rootView, backButton, exerciseCount,
          fifteenMinutesLayout, fifteenMinutesText, fiveMinutesLayout, fiveMinutesText,
          radioButton10, radioButton15, radioButton5, tenMinutesLayout, tenMinutesText, toolbar);
    }
    // id still holds the failing lookup's value, and getResourceName gives a readable
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
