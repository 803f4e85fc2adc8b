/*
 * Turns the classes_completed_content layout into typed view references. inflate builds the view
 * tree from the resource and hands its root to bind. bind searches that root for twelve ids in a
 * fixed order, and calls the private constructor, which only stores them, when every id is found.
 * The first id not found stops the search and ends in a NullPointerException naming that id.
 * ClassesCompletedBinding.bind also calls bind on the view it finds under classes_completed, so
 * this binding covers an included layout as well as a standalone one.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the achievement figures shown (and captured for sharing) on the achievements screen. Every
 * field is set once in the constructor and is non-null once an instance exists.
 */
public final class ClassesCompletedContentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the view it was given, so it is the exact object
   * passed in, not a lookup result.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its parent is a LinearLayout, so its layout params are LinearLayout.LayoutParams.
   */
  @NonNull
  public final MarianaButton buttonShareCompleted;

  @NonNull
  public final MaterialCardView cardViewMostVisitedStudios;

  @NonNull
  public final MaterialCardView cardViewStudiosVisited;

  @NonNull
  public final ImageView imageViewHeaderLogo;

  /**
   * Found by id below the root, so it is a different object from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutBackground;

  @NonNull
  public final MaterialTextView textViewClassesCompleted;

  @NonNull
  public final MaterialTextView textViewInstructorsTaken;

  @NonNull
  public final MaterialTextView textViewMemberSince;

  @NonNull
  public final MaterialTextView textViewMessage;

  @NonNull
  public final MaterialTextView textViewMostVisitedStudio;

  @NonNull
  public final MaterialTextView textViewStudiosVisited;

  /**
   * Typed as a plain View, so bind accepts whatever view carries view_circle without a cast that
   * could fail.
   */
  @NonNull
  public final View viewCircle;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private ClassesCompletedContentBinding(@NonNull LinearLayout rootView,
      @NonNull MarianaButton buttonShareCompleted,
      @NonNull MaterialCardView cardViewMostVisitedStudios,
      @NonNull MaterialCardView cardViewStudiosVisited, @NonNull ImageView imageViewHeaderLogo,
      @NonNull LinearLayout layoutBackground, @NonNull MaterialTextView textViewClassesCompleted,
      @NonNull MaterialTextView textViewInstructorsTaken,
      @NonNull MaterialTextView textViewMemberSince, @NonNull MaterialTextView textViewMessage,
      @NonNull MaterialTextView textViewMostVisitedStudio,
      @NonNull MaterialTextView textViewStudiosVisited, @NonNull View viewCircle) {
    // Stores each argument as given. No checks run here, because bind has already turned every
    // null lookup into an exception.
    this.rootView = rootView;
    this.buttonShareCompleted = buttonShareCompleted;
    this.cardViewMostVisitedStudios = cardViewMostVisitedStudios;
    this.cardViewStudiosVisited = cardViewStudiosVisited;
    this.imageViewHeaderLogo = imageViewHeaderLogo;
    this.layoutBackground = layoutBackground;
    this.textViewClassesCompleted = textViewClassesCompleted;
    this.textViewInstructorsTaken = textViewInstructorsTaken;
    this.textViewMemberSince = textViewMemberSince;
    this.textViewMessage = textViewMessage;
    this.textViewMostVisitedStudio = textViewMostVisitedStudio;
    this.textViewStudiosVisited = textViewStudiosVisited;
    this.viewCircle = viewCircle;
  }

  /**
   * The covariant return type lets callers use the LinearLayout without a cast, while code written
   * against ViewBinding still sees a View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassesCompletedContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element are not turned into
    // layout params, so the returned root carries none until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is still used to build the root's layout params from its XML attributes,
   * even when attachToParent is false and the root is never added to it.
   */
  @NonNull
  public static ClassesCompletedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.classes_completed_content, parent, false);
    if (attachToParent) {
      // addView runs before bind, so a lookup failure in bind throws after the root has already
      // joined parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassesCompletedContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups follow the declared field order. Example: if button_share_completed and both cards
    // exist but image_view_header_logo does not, id is left at R.id.image_view_header_logo, the
    // message ends with that entry name, and the later ids are never looked up.
    missingId: {
      id = R.id.button_share_completed;
      // findChildViewById returns null when nothing matches. A view that has this id but a
      // different class passes the null check and then fails this cast with ClassCastException
      // instead.
      MarianaButton buttonShareCompleted = (MarianaButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonShareCompleted == null) {
        break missingId;
      }

      id = R.id.card_view_most_visited_studios;
      MaterialCardView cardViewMostVisitedStudios = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewMostVisitedStudios == null) {
        break missingId;
      }

      id = R.id.card_view_studios_visited;
      MaterialCardView cardViewStudiosVisited = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewStudiosVisited == null) {
        break missingId;
      }

      id = R.id.image_view_header_logo;
      ImageView imageViewHeaderLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeaderLogo == null) {
        break missingId;
      }

      id = R.id.layout_background;
      LinearLayout layoutBackground = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.text_view_classes_completed;
      MaterialTextView textViewClassesCompleted = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewClassesCompleted == null) {
        break missingId;
      }

      id = R.id.text_view_instructors_taken;
      MaterialTextView textViewInstructorsTaken = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewInstructorsTaken == null) {
        break missingId;
      }

      id = R.id.text_view_member_since;
      MaterialTextView textViewMemberSince = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMemberSince == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      MaterialTextView textViewMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.text_view_most_visited_studio;
      MaterialTextView textViewMostVisitedStudio = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMostVisitedStudio == null) {
        break missingId;
      }

      id = R.id.text_view_studios_visited;
      MaterialTextView textViewStudiosVisited = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewStudiosVisited == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only after all twelve ids have been found.
      return new ClassesCompletedContentBinding((LinearLayout) rootView, buttonShareCompleted,
          cardViewMostVisitedStudios, cardViewStudiosVisited, imageViewHeaderLogo, layoutBackground,
          textViewClassesCompleted, textViewInstructorsTaken, textViewMemberSince, textViewMessage,
          textViewMostVisitedStudio, textViewStudiosVisited, viewCircle);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields a name of the form package:type/entry, which concat appends after the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
