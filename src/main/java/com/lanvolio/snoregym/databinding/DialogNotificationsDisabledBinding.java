/*
 * Binds R.layout.dialog_notifications_disabled, a ConstraintLayout root with an okButton TextView
 * and a titleAndDescription ScrollView. bind looks up both IDs, okButton first, and returns a
 * binding only if both are found; otherwise it throws a NullPointerException naming the missing
 * one.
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

public final class DialogNotificationsDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final ScrollView titleAndDescription;

  private DialogNotificationsDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView okButton, @NonNull ScrollView titleAndDescription) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.titleAndDescription = titleAndDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationsDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent, so no parent layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationsDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; attaching happens only through the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_notifications_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationsDisabledBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // If okButton is missing the title view is never checked, since the first null ends the
      // block.
      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleAndDescription;
      ScrollView titleAndDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleAndDescription == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; binding a view of another type fails here.
      return new DialogNotificationsDisabledBinding((ConstraintLayout) rootView, okButton,
          titleAndDescription);
    }
    // For a missing titleAndDescription the message carries its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
