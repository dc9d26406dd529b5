/*
 * Binds a bar layout whose LinearLayout root is used twice, as getRoot and as a public field, plus
 * one child found by id. Unlike the bindings with several children, bind does a single lookup with
 * an inline check instead of a labeled block.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

/**
 * Binding for the included bar layout. Its root doubles as goToLanvoLioBarLayout, and the bar
 * needs exactly one child, lanvolioButton.
 */
public final class IncludeGoToLanvolioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goToLanvoLioBarLayout;

  @NonNull
  public final LinearLayout lanvolioButton;

  private IncludeGoToLanvolioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goToLanvoLioBarLayout, @NonNull LinearLayout lanvolioButton) {
    this.rootView = rootView;
    this.goToLanvoLioBarLayout = goToLanvoLioBarLayout;
    this.lanvolioButton = lanvolioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGoToLanvolioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGoToLanvolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_go_to_lanvolio, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGoToLanvolioBinding bind(@NonNull View rootView) {
    // The cast fails with a ClassCastException before any lookup if the root is not a
    // LinearLayout.
    LinearLayout goToLanvoLioBarLayout = (LinearLayout) rootView;

    int id = R.id.lanvolioButton;
    // The lanvolioButton view must itself be a LinearLayout in the layout, since the result is
    // assigned to that type.
    LinearLayout lanvolioButton = ViewBindings.findChildViewById(rootView, id);
    if (lanvolioButton == null) {
      // Reports the full resource name, com.lanvolio.snoregym:id/lanvolioButton, when the child is
      // absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new IncludeGoToLanvolioBinding((LinearLayout) rootView, goToLanvoLioBarLayout,
        lanvolioButton);
  }
}
