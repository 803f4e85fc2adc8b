/*
 * Gives typed access to a layout inflated from fragment_multiple_fifth_tab, whose
 * CoordinatorLayout root holds four image views, three guidelines, a list container, a swipe bar
 * and a nested tab bar binding. inflate builds the hierarchy and passes its root to bind. bind
 * looks up each child in a fixed order and throws on the first id it cannot find. The last step
 * binds the tab bar, which runs the nested binding's own checks.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.caldano.gfxfit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultipleFifthTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The four images are found by separate ids in the order four, one, three, two, so the first
   * missing one in that order is the one reported.
   */
  @NonNull
  public final ImageView activeTabFour;

  @NonNull
  public final ImageView activeTabOne;

  @NonNull
  public final ImageView activeTabThree;

  @NonNull
  public final ImageView activeTabTwo;

  /**
   * Guidelines are looked up and null-checked like any other child view, so a missing guideline
   * also stops bind.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline midGuideline;

  /**
   * Not a child: bind assigns rootView itself here, so this field and getRoot() are the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout multipleFifthTabBottomsheetItem;

  @NonNull
  public final LinearLayout multipleFifthTabBottomsheetList;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Typed as plain View; bind does no cast for it, so a view of any class with this id is
   * accepted.
   */
  @NonNull
  public final View swipeBar;

  /**
   * Holds the nested binding, not the tab bar view; that view is reached through the nested
   * binding's getRoot().
   */
  @NonNull
  public final TabBarBinding tabBar;

  /**
   * Private; only bind builds an instance, after checking every child against null.
   */
  private MultipleFifthTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView activeTabFour, @NonNull ImageView activeTabOne,
      @NonNull ImageView activeTabThree, @NonNull ImageView activeTabTwo,
      @NonNull Guideline endGuideline, @NonNull Guideline midGuideline,
      @NonNull CoordinatorLayout multipleFifthTabBottomsheetItem,
      @NonNull LinearLayout multipleFifthTabBottomsheetList, @NonNull Guideline startGuideline,
      @NonNull View swipeBar, @NonNull TabBarBinding tabBar) {
    this.rootView = rootView;
    this.activeTabFour = activeTabFour;
    this.activeTabOne = activeTabOne;
    this.activeTabThree = activeTabThree;
    this.activeTabTwo = activeTabTwo;
    this.endGuideline = endGuideline;
    this.midGuideline = midGuideline;
    this.multipleFifthTabBottomsheetItem = multipleFifthTabBottomsheetItem;
    this.multipleFifthTabBottomsheetList = multipleFifthTabBottomsheetList;
    this.startGuideline = startGuideline;
    this.swipeBar = swipeBar;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleFifthTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than parent, which
    // bind needs. parent must be non-null when attachToParent is true, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_multiple_fifth_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleFifthTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.active_tab_four;
      ImageView activeTabFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activeTabFour == null) {
        break missingId;
      }

      id = R.id.active_tab_one;
      ImageView activeTabOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activeTabOne == null) {
        break missingId;
      }

      id = R.id.active_tab_three;
      ImageView activeTabThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activeTabThree == null) {
        break missingId;
      }

      id = R.id.active_tab_two;
      ImageView activeTabTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activeTabTwo == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.mid_guideline;
      Guideline midGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      // Only a cast, not a lookup, so it cannot fail the null check; a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout multipleFifthTabBottomsheetItem = (CoordinatorLayout) rootView;

      id = R.id.multiple_fifth_tab_bottomsheet_list;
      LinearLayout multipleFifthTabBottomsheetList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (multipleFifthTabBottomsheetList == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.swipe_bar;
      // No cast, unlike the other lookups.
      View swipeBar = ViewBindings.findChildViewById(rootView, id);
      if (swipeBar == null) {
        break missingId;
      }

      id = R.id.tabBar;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      // Runs last, so every other child has already been found; the nested bind can still throw
      // for an id missing inside the tab bar.
      TabBarBinding tabBarBinding = TabBarBinding.bind(tabBar);

      // rootView is cast again here for the root field; it is the same object passed as
      // multipleFifthTabBottomsheetItem.
      return new MultipleFifthTabBinding((CoordinatorLayout) rootView, activeTabFour, activeTabOne,
          activeTabThree, activeTabTwo, endGuideline, midGuideline, multipleFifthTabBottomsheetItem,
          multipleFifthTabBottomsheetList, startGuideline, swipeBar, tabBarBinding);
    }
    // Reached only through a break. For example, with all four images and end_guideline present
    // but mid_guideline absent, id is R.id.mid_guideline and the message ends with that resource's
    // package:id/mid_guideline name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
