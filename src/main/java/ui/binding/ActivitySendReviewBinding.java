/*
 * Gives typed, final-field access to the views of the activity_send_review layout, whose root is a
 * LinearLayout. There are two ways to get an instance. The inflate methods build the layout,
 * attach it if asked, and then pass its root to bind. Callers can also call bind directly on a
 * tree that was built elsewhere. bind looks up each required child by ID in a fixed order and
 * constructs the object only after all of them are found; the first missing ID stops the search
 * and is reported in a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class ActivitySendReviewBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object that was passed to bind; getRoot returns it unchanged.
   */
  public final LinearLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Not looked up by ID: bind fills it with the root view cast to LinearLayout, so it always
   * refers to the same object as rootView.
   */
  public final LinearLayout rootContainer;

  public final AppCompatRatingBar classRatingReviewBar;

  public final TextView classReviewName;

  public final LinearLayout classStarsContainer;

  public final FrameLayout crutchContainer;

  public final LinearLayout filterContainerView;

  public final LinearLayout instructorView;

  public final EditText noteEdit;

  /**
   * Holds a ProgressBarBinding made from the view with ID progressBar, so that view's children are
   * reached through this nested binding and not through a plain View field.
   */
  public final ProgressBarBinding progressBar;

  public final AppCompatButton sendReviewButton;

  public final AppCompatRatingBar studioRatingReviewBar;

  public final LinearLayout studioStarsContainer;

  public final Toolbar toolbarView;

  public final ImageView trainerImage;

  public final TextView trainerName;

  public ActivitySendReviewBinding(LinearLayout rootView, AppBarLayout appBar,
      LinearLayout rootContainer, AppCompatRatingBar classRatingReviewBar,
      TextView classReviewName, LinearLayout classStarsContainer, FrameLayout crutchContainer,
      LinearLayout filterContainerView, LinearLayout instructorView, EditText noteEdit,
      ProgressBarBinding progressBar, AppCompatButton sendReviewButton,
      AppCompatRatingBar studioRatingReviewBar, LinearLayout studioStarsContainer,
      Toolbar toolbarView, ImageView trainerImage, TextView trainerName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rootContainer = rootContainer;
    this.classRatingReviewBar = classRatingReviewBar;
    this.classReviewName = classReviewName;
    this.classStarsContainer = classStarsContainer;
    this.crutchContainer = crutchContainer;
    this.filterContainerView = filterContainerView;
    this.instructorView = instructorView;
    this.noteEdit = noteEdit;
    this.progressBar = progressBar;
    this.sendReviewButton = sendReviewButton;
    this.studioRatingReviewBar = studioRatingReviewBar;
    this.studioStarsContainer = studioStarsContainer;
    this.toolbarView = toolbarView;
    this.trainerImage = trainerImage;
    this.trainerName = trainerName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no container, the root gets no layout parameters
   * from a parent and is never attached.
   */
  public static ActivitySendReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySendReviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // passed only so the root's layout parameters are made for it, and attaching happens
    // explicitly below; with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_send_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  public static ActivitySendReviewBinding bind(View rootView) {
    int id;
    // The labeled block is the single failure path. Each failed lookup breaks out to the throw
    // after the block, and success returns from inside it. id is set before each lookup, so at a
    // break it still holds the ID that was not found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This cast happens right after app_bar is found and before the other lookups, so a root
      // that is not a LinearLayout throws ClassCastException here and not the missing-view error.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.classRatingReviewBar;
      AppCompatRatingBar classRatingReviewBar = ViewBindings.findChildViewById(rootView, id);
      if (classRatingReviewBar == null) {
        break missingId;
      }

      id = R.id.classReviewName;
      TextView classReviewName = ViewBindings.findChildViewById(rootView, id);
      if (classReviewName == null) {
        break missingId;
      }

      id = R.id.classStarsContainer;
      LinearLayout classStarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (classStarsContainer == null) {
        break missingId;
      }

      id = R.id.crutch_container;
      FrameLayout crutchContainer = ViewBindings.findChildViewById(rootView, id);
      if (crutchContainer == null) {
        break missingId;
      }

      id = R.id.filterContainerView;
      LinearLayout filterContainerView = ViewBindings.findChildViewById(rootView, id);
      if (filterContainerView == null) {
        break missingId;
      }

      id = R.id.instructorView;
      LinearLayout instructorView = ViewBindings.findChildViewById(rootView, id);
      if (instructorView == null) {
        break missingId;
      }

      id = R.id.noteEdit;
      EditText noteEdit = ViewBindings.findChildViewById(rootView, id);
      if (noteEdit == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The found view is handed to ProgressBarBinding.bind, and that nested binding, not the
      // view, is what goes into the progressBar field.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.sendReviewButton;
      AppCompatButton sendReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (sendReviewButton == null) {
        break missingId;
      }

      id = R.id.studioRatingReviewBar;
      AppCompatRatingBar studioRatingReviewBar = ViewBindings.findChildViewById(rootView, id);
      if (studioRatingReviewBar == null) {
        break missingId;
      }

      id = R.id.studioStarsContainer;
      LinearLayout studioStarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (studioStarsContainer == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.trainerImage;
      ImageView trainerImage = ViewBindings.findChildViewById(rootView, id);
      if (trainerImage == null) {
        break missingId;
      }

      id = R.id.trainerName;
      TextView trainerName = ViewBindings.findChildViewById(rootView, id);
      if (trainerName == null) {
        break missingId;
      }

      // Reached only when all fifteen looked-up views are non-null; the root appears twice in the
      // call, once as rootView and once as rootContainer.
      return new ActivitySendReviewBinding((LinearLayout) rootView, appBar, rootContainer,
          classRatingReviewBar, classReviewName, classStarsContainer, crutchContainer,
          filterContainerView, instructorView, noteEdit, binding_progressBar, sendReviewButton,
          studioRatingReviewBar, studioStarsContainer, toolbarView, trainerImage, trainerName);
    }
    // Turns the number left in id into its resource name, so the message names the first missing
    // view in lookup order. The label and this local can both be called missingId because Java
    // keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
