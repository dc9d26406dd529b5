/*
 * Exposes the workout dropdown body layout as typed fields: six LinearLayout rows, six minutes
 * TextViews, four padlock ImageViews and one plain View. inflate builds the tree from
 * include_workout_dropdown_body and passes it to bind. bind resolves seventeen child ids in a
 * fixed order and builds the object only if every one is present. Otherwise it throws, naming the
 * first missing id. The root must be a LinearLayout and is reachable only through getRoot(), not
 * through any named field.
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

public final class IncludeWorkoutDropdownBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alternativeMinutes;

  /**
   * Only the alternative, double, nose and random entries have a padlock ImageView here. The
   * standard and tutorial entries expose only their minutes text and layout.
   */
  @NonNull
  public final ImageView alternativePadLock;

  @NonNull
  public final LinearLayout alternativeTextLayout;

  @NonNull
  public final TextView doubleMinutes;

  @NonNull
  public final ImageView doublePadLock;

  @NonNull
  public final LinearLayout doubleTextLayout;

  /**
   * Declared as a plain View, so bind accepts a view of any type under this id. Unlike the typed
   * fields, it cannot fail with a ClassCastException.
   */
  @NonNull
  public final View nasalTextBreak;

  @NonNull
  public final LinearLayout nasalTextLayout;

  /**
   * The nose* fields and the nasal* fields come from separate ids, and each must match the layout
   * exactly for bind to find it.
   */
  @NonNull
  public final TextView noseMinutes;

  @NonNull
  public final ImageView nosePadLock;

  @NonNull
  public final TextView randomMinutes;

  @NonNull
  public final ImageView randomPadLock;

  @NonNull
  public final LinearLayout randomTextLayout;

  @NonNull
  public final TextView standardMinutes;

  @NonNull
  public final LinearLayout standardTextLayout;

  @NonNull
  public final TextView tutorialMinutes;

  @NonNull
  public final LinearLayout tutorialTextLayout;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private IncludeWorkoutDropdownBodyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alternativeMinutes, @NonNull ImageView alternativePadLock,
      @NonNull LinearLayout alternativeTextLayout, @NonNull TextView doubleMinutes,
      @NonNull ImageView doublePadLock, @NonNull LinearLayout doubleTextLayout,
      @NonNull View nasalTextBreak, @NonNull LinearLayout nasalTextLayout,
      @NonNull TextView noseMinutes, @NonNull ImageView nosePadLock,
      @NonNull TextView randomMinutes, @NonNull ImageView randomPadLock,
      @NonNull LinearLayout randomTextLayout, @NonNull TextView standardMinutes,
      @NonNull LinearLayout standardTextLayout, @NonNull TextView tutorialMinutes,
      @NonNull LinearLayout tutorialTextLayout) {
    this.rootView = rootView;
    this.alternativeMinutes = alternativeMinutes;
    this.alternativePadLock = alternativePadLock;
    this.alternativeTextLayout = alternativeTextLayout;
    this.doubleMinutes = doubleMinutes;
    this.doublePadLock = doublePadLock;
    this.doubleTextLayout = doubleTextLayout;
    this.nasalTextBreak = nasalTextBreak;
    this.nasalTextLayout = nasalTextLayout;
    this.noseMinutes = noseMinutes;
    this.nosePadLock = nosePadLock;
    this.randomMinutes = randomMinutes;
    this.randomPadLock = randomPadLock;
    this.randomTextLayout = randomTextLayout;
    this.standardMinutes = standardMinutes;
    this.standardTextLayout = standardTextLayout;
    this.tutorialMinutes = tutorialMinutes;
    this.tutorialTextLayout = tutorialTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWorkoutDropdownBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWorkoutDropdownBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent only supplies layout params. When
    // attachToParent is true, parent must be non-null, or the addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_workout_dropdown_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWorkoutDropdownBodyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id left on the failing view. For
    // example, if alternativeMinutes through doubleTextLayout are found but nasalTextBreak is not,
    // id is R.id.nasalTextBreak, and no later id is tried.
    missingId: {
      id = R.id.alternativeMinutes;
      // findChildViewById is generic, so assigning its result to TextView casts it. A view of an
      // incompatible type under this id throws ClassCastException instead of taking the
      // missing-view path.
      TextView alternativeMinutes = ViewBindings.findChildViewById(rootView, id);
      if (alternativeMinutes == null) {
        break missingId;
      }

      id = R.id.alternativePadLock;
      ImageView alternativePadLock = ViewBindings.findChildViewById(rootView, id);
      if (alternativePadLock == null) {
        break missingId;
      }

      id = R.id.alternativeTextLayout;
      LinearLayout alternativeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (alternativeTextLayout == null) {
        break missingId;
      }

      id = R.id.doubleMinutes;
      TextView doubleMinutes = ViewBindings.findChildViewById(rootView, id);
      if (doubleMinutes == null) {
        break missingId;
      }

      id = R.id.doublePadLock;
      ImageView doublePadLock = ViewBindings.findChildViewById(rootView, id);
      if (doublePadLock == null) {
        break missingId;
      }

      id = R.id.doubleTextLayout;
      LinearLayout doubleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (doubleTextLayout == null) {
        break missingId;
      }

      id = R.id.nasalTextBreak;
      View nasalTextBreak = ViewBindings.findChildViewById(rootView, id);
      if (nasalTextBreak == null) {
        break missingId;
      }

      id = R.id.nasalTextLayout;
      LinearLayout nasalTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nasalTextLayout == null) {
        break missingId;
      }

      id = R.id.noseMinutes;
      TextView noseMinutes = ViewBindings.findChildViewById(rootView, id);
      if (noseMinutes == null) {
        break missingId;
      }

      id = R.id.nosePadLock;
      ImageView nosePadLock = ViewBindings.findChildViewById(rootView, id);
      if (nosePadLock == null) {
        break missingId;
      }

      id = R.id.randomMinutes;
      TextView randomMinutes = ViewBindings.findChildViewById(rootView, id);
      if (randomMinutes == null) {
        break missingId;
      }

      id = R.id.randomPadLock;
      ImageView randomPadLock = ViewBindings.findChildViewById(rootView, id);
      if (randomPadLock == null) {
        break missingId;
      }

      id = R.id.randomTextLayout;
      LinearLayout randomTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomTextLayout == null) {
        break missingId;
      }

      id = R.id.standardMinutes;
      TextView standardMinutes = ViewBindings.findChildViewById(rootView, id);
      if (standardMinutes == null) {
        break missingId;
      }

      id = R.id.standardTextLayout;
      LinearLayout standardTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (standardTextLayout == null) {
        break missingId;
      }

      id = R.id.tutorialMinutes;
      TextView tutorialMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tutorialMinutes == null) {
        break missingId;
      }

      id = R.id.tutorialTextLayout;
      LinearLayout tutorialTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTextLayout == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups, so a missing child is reported even
      // when the root has the wrong type. A wrong root type with every child present throws
      // ClassCastException here.
      return new IncludeWorkoutDropdownBodyBinding((LinearLayout) rootView, alternativeMinutes,
          alternativePadLock, alternativeTextLayout, doubleMinutes, doublePadLock, doubleTextLayout,
          nasalTextBreak, nasalTextLayout, noseMinutes, nosePadLock, randomMinutes, randomPadLock,
          randomTextLayout, standardMinutes, standardTextLayout, tutorialMinutes,
          tutorialTextLayout);
    }
    // Builds the message from the resource name of the first missing id, such as a name ending in
    // id/nasalTextBreak.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
