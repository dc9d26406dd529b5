/*
 * Holds typed references to the views of the onboarding dial layout: a Lottie animation, a text
 * view, a nested binding for the included continue-button layout, and the root ConstraintLayout.
 * The inflate overloads inflate the layout and hand the result to bind, which looks up each child
 * by ID in a fixed order. bind builds the holder only when every child is found. A missing view
 * ends the chain with an exception naming that view's resource.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lanvolio.snoregym.R;

/**
 * ViewBinding implementation for {@link R.layout#fragment_onboarding_dial}.
 */
public final class FragmentOnboardingDialBinding implements ViewBinding {

    /* ------------------------------------------------------------------ *
     * Fields
     * ------------------------------------------------------------------ */

    public final IncludeOnboardingContinueButtonBinding continueButtonContainer;
    public final LottieAnimationView lottieAnimationView;
    public final TextView            text;
    /**
     * Refers to the same ConstraintLayout as rootView, because bind passes one cast object for
     * both.
     */
    public final ConstraintLayout    topLevelLayout;

    private final ConstraintLayout   rootView;

    private FragmentOnboardingDialBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull IncludeOnboardingContinueButtonBinding continueButtonContainer,
                                          @NonNull LottieAnimationView lottieAnimationView,
                                          @NonNull TextView text,
                                          @NonNull ConstraintLayout topLevelLayout) {
        this.rootView            = rootView;
        this.continueButtonContainer = continueButtonContainer;
        this.lottieAnimationView = lottieAnimationView;
        this.text                = text;
        this.topLevelLayout      = topLevelLayout;
    }

    /* ------------------------------------------------------------------ *
     * ViewBinding implementation
     * ------------------------------------------------------------------ */

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /* ------------------------------------------------------------------ *
     * Static factories
     * ------------------------------------------------------------------ */

    @NonNull
    public static FragmentOnboardingDialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingDialBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Always inflated unattached; the parent only supplies layout params, and attachToParent
        // triggers a separate addView that needs a non-null parent.
        View rootView = inflater.inflate(R.layout.fragment_onboarding_dial, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static FragmentOnboardingDialBinding bind(@NonNull View rootView) {

        // Each lookup first stores its ID in id, so after a null result the thrown message names
        // exactly the missing view, e.g. R.id.lottieAnimationView if the container was found but
        // the animation was not.
        int id = R.id.continueButtonContainer;
        View continueButtonContainerView = ViewBindings.findChildViewById(rootView, id);
        if (continueButtonContainerView != null) {

            // The included layout gets its own binding as soon as its container view is found,
            // before the animation and text lookups run.
            IncludeOnboardingContinueButtonBinding continueBinding =
                    IncludeOnboardingContinueButtonBinding.bind(continueButtonContainerView);

            id = R.id.lottieAnimationView;
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie != null) {

                id = R.id.text;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {

                    // The root is cast rather than searched for; a root that is not a
                    // ConstraintLayout throws ClassCastException here.
                    ConstraintLayout topLevel = (ConstraintLayout) rootView;
                    return new FragmentOnboardingDialBinding(
                            topLevel, continueBinding, lottie, textView, topLevel);
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
