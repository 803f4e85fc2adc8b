package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.google.android.gms.wallet.button.PayButton;

/**
 * Holds the Google Pay button. Every field is set once in the constructor and is non-null once an
 * instance exists.
 */
public final class FragmentGooglePayCheckoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PayButton googlePayButton;

  /**
   * The layout's root itself, the same object as getRoot().
   */
  @NonNull
  public final FrameLayout googlePayContainer;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private FragmentGooglePayCheckoutBinding(@NonNull FrameLayout rootView,
      @NonNull PayButton googlePayButton, @NonNull FrameLayout googlePayContainer) {
    this.rootView = rootView;
    this.googlePayButton = googlePayButton;
    this.googlePayContainer = googlePayContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGooglePayCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGooglePayCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_google_pay_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGooglePayCheckoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.google_pay_button;
      PayButton googlePayButton = (PayButton) ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }

      // The root itself; it is cast, not looked up.
      FrameLayout googlePayContainer = (FrameLayout) rootView;

      return new FragmentGooglePayCheckoutBinding((FrameLayout) rootView, googlePayButton,
          googlePayContainer);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
