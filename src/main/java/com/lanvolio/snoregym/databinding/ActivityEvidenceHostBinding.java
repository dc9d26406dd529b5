/*
 * Wraps the activity_evidence_host layout: inflate() builds the view tree and passes its root to
 * bind(). bind() uses the root ConstraintLayout itself as container and binds the child with id
 * fragment_evidence through FragmentEvidenceBinding.bind(). If that child is absent, bind() throws
 * a NullPointerException naming the resource.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class ActivityEvidenceHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentEvidenceBinding fragmentEvidence;

  private ActivityEvidenceHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FragmentEvidenceBinding fragmentEvidence) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentEvidence = fragmentEvidence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the call returns the layout's own root rather than the parent.
    // Attaching is done by hand below, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_evidence_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceHostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root becomes container without a lookup, because the search only looks below the root.
      // A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fragment_evidence;
      View fragmentEvidence = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEvidence == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception for views inside the
      // fragment_evidence layout.
      FragmentEvidenceBinding binding_fragmentEvidence = FragmentEvidenceBinding.bind(fragmentEvidence);

      return new ActivityEvidenceHostBinding((ConstraintLayout) rootView, container,
          binding_fragmentEvidence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
