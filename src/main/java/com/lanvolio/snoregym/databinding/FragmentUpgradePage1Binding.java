/*
 * Wraps the root FrameLayout of the first upgrade page layout, which this binding exposes only
 * through getRoot, with no child views to look up.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvolio.snoregym.R;

public final class FragmentUpgradePage1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentUpgradePage1Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradePage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradePage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upgrade_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradePage1Binding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, using the parameter name as the message, since there is no
    // child lookup that would fail first. A root that is not a FrameLayout fails at the cast below
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentUpgradePage1Binding((FrameLayout) rootView);
  }
}
