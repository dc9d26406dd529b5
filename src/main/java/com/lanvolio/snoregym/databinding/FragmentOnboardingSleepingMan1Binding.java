/*
 * Wraps the first sleeping-man onboarding layout, exposing a fixed-width Lottie animation view, a
 * text view, the included continue-button layout as its own binding, and the root
 * ConstraintLayout. Both inflate overloads end in bind, which can also be called on an already
 * inflated view. bind checks the three children in order and returns a holder only if all are
 * present, so callers can use every field without null checks.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;
import com.lanvolio.snoregym.ui.customview.FixedWidthLottieAnimationView;

/**
 * All fields are final and set once by the private constructor, which only bind calls.
 */
public final class FragmentOnboardingSleepingMan1Binding implements ViewBinding {

    public final IncludeOnboardingContinueButtonBinding continueButtonContainer;
    public final FixedWidthLottieAnimationView         lottieAnimationView;
    public final TextView                              text;
    /**
     * Alias of rootView; bind passes the same cast root for both arguments.
     */
    public final ConstraintLayout                      topLevelLayout;

    private final ConstraintLayout rootView;

    private FragmentOnboardingSleepingMan1Binding(@NonNull ConstraintLayout rootView,
                                                  @NonNull IncludeOnboardingContinueButtonBinding continueButtonContainer,
                                                  @NonNull FixedWidthLottieAnimationView lottieAnimationView,
                                                  @NonNull TextView text,
                                                  @NonNull ConstraintLayout topLevelLayout) {
        this.rootView                  = rootView;
        this.continueButtonContainer   = continueButtonContainer;
        this.lottieAnimationView       = lottieAnimationView;
        this.text                      = text;
        this.topLevelLayout            = topLevelLayout;
    }

    /* ------------------------------------------------------------------ */

    @Override public @NonNull ConstraintLayout getRoot() { return rootView; }

    /* ------------------------------------------------------------------ */

    public static @NonNull FragmentOnboardingSleepingMan1Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, leaving the caller to place the
        // returned root.
        return inflate(inflater, null, false);
    }

    public static @NonNull FragmentOnboardingSleepingMan1Binding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent,
                                                                         boolean attachToParent) {
        // The false flag keeps the inflater from attaching, and parent, when given, only shapes
        // the root's layout params. Attaching is done by hand on the next line, which throws a
        // NullPointerException if attachToParent is true but parent is null.
        final View rootView = inflater.inflate(R.layout.fragment_onboarding_sleeping_man_1, parent, false);
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }

    public static @NonNull FragmentOnboardingSleepingMan1Binding bind(@NonNull View rootView) {

        // id tracks the view currently sought, so a failed lookup leaves it pointing at the
        // missing view for the exception message.
        int id = R.id.continueButtonContainer;
        View containerView = ViewBindings.findChildViewById(rootView, id);
        if (containerView != null) {
            IncludeOnboardingContinueButtonBinding continueBinding =
                    IncludeOnboardingContinueButtonBinding.bind(containerView);

            id = R.id.lottieAnimationView;
            // The generic lookup returns whatever type the assignment expects, so a view with this
            // ID of another class fails with ClassCastException, not the missing-view exception.
            FixedWidthLottieAnimationView lottie =
                    ViewBindings.findChildViewById(rootView, id);
            if (lottie != null) {

                id = R.id.text;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    return new FragmentOnboardingSleepingMan1Binding(root,
                                                                     continueBinding,
                                                                     lottie,
                                                                     textView,
                                                                     root);
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
