package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;

/**
 * Holds the first check-in dialog. Every field is set once in the constructor and is non-null once
 * an instance exists.
 */
public final class FirstCheckinDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarianaButton soundsGoodButton;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private FirstCheckinDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MarianaButton soundsGoodButton) {
    this.rootView = rootView;
    this.soundsGoodButton = soundsGoodButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstCheckinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstCheckinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.first_checkin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstCheckinDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.sounds_good_button;
      MarianaButton soundsGoodButton = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (soundsGoodButton == null) {
        break missingId;
      }

      return new FirstCheckinDialogBinding((LinearLayout) rootView, soundsGoodButton);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
