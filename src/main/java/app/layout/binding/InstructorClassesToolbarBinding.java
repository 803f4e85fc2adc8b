package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.gfxfit.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the instructor header: the toolbar, the photo, the name and the Instagram and Spotify
 * icons. Every field is set once in the constructor and is non-null once an instance exists.
 */
public final class InstructorClassesToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageInstructor;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final ImageView spotifyIcon;

  @NonNull
  public final MaterialTextView textInstructorName;

  /**
   * The binding of an included layout, so its own views are reached through it.
   */
  @NonNull
  public final InstructorAllClassesToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private InstructorClassesToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageInstructor, @NonNull ImageView instagramIcon,
      @NonNull ImageView spotifyIcon, @NonNull MaterialTextView textInstructorName,
      @NonNull InstructorAllClassesToolbarBinding toolbar, @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.imageInstructor = imageInstructor;
    this.instagramIcon = instagramIcon;
    this.spotifyIcon = spotifyIcon;
    this.textInstructorName = textInstructorName;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructorClassesToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructorClassesToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.instructor_classes_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructorClassesToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.image_instructor;
      ImageView imageInstructor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageInstructor == null) {
        break missingId;
      }

      id = R.id.instagram_icon;
      ImageView instagramIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.spotify_icon;
      ImageView spotifyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (spotifyIcon == null) {
        break missingId;
      }

      id = R.id.text_instructor_name;
      MaterialTextView textInstructorName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textInstructorName == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      InstructorAllClassesToolbarBinding binding_toolbar = InstructorAllClassesToolbarBinding.bind(toolbarView);

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new InstructorClassesToolbarBinding((LinearLayout) rootView, imageInstructor,
          instagramIcon, spotifyIcon, textInstructorName, binding_toolbar, toolbarLayout);
    }
    // Only a break reaches here, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
