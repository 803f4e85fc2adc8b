package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.SpotLayout;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the spot map screen: the toolbar, the map, the spot panel and the reservation options.
 * Every field is set once in the constructor and is non-null once an instance exists.
 */
public final class SpotMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarianaButton buttonViewOptions;

  @NonNull
  public final MarianaButton changeSpotButton;

  /**
   * The layout's root itself, the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout layoutBase;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final SpotLayout spotLayout;

  @NonNull
  public final LinearLayout spotPanel;

  @NonNull
  public final MaterialTextView standbyInfo;

  /**
   * The binding of an included layout, so its own views are reached through it.
   */
  @NonNull
  public final SpotMapToolbarBinding toolbarLayout;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private SpotMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarianaButton buttonViewOptions, @NonNull MarianaButton changeSpotButton,
      @NonNull CoordinatorLayout layoutBase, @NonNull LinearLayout optionsContainer,
      @NonNull SpotLayout spotLayout, @NonNull LinearLayout spotPanel,
      @NonNull MaterialTextView standbyInfo, @NonNull SpotMapToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonViewOptions = buttonViewOptions;
    this.changeSpotButton = changeSpotButton;
    this.layoutBase = layoutBase;
    this.optionsContainer = optionsContainer;
    this.spotLayout = spotLayout;
    this.spotPanel = spotPanel;
    this.standbyInfo = standbyInfo;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spot_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.button_view_options;
      MarianaButton buttonViewOptions = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonViewOptions == null) {
        break missingId;
      }

      id = R.id.change_spot_button;
      MarianaButton changeSpotButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (changeSpotButton == null) {
        break missingId;
      }

      // The root itself; it is cast, not looked up.
      CoordinatorLayout layoutBase = (CoordinatorLayout) rootView;

      id = R.id.options_container;
      LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.spot_layout;
      SpotLayout spotLayout = (SpotLayout) ViewBindings.findChildViewById(rootView, id);
      if (spotLayout == null) {
        break missingId;
      }

      id = R.id.spot_panel;
      LinearLayout spotPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (spotPanel == null) {
        break missingId;
      }

      id = R.id.standby_info;
      MaterialTextView standbyInfo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (standbyInfo == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      SpotMapToolbarBinding binding_toolbarLayout = SpotMapToolbarBinding.bind(toolbarLayoutView);

      return new SpotMapBinding((CoordinatorLayout) rootView, buttonViewOptions, changeSpotButton,
          layoutBase, optionsContainer, spotLayout, spotPanel, standbyInfo, binding_toolbarLayout);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
