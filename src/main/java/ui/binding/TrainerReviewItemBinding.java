/*
 * Binds one list item layout under a ConstraintLayout root. The children are three image views,
 * two cards, two nested ConstraintLayouts, two rating bars, two plain separator views and nine
 * text views. inflate parses the layout and passes it to bind. bind resolves all twenty children
 * by id in field order and stops at the first absent one, throwing a NullPointerException that
 * names it. Otherwise it casts the root and builds the binding. The fields are final and set only
 * by the constructor, so they keep pointing at the views found at bind time.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrainerReviewItemBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received, returned by getRoot. It is separate from the two
   * nested ConstraintLayout children.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view under this id must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnExpand;

  @NonNull
  public final ConstraintLayout clRatingInfo;

  @NonNull
  public final ConstraintLayout clRatingsContainer;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final MaterialCardView mcAvatar;

  @NonNull
  public final MaterialCardView mcRating;

  @NonNull
  public final AppCompatRatingBar rbClassRating;

  @NonNull
  public final AppCompatRatingBar rbStudioRating;

  /**
   * Typed as plain View, so any view class under this id passes.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView tReviewText;

  @NonNull
  public final TextView tvClassGrade;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassTrainer;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvReviewerInitials;

  @NonNull
  public final TextView tvReviewerName;

  @NonNull
  public final TextView tvStudioGrade;

  /**
   * Twenty-one positional parameters, many of them TextView. A swapped pair compiles without
   * error, so keep the order equal to the field list and to the call in bind.
   */
  public TrainerReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnExpand, @NonNull ConstraintLayout clRatingInfo,
      @NonNull ConstraintLayout clRatingsContainer, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivStar, @NonNull MaterialCardView mcAvatar,
      @NonNull MaterialCardView mcRating, @NonNull AppCompatRatingBar rbClassRating,
      @NonNull AppCompatRatingBar rbStudioRating,
      @NonNull View separator1, @NonNull View separator2, @NonNull TextView tReviewText,
      @NonNull TextView tvClassGrade, @NonNull TextView tvClassName,
      @NonNull TextView tvClassTrainer, @NonNull TextView tvRating, @NonNull TextView tvReviewDate,
      @NonNull TextView tvReviewerInitials, @NonNull TextView tvReviewerName,
      @NonNull TextView tvStudioGrade) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.clRatingInfo = clRatingInfo;
    this.clRatingsContainer = clRatingsContainer;
    this.ivAvatar = ivAvatar;
    this.ivStar = ivStar;
    this.mcAvatar = mcAvatar;
    this.mcRating = mcRating;
    this.rbClassRating = rbClassRating;
    this.rbStudioRating = rbStudioRating;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.tReviewText = tReviewText;
    this.tvClassGrade = tvClassGrade;
    this.tvClassName = tvClassName;
    this.tvClassTrainer = tvClassTrainer;
    this.tvRating = tvRating;
    this.tvReviewDate = tvReviewDate;
    this.tvReviewerInitials = tvReviewerInitials;
    this.tvReviewerName = tvReviewerName;
    this.tvStudioGrade = tvStudioGrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainerReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. With attachToParent true, the parent must be non-null for the manual add
    // below.
    View root = inflater.inflate(R.layout.item_trainer_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainerReviewItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // id is updated before each lookup. For example, with btnExpand and clRatingInfo present but
    // clRatingsContainer absent, the break leaves id at R.id.clRatingsContainer and the remaining
    // seventeen lookups never run.
    missingId: {
      id = R.id.btnExpand;
      AppCompatImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.clRatingInfo;
      ConstraintLayout clRatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRatingInfo == null) {
        break missingId;
      }

      id = R.id.clRatingsContainer;
      ConstraintLayout clRatingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRatingsContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivStar;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.mcAvatar;
      MaterialCardView mcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mcAvatar == null) {
        break missingId;
      }

      id = R.id.mcRating;
      MaterialCardView mcRating = ViewBindings.findChildViewById(rootView, id);
      if (mcRating == null) {
        break missingId;
      }

      id = R.id.rbClassRating;
      // rbClassRating and rbStudioRating share a type, so only the id decides which bar lands in
      // which field.
      AppCompatRatingBar rbClassRating = ViewBindings.findChildViewById(rootView, id);
      if (rbClassRating == null) {
        break missingId;
      }

      id = R.id.rbStudioRating;
      AppCompatRatingBar rbStudioRating = ViewBindings.findChildViewById(rootView, id);
      if (rbStudioRating == null) {
        break missingId;
      }

      // separator1 and separator2 need only be some View, but each must still exist or bind
      // throws.
      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.tReviewText;
      TextView tReviewText = ViewBindings.findChildViewById(rootView, id);
      if (tReviewText == null) {
        break missingId;
      }

      id = R.id.tvClassGrade;
      TextView tvClassGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvClassGrade == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvClassTrainer;
      TextView tvClassTrainer = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTrainer == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvReviewDate;
      TextView tvReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDate == null) {
        break missingId;
      }

      id = R.id.tvReviewerInitials;
      TextView tvReviewerInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewerInitials == null) {
        break missingId;
      }

      id = R.id.tvReviewerName;
      TextView tvReviewerName = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewerName == null) {
        break missingId;
      }

      id = R.id.tvStudioGrade;
      TextView tvStudioGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioGrade == null) {
        break missingId;
      }

      // The root cast runs last. A root that is not a ConstraintLayout throws ClassCastException
      // only after every child is found.
      return new TrainerReviewItemBinding((ConstraintLayout) rootView, btnExpand, clRatingInfo,
          clRatingsContainer, ivAvatar, ivStar, mcAvatar, mcRating, rbClassRating, rbStudioRating,
          separator1, separator2, tReviewText, tvClassGrade, tvClassName, tvClassTrainer,
          tvRating, tvReviewDate, tvReviewerInitials, tvReviewerName, tvStudioGrade);
    }
    // getResourceName expands the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
