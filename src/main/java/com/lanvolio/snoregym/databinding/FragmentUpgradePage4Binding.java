/*
 * Binds the fourth upgrade page, a layout with a FrameLayout root and no child views referenced by
 * id, so the binding holds just that root.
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

public final class FragmentUpgradePage4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentUpgradePage4Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradePage4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradePage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams; attaching is a separate step below.
    View root = inflater.inflate(R.layout.fragment_upgrade_page4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradePage4Binding bind(@NonNull View rootView) {
    // With no lookups to fail, a null root is caught here by name. A root of another type fails at
    // the FrameLayout cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentUpgradePage4Binding((FrameLayout) rootView);
  }
}
