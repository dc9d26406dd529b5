/*
 * Binds the onboarding welcome layout, exposing a continue button, two image views, two text views
 * and the root ConstraintLayout. The inflate overloads inflate that layout and pass it to bind,
 * which can also wrap a view inflated elsewhere. bind looks up the five children in a fixed order
 * and builds the holder only when all exist. The first missing one is named in a
 * NullPointerException.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class FragmentOnboardingWelcomeBinding implements ViewBinding {

    public final Button           continueButton;
    public final TextView         exerciseAppForSnorers;
    public final ImageView        logoImage;
    /**
     * Despite the Text in its name, this is an ImageView, and bind looks it up with that type.
     */
    public final ImageView        snoreGymText;
    /**
     * Same instance as rootView; bind passes the cast root for both.
     */
    public final ConstraintLayout topLevelLayout;
    public final TextView         welcomeTo;

    private final ConstraintLayout rootView;

    /**
     * Parameter order mirrors the fields, with the root given twice: first as rootView, then as
     * topLevelLayout after snoreGymText.
     */
    private FragmentOnboardingWelcomeBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull Button continueButton,
                                             @NonNull TextView exerciseAppForSnorers,
                                             @NonNull ImageView logoImage,
                                             @NonNull ImageView snoreGymText,
                                             @NonNull ConstraintLayout topLevelLayout,
                                             @NonNull TextView welcomeTo) {
        this.rootView               = rootView;
        this.continueButton         = continueButton;
        this.exerciseAppForSnorers  = exerciseAppForSnorers;
        this.logoImage              = logoImage;
        this.snoreGymText           = snoreGymText;
        this.topLevelLayout         = topLevelLayout;
        this.welcomeTo              = welcomeTo;
    }

    @Override public @NonNull ConstraintLayout getRoot() { return rootView; }

    public static @NonNull FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // Never attached during inflation; with attachToParent true, a non-null parent is required
        // for the addView that follows.
        View rootView = inflater.inflate(R.layout.fragment_onboarding_welcome, parent, false);
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }

    public static @NonNull FragmentOnboardingWelcomeBinding bind(@NonNull View rootView) {
        // id always holds the ID being sought, so a failed lookup leaves the exception pointing at
        // it; if only welcomeTo is missing, the message names welcomeTo.
        int id = R.id.continueButton;
        Button continueButton = ViewBindings.findChildViewById(rootView, id);
        if (continueButton != null) {
            id = R.id.exerciseAppForSnorers;
            TextView exercise = ViewBindings.findChildViewById(rootView, id);
            if (exercise != null) {
                id = R.id.logoImage;
                ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                if (logoImage != null) {
                    id = R.id.snoreGymText;
                    ImageView snoreGymText = ViewBindings.findChildViewById(rootView, id);
                    if (snoreGymText != null) {
                        // The root is cast before the last lookup, so a root that is not a
                        // ConstraintLayout fails with ClassCastException even when welcomeTo is
                        // also missing.
                        ConstraintLayout topLevel = (ConstraintLayout) rootView;
                        id = R.id.welcomeTo;
                        TextView welcomeTo = ViewBindings.findChildViewById(rootView, id);
                        if (welcomeTo != null) {
                            return new FragmentOnboardingWelcomeBinding(topLevel,
                                                                        continueButton,
                                                                        exercise,
                                                                        logoImage,
                                                                        snoreGymText,
                                                                        topLevel,
                                                                        welcomeTo);
                        }
                    }
                }
            }
        }
        // Shared exit for every null lookup, reporting the ID last stored in id.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
