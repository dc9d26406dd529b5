/*
 * Binds an included continue-button layout: a FrameLayout root holding continueButton and a plain
 * View named continueButtonBlocker. inflate builds the tree and calls bind. bind looks up the
 * button first and then the blocker, throwing a NullPointerException that names whichever is
 * missing first.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class IncludeOnboardingContinueButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button continueButton;

  /**
   * Typed only as View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View continueButtonBlocker;

  private IncludeOnboardingContinueButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button continueButton, @NonNull View continueButtonBlocker) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.continueButtonBlocker = continueButtonBlocker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOnboardingContinueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOnboardingContinueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_onboarding_continue_button, parent, false);
    if (attachToParent) {
      // The root is added before bind checks the children, so a bind failure leaves it in parent;
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOnboardingContinueButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A missing child breaks out with id set. Only when both children are found does the return
    // inside skip the error code below.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueButtonBlocker;
      View continueButtonBlocker = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonBlocker == null) {
        break missingId;
      }

      return new IncludeOnboardingContinueButtonBinding((FrameLayout) rootView, continueButton,
          continueButtonBlocker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
