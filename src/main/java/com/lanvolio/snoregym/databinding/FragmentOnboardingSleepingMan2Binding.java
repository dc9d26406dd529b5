/*
 * Binds the second sleeping-man onboarding layout: five text views, a LinearLayout named
 * textContainer, a fixed-width Lottie view, the included continue-button layout and the root
 * ConstraintLayout. inflate creates the view tree and forwards it to bind, which performs eight
 * nested lookups in a fixed order. bind constructs the holder only when all lookups succeed. The
 * first missing view stops the chain, and its ID, kept in a shared local, is reported in the
 * thrown exception.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;
import com.lanvolio.snoregym.ui.customview.FixedWidthLottieAnimationView;

public final class FragmentOnboardingSleepingMan2Binding implements ViewBinding {

    public final TextView                                              cheeksText;
    public final IncludeOnboardingContinueButtonBinding                continueButtonContainer;
    public final TextView                                              jawText;
    public final FixedWidthLottieAnimationView                         lottieAnimationView;
    public final TextView                                              softPallateText;
    public final LinearLayout                                          textContainer;
    public final TextView                                              titleText;
    public final TextView                                              tongueText;
    /**
     * Same object as rootView, set from the cast root in bind.
     */
    public final ConstraintLayout                                      topLevelLayout;

    private final ConstraintLayout rootView;

    /**
     * Parameters follow field order; bind passes the root twice, first as rootView and last as
     * topLevelLayout.
     */
    private FragmentOnboardingSleepingMan2Binding(@NonNull ConstraintLayout       rootView,
                                                  @NonNull TextView               cheeksText,
                                                  @NonNull IncludeOnboardingContinueButtonBinding continueButtonContainer,
                                                  @NonNull TextView               jawText,
                                                  @NonNull FixedWidthLottieAnimationView lottieAnimationView,
                                                  @NonNull TextView               softPallateText,
                                                  @NonNull LinearLayout           textContainer,
                                                  @NonNull TextView               titleText,
                                                  @NonNull TextView               tongueText,
                                                  @NonNull ConstraintLayout       topLevelLayout) {
        this.rootView                = rootView;
        this.cheeksText              = cheeksText;
        this.continueButtonContainer = continueButtonContainer;
        this.jawText                 = jawText;
        this.lottieAnimationView     = lottieAnimationView;
        this.softPallateText         = softPallateText;
        this.textContainer           = textContainer;
        this.titleText               = titleText;
        this.tongueText              = tongueText;
        this.topLevelLayout          = topLevelLayout;
    }

    /**
     * Returns the same instance as topLevelLayout.
     */
    @Override public @NonNull ConstraintLayout getRoot() { return rootView; }

    public static @NonNull FragmentOnboardingSleepingMan2Binding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    public static @NonNull FragmentOnboardingSleepingMan2Binding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent,
                                                                         boolean attachToParent) {
        // Inflates detached even when attachToParent is true, and the parent only supplies layout
        // params. The manual addView that follows requires a non-null parent whenever
        // attachToParent is set.
        View rootView = inflater.inflate(R.layout.fragment_onboarding_sleeping_man_2, parent, false);
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }

    public static @NonNull FragmentOnboardingSleepingMan2Binding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so the exception names the first view not found.
        // Example: if cheeksText, the container and jawText are found but the animation is
        // missing, id still holds R.id.lottieAnimationView when control falls to the throw.
        int id = R.id.cheeksText;
        TextView cheeksText = ViewBindings.findChildViewById(rootView, id);
        if (cheeksText != null) {
            id = R.id.continueButtonContainer;
            View continueContainer = ViewBindings.findChildViewById(rootView, id);
            if (continueContainer != null) {
                // The included continue-button layout is bound immediately, so its binding exists
                // before the remaining lookups are checked.
                IncludeOnboardingContinueButtonBinding continueBinding =
                        IncludeOnboardingContinueButtonBinding.bind(continueContainer);

                id = R.id.jawText;
                TextView jawText = ViewBindings.findChildViewById(rootView, id);
                if (jawText != null) {
                    id = R.id.lottieAnimationView;
                    // findChildViewById is generic, so the result is cast to
                    // FixedWidthLottieAnimationView on assignment; a different view class under
                    // this ID throws ClassCastException here.
                    FixedWidthLottieAnimationView lottie =
                            ViewBindings.findChildViewById(rootView, id);
                    if (lottie != null) {
                        id = R.id.softPallateText;
                        TextView softPallateText = ViewBindings.findChildViewById(rootView, id);
                        if (softPallateText != null) {
                            id = R.id.textContainer;
                            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
                            if (textContainer != null) {
                                id = R.id.titleText;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = R.id.tongueText;
                                    TextView tongueText = ViewBindings.findChildViewById(rootView, id);
                                    if (tongueText != null) {
                                        // Only reached after all eight lookups succeed; the root
                                        // is cast, not searched for, and must be a
                                        // ConstraintLayout.
                                        ConstraintLayout top = (ConstraintLayout) rootView;
                                        return new FragmentOnboardingSleepingMan2Binding(
                                                top,
                                                cheeksText,
                                                continueBinding,
                                                jawText,
                                                lottie,
                                                softPallateText,
                                                textContainer,
                                                titleText,
                                                tongueText,
                                                top);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch falls through to this single throw; getResourceName converts the int
        // in id back into its resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
