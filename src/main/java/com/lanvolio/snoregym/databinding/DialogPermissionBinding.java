/*
 * Binds R.layout.dialog_permission, a FrameLayout root holding two TextViews, cancelButton and
 * okButton. The inflate overloads create the tree and bind checks cancelButton, then okButton. The
 * binding is built only when both exist; otherwise bind throws a NullPointerException with the
 * resource name of the first one missing.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both controls are TextViews, so click handling is set on plain text views.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  private DialogPermissionBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, when given, only supplies layout
    // params, and attachToParent true then requires it to be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The FrameLayout cast matches the type returned by getRoot.
      return new DialogPermissionBinding((FrameLayout) rootView, cancelButton, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
