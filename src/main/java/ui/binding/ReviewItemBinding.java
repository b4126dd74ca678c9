/*
 * Binds the review_item layout, a LinearLayout row that shows one review: reviewer image, name and
 * initials, review date, studio name and rating, class rating, instructor name, notes and an
 * llInstructor LinearLayout. Callers inflate the row through inflate or hand an existing root to
 * bind. bind resolves ten child views by id in alphabetical id order, then builds an instance with
 * every field set, or throws for the first id it cannot find.
 */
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

public final class ReviewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView reviewDate;

  @NonNull
  public final LinearLayout llInstructor;

  @NonNull
  public final TextView tvClassRating;

  @NonNull
  public final TextView tvInitials;

  @NonNull
  public final TextView tvInstructorName;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final AppCompatImageView reviewerImage;

  @NonNull
  public final TextView reviewerName;

  @NonNull
  public final TextView studioReviewName;

  @NonNull
  public final TextView tvStudioRating;

  /**
   * Parameters run in lookup order, not field order, so llInstructor precedes reviewDate. Eight
   * parameters are TextViews, so swapping two at a call site still compiles and puts text in the
   * wrong view.
   */
  public ReviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInstructor, @NonNull TextView reviewDate,
      @NonNull AppCompatImageView reviewerImage, @NonNull TextView reviewerName,
      @NonNull TextView studioReviewName, @NonNull TextView tvClassRating,
      @NonNull TextView tvInitials, @NonNull TextView tvInstructorName, @NonNull TextView tvNotes,
      @NonNull TextView tvStudioRating) {
    this.rootView = rootView;
    this.reviewDate = reviewDate;
    this.llInstructor = llInstructor;
    this.tvClassRating = tvClassRating;
    this.tvInitials = tvInitials;
    this.tvInstructorName = tvInstructorName;
    this.tvNotes = tvNotes;
    this.reviewerImage = reviewerImage;
    this.reviewerName = reviewerName;
    this.studioReviewName = studioReviewName;
    this.tvStudioRating = tvStudioRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; it is added by addView only when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so after a break id names exactly the view that
    // was missing and no later view is checked.
    missingId: {
      // The lookup order matches the constructor's parameter order, so the return below can pass
      // the locals straight through.
      id = R.id.llInstructor;
      LinearLayout llInstructor = ViewBindings.findChildViewById(rootView, id);
      if (llInstructor == null) {
        break missingId;
      }

      id = R.id.reviewDate;
      TextView reviewDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewDate == null) {
        break missingId;
      }

      id = R.id.reviewerImage;
      // reviewerImage is only located; no image is loaded into it here.
      AppCompatImageView reviewerImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewerImage == null) {
        break missingId;
      }

      id = R.id.reviewerName;
      TextView reviewerName = ViewBindings.findChildViewById(rootView, id);
      if (reviewerName == null) {
        break missingId;
      }

      id = R.id.studioReviewName;
      TextView studioReviewName = ViewBindings.findChildViewById(rootView, id);
      if (studioReviewName == null) {
        break missingId;
      }

      id = R.id.tvClassRating;
      TextView tvClassRating = ViewBindings.findChildViewById(rootView, id);
      if (tvClassRating == null) {
        break missingId;
      }

      id = R.id.tvInitials;
      TextView tvInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        break missingId;
      }

      id = R.id.tvInstructorName;
      TextView tvInstructorName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructorName == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvStudioRating;
      TextView tvStudioRating = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioRating == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all ten lookups succeed; a root of another type
      // throws ClassCastException here instead of the NullPointerException below.
      return new ReviewItemBinding((LinearLayout) rootView, llInstructor, reviewDate,
          reviewerImage, reviewerName, studioReviewName, tvClassRating, tvInitials, tvInstructorName, tvNotes,
          tvStudioRating);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
