/*
 * Binds the reminders layout, rooted in a LinearLayout, exposing two add controls, a back button,
 * an exercise-count text, a RecyclerView for the list and a toolbar. Both inflate overloads finish
 * in bind, which can also wrap a view inflated elsewhere. bind checks the six children in
 * constructor order and builds the holder only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentRemindersBinding implements ViewBinding {

    /**
     * addButton and backButton are ImageButtons while addNewButton is a plain Button; bind
     * retrieves each with the type of its field.
     */
    public final ImageButton  addButton;
    public final Button       addNewButton;
    public final ImageButton  backButton;
    public final TextView     exerciseCount;
    public final RecyclerView remindersList;
    public final Toolbar      toolbar;
    /**
     * The same LinearLayout as rootView, passed twice by bind.
     */
    public final LinearLayout topLevelContainer;

    private final LinearLayout rootView;

    private FragmentRemindersBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageButton   addButton,
                                     @NonNull Button        addNewButton,
                                     @NonNull ImageButton   backButton,
                                     @NonNull TextView      exerciseCount,
                                     @NonNull RecyclerView  remindersList,
                                     @NonNull Toolbar       toolbar,
                                     @NonNull LinearLayout  topLevelContainer) {
        this.rootView           = rootView;
        this.addButton          = addButton;
        this.addNewButton       = addNewButton;
        this.backButton         = backButton;
        this.exerciseCount      = exerciseCount;
        this.remindersList      = remindersList;
        this.toolbar            = toolbar;
        this.topLevelContainer  = topLevelContainer;
    }

    @Override
    public @NonNull LinearLayout getRoot() { return rootView; }

    public static @NonNull FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller must add the returned root itself.
        return inflate(inflater, null, false);
    }

    public static @NonNull FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup     parent,
                                                            boolean                 attachToParent) {
        // Inflation itself never attaches; the next line does the attaching and needs a non-null
        // parent, otherwise addView throws a NullPointerException.
        View rootView = inflater.inflate(R.layout.fragment_reminders, parent, false);
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }

    public static @NonNull FragmentRemindersBinding bind(@NonNull View rootView) {
        // id is updated before each of the six lookups, so it always names the view last sought.
        // If only remindersList is missing, the message names remindersList, because addButton
        // through exerciseCount were found first.
        int id = R.id.addButton;
        ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
        if (addButton != null) {
            id = R.id.addNewButton;
            Button addNewButton = ViewBindings.findChildViewById(rootView, id);
            if (addNewButton != null) {
                id = R.id.backButton;
                ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
                if (backButton != null) {
                    id = R.id.exerciseCount;
                    TextView exerciseCount = ViewBindings.findChildViewById(rootView, id);
                    if (exerciseCount != null) {
                        id = R.id.remindersList;
                        // findChildViewById casts to the declared type, so a view with this ID
                        // that is not a RecyclerView throws ClassCastException rather than
                        // reaching the missing-view exception.
                        RecyclerView remindersList = ViewBindings.findChildViewById(rootView, id);
                        if (remindersList != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                // Cast only after all six lookups succeed; the root must be a
                                // LinearLayout.
                                LinearLayout topLevel = (LinearLayout) rootView;
                                return new FragmentRemindersBinding(topLevel,
                                                                    addButton,
                                                                    addNewButton,
                                                                    backButton,
                                                                    exerciseCount,
                                                                    remindersList,
                                                                    toolbar,
                                                                    topLevel);
                            }
                        }
                    }
                }
            }
        }
        // Single exit for any null lookup; getResourceName maps the int id back to the view's
        // resource name.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
