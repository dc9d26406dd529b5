/*
 * Binds R.layout.dialog_random_workout_error, a FrameLayout root with a single Button, okButton.
 * Both inflate overloads route through bind, which looks up that one ID and throws a
 * NullPointerException naming it if absent.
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

public final class DialogRandomWorkoutErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button okButton;

  private DialogRandomWorkoutErrorBinding(@NonNull FrameLayout rootView, @NonNull Button okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRandomWorkoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRandomWorkoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; attachToParent true adds the root with addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_random_workout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRandomWorkoutErrorBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain null check replaces the labeled block used for longer
    // lookup chains.
    int id = R.id.okButton;
    Button okButton = ViewBindings.findChildViewById(rootView, id);
    if (okButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a FrameLayout, the type getRoot returns.
    return new DialogRandomWorkoutErrorBinding((FrameLayout) rootView, okButton);
  }
}
