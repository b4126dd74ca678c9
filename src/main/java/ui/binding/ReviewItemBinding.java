package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds review_item; all ten child views are required, and bind either fills every field or
 * throws.
 */
public final class ReviewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout instructorContainer;

  @NonNull
  public final TextView classRating;

  @NonNull
  public final TextView initials;

  @NonNull
  public final TextView instructorName;

  @NonNull
  public final TextView notes;

  @NonNull
  public final AppCompatImageView reviewerAvatar;

  @NonNull
  public final TextView reviewerName;

  @NonNull
  public final TextView studioName;

  @NonNull
  public final TextView studioRating;

  /**
   * Parameters run in lookup order, not field order, so instructorContainer precedes date. Eight
   * parameters are TextViews, so swapping two at a call site still compiles and puts text in the
   * wrong view.
   */
  public ReviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout instructorContainer, @NonNull TextView date,
      @NonNull AppCompatImageView reviewerAvatar, @NonNull TextView reviewerName,
      @NonNull TextView studioName, @NonNull TextView classRating,
      @NonNull TextView initials, @NonNull TextView instructorName, @NonNull TextView notes,
      @NonNull TextView studioRating) {
    this.rootView = rootView;
    this.date = date;
    this.instructorContainer = instructorContainer;
    this.classRating = classRating;
    this.initials = initials;
    this.instructorName = instructorName;
    this.notes = notes;
    this.reviewerAvatar = reviewerAvatar;
    this.reviewerName = reviewerName;
    this.studioName = studioName;
    this.studioRating = studioRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the thrown message names the first missing view, checked
      // in this order.
      id = R.id.llInstructor;
      LinearLayout instructorContainer = ViewBindings.findChildViewById(rootView, id);
      if (instructorContainer == null) {
        break missingId;
      }

      id = R.id.reviewDate;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Several fields are named apart from their ids: reviewerAvatar is reviewerImage, date is
      // reviewDate, studioName is studioReviewName, instructorContainer is llInstructor.
      id = R.id.reviewerImage;
      AppCompatImageView reviewerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (reviewerAvatar == null) {
        break missingId;
      }

      id = R.id.reviewerName;
      TextView reviewerName = ViewBindings.findChildViewById(rootView, id);
      if (reviewerName == null) {
        break missingId;
      }

      id = R.id.studioReviewName;
      TextView studioName = ViewBindings.findChildViewById(rootView, id);
      if (studioName == null) {
        break missingId;
      }

      id = R.id.tvClassRating;
      TextView classRating = ViewBindings.findChildViewById(rootView, id);
      if (classRating == null) {
        break missingId;
      }

      id = R.id.tvInitials;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.tvInstructorName;
      TextView instructorName = ViewBindings.findChildViewById(rootView, id);
      if (instructorName == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.tvStudioRating;
      TextView studioRating = ViewBindings.findChildViewById(rootView, id);
      if (studioRating == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root is cast to LinearLayout only
      // after every lookup succeeds.
      return new ReviewItemBinding((LinearLayout) rootView, instructorContainer, date,
          reviewerAvatar, reviewerName, studioName, classRating, initials, instructorName, notes,
          studioRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
