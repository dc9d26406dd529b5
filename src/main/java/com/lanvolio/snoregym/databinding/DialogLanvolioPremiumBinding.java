/*
 * Gives callers typed references to the four views of the premium dialog layout, so they don't
 * need their own findViewById calls. Both inflate overloads build the view tree and hand its root
 * to bind. bind looks up the children in a fixed order and constructs the object only when all
 * four are found. A caller that already holds an inflated tree can call bind directly.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

/**
 * Holds the views of R.layout.dialog_lanvolio_premium. Each field is set once in the constructor
 * and is non-null once bind returns.
 */
public final class DialogLanvolioPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogBodyText;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final TextView getStartedButton;

  /**
   * Private, so instances come only from bind, which has already rejected any null view.
   */
  private DialogLanvolioPremiumBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogBodyText, @NonNull ImageView dialogImage,
      @NonNull TextView dialogTitleText, @NonNull TextView getStartedButton) {
    this.rootView = rootView;
    this.dialogBodyText = dialogBodyText;
    this.dialogImage = dialogImage;
    this.dialogTitleText = dialogTitleText;
    this.getStartedButton = getStartedButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanvolioPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflater turns none of the root's layout_ attributes into
    // LayoutParams, and the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanvolioPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply LayoutParams only. Attaching is then done by
    // addView, so bind always receives the new root: inflate with true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_lanvolio_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanvolioPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in 'id'.
    int id;
    missingId: {
      id = R.id.dialogBodyText;
      TextView dialogBodyText = ViewBindings.findChildViewById(rootView, id);
      if (dialogBodyText == null) {
        break missingId;
      }

      id = R.id.dialogImage;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialogTitleText;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.getStartedButton;
      TextView getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogLanvolioPremiumBinding((FrameLayout) rootView, dialogBodyText, dialogImage,
          dialogTitleText, getStartedButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form. If only dialogImage
    // is absent, for example, the message ends in id/dialogImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
