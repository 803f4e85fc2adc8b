/*
 * Inflates the year-in-review layout and binds five child views to final fields: a confetti view,
 * a close image, an open button and two texts. Both inflate overloads inflate without attaching,
 * add the root to the parent only on request, and then call bind. bind checks each id in field
 * order. The first one it cannot find stops the lookup with a NullPointerException naming that
 * resource, so an instance exists only when every view was found.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.google.android.material.textview.MaterialTextView;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Holds the year-in-review dialog. Every field is set once in the constructor and is non-null once
 * an instance exists.
 */
public final class YearInReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the Konfetti library's KonfettiView whatever its name suggests. bind casts the view
   * found at chart_view to that type, so any other view there fails with ClassCastException.
   */
  @NonNull
  public final KonfettiView chartView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MarianaButton openButton;

  @NonNull
  public final MaterialTextView readyText;

  @NonNull
  public final MaterialTextView yearText;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private YearInReviewBinding(@NonNull FrameLayout rootView, @NonNull KonfettiView chartView,
      @NonNull ImageView closeButton, @NonNull MarianaButton openButton,
      @NonNull MaterialTextView readyText, @NonNull MaterialTextView yearText) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.closeButton = closeButton;
    this.openButton = openButton;
    this.readyText = readyText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearInReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearInReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself and not parent. parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.year_in_review, parent, false);
    // With true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearInReviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Checked first of the five, so if chart_view and year_text are both missing, only
      // chart_view is reported.
      id = R.id.chart_view;
      KonfettiView chartView = (KonfettiView) ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.open_button;
      MarianaButton openButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.ready_text;
      MaterialTextView readyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (readyText == null) {
        break missingId;
      }

      id = R.id.year_text;
      MaterialTextView yearText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. rootView is cast to FrameLayout, matching the
      // root field's type.
      return new YearInReviewBinding((FrameLayout) rootView, chartView, closeButton, openButton,
          readyText, yearText);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id in package:type/entry form, for example ending in id/year_text
    // when only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
