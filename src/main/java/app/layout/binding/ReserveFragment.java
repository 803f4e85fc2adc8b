package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;

/**
 * Holds the check-in success dialog: its list and the okay button. Every field is set once in the
 * constructor and is non-null once an instance exists.
 */
public final class ReserveFragment implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addOnsRecyclerView;

  @NonNull
  public final MarianaButton okayButton;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private ReserveFragment(@NonNull LinearLayout rootView, @NonNull RecyclerView addOnsRecyclerView,
      @NonNull MarianaButton okayButton) {
    this.rootView = rootView;
    this.addOnsRecyclerView = addOnsRecyclerView;
    this.okayButton = okayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserveFragment inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserveFragment inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.geo_check_in_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserveFragment bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.add_ons_recycler_view;
      RecyclerView addOnsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (addOnsRecyclerView == null) {
        break missingId;
      }

      id = R.id.okay_button;
      MarianaButton okayButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      return new ReserveFragment((LinearLayout) rootView, addOnsRecyclerView, okayButton);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
