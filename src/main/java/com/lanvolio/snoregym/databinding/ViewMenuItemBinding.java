/*
 * Binds the views of a menu row into one object: icon, label and infoText inside textContainer, a
 * trailing nextIcon, a SwitchCompat, and top and bottom separators. Unlike the other bindings,
 * inflate adds the layout's views straight into a required parent and binds that parent, so the
 * parent itself becomes the binding's root. bind then resolves all eight children and throws,
 * naming the first missing id.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class ViewMenuItemBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the caller passed in, not a view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final View topSeparator;

  private ViewMenuItemBinding(@NonNull View rootView, @NonNull View bottomSeparator,
      @NonNull ImageView icon, @NonNull TextView infoText, @NonNull TextView label,
      @NonNull ImageView nextIcon, @NonNull SwitchCompat switchButton,
      @NonNull LinearLayout textContainer, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.icon = icon;
    this.infoText = infoText;
    this.label = label;
    this.nextIcon = nextIcon;
    this.switchButton = switchButton;
    this.textContainer = textContainer;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload, because the layout's children are always placed directly
   * into a parent.
   */
  @NonNull
  public static ViewMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check raises a NullPointerException with the message parent instead of failing
    // later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated content to parent. Its
    // return value is not kept because parent is bound next.
    inflater.inflate(R.layout.view_menu_item, parent);
    // Binds parent as the root, so getRoot() returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static ViewMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in a fixed order, and the first null breaks out with id still holding
    // that lookup's id. For example, if only next_icon is missing, four lookups succeed before it
    // and the message names next_icon.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // No cast is needed here, since rootView stays a plain View.
      return new ViewMenuItemBinding(rootView, bottomSeparator, icon, infoText, label, nextIcon,
          switchButton, textContainer, topSeparator);
    }
    // The message is "Missing required view with ID: " followed by the package-qualified resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
