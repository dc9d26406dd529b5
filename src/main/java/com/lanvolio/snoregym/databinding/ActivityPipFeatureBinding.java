/*
 * Builds a typed view holder for activity_pip_feature. inflate creates the tree from the resource
 * and passes its root to bind, which resolves the close frame, the continue control, the image and
 * four text views. container is the root itself, so it and getRoot() return the same
 * ConstraintLayout. Every field is final and set once in the private constructor, and bind is the
 * only caller of that constructor, so a binding never holds a null view.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class ActivityPipFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout closeButtonFrame;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Held as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final AppCompatImageView newFeatureImage;

  @NonNull
  public final TextView newFeatureTitle;

  @NonNull
  public final TextView newFeatureTitleBody1;

  @NonNull
  public final TextView newFeatureTitleBody2;

  @NonNull
  public final TextView newFeatureTitleMain;

  private ActivityPipFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout closeButtonFrame, @NonNull ConstraintLayout container,
      @NonNull TextView continueButton, @NonNull AppCompatImageView newFeatureImage,
      @NonNull TextView newFeatureTitle, @NonNull TextView newFeatureTitleBody1,
      @NonNull TextView newFeatureTitleBody2, @NonNull TextView newFeatureTitleMain) {
    this.rootView = rootView;
    this.closeButtonFrame = closeButtonFrame;
    this.container = container;
    this.continueButton = continueButton;
    this.newFeatureImage = newFeatureImage;
    this.newFeatureTitle = newFeatureTitle;
    this.newFeatureTitleBody1 = newFeatureTitleBody1;
    this.newFeatureTitleBody2 = newFeatureTitleBody2;
    this.newFeatureTitleMain = newFeatureTitleMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root. The manual addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pip_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipFeatureBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path can name it.
    int id;
    missingId: {
      id = R.id.closeButtonFrame;
      FrameLayout closeButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonFrame == null) {
        break missingId;
      }

      // The root cast comes after the first lookup. A missing closeButtonFrame is therefore
      // reported before a wrong root type would throw ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here on, a missing view jumps to the failure path with id set to its own id. If
      // continue_button and newFeatureTitleMain were both absent, continue_button is the one
      // named.
      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.newFeatureImage;
      AppCompatImageView newFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureImage == null) {
        break missingId;
      }

      id = R.id.newFeatureTitle;
      TextView newFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureTitle == null) {
        break missingId;
      }

      id = R.id.newFeatureTitleBody1;
      TextView newFeatureTitleBody1 = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureTitleBody1 == null) {
        break missingId;
      }

      id = R.id.newFeatureTitleBody2;
      TextView newFeatureTitleBody2 = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureTitleBody2 == null) {
        break missingId;
      }

      id = R.id.newFeatureTitleMain;
      TextView newFeatureTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureTitleMain == null) {
        break missingId;
      }

      // The root is cast again here and is the same object as container.
      return new ActivityPipFeatureBinding((ConstraintLayout) rootView, closeButtonFrame, container,
          continueButton, newFeatureImage, newFeatureTitle, newFeatureTitleBody1,
          newFeatureTitleBody2, newFeatureTitleMain);
    }
    // getResourceName gives the full resource name of the id. The NullPointerException carries
    // that name, so the crash points to the view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
