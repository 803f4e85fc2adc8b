/*
 * Gives typed access to a map key dialog layout inflated from dialog_fragment_map_key, with a
 * ConstraintLayout root, a title and four icon and label pairs. inflate builds the hierarchy and
 * passes the root to bind. bind looks up the nine children in a fixed order, casts each to its
 * declared class, and throws on the first id it cannot find. A binding therefore only exists when
 * every view is present, and its fields never change afterwards.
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
import com.caldano.gritty.ui.util.SpotView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapKeyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Icons and labels come in four pairs, named available, guest selection, unavailable and your
   * selection; each view in a pair is found by its own id, so one can be present while its partner
   * is missing.
   */
  @NonNull
  public final SpotView availableSpotIcon;

  @NonNull
  public final MaterialTextView availableSpotLabel;

  @NonNull
  public final SpotView guestSelectionSpotIcon;

  @NonNull
  public final MaterialTextView guestSelectionSpotLabel;

  @NonNull
  public final MaterialTextView mapKeyTitle;

  @NonNull
  public final SpotView unavailableSpotIcon;

  @NonNull
  public final MaterialTextView unavailableSpotLabel;

  @NonNull
  public final SpotView yourSelectionSpotIcon;

  @NonNull
  public final MaterialTextView yourSelectionSpotLabel;

  /**
   * Private; bind supplies all nine children after checking each against null.
   */
  private MapKeyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpotView availableSpotIcon, @NonNull MaterialTextView availableSpotLabel,
      @NonNull SpotView guestSelectionSpotIcon, @NonNull MaterialTextView guestSelectionSpotLabel,
      @NonNull MaterialTextView mapKeyTitle, @NonNull SpotView unavailableSpotIcon,
      @NonNull MaterialTextView unavailableSpotLabel, @NonNull SpotView yourSelectionSpotIcon,
      @NonNull MaterialTextView yourSelectionSpotLabel) {
    this.rootView = rootView;
    this.availableSpotIcon = availableSpotIcon;
    this.availableSpotLabel = availableSpotLabel;
    this.guestSelectionSpotIcon = guestSelectionSpotIcon;
    this.guestSelectionSpotLabel = guestSelectionSpotLabel;
    this.mapKeyTitle = mapKeyTitle;
    this.unavailableSpotIcon = unavailableSpotIcon;
    this.unavailableSpotLabel = unavailableSpotLabel;
    this.yourSelectionSpotIcon = yourSelectionSpotIcon;
    this.yourSelectionSpotLabel = yourSelectionSpotLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view given to bind, cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static MapKeyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the dialog's own root for bind rather than parent.
    // If attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_map_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapKeyDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups run in this order, and the first missing one ends the search. If both
      // available_spot_icon and map_key_title are absent, only available_spot_icon is named in the
      // exception.
      id = R.id.available_spot_icon;
      // If the view with this id is found but is not a SpotView, the cast throws
      // ClassCastException instead of the missing-view exception below.
      SpotView availableSpotIcon = (SpotView) ViewBindings.findChildViewById(rootView, id);
      if (availableSpotIcon == null) {
        break missingId;
      }

      id = R.id.available_spot_label;
      MaterialTextView availableSpotLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (availableSpotLabel == null) {
        break missingId;
      }

      id = R.id.guest_selection_spot_icon;
      SpotView guestSelectionSpotIcon = (SpotView) ViewBindings.findChildViewById(rootView, id);
      if (guestSelectionSpotIcon == null) {
        break missingId;
      }

      id = R.id.guest_selection_spot_label;
      MaterialTextView guestSelectionSpotLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (guestSelectionSpotLabel == null) {
        break missingId;
      }

      // The title is a child found by id, not the root, so it gets its own null check.
      id = R.id.map_key_title;
      MaterialTextView mapKeyTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (mapKeyTitle == null) {
        break missingId;
      }

      id = R.id.unavailable_spot_icon;
      SpotView unavailableSpotIcon = (SpotView) ViewBindings.findChildViewById(rootView, id);
      if (unavailableSpotIcon == null) {
        break missingId;
      }

      id = R.id.unavailable_spot_label;
      MaterialTextView unavailableSpotLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (unavailableSpotLabel == null) {
        break missingId;
      }

      id = R.id.your_selection_spot_icon;
      SpotView yourSelectionSpotIcon = (SpotView) ViewBindings.findChildViewById(rootView, id);
      if (yourSelectionSpotIcon == null) {
        break missingId;
      }

      id = R.id.your_selection_spot_label;
      MaterialTextView yourSelectionSpotLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (yourSelectionSpotLabel == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws, even though every child was
      // found.
      return new MapKeyDialogBinding((ConstraintLayout) rootView, availableSpotIcon,
          availableSpotLabel, guestSelectionSpotIcon, guestSelectionSpotLabel, mapKeyTitle,
          unavailableSpotIcon, unavailableSpotLabel, yourSelectionSpotIcon, yourSelectionSpotLabel);
    }
    // Only a break reaches this line. For example, if everything up to guest_selection_spot_label
    // is found but map_key_title is not, id is R.id.map_key_title and the message ends with its
    // package:id/map_key_title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
