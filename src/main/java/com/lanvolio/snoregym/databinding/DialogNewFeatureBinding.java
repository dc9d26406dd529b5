/*
 * Binds the views of R.layout.dialog_new_feature, whose root is a MaterialCardView, to nine final
 * fields: seven TextViews, an ImageView close control and a Button. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up each ID in turn and constructs the binding
 * only after all nine are found; otherwise it throws a NullPointerException with the resource name
 * of the first missing one.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanvolio.snoregym.R;

public final class DialogNewFeatureBinding implements ViewBinding {
  /**
   * getRoot returns this typed as MaterialCardView, so callers get the card without casting; bind
   * makes the cast, which fails for a root of any other type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView alternativeAndRandom;

  @NonNull
  public final TextView bullet1;

  @NonNull
  public final TextView bullet2;

  @NonNull
  public final TextView bullet3;

  /**
   * An ImageView, not an ImageButton; bind requests it as ImageView, so the view behind
   * closeButton must be an ImageView or a subclass, or the assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView newFeatures;

  @NonNull
  public final TextView sixNewExercises;

  @NonNull
  public final TextView substituteExercises;

  @NonNull
  public final Button tryWorkoutButton;

  private DialogNewFeatureBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView alternativeAndRandom, @NonNull TextView bullet1, @NonNull TextView bullet2,
      @NonNull TextView bullet3, @NonNull ImageView closeButton, @NonNull TextView newFeatures,
      @NonNull TextView sixNewExercises, @NonNull TextView substituteExercises,
      @NonNull Button tryWorkoutButton) {
    this.rootView = rootView;
    this.alternativeAndRandom = alternativeAndRandom;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.closeButton = closeButton;
    this.newFeatures = newFeatures;
    this.sixNewExercises = sixNewExercises;
    this.substituteExercises = substituteExercises;
    this.tryWorkoutButton = tryWorkoutButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so the attach decision stays with the
    // check below; the parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_new_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewFeatureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Checks run in field order, alphabetical by ID name; for example, with closeButton absent,
      // the four text views before it are found, the message then names closeButton, and the last
      // four stay unchecked.
      id = R.id.alternativeAndRandom;
      TextView alternativeAndRandom = ViewBindings.findChildViewById(rootView, id);
      if (alternativeAndRandom == null) {
        break missingId;
      }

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

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.newFeatures;
      TextView newFeatures = ViewBindings.findChildViewById(rootView, id);
      if (newFeatures == null) {
        break missingId;
      }

      id = R.id.sixNewExercises;
      TextView sixNewExercises = ViewBindings.findChildViewById(rootView, id);
      if (sixNewExercises == null) {
        break missingId;
      }

      id = R.id.substituteExercises;
      TextView substituteExercises = ViewBindings.findChildViewById(rootView, id);
      if (substituteExercises == null) {
        break missingId;
      }

      id = R.id.tryWorkoutButton;
      Button tryWorkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (tryWorkoutButton == null) {
        break missingId;
      }

      // Only reachable when no lookup broke out of the block.
      return new DialogNewFeatureBinding((MaterialCardView) rootView, alternativeAndRandom,
          bullet1, bullet2, bullet3, closeButton, newFeatures, sixNewExercises, substituteExercises,
          tryWorkoutButton);
    }
    // Leaving the labeled block means one lookup returned null, and id still holds that lookup's
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
