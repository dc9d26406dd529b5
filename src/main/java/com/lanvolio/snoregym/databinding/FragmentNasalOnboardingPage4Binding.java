/*
 * Holds typed references to the fragment_nasal_onboarding_page4 views: a title, a body text, three
 * bullet texts and an ImageView. Callers get an instance through an inflate overload, which
 * inflates the layout and passes its root to bind, or by calling bind on an existing root. bind
 * checks each ID in field order and calls the private constructor only when none is missing. The
 * first absent view raises a NullPointerException with its resource name, and getRoot exposes the
 * ConstraintLayout root.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class FragmentNasalOnboardingPage4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final TextView bullet1TextView;

  @NonNull
  public final TextView bullet2TextView;

  @NonNull
  public final TextView bullet3TextView;

  /**
   * A plain ImageView. A view with this ID that is not an ImageView makes the assignment in bind
   * fail with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageView manSittingImage;

  @NonNull
  public final TextView titleTextView;

  private FragmentNasalOnboardingPage4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyTextView, @NonNull TextView bullet1TextView,
      @NonNull TextView bullet2TextView, @NonNull TextView bullet3TextView,
      @NonNull ImageView manSittingImage, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.bullet1TextView = bullet1TextView;
    this.bullet2TextView = bullet2TextView;
    this.bullet3TextView = bullet3TextView;
    this.manSittingImage = manSittingImage;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes have no container to apply to, and
   * the view is returned unattached.
   */
  @NonNull
  public static FragmentNasalOnboardingPage4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because this method calls addView on it after
   * inflating with attach false.
   */
  @NonNull
  public static FragmentNasalOnboardingPage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nasal_onboarding_page4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block gives every lookup a single exit path: each null result breaks out, and the
   * code after the block reports whichever ID was assigned last.
   */
  @NonNull
  public static FragmentNasalOnboardingPage4Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // bodyTextView is checked first, so a layout missing it reports that ID no matter which
      // other views are also absent.
      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.bullet1TextView;
      TextView bullet1TextView = ViewBindings.findChildViewById(rootView, id);
      if (bullet1TextView == null) {
        break missingId;
      }

      id = R.id.bullet2TextView;
      TextView bullet2TextView = ViewBindings.findChildViewById(rootView, id);
      if (bullet2TextView == null) {
        break missingId;
      }

      id = R.id.bullet3TextView;
      TextView bullet3TextView = ViewBindings.findChildViewById(rootView, id);
      if (bullet3TextView == null) {
        break missingId;
      }

      id = R.id.manSittingImage;
      ImageView manSittingImage = ViewBindings.findChildViewById(rootView, id);
      if (manSittingImage == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout here rather than looked up, so it must be the
      // layout's top-level view type.
      return new FragmentNasalOnboardingPage4Binding((ConstraintLayout) rootView, bodyTextView,
          bullet1TextView, bullet2TextView, bullet3TextView, manSittingImage, titleTextView);
    }
    // getResourceName converts the integer ID into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
