/*
 * Binds the random-workout layout, whose root is a LinearLayout, exposing a back button, an
 * exercise-count text, a toolbar and a RecyclerView. inflate creates the view tree and passes it
 * to bind, the one place that constructs the holder. bind resolves the four children in a fixed
 * order and throws when one is absent, so a returned binding has no null fields.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class FragmentRandomWorkoutBinding implements ViewBinding {

    public final ImageButton  backButton;
    public final TextView     exerciseCount;
    public final Toolbar      toolbar;
    /**
     * Same LinearLayout as rootView; bind passes the cast root for both fields.
     */
    public final LinearLayout topLevelContainer;
    /**
     * Looked up by R.id.workout_recycle_view, whose name differs from the field's.
     */
    public final RecyclerView workoutRecycleView;

    private final LinearLayout rootView;

    private FragmentRandomWorkoutBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageButton backButton,
                                         @NonNull TextView exerciseCount,
                                         @NonNull Toolbar toolbar,
                                         @NonNull LinearLayout topLevelContainer,
                                         @NonNull RecyclerView workoutRecycleView) {
        this.rootView            = rootView;
        this.backButton          = backButton;
        this.exerciseCount       = exerciseCount;
        this.toolbar             = toolbar;
        this.topLevelContainer   = topLevelContainer;
        this.workoutRecycleView  = workoutRecycleView;
    }

    @Override public @NonNull LinearLayout getRoot() { return rootView; }

    public static @NonNull FragmentRandomWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull FragmentRandomWorkoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // Inflated unattached; the parent, if any, only provides layout params, and attachToParent
        // with a null parent makes addView throw a NullPointerException.
        View rootView = inflater.inflate(R.layout.fragment_random_workout, parent, false);
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }

    public static @NonNull FragmentRandomWorkoutBinding bind(@NonNull View rootView) {
        // Each ID is stored in id before its lookup, so the exception names the first view not
        // found, e.g. R.id.toolbar when the back button and count exist but the toolbar does not.
        int id = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.exerciseCount;
            TextView exerciseCount = ViewBindings.findChildViewById(rootView, id);
            if (exerciseCount != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The root is cast to LinearLayout rather than looked up; a root of another
                    // class throws ClassCastException before the RecyclerView is searched for.
                    LinearLayout topLevel = (LinearLayout) rootView;
                    id = R.id.workout_recycle_view;
                    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                    if (recycler != null) {
                        return new FragmentRandomWorkoutBinding(topLevel,
                                                             backButton,
                                                             exerciseCount,
                                                             toolbar,
                                                             topLevel,
                                                             recycler);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
