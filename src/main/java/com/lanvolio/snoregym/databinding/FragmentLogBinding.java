/*
 * Gives typed access to the nineteen views of the log screen layout. These are a scrolling
 * calendar area with its calendar and month/year navigation, daily target, average and achievement
 * label/value pairs, streak views, a go-premium button and an embedded upgrade dialog container.
 * inflate builds the tree and passes its root to bind. bind looks up every view in a fixed order
 * and throws with the first missing one's resource name. Otherwise it hands all of them to the
 * private constructor, whose references then stay fixed.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendarview.CalendarView;
import com.lanvolio.snoregym.R;

public final class FragmentLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView achievementLabel;

  @NonNull
  public final TextView achievementValue;

  @NonNull
  public final ScrollView calendarArea;

  /**
   * The imported kizitonwose CalendarView class, not android.widget.CalendarView; the layout must
   * declare this same class under calendarView, or the lookup's cast fails.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView dailyAverageLabel;

  @NonNull
  public final TextView dailyAverageValue;

  @NonNull
  public final TextView dailyTargetLabel;

  @NonNull
  public final TextView dailyTargetValue;

  @NonNull
  public final TextView goPremiumButton;

  @NonNull
  public final ImageButton monthBackButton;

  @NonNull
  public final ImageButton monthForwardButton;

  @NonNull
  public final TextView monthTitle;

  /**
   * Typed as ConstraintLayout despite its name, because the view under this id is a container;
   * code using it must treat it as a layout, not an ImageView.
   */
  @NonNull
  public final ConstraintLayout streakImage;

  @NonNull
  public final TextView streakText;

  @NonNull
  public final TextView streakTextView;

  /**
   * Unlike the other bindings, where the toolbar id is an AppCompat Toolbar, this layout's toolbar
   * view is a plain LinearLayout.
   */
  @NonNull
  public final LinearLayout toolbar;

  /**
   * The upgradeDialog container lives inside this screen's own tree as a FrameLayout, so its
   * visibility is handled through this field rather than through a separate window.
   */
  @NonNull
  public final FrameLayout upgradeDialog;

  @NonNull
  public final TextView yearTitle;

  /**
   * Private; reached only from bind once every one of the nineteen lookups has returned a view.
   */
  private FragmentLogBinding(@NonNull FrameLayout rootView, @NonNull TextView achievementLabel,
      @NonNull TextView achievementValue, @NonNull ScrollView calendarArea,
      @NonNull CalendarView calendarView, @NonNull TextView dailyAverageLabel,
      @NonNull TextView dailyAverageValue, @NonNull TextView dailyTargetLabel,
      @NonNull TextView dailyTargetValue, @NonNull TextView goPremiumButton,
      @NonNull ImageButton monthBackButton, @NonNull ImageButton monthForwardButton,
      @NonNull TextView monthTitle, @NonNull ConstraintLayout streakImage,
      @NonNull TextView streakText, @NonNull TextView streakTextView,
      @NonNull LinearLayout toolbar, @NonNull FrameLayout upgradeDialog,
      @NonNull TextView yearTitle) {
    this.rootView = rootView;
    this.achievementLabel = achievementLabel;
    this.achievementValue = achievementValue;
    this.calendarArea = calendarArea;
    this.calendarView = calendarView;
    this.dailyAverageLabel = dailyAverageLabel;
    this.dailyAverageValue = dailyAverageValue;
    this.dailyTargetLabel = dailyTargetLabel;
    this.dailyTargetValue = dailyTargetValue;
    this.goPremiumButton = goPremiumButton;
    this.monthBackButton = monthBackButton;
    this.monthForwardButton = monthForwardButton;
    this.monthTitle = monthTitle;
    this.streakImage = streakImage;
    this.streakText = streakText;
    this.streakTextView = streakTextView;
    this.toolbar = toolbar;
    this.upgradeDialog = upgradeDialog;
    this.yearTitle = yearTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree comes back detached, and the root's layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned root is always the new
    // FrameLayout. When requested, it is attached separately by addView.
    View root = inflater.inflate(R.layout.fragment_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in 'id'.
    int id;
    // Lookups follow the field order, from achievementLabel to yearTitle. If monthTitle and
    // yearTitle were both absent, the block breaks at monthTitle, and yearTitle is never checked.
    missingId: {
      id = R.id.achievementLabel;
      TextView achievementLabel = ViewBindings.findChildViewById(rootView, id);
      if (achievementLabel == null) {
        break missingId;
      }

      id = R.id.achievementValue;
      TextView achievementValue = ViewBindings.findChildViewById(rootView, id);
      if (achievementValue == null) {
        break missingId;
      }

      id = R.id.calendarArea;
      ScrollView calendarArea = ViewBindings.findChildViewById(rootView, id);
      if (calendarArea == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dailyAverageLabel;
      TextView dailyAverageLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyAverageLabel == null) {
        break missingId;
      }

      id = R.id.dailyAverageValue;
      TextView dailyAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (dailyAverageValue == null) {
        break missingId;
      }

      id = R.id.dailyTargetLabel;
      TextView dailyTargetLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyTargetLabel == null) {
        break missingId;
      }

      id = R.id.dailyTargetValue;
      TextView dailyTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (dailyTargetValue == null) {
        break missingId;
      }

      id = R.id.goPremiumButton;
      TextView goPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumButton == null) {
        break missingId;
      }

      id = R.id.monthBackButton;
      ImageButton monthBackButton = ViewBindings.findChildViewById(rootView, id);
      if (monthBackButton == null) {
        break missingId;
      }

      id = R.id.monthForwardButton;
      ImageButton monthForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (monthForwardButton == null) {
        break missingId;
      }

      id = R.id.monthTitle;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.streakImage;
      ConstraintLayout streakImage = ViewBindings.findChildViewById(rootView, id);
      if (streakImage == null) {
        break missingId;
      }

      // The id is streak_text while the field is streakText. It is a different view from
      // streakTextView, which has its own id below.
      id = R.id.streak_text;
      TextView streakText = ViewBindings.findChildViewById(rootView, id);
      if (streakText == null) {
        break missingId;
      }

      id = R.id.streakTextView;
      TextView streakTextView = ViewBindings.findChildViewById(rootView, id);
      if (streakTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigned as LinearLayout. If this layout declared a Toolbar under this id, the generic
      // cast would throw ClassCastException rather than take the missing-view path.
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upgradeDialog;
      FrameLayout upgradeDialog = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDialog == null) {
        break missingId;
      }

      id = R.id.yearTitle;
      TextView yearTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearTitle == null) {
        break missingId;
      }

      // Reached only after all nineteen checks pass. The root must be a FrameLayout for this cast
      // to succeed.
      return new FragmentLogBinding((FrameLayout) rootView, achievementLabel, achievementValue,
          calendarArea, calendarView, dailyAverageLabel, dailyAverageValue, dailyTargetLabel,
          dailyTargetValue, goPremiumButton, monthBackButton, monthForwardButton, monthTitle,
          streakImage, streakText, streakTextView, toolbar, upgradeDialog, yearTitle);
    }
    // The id of the first failed lookup is resolved to its package:type/entry name so the
    // exception names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
