/*
 * Binds the fragment_onboarding_clipboard layout: two text views, an ImageView, an included
 * continue-button section and the root. inflate builds the views and passes the root to bind,
 * which resolves the children in order and throws a NullPointerException with the resource name of
 * the first one missing. The included section is wrapped in its own
 * IncludeOnboardingContinueButtonBinding, so its inner views are reached through that object.
 * topLevelLayout is the root under a second name.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class FragmentOnboardingClipboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView clipboard;

  /**
   * A nested binding rather than a view; bind creates it from the view with the ID
   * continueButtonContainer.
   */
  @NonNull
  public final IncludeOnboardingContinueButtonBinding continueButtonContainer;

  @NonNull
  public final ConstraintLayout topLevelLayout;

  @NonNull
  public final TextView topText;

  private FragmentOnboardingClipboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomText, @NonNull ImageView clipboard,
      @NonNull IncludeOnboardingContinueButtonBinding continueButtonContainer,
      @NonNull ConstraintLayout topLevelLayout, @NonNull TextView topText) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.clipboard = clipboard;
    this.continueButtonContainer = continueButtonContainer;
    this.topLevelLayout = topLevelLayout;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingClipboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout parameters. addView attaches afterwards, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static FragmentOnboardingClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_clipboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingClipboardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.clipboard;
      ImageView clipboard = ViewBindings.findChildViewById(rootView, id);
      if (clipboard == null) {
        break missingId;
      }

      // Looked up as a plain View and not cast to a narrower type; only its presence is checked
      // before it is handed to the nested bind.
      id = R.id.continueButtonContainer;
      View continueButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonContainer == null) {
        break missingId;
      }
      // The nested bind runs before topText is checked, so any error it raises comes before this
      // class could report a missing topText.
      IncludeOnboardingContinueButtonBinding binding_continueButtonContainer = IncludeOnboardingContinueButtonBinding.bind(continueButtonContainer);

      // No lookup: the cast root itself serves as topLevelLayout, making it the same object that
      // getRoot returns.
      ConstraintLayout topLevelLayout = (ConstraintLayout) rootView;

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new FragmentOnboardingClipboardBinding((ConstraintLayout) rootView, bottomText,
          clipboard, binding_continueButtonContainer, topLevelLayout, topText);
    }
    // id is the last ID assigned before the break, for example continueButtonContainer's ID when
    // the included section is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
