/*
 * Binds a time-and-day picker, all under a FrameLayout root: a TimePicker, seven weekday TextViews
 * named monday through sunday, and the closeButton and tickButton ImageButtons. Views inflated
 * from R.layout.view_set_time_and_day go through bind, which resolves all ten children in a fixed
 * order. It passes them to the private constructor, or throws, naming the first one absent. The
 * fields are public and final, so callers read and wire the views directly after inflation.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class ViewSetTimeAndDayBinding implements ViewBinding {
  /**
   * Private; callers get it as a FrameLayout through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView friday;

  @NonNull
  public final TextView monday;

  @NonNull
  public final TextView saturday;

  @NonNull
  public final TextView sunday;

  @NonNull
  public final TextView thursday;

  @NonNull
  public final ImageButton tickButton;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tuesday;

  @NonNull
  public final TextView wednesday;

  /**
   * Parameters follow the lookup order in bind, which is not weekday order, so any change to the
   * set of views must keep the constructor call and the parameter list in the same order.
   */
  private ViewSetTimeAndDayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView friday, @NonNull TextView monday,
      @NonNull TextView saturday, @NonNull TextView sunday, @NonNull TextView thursday,
      @NonNull ImageButton tickButton, @NonNull TimePicker timePicker, @NonNull TextView tuesday,
      @NonNull TextView wednesday) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.friday = friday;
    this.monday = monday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tickButton = tickButton;
    this.timePicker = timePicker;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetTimeAndDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetTimeAndDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding by hand means the root is returned and bound the same way
    // whether or not it joins parent.
    View root = inflater.inflate(R.layout.view_set_time_and_day, parent, false);
    // A true value needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetTimeAndDayBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten lookups fills id before its call. For example, if only saturday is absent,
    // closeButton, friday and monday resolve, the break happens with id equal to R.id.saturday,
    // and the later views are never searched.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tickButton;
      ImageButton tickButton = ViewBindings.findChildViewById(rootView, id);
      if (tickButton == null) {
        break missingId;
      }

      id = R.id.timePicker;
      // The assignment casts the found view to TimePicker, so a view with this id but another type
      // raises ClassCastException here.
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      TextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, even after all
      // ten children were found.
      return new ViewSetTimeAndDayBinding((FrameLayout) rootView, closeButton, friday, monday,
          saturday, sunday, thursday, tickButton, timePicker, tuesday, wednesday);
    }
    // The exception message ends in the full resource name, so the failing view can be located in
    // the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
