package app.layout.binding;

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
 * Holds the reservation confirmation: its toolbar, the list, the book-another and check-in
 * buttons, the spinner and the snackbar container. Every field is set once in the constructor and
 * is non-null once an instance exists.
 */
public final class FragmentReserveConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The book-another-class button.
   */
  @NonNull
  public final MarianaButton b;

  /**
   * The check-in button.
   */
  @NonNull
  public final MarianaButton c;

  /**
   * The snackbar container.
   */
  @NonNull
  public final CoordinatorLayout d;

  /**
   * The loading spinner.
   */
  @NonNull
  public final MarianaProgressBar e;

  /**
   * The toolbar with its calendar and share icons.
   */
  @NonNull
  public final ReserveConfirmationToolbarBinding f;

  /**
   * The confirmation list.
   */
  @NonNull
  public final RecyclerView g;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private FragmentReserveConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull MarianaButton b, @NonNull MarianaButton c, @NonNull CoordinatorLayout d,
      @NonNull MarianaProgressBar e, @NonNull ReserveConfirmationToolbarBinding f,
      @NonNull RecyclerView g) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReserveConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReserveConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_reserve_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReserveConfirmationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.button_book_another;
      MarianaButton b = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.button_check_in_now;
      MarianaButton c = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      CoordinatorLayout d = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.loading_view;
      MarianaProgressBar e = (MarianaProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.reserve_confirmation_toolbar;
      View fView = ViewBindings.findChildViewById(rootView, id);
      if (fView == null) {
        break missingId;
      }
      ReserveConfirmationToolbarBinding binding_f = ReserveConfirmationToolbarBinding.bind(fView);

      id = R.id.recycler_view;
      RecyclerView g = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      return new FragmentReserveConfirmationBinding((FrameLayout) rootView, b, c, d, e, binding_f, g);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
