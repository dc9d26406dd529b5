/*
 * Binds the evidence screen layout: a back button, a toolbar, an exercise count and a text view
 * holding a link. It follows the same inflate-then-bind flow as the other bindings. bind fails
 * fast with the resource name of the first view it cannot find, and otherwise returns an object
 * whose four view fields and root are fixed.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class FragmentEvidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * A TextView rather than a button; whatever makes it respond to taps is set up by the code that
   * uses this binding.
   */
  @NonNull
  public final TextView evidenceSnoreGymLink;

  @NonNull
  public final TextView exerciseCount;

  @NonNull
  public final Toolbar toolbar;

  private FragmentEvidenceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView evidenceSnoreGymLink, @NonNull TextView exerciseCount,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.evidenceSnoreGymLink = evidenceSnoreGymLink;
    this.exerciseCount = exerciseCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; attachToParent only triggers the addView below, so
    // bind is always handed the root and never parent.
    View root = inflater.inflate(R.layout.fragment_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvidenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in 'id'.
    int id;
    // Order of checks: backButton, evidenceSnoreGymLink, exerciseCount, toolbar. With several
    // views absent, only the earliest in this sequence is named.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.evidenceSnoreGymLink;
      TextView evidenceSnoreGymLink = ViewBindings.findChildViewById(rootView, id);
      if (evidenceSnoreGymLink == null) {
        break missingId;
      }

      id = R.id.exerciseCount;
      TextView exerciseCount = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a layout whose top view has another type fails this cast.
      return new FragmentEvidenceBinding((LinearLayout) rootView, backButton, evidenceSnoreGymLink,
          exerciseCount, toolbar);
    }
    // getResourceName converts the stored id into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
