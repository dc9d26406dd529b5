/*
 * Gives typed access to the second upgrade page: a NestedScrollView root holding an upgradeTitle
 * text, five images and five linear layouts. Both inflate overloads inflate the layout and hand
 * the root to bind. bind looks up eleven children by id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id it did not find. Fragment code then
 * reads the public final fields directly.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class FragmentUpgradePage2Binding implements ViewBinding {
  /**
   * The scrolling container that getRoot returns. bind casts the given root to this type, so the
   * layout's top element must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout allExerciseLayout;

  @NonNull
  public final ImageView allExercisesImage;

  @NonNull
  public final ImageView syncImage;

  @NonNull
  public final LinearLayout syncLayout;

  @NonNull
  public final ImageView targetsImage;

  @NonNull
  public final LinearLayout targetsLayout;

  @NonNull
  public final ImageView trackProgressImage;

  @NonNull
  public final LinearLayout trackProgressLayout;

  @NonNull
  public final ImageView unlimitedImage;

  @NonNull
  public final LinearLayout unlimitedLayout;

  @NonNull
  public final TextView upgradeTitle;

  /**
   * Private: instances come only from bind, which passes each argument after its null check.
   */
  private FragmentUpgradePage2Binding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout allExerciseLayout, @NonNull ImageView allExercisesImage,
      @NonNull ImageView syncImage, @NonNull LinearLayout syncLayout,
      @NonNull ImageView targetsImage, @NonNull LinearLayout targetsLayout,
      @NonNull ImageView trackProgressImage, @NonNull LinearLayout trackProgressLayout,
      @NonNull ImageView unlimitedImage, @NonNull LinearLayout unlimitedLayout,
      @NonNull TextView upgradeTitle) {
    this.rootView = rootView;
    this.allExerciseLayout = allExerciseLayout;
    this.allExercisesImage = allExercisesImage;
    this.syncImage = syncImage;
    this.syncLayout = syncLayout;
    this.targetsImage = targetsImage;
    this.targetsLayout = targetsLayout;
    this.trackProgressImage = trackProgressImage;
    this.trackProgressLayout = trackProgressLayout;
    this.unlimitedImage = unlimitedImage;
    this.unlimitedLayout = unlimitedLayout;
    this.upgradeTitle = upgradeTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradePage2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's LayoutParams from, and the
    // caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradePage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only shapes the root's LayoutParams;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_upgrade_page2, parent, false);
    if (attachToParent) {
      // This runs before bind, so if a view is missing, the root has already been added to parent
      // when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradePage2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Leaving this block by break is the only way to reach the error code after it. If all eleven
    // lookups succeed, the return inside exits first.
    missingId: {
      // Lookups run in declaration order, so when several views are missing, the message names the
      // earliest; for example, allExerciseLayout is named before syncImage.
      id = R.id.allExerciseLayout;
      LinearLayout allExerciseLayout = ViewBindings.findChildViewById(rootView, id);
      if (allExerciseLayout == null) {
        break missingId;
      }

      id = R.id.allExercisesImage;
      ImageView allExercisesImage = ViewBindings.findChildViewById(rootView, id);
      if (allExercisesImage == null) {
        break missingId;
      }

      id = R.id.syncImage;
      ImageView syncImage = ViewBindings.findChildViewById(rootView, id);
      if (syncImage == null) {
        break missingId;
      }

      id = R.id.syncLayout;
      LinearLayout syncLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncLayout == null) {
        break missingId;
      }

      id = R.id.targetsImage;
      ImageView targetsImage = ViewBindings.findChildViewById(rootView, id);
      if (targetsImage == null) {
        break missingId;
      }

      id = R.id.targetsLayout;
      LinearLayout targetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetsLayout == null) {
        break missingId;
      }

      id = R.id.trackProgressImage;
      ImageView trackProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (trackProgressImage == null) {
        break missingId;
      }

      id = R.id.trackProgressLayout;
      LinearLayout trackProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackProgressLayout == null) {
        break missingId;
      }

      id = R.id.unlimitedImage;
      ImageView unlimitedImage = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedImage == null) {
        break missingId;
      }

      id = R.id.unlimitedLayout;
      LinearLayout unlimitedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedLayout == null) {
        break missingId;
      }

      id = R.id.upgradeTitle;
      TextView upgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTitle == null) {
        break missingId;
      }

      return new FragmentUpgradePage2Binding((NestedScrollView) rootView, allExerciseLayout,
          allExercisesImage, syncImage, syncLayout, targetsImage, targetsLayout, trackProgressImage,
          trackProgressLayout, unlimitedImage, unlimitedLayout, upgradeTitle);
    }
    // getResourceName yields the package:id/entry form, so a missing upgradeTitle is reported as
    // com.lanvolio.snoregym:id/upgradeTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
