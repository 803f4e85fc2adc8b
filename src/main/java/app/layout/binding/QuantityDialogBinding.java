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
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the quantity picker dialog. Every field is set once in the constructor and is non-null
 * once an instance exists.
 */
public final class QuantityDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView quantityList;

  @NonNull
  public final MaterialTextView quantityTitle;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private QuantityDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView quantityList,
      @NonNull MaterialTextView quantityTitle) {
    this.rootView = rootView;
    this.quantityList = quantityList;
    this.quantityTitle = quantityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.quantity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantityDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.quantity_list;
      RecyclerView quantityList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (quantityList == null) {
        break missingId;
      }

      id = R.id.quantity_title;
      MaterialTextView quantityTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityTitle == null) {
        break missingId;
      }

      return new QuantityDialogBinding((LinearLayout) rootView, quantityList, quantityTitle);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
