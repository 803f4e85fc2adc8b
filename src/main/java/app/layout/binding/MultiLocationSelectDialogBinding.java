/*
 * Builds a typed holder for the location picker layout. Both inflate overloads create the view
 * tree detached, attach it to the parent only when asked, then pass it to bind. bind looks up each
 * child by id in a fixed order and stops at the first id it cannot find, throwing an exception
 * that names it. Callers then reach the list, the refresh wrapper and the three text views through
 * final fields, and reach the root through getRoot.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the location picker dialog. Every field is set once in the constructor and is non-null
 * once an instance exists.
 */
public final class MultiLocationSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogRecyclerview;

  @NonNull
  public final SwipeRefreshLayout dialogSwipeToRefresh;

  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final MaterialTextView textDialogCancel;

  @NonNull
  public final MaterialTextView textDialogOk;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private MultiLocationSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogRecyclerview, @NonNull SwipeRefreshLayout dialogSwipeToRefresh,
      @NonNull MaterialTextView dialogTitle, @NonNull MaterialTextView textDialogCancel,
      @NonNull MaterialTextView textDialogOk) {
    this.rootView = rootView;
    this.dialogRecyclerview = dialogRecyclerview;
    this.dialogSwipeToRefresh = dialogSwipeToRefresh;
    this.dialogTitle = dialogTitle;
    this.textDialogCancel = textDialogCancel;
    this.textDialogOk = textDialogOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiLocationSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiLocationSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value; with true, LayoutInflater
    // would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.multi_location_select_dialog, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static MultiLocationSelectDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookup order decides which id is reported: if both dialog_title and text_dialog_ok are
    // absent, dialog_title is named because it is checked first.
    missingId: {
      id = R.id.dialog_recyclerview;
      RecyclerView dialogRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dialogRecyclerview == null) {
        break missingId;
      }

      id = R.id.dialog_swipe_to_refresh;
      // A view found under this id but of another type throws ClassCastException here rather than
      // the missing-view exception.
      SwipeRefreshLayout dialogSwipeToRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      MaterialTextView dialogTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.text_dialog_cancel;
      MaterialTextView textDialogCancel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDialogCancel == null) {
        break missingId;
      }

      id = R.id.text_dialog_ok;
      MaterialTextView textDialogOk = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDialogOk == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a non-LinearLayout root fails
      // last, with ClassCastException.
      return new MultiLocationSelectDialogBinding((LinearLayout) rootView, dialogRecyclerview,
          dialogSwipeToRefresh, dialogTitle, textDialogCancel, textDialogOk);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
