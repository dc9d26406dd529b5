/*
 * Binds a dropdown made of a header include, a body include and an Expandable view under a
 * LinearLayout root. Each include is wrapped in its own binding class through that class's bind,
 * so callers reach the header and body views through nested bindings. bind handles the lookups,
 * the nesting and the missing-id failure, and both inflate overloads call it after inflating
 * R.layout.view_select_workout_dropdown.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;
import com.lanvolio.snoregym.ui.customview.materialexpansionpanel.Expandable;

public final class ViewSelectWorkoutDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included body layout, not a raw view.
   */
  @NonNull
  public final IncludeWorkoutDropdownBodyBinding content;

  @NonNull
  public final Expandable expandableView;

  @NonNull
  public final IncludeWorkoutDropdownHeaderBinding header;

  private ViewSelectWorkoutDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeWorkoutDropdownBodyBinding content, @NonNull Expandable expandableView,
      @NonNull IncludeWorkoutDropdownHeaderBinding header) {
    this.rootView = rootView;
    this.content = content;
    this.expandableView = expandableView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectWorkoutDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectWorkoutDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here leaves attaching to the addView below; a non-null parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.view_select_workout_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectWorkoutDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // Found as a plain View, because its concrete type belongs to the included layout and is
      // handled by the nested binding.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the body include throws from there
      // before expandableView or header is looked up.
      IncludeWorkoutDropdownBodyBinding contentBinding = IncludeWorkoutDropdownBodyBinding.bind(content);

      id = R.id.expandableView;
      Expandable expandableView = ViewBindings.findChildViewById(rootView, id);
      if (expandableView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The same holds for the header include: any failure inside it is reported by the nested
      // binding's own exception.
      IncludeWorkoutDropdownHeaderBinding headerBinding = IncludeWorkoutDropdownHeaderBinding.bind(header);

      return new ViewSelectWorkoutDropdownBinding((LinearLayout) rootView, contentBinding,
          expandableView, headerBinding);
    }
    // Only the ids of this layout's three direct lookups can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
