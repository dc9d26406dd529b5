/*
 * Binds the views of R.layout.dialog_notification_confirmation: a ConstraintLayout root, three
 * TextViews named as yes, later and stop-showing buttons, and a ScrollView named
 * titleAndDescription. inflate produces the tree and bind resolves the four IDs in order. bind
 * returns a binding only when every ID is present and otherwise throws a NullPointerException
 * naming the first absent ID.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class DialogNotificationConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final TextView stopShowingButton;

  /**
   * A ScrollView, so this field is the scrolling container itself; any text inside it has no field
   * here and would be reached through this view.
   */
  @NonNull
  public final ScrollView titleAndDescription;

  @NonNull
  public final TextView yesButton;

  private DialogNotificationConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView laterButton, @NonNull TextView stopShowingButton,
      @NonNull ScrollView titleAndDescription, @NonNull TextView yesButton) {
    this.rootView = rootView;
    this.laterButton = laterButton;
    this.stopShowingButton = stopShowingButton;
    this.titleAndDescription = titleAndDescription;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent is used only for the root's layout params; with true it
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static DialogNotificationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notification_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationConfirmationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run later, stop-showing, title, yes; if only yesButton is missing, three views are
      // found and the exception names yesButton.
      id = R.id.laterButton;
      TextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.stopShowingButton;
      TextView stopShowingButton = ViewBindings.findChildViewById(rootView, id);
      if (stopShowingButton == null) {
        break missingId;
      }

      id = R.id.titleAndDescription;
      ScrollView titleAndDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleAndDescription == null) {
        break missingId;
      }

      id = R.id.yesButton;
      TextView yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching the type getRoot promises.
      return new DialogNotificationConfirmationBinding((ConstraintLayout) rootView, laterButton,
          stopShowingButton, titleAndDescription, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
