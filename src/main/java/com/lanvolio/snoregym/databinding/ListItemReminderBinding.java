/*
 * Binds one reminder list row: a LinearLayout root holding days and time TextViews, an on/off
 * Switch and a menu ImageButton. inflate creates the row from list_item_reminder and passes it to
 * bind. bind resolves the four children in a fixed order and builds the binding only when all are
 * present; otherwise it throws, naming the first missing id.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class ListItemReminderBinding implements ViewBinding {
  /**
   * Not looked up: bind casts the view it was given, so getRoot() returns that same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView daysOfTheWeek;

  @NonNull
  public final ImageButton menuButton;

  /**
   * Typed as android.widget.Switch, so the view under this id must be a Switch or a subclass. Any
   * other type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Switch onOffSwitch;

  @NonNull
  public final TextView timeText;

  private ListItemReminderBinding(@NonNull LinearLayout rootView, @NonNull TextView daysOfTheWeek,
      @NonNull ImageButton menuButton, @NonNull Switch onOffSwitch, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.daysOfTheWeek = daysOfTheWeek;
    this.menuButton = menuButton;
    this.onOffSwitch = onOffSwitch;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params. When attachToParent is true, the addView below attaches
    // the row and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to it. For example, if
    // daysOfTheWeek is found but menuButton is not, id is R.id.menuButton at exit, and onOffSwitch
    // and timeText are not searched.
    missingId: {
      id = R.id.daysOfTheWeek;
      TextView daysOfTheWeek = ViewBindings.findChildViewById(rootView, id);
      if (daysOfTheWeek == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.onOffSwitch;
      Switch onOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitch == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ListItemReminderBinding((LinearLayout) rootView, daysOfTheWeek, menuButton,
          onOffSwitch, timeText);
    }
    // The missing id is reported by resource name, such as one ending in id/menuButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
