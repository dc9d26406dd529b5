/*
 * Gives typed access to the activity_nasal_onboarding layout through five required child views.
 * inflate builds the tree from the layout resource and hands the root to bind. bind looks up each
 * child in a fixed order and builds the binding only when all five are present, so every field is
 * non-null afterwards. The root is exposed through getRoot() rather than through a public field.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class ActivityNasalOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNasalOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bottomButton, @NonNull ImageButton closeButton,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.closeButton = closeButton;
    this.fragmentContainer = fragmentContainer;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNasalOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no parent LayoutParams are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNasalOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies LayoutParams for the root, but the inflater never attaches it.
    // Attaching happens on the next line, so root stays the layout's own root.
    View root = inflater.inflate(R.layout.activity_nasal_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNasalOnboardingBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so the failure path after the block can read the
    // id of the lookup that failed.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. If both closeButton and toolbar are
      // missing, the message names closeButton.
      id = R.id.bottomButton;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded.
      return new ActivityNasalOnboardingBinding((ConstraintLayout) rootView, bottomButton,
          closeButton, fragmentContainer, titleTextView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
