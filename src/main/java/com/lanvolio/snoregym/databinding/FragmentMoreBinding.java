/*
 * Wraps the fragment_more layout so callers reach its label, its container and fifteen
 * MenuItemView rows through typed final fields instead of repeated lookups. Either inflate
 * overload creates the view tree and passes its root to bind. bind resolves every child ID in a
 * fixed order and only then calls the private constructor, so an instance exists only when all
 * views were found. The first absent ID aborts binding with a NullPointerException naming that
 * resource. Every field is set once and never changes, and getRoot hands back the LinearLayout
 * that bind received.
 */
package com.lanvolio.snoregym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolio.snoregym.R;
import com.lanvolio.snoregym.ui.customview.MenuItemView;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * The view object passed to bind, cast to LinearLayout; bind fails with a ClassCastException if
   * the layout root is of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuItemView animationsSwitch;

  /**
   * Looked up among the root's descendants rather than being the root itself, so it is a different
   * object from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final MenuItemView dailyTarget;

  @NonNull
  public final MenuItemView evidence;

  @NonNull
  public final MenuItemView feedback;

  @NonNull
  public final MenuItemView introduction;

  @NonNull
  public final TextView moreLabel;

  @NonNull
  public final MenuItemView rateTheApp;

  @NonNull
  public final MenuItemView reminders;

  /**
   * Bound from the ID reminders_random, the only ID in this layout written with an underscore, so
   * searching layouts for remindersRandom will not find it.
   */
  @NonNull
  public final MenuItemView remindersRandom;

  @NonNull
  public final MenuItemView shareTheApp;

  @NonNull
  public final MenuItemView soundsSwitch;

  @NonNull
  public final MenuItemView sugotokuAuth;

  @NonNull
  public final MenuItemView sugotokuNotificationsSwitch;

  @NonNull
  public final MenuItemView sugotokuPrivacyPolicy;

  @NonNull
  public final MenuItemView termsOfService;

  @NonNull
  public final MenuItemView tipsSwitch;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null. The argument
   * order must match the order bind passes them, because many neighbouring parameters share the
   * MenuItemView type and a swap would still compile.
   */
  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull MenuItemView animationsSwitch,
      @NonNull LinearLayout background, @NonNull MenuItemView dailyTarget,
      @NonNull MenuItemView evidence, @NonNull MenuItemView feedback,
      @NonNull MenuItemView introduction, @NonNull TextView moreLabel,
      @NonNull MenuItemView rateTheApp, @NonNull MenuItemView reminders,
      @NonNull MenuItemView remindersRandom, @NonNull MenuItemView shareTheApp,
      @NonNull MenuItemView soundsSwitch, @NonNull MenuItemView sugotokuAuth,
      @NonNull MenuItemView sugotokuNotificationsSwitch,
      @NonNull MenuItemView sugotokuPrivacyPolicy, @NonNull MenuItemView termsOfService,
      @NonNull MenuItemView tipsSwitch) {
    this.rootView = rootView;
    this.animationsSwitch = animationsSwitch;
    this.background = background;
    this.dailyTarget = dailyTarget;
    this.evidence = evidence;
    this.feedback = feedback;
    this.introduction = introduction;
    this.moreLabel = moreLabel;
    this.rateTheApp = rateTheApp;
    this.reminders = reminders;
    this.remindersRandom = remindersRandom;
    this.shareTheApp = shareTheApp;
    this.soundsSwitch = soundsSwitch;
    this.sugotokuAuth = sugotokuAuth;
    this.sugotokuNotificationsSwitch = sugotokuNotificationsSwitch;
    this.sugotokuPrivacyPolicy = sugotokuPrivacyPolicy;
    this.termsOfService = termsOfService;
    this.tipsSwitch = tipsSwitch;
  }

  /**
   * Returns the LinearLayout given to bind rather than inflating again, so repeated calls yield
   * the same view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes are not
   * resolved against any container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root gets layout parameters suited to that
   * container, and attach is always false there. Attaching is done afterwards by addView, so
   * attachToParent true needs a non-null parent or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree and resolves each child in the order the fields are
   * declared. The ID being searched is stored in id before each lookup, so when a lookup returns
   * null the break leaves id set to exactly the missing view's ID.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Example: if the layout lacked animationsSwitch, this first lookup returns null and the
      // break skips every later search and the constructor. The message then names
      // animationsSwitch even if other IDs are also missing.
      id = R.id.animationsSwitch;
      MenuItemView animationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (animationsSwitch == null) {
        break missingId;
      }

      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.dailyTarget;
      MenuItemView dailyTarget = ViewBindings.findChildViewById(rootView, id);
      if (dailyTarget == null) {
        break missingId;
      }

      id = R.id.evidence;
      MenuItemView evidence = ViewBindings.findChildViewById(rootView, id);
      if (evidence == null) {
        break missingId;
      }

      id = R.id.feedback;
      MenuItemView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.introduction;
      MenuItemView introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.moreLabel;
      TextView moreLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreLabel == null) {
        break missingId;
      }

      id = R.id.rateTheApp;
      MenuItemView rateTheApp = ViewBindings.findChildViewById(rootView, id);
      if (rateTheApp == null) {
        break missingId;
      }

      id = R.id.reminders;
      MenuItemView reminders = ViewBindings.findChildViewById(rootView, id);
      if (reminders == null) {
        break missingId;
      }

      id = R.id.reminders_random;
      MenuItemView remindersRandom = ViewBindings.findChildViewById(rootView, id);
      if (remindersRandom == null) {
        break missingId;
      }

      id = R.id.shareTheApp;
      MenuItemView shareTheApp = ViewBindings.findChildViewById(rootView, id);
      if (shareTheApp == null) {
        break missingId;
      }

      id = R.id.soundsSwitch;
      MenuItemView soundsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundsSwitch == null) {
        break missingId;
      }

      id = R.id.sugotokuAuth;
      MenuItemView sugotokuAuth = ViewBindings.findChildViewById(rootView, id);
      if (sugotokuAuth == null) {
        break missingId;
      }

      id = R.id.sugotokuNotificationsSwitch;
      MenuItemView sugotokuNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sugotokuNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.sugotokuPrivacyPolicy;
      MenuItemView sugotokuPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (sugotokuPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      MenuItemView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.tipsSwitch;
      MenuItemView tipsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tipsSwitch == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast assumes the layout root is a
      // LinearLayout.
      return new FragmentMoreBinding((LinearLayout) rootView, animationsSwitch, background,
          dailyTarget, evidence, feedback, introduction, moreLabel, rateTheApp, reminders,
          remindersRandom, shareTheApp, soundsSwitch, sugotokuAuth, sugotokuNotificationsSwitch,
          sugotokuPrivacyPolicy, termsOfService, tipsSwitch);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // text shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout out of step with this
    // class fails at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
