/*
 * Binds the views of the onboarding closing layout into one immutable holder: a logo image, two
 * buttons and the root ConstraintLayout. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated view straight to bind.
 * bind resolves each child by resource ID and constructs the holder only when all three are
 * present. Otherwise it throws, so a returned binding never holds a null field.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

/**
 * View-binding wrapper for the onboarding “closing” screen.
 */
public final class FragmentOnboardingClosingBinding implements ViewBinding {

    /* ---------------------------------------------------------------------
     * Fields
     * ------------------------------------------------------------------ */

    public final ImageView  logoImage;
    public final Button     maybeLaterButton;
    public final Button     startWorkoutButton;
    /**
     * Same object as rootView: bind casts the inflated root instead of looking it up, so both
     * fields hold one ConstraintLayout.
     */
    public final ConstraintLayout topLevelLayout;

    private final ConstraintLayout rootView;

    private FragmentOnboardingClosingBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ImageView logoImage,
                                             @NonNull Button maybeLaterButton,
                                             @NonNull Button startWorkoutButton,
                                             @NonNull ConstraintLayout topLevelLayout) {

        this.rootView            = rootView;
        this.logoImage           = logoImage;
        this.maybeLaterButton    = maybeLaterButton;
        this.startWorkoutButton  = startWorkoutButton;
        this.topLevelLayout      = topLevelLayout;
    }

    /* ---------------------------------------------------------------------
     * ViewBinding implementation
     * ------------------------------------------------------------------ */

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /* ---------------------------------------------------------------------
     * Static factory helpers (inflate & bind)
     * ------------------------------------------------------------------ */

    @NonNull
    public static FragmentOnboardingClosingBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach; the caller places the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingClosingBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {

        // Inflation never attaches here; the parent only supplies layout params, and attaching is
        // done separately below, so attachToParent set with a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_onboarding_closing, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingClosingBinding bind(@NonNull View rootView) {

        // id is reassigned before every lookup, so after a null result the exception names that
        // view; with the logo present but maybeLaterButton missing, id stays R.id.maybeLaterButton
        // when control reaches the throw.
        int id = R.id.logoImage;
        ImageView        logoImage           = ViewBindings.findChildViewById(rootView, id);
        if (logoImage != null) {

            id = R.id.maybeLaterButton;
            Button           maybeLaterButton   = ViewBindings.findChildViewById(rootView, id);
            if (maybeLaterButton != null) {

                id = R.id.startWorkoutButton;
                Button startWorkoutButton   = ViewBindings.findChildViewById(rootView, id);
                if (startWorkoutButton != null) {

                    // The root is cast, not searched for; a root of another class fails here with
                    // a ClassCastException rather than the NullPointerException below.
                    ConstraintLayout topLevelLayout = (ConstraintLayout) rootView;

                    return new FragmentOnboardingClosingBinding(
                            topLevelLayout,
                            logoImage,
                            maybeLaterButton,
                            startWorkoutButton,
                            topLevelLayout);
                }
            }
        }

        // getResourceName turns the saved int ID into its resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
