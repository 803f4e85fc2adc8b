/*
 * Binds the account payment methods layout, whose root is a CoordinatorLayout holding a loading
 * wheel and a RecyclerView, to typed fields. inflate builds the tree and calls bind, which finds
 * both children by id and throws an exception naming the first id it cannot find.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;

public final class PaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, assigned from the cast root in bind rather than looked up by id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final RecyclerView recyclerViewAccountPaymentMethods;

  private PaymentMethodsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MarianaProgressBar loadingWheel,
      @NonNull RecyclerView recyclerViewAccountPaymentMethods) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingWheel = loadingWheel;
    this.recyclerViewAccountPaymentMethods = recyclerViewAccountPaymentMethods;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument form here, so callers pass a parent, or null with attachToParent
   * false. A null parent with true fails at addView.
   */
  @NonNull
  public static PaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with a
      // ClassCastException before either id is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.recyclerview_account_payment_methods;
      RecyclerView recyclerViewAccountPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAccountPaymentMethods == null) {
        break missingId;
      }

      return new PaymentMethodsBinding((CoordinatorLayout) rootView, coordinatorLayout, loadingWheel,
          recyclerViewAccountPaymentMethods);
    }
    // Reached only after a break. id then holds loading_wheel or
    // recyclerview_account_payment_methods, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
