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
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Holds the birthday greeting dialog: the confetti view and its button. Every field is set once in
 * the constructor and is non-null once an instance exists.
 */
public final class BirthdayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KonfettiView chartView;

  @NonNull
  public final MarianaButton openButton;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private BirthdayBinding(@NonNull FrameLayout rootView, @NonNull KonfettiView chartView,
      @NonNull MarianaButton openButton) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.openButton = openButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.chart_view;
      KonfettiView chartView = (KonfettiView) ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.open_button;
      MarianaButton openButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      return new BirthdayBinding((FrameLayout) rootView, chartView, openButton);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
