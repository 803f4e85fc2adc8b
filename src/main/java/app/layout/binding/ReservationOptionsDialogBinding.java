/*
 * Gives typed access to a reservation options dialog inflated from
 * dialog_fragment_reservation_options, with a ConstraintLayout root holding a title and a button,
 * caption and title for each of two options, standby and waitlist. inflate builds the hierarchy
 * and passes the root to bind. bind looks up the seven children in the alphabetical order of their
 * ids and throws on the first one it cannot find. The finished binding holds only these view
 * references.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReservationOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each option, standby and waitlist, has its own button, caption and title, found by separate
   * ids; one view of a set can be missing while the others are present.
   */
  @NonNull
  public final MarianaButton buttonSpotOptionsStandby;

  @NonNull
  public final MarianaButton buttonSpotOptionsWaitlist;

  @NonNull
  public final MaterialTextView captionSpotOptionsStandby;

  @NonNull
  public final MaterialTextView captionSpotOptionsWaitlist;

  /**
   * The dialog title is a child found by id, not the root, so it is null-checked like the rest.
   */
  @NonNull
  public final MaterialTextView titleReserveOptions;

  @NonNull
  public final MaterialTextView titleSpotOptionsStandby;

  @NonNull
  public final MaterialTextView titleSpotOptionsWaitlist;

  /**
   * Private; bind supplies all seven children after checking each against null.
   */
  private ReservationOptionsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarianaButton buttonSpotOptionsStandby,
      @NonNull MarianaButton buttonSpotOptionsWaitlist,
      @NonNull MaterialTextView captionSpotOptionsStandby,
      @NonNull MaterialTextView captionSpotOptionsWaitlist,
      @NonNull MaterialTextView titleReserveOptions,
      @NonNull MaterialTextView titleSpotOptionsStandby,
      @NonNull MaterialTextView titleSpotOptionsWaitlist) {
    this.rootView = rootView;
    this.buttonSpotOptionsStandby = buttonSpotOptionsStandby;
    this.buttonSpotOptionsWaitlist = buttonSpotOptionsWaitlist;
    this.captionSpotOptionsStandby = captionSpotOptionsStandby;
    this.captionSpotOptionsWaitlist = captionSpotOptionsWaitlist;
    this.titleReserveOptions = titleReserveOptions;
    this.titleSpotOptionsStandby = titleSpotOptionsStandby;
    this.titleSpotOptionsWaitlist = titleSpotOptionsWaitlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view given to bind, cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static ReservationOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this dialog's root rather than parent, which
    // bind needs. parent must be non-null if attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_reservation_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationOptionsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups go button, caption, then title, each for standby before waitlist, with
      // title_reserve_options between them; if both captions are absent,
      // caption_spot_options_standby is the one reported.
      id = R.id.button_spot_options_standby;
      // A view with this id that is not a MarianaButton throws ClassCastException here, not the
      // missing-view exception.
      MarianaButton buttonSpotOptionsStandby = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSpotOptionsStandby == null) {
        break missingId;
      }

      id = R.id.button_spot_options_waitlist;
      MarianaButton buttonSpotOptionsWaitlist = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSpotOptionsWaitlist == null) {
        break missingId;
      }

      id = R.id.caption_spot_options_standby;
      // Captions are MaterialTextView; the cast fixes the class each caption view must have.
      MaterialTextView captionSpotOptionsStandby = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionSpotOptionsStandby == null) {
        break missingId;
      }

      id = R.id.caption_spot_options_waitlist;
      MaterialTextView captionSpotOptionsWaitlist = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionSpotOptionsWaitlist == null) {
        break missingId;
      }

      id = R.id.title_reserve_options;
      MaterialTextView titleReserveOptions = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleReserveOptions == null) {
        break missingId;
      }

      id = R.id.title_spot_options_standby;
      MaterialTextView titleSpotOptionsStandby = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSpotOptionsStandby == null) {
        break missingId;
      }

      id = R.id.title_spot_options_waitlist;
      MaterialTextView titleSpotOptionsWaitlist = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSpotOptionsWaitlist == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws after all seven lookups have
      // passed.
      return new ReservationOptionsDialogBinding((ConstraintLayout) rootView,
          buttonSpotOptionsStandby, buttonSpotOptionsWaitlist, captionSpotOptionsStandby,
          captionSpotOptionsWaitlist, titleReserveOptions, titleSpotOptionsStandby,
          titleSpotOptionsWaitlist);
    }
    // Reached only through a break. For example, if every view through title_reserve_options is
    // found but title_spot_options_standby is not, id is R.id.title_spot_options_standby and
    // getResourceName puts its full package:id/title_spot_options_standby name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
