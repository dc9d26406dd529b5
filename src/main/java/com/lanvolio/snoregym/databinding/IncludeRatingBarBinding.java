/*
 * Wraps the rating bar layout so callers reach its star images, texts, button and sub-layouts
 * through typed fields instead of repeated id lookups. Either inflate overload builds the view
 * tree from include_rating_bar and hands it to bind. bind looks up each required child in a fixed
 * order and only then calls the private constructor, so every public field holds a view that was
 * actually found. Callers with an already inflated tree can call bind directly. The root must be a
 * HorizontalScrollView, and that one object serves as both getRoot() and the horizontalScrollView
 * field.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;

public final class IncludeRatingBarBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TextView howImproveText;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final TextView rateUsText;

  @NonNull
  public final LinearLayout ratingBar;

  @NonNull
  public final Button sendFeedbackButton;

  /**
   * star1 to star5 are five separate ImageViews rather than a RatingBar widget. The binding keeps
   * no rating state, so callers must set any fill or selection on each view themselves.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  /**
   * Private, so bind is the only way to get an instance, and no field can hold a view that failed
   * its lookup.
   */
  private IncludeRatingBarBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout feedbackLayout, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull TextView howImproveText, @NonNull LinearLayout rateLayout,
      @NonNull TextView rateUsText, @NonNull LinearLayout ratingBar,
      @NonNull Button sendFeedbackButton, @NonNull ImageView star1, @NonNull ImageView star2,
      @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5) {
    this.rootView = rootView;
    this.feedbackLayout = feedbackLayout;
    this.horizontalScrollView = horizontalScrollView;
    this.howImproveText = howImproveText;
    this.rateLayout = rateLayout;
    this.rateUsText = rateUsText;
    this.ratingBar = ratingBar;
    this.sendFeedbackButton = sendFeedbackButton;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes of the root get no parent-built layout
    // params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent only lets it build layout params
    // for the root. The addView below does the attaching, so a null parent with attachToParent
    // true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.include_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRatingBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id.
    // For example, if star1 and star2 are found but star3 is not, id is R.id.star3 at exit and the
    // message ends with a name of the form package:id/star3. Only the first missing view is
    // reported.
    missingId: {
      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      // The root itself is cast here, not looked up. A root of another type throws
      // ClassCastException at this point, before the later lookups run.
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) rootView;

      id = R.id.howImproveText;
      TextView howImproveText = ViewBindings.findChildViewById(rootView, id);
      if (howImproveText == null) {
        break missingId;
      }

      id = R.id.rateLayout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.rateUsText;
      TextView rateUsText = ViewBindings.findChildViewById(rootView, id);
      if (rateUsText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      LinearLayout ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sendFeedbackButton;
      Button sendFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackButton == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // Reached only after all eleven child lookups succeed.
      return new IncludeRatingBarBinding((HorizontalScrollView) rootView, feedbackLayout,
          horizontalScrollView, howImproveText, rateLayout, rateUsText, ratingBar,
          sendFeedbackButton, star1, star2, star3, star4, star5);
    }
    // The id is turned into its resource name so the exception message names the missing view
    // rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
