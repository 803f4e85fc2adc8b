/*
 * Binds the views of the day_list_rows layout to typed fields: seven day texts, seven rows and
 * seven week-day texts. inflate adds the layout's views into a given parent and then calls bind on
 * that parent. bind can also be called alone on a view that already holds those children. bind
 * looks up each id in a fixed order, and it either builds the binding from all twenty-one views or
 * throws an error that names the first id it could not find. getRoot hands back the view that bind
 * was given.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the seven day cells of a DayListView. The layout is a merge, so the views are children of
 * the DayListView itself and bind takes that view. Every field is set once in the constructor and
 * is non-null once an instance exists.
 */
public final class ClassesCompletedStateMachine implements ViewBinding {
  /**
   * The view given to bind. When built by inflate, it is the parent that the layout's views were
   * added to, not a view this class created.
   */
  @NonNull
  private final View rootView;

  /**
   * dayText1 to dayText7 are the views with ids day_text_1 to day_text_7, in that order.
   */
  @NonNull
  public final MaterialTextView dayText1;

  @NonNull
  public final MaterialTextView dayText2;

  @NonNull
  public final MaterialTextView dayText3;

  @NonNull
  public final MaterialTextView dayText4;

  @NonNull
  public final MaterialTextView dayText5;

  @NonNull
  public final MaterialTextView dayText6;

  @NonNull
  public final MaterialTextView dayText7;

  /**
   * row1 to row7 are the LinearLayouts with ids row_1 to row_7, in that order.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row7;

  /**
   * weekDayText1 to weekDayText7 are the views with ids week_day_text_1 to week_day_text_7, in
   * that order.
   */
  @NonNull
  public final MaterialTextView weekDayText1;

  @NonNull
  public final MaterialTextView weekDayText2;

  @NonNull
  public final MaterialTextView weekDayText3;

  @NonNull
  public final MaterialTextView weekDayText4;

  @NonNull
  public final MaterialTextView weekDayText5;

  @NonNull
  public final MaterialTextView weekDayText6;

  @NonNull
  public final MaterialTextView weekDayText7;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private ClassesCompletedStateMachine(@NonNull View rootView, @NonNull MaterialTextView dayText1,
      @NonNull MaterialTextView dayText2, @NonNull MaterialTextView dayText3,
      @NonNull MaterialTextView dayText4, @NonNull MaterialTextView dayText5,
      @NonNull MaterialTextView dayText6, @NonNull MaterialTextView dayText7,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull LinearLayout row5, @NonNull LinearLayout row6,
      @NonNull LinearLayout row7, @NonNull MaterialTextView weekDayText1,
      @NonNull MaterialTextView weekDayText2, @NonNull MaterialTextView weekDayText3,
      @NonNull MaterialTextView weekDayText4, @NonNull MaterialTextView weekDayText5,
      @NonNull MaterialTextView weekDayText6, @NonNull MaterialTextView weekDayText7) {
    // bind checked every argument for null before calling here, so these assignments keep the
    // non-null promise of the field annotations.
    this.rootView = rootView;
    this.dayText1 = dayText1;
    this.dayText2 = dayText2;
    this.dayText3 = dayText3;
    this.dayText4 = dayText4;
    this.dayText5 = dayText5;
    this.dayText6 = dayText6;
    this.dayText7 = dayText7;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.weekDayText1 = weekDayText1;
    this.weekDayText2 = weekDayText2;
    this.weekDayText3 = weekDayText3;
    this.weekDayText4 = weekDayText4;
    this.weekDayText5 = weekDayText5;
    this.weekDayText6 = weekDayText6;
    this.weekDayText7 = weekDayText7;
  }

  /**
   * When the binding comes from inflate, this returns the caller's own container, so there is no
   * separate root view to attach to that parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge, so its views are added to parent, and parent is what gets bound.
   */
  @NonNull
  public static ClassesCompletedStateMachine inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent from a Java caller
    // fails here, with a message naming the argument, before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout requires, and the layout's
    // children become parent's own children.
    inflater.inflate(R.layout.day_list_rows, parent);
    // bind then searches parent for the children that were just added.
    return bind(parent);
  }

  @NonNull
  public static ClassesCompletedStateMachine bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported.
    // For example, with day_text_3 and row_1 both absent, id holds day_text_3 when the block is
    // left.
    missingId: {
      id = R.id.day_text_1;
      // Because of the cast, a view that has the right id but a different class throws
      // ClassCastException here instead of the missing-view error.
      MaterialTextView dayText1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayText1 == null) {
        break missingId;
      }

      id = R.id.day_text_2;
      MaterialTextView dayText2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayText2 == null) {
        break missingId;
      }

      id = R.id.day_text_3;
      MaterialTextView dayText3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayText3 == null) {
        break missingId;
      }

      id = R.id.day_text_4;
      MaterialTextView dayText4 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayText4 == null) {
        break missingId;
      }

      id = R.id.day_text_5;
      MaterialTextView dayText5 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayText5 == null) {
        break missingId;
      }

      id = R.id.day_text_6;
      MaterialTextView dayText6 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayText6 == null) {
        break missingId;
      }

      id = R.id.day_text_7;
      MaterialTextView dayText7 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayText7 == null) {
        break missingId;
      }

      id = R.id.row_1;
      LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row_2;
      LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row_3;
      LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row_4;
      LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row_5;
      LinearLayout row5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.row_6;
      LinearLayout row6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.row_7;
      LinearLayout row7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.week_day_text_1;
      MaterialTextView weekDayText1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDayText1 == null) {
        break missingId;
      }

      id = R.id.week_day_text_2;
      MaterialTextView weekDayText2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDayText2 == null) {
        break missingId;
      }

      id = R.id.week_day_text_3;
      MaterialTextView weekDayText3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDayText3 == null) {
        break missingId;
      }

      id = R.id.week_day_text_4;
      MaterialTextView weekDayText4 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDayText4 == null) {
        break missingId;
      }

      id = R.id.week_day_text_5;
      MaterialTextView weekDayText5 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDayText5 == null) {
        break missingId;
      }

      id = R.id.week_day_text_6;
      MaterialTextView weekDayText6 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDayText6 == null) {
        break missingId;
      }

      id = R.id.week_day_text_7;
      MaterialTextView weekDayText7 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDayText7 == null) {
        break missingId;
      }

      // This is reached only when all twenty-one lookups succeeded, so every constructor argument
      // is non-null.
      return new ClassesCompletedStateMachine(rootView, dayText1, dayText2, dayText3, dayText4,
          dayText5, dayText6, dayText7, row1, row2, row3, row4, row5, row6, row7, weekDayText1,
          weekDayText2, weekDayText3, weekDayText4, weekDayText5, weekDayText6, weekDayText7);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/row_4, so the message names the view rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
