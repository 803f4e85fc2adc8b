package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the schedule: the location name, the week strip, the day pages, the spinner and the filter
 * button. Every field is set once in the constructor and is non-null once an instance exists.
 */
public final class ScheduleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabScheduleFilter;

  /**
   * The layout's root itself, the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout layoutSchedule;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final MarianaProgressBar loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView textSelectedLocationName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private ScheduleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fabScheduleFilter,
      @NonNull CoordinatorLayout layoutSchedule, @NonNull SwipeRefreshLayout layoutSwipeRefresh,
      @NonNull MarianaProgressBar loadingView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView textSelectedLocationName, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.fabScheduleFilter = fabScheduleFilter;
    this.layoutSchedule = layoutSchedule;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.textSelectedLocationName = textSelectedLocationName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.fab_schedule_filter;
      ExtendedFloatingActionButton fabScheduleFilter = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabScheduleFilter == null) {
        break missingId;
      }

      // The root itself; it is cast, not looked up.
      CoordinatorLayout layoutSchedule = (CoordinatorLayout) rootView;

      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MarianaProgressBar loadingView = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_selected_location_name;
      MaterialTextView textSelectedLocationName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSelectedLocationName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ScheduleBinding((CoordinatorLayout) rootView, fabScheduleFilter, layoutSchedule,
          layoutSwipeRefresh, loadingView, recyclerView, textSelectedLocationName, viewPager);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
