/*
 * Binds one calendar day cell: a LinearLayout root holding a day-number TextView, three dot
 * ImageViews and an icon ImageView. inflate creates the cell from view_calendar_day and passes it
 * to bind. bind looks up the five children in order and throws, naming the first missing one. The
 * root is not looked up: it is cast and stored both as the private root and as the
 * dayViewContainer field.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class ViewCalendarDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayNumber;

  /**
   * Points at the root itself, so changes made through this field and through getRoot() affect the
   * same view.
   */
  @NonNull
  public final LinearLayout dayViewContainer;

  /**
   * dot1 to dot3 are three separate ImageViews, and the binding keeps no count of how many are
   * shown; callers set each one's state themselves.
   */
  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final ImageView icon;

  private ViewCalendarDayBinding(@NonNull LinearLayout rootView, @NonNull TextView dayNumber,
      @NonNull LinearLayout dayViewContainer, @NonNull ImageView dot1, @NonNull ImageView dot2,
      @NonNull ImageView dot3, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.dayNumber = dayNumber;
    this.dayViewContainer = dayViewContainer;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params. The addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup exits this labeled block with id on that view. For example, if dayNumber,
    // dot1 and dot2 are found but dot3 is not, id is R.id.dot3, and icon is never searched.
    missingId: {
      id = R.id.dayNumber;
      TextView dayNumber = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber == null) {
        break missingId;
      }

      // The cast runs after the dayNumber lookup, so a missing dayNumber is reported before a
      // wrong root type is caught. A non-LinearLayout root with dayNumber present throws
      // ClassCastException here.
      LinearLayout dayViewContainer = (LinearLayout) rootView;

      id = R.id.dot1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only after every child lookup succeeds. The root is passed twice, as rootView and
      // as dayViewContainer.
      return new ViewCalendarDayBinding((LinearLayout) rootView, dayNumber, dayViewContainer, dot1,
          dot2, dot3, icon);
    }
    // Converts the first failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
