/*
 * Binds the third upgrade page, whose LinearLayoutCompat root contains three review texts. inflate
 * creates the tree and defers to bind. bind finds review1Text, review2Text and review3Text in that
 * order and stops with a NullPointerException at the first one that is absent.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class FragmentUpgradePage3Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView review1Text;

  @NonNull
  public final TextView review2Text;

  @NonNull
  public final TextView review3Text;

  private FragmentUpgradePage3Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView review1Text, @NonNull TextView review2Text, @NonNull TextView review3Text) {
    this.rootView = rootView;
    this.review1Text = review1Text;
    this.review2Text = review2Text;
    this.review3Text = review3Text;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradePage3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradePage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upgrade_page3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the view is added before bind
      // validates it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradePage3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Each missing text breaks out here with id holding its id; only a full match reaches the
    // return inside.
    missingId: {
      id = R.id.review1Text;
      TextView review1Text = ViewBindings.findChildViewById(rootView, id);
      if (review1Text == null) {
        break missingId;
      }

      id = R.id.review2Text;
      TextView review2Text = ViewBindings.findChildViewById(rootView, id);
      if (review2Text == null) {
        break missingId;
      }

      id = R.id.review3Text;
      TextView review3Text = ViewBindings.findChildViewById(rootView, id);
      if (review3Text == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other root type ends in a
      // ClassCastException.
      return new FragmentUpgradePage3Binding((LinearLayoutCompat) rootView, review1Text,
          review2Text, review3Text);
    }
    // Converts the remembered id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
