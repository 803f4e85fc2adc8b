package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;

/**
 * Holds the reservation details page: its toolbar, the list, the check-in button and the spinner.
 * Every field is set once in the constructor and is non-null once an instance exists.
 */
public final class ReservationDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarianaButton buttonCheckinReservation;

  @NonNull
  public final FrameLayout checkinContainer;

  @NonNull
  public final MarianaProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The layout's root itself, the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout reservationContainer;

  /**
   * The binding of an included layout, so its own views are reached through it.
   */
  @NonNull
  public final ReservationDetailsToolbarBinding toolbarContainer;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private ReservationDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarianaButton buttonCheckinReservation, @NonNull FrameLayout checkinContainer,
      @NonNull MarianaProgressBar loading, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout reservationContainer,
      @NonNull ReservationDetailsToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.buttonCheckinReservation = buttonCheckinReservation;
    this.checkinContainer = checkinContainer;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.reservationContainer = reservationContainer;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.reservation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.button_checkin_reservation;
      MarianaButton buttonCheckinReservation = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckinReservation == null) {
        break missingId;
      }

      id = R.id.checkin_container;
      FrameLayout checkinContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkinContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      MarianaProgressBar loading = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself; it is cast, not looked up.
      CoordinatorLayout reservationContainer = (CoordinatorLayout) rootView;

      id = R.id.toolbar_container;
      View toolbarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      ReservationDetailsToolbarBinding binding_toolbarContainer = ReservationDetailsToolbarBinding.bind(toolbarContainerView);

      return new ReservationDetailsBinding((CoordinatorLayout) rootView, buttonCheckinReservation,
          checkinContainer, loading, recyclerView, reservationContainer, binding_toolbarContainer);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
