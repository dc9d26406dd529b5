/*
 * Holds typed references for the fifth upgrade page, inside a NestedScrollView root: a
 * fullAccessText view plus images and linear layouts for audio playback, snore tracking,
 * soundscape and trends. Inflation and binding follow the same path as the other pages. inflate
 * creates the tree, bind resolves nine children by id in declaration order, and a
 * NullPointerException names the first id that is absent.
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

public final class FragmentUpgradePage5Binding implements ViewBinding {
  /**
   * Returned by getRoot. Because bind casts to this type, the layout's top element must be a
   * NestedScrollView, or binding ends in a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView audioPlayBackImage;

  @NonNull
  public final LinearLayout audioPlayBackLayout;

  @NonNull
  public final TextView fullAccessText;

  @NonNull
  public final ImageView snoreTrackingImage;

  @NonNull
  public final LinearLayout snoreTrackingLayout;

  @NonNull
  public final ImageView soundscapeImage;

  @NonNull
  public final LinearLayout soundscapeLayout;

  @NonNull
  public final ImageView trendsImage;

  @NonNull
  public final LinearLayout trendsLayout;

  /**
   * Called only from bind, so every argument has already passed a null check there.
   */
  private FragmentUpgradePage5Binding(@NonNull NestedScrollView rootView,
      @NonNull ImageView audioPlayBackImage, @NonNull LinearLayout audioPlayBackLayout,
      @NonNull TextView fullAccessText, @NonNull ImageView snoreTrackingImage,
      @NonNull LinearLayout snoreTrackingLayout, @NonNull ImageView soundscapeImage,
      @NonNull LinearLayout soundscapeLayout, @NonNull ImageView trendsImage,
      @NonNull LinearLayout trendsLayout) {
    this.rootView = rootView;
    this.audioPlayBackImage = audioPlayBackImage;
    this.audioPlayBackLayout = audioPlayBackLayout;
    this.fullAccessText = fullAccessText;
    this.snoreTrackingImage = snoreTrackingImage;
    this.snoreTrackingLayout = snoreTrackingLayout;
    this.soundscapeImage = soundscapeImage;
    this.soundscapeLayout = soundscapeLayout;
    this.trendsImage = trendsImage;
    this.trendsLayout = trendsLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradePage5Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no container LayoutParams and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradePage5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here, because attachToRoot is passed as false whatever
    // the caller asks.
    View root = inflater.inflate(R.layout.fragment_upgrade_page5, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attaching. The root is added before bind runs, so a later
      // missing-view error leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradePage5Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Any null lookup jumps past the return to the error code after this block, carrying the
    // failed id in id.
    missingId: {
      // Order matters only for the message: if both audioPlayBackImage and trendsLayout are
      // missing, audioPlayBackImage is the one named.
      id = R.id.audioPlayBackImage;
      ImageView audioPlayBackImage = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayBackImage == null) {
        break missingId;
      }

      id = R.id.audioPlayBackLayout;
      LinearLayout audioPlayBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayBackLayout == null) {
        break missingId;
      }

      id = R.id.fullAccessText;
      TextView fullAccessText = ViewBindings.findChildViewById(rootView, id);
      if (fullAccessText == null) {
        break missingId;
      }

      id = R.id.snoreTrackingImage;
      ImageView snoreTrackingImage = ViewBindings.findChildViewById(rootView, id);
      if (snoreTrackingImage == null) {
        break missingId;
      }

      id = R.id.snoreTrackingLayout;
      LinearLayout snoreTrackingLayout = ViewBindings.findChildViewById(rootView, id);
      if (snoreTrackingLayout == null) {
        break missingId;
      }

      id = R.id.soundscapeImage;
      ImageView soundscapeImage = ViewBindings.findChildViewById(rootView, id);
      if (soundscapeImage == null) {
        break missingId;
      }

      id = R.id.soundscapeLayout;
      LinearLayout soundscapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundscapeLayout == null) {
        break missingId;
      }

      id = R.id.trendsImage;
      ImageView trendsImage = ViewBindings.findChildViewById(rootView, id);
      if (trendsImage == null) {
        break missingId;
      }

      id = R.id.trendsLayout;
      LinearLayout trendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendsLayout == null) {
        break missingId;
      }

      return new FragmentUpgradePage5Binding((NestedScrollView) rootView, audioPlayBackImage,
          audioPlayBackLayout, fullAccessText, snoreTrackingImage, snoreTrackingLayout,
          soundscapeImage, soundscapeLayout, trendsImage, trendsLayout);
    }
    // The resource name has the package:id/entry form; for example, a missing trendsLayout gives
    // com.lanvolio.snoregym:id/trendsLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
