/*
 * Holds typed references to a layout with an app bar, a collapsing toolbar, a rating bar, a
 * recycler view, several image and text views and a nested progress-bar binding. inflate creates
 * the tree and passes it to bind, which finds twenty-two children in a fixed order and throws with
 * the resource name of the first one missing. Partway through, bind casts the root to
 * CoordinatorLayout and stores it in both rootView and swipeRefreshView, while the child whose id
 * is swipeRefreshView is kept in swipeRefreshView1. The view under the progressBar id is wrapped
 * in its own ProgressBarBinding rather than held directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.dalsania.privafen.R;
import ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrainerReviewsBinding implements ViewBinding {
  /**
   * Top-level CoordinatorLayout; the same instance is also stored in swipeRefreshView.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnOpenSchedule;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final AppCompatImageView ivStudioImage;

  @NonNull
  public final AppCompatImageView ivTrainerAvatar;

  @NonNull
  public final LinearLayout llBottomButton;

  @NonNull
  public final LinearLayout llTrainerStudio;

  @NonNull
  public final NestedScrollView nsReviews;

  /**
   * Holds the ProgressBarBinding built from the view found under the progressBar id, not that view
   * itself.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final RecyclerView reviews;

  @NonNull
  public final CollapsingToolbarLayout studioCollapsingToolbarView;

  @NonNull
  public final LinearLayout studioImageContainer;

  /**
   * Same object as rootView; it comes from casting the root in bind, not from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout swipeRefreshView;

  /**
   * The FrameLayout found under the swipeRefreshView id; the suffix keeps it apart from the field
   * that holds the root.
   */
  @NonNull
  public final FrameLayout swipeRefreshView1;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final TextView tvEmptyDescription;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvStudioName;

  @NonNull
  public final TextView tvTrainerName;

  @NonNull
  public final TextView tvTrainerReviewCount;

  @NonNull
  public final TextView tvType;

  /**
   * Stores all twenty-four references as passed; bind is what ensures each one was found.
   */
  public TrainerReviewsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatButton btnOpenSchedule,
      @NonNull LinearLayout emptyContainer, @NonNull AppCompatImageView ivStudioImage,
      @NonNull AppCompatImageView ivTrainerAvatar, @NonNull LinearLayout llBottomButton,
      @NonNull LinearLayout llTrainerStudio, @NonNull NestedScrollView nsReviews,
      @NonNull ProgressBarBinding progressBar, @NonNull AppCompatRatingBar ratingBar,
      @NonNull RecyclerView reviews, @NonNull CollapsingToolbarLayout studioCollapsingToolbarView,
      @NonNull LinearLayout studioImageContainer, @NonNull CoordinatorLayout swipeRefreshView,
      @NonNull FrameLayout swipeRefreshView1, @NonNull Toolbar toolbarView,
      @NonNull TextView tvEmptyDescription, @NonNull TextView tvRating,
      @NonNull TextView tvStudioName, @NonNull TextView tvTrainerName,
      @NonNull TextView tvTrainerReviewCount, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnOpenSchedule = btnOpenSchedule;
    this.emptyContainer = emptyContainer;
    this.ivStudioImage = ivStudioImage;
    this.ivTrainerAvatar = ivTrainerAvatar;
    this.llBottomButton = llBottomButton;
    this.llTrainerStudio = llTrainerStudio;
    this.nsReviews = nsReviews;
    this.progressBar = progressBar;
    this.ratingBar = ratingBar;
    this.reviews = reviews;
    this.studioCollapsingToolbarView = studioCollapsingToolbarView;
    this.studioImageContainer = studioImageContainer;
    this.swipeRefreshView = swipeRefreshView;
    this.swipeRefreshView1 = swipeRefreshView1;
    this.toolbarView = toolbarView;
    this.tvEmptyDescription = tvEmptyDescription;
    this.tvRating = tvRating;
    this.tvStudioName = tvStudioName;
    this.tvTrainerName = tvTrainerName;
    this.tvTrainerReviewCount = tvTrainerReviewCount;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainerReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false, so layout parameters come from parent without attaching; attachment, if
    // requested, follows below.
    View root = inflater.inflate(R.layout.fragment_trainer_reviews, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of the matching layout, because the cast and every lookup below
   * assume that tree.
   */
  @NonNull
  public static TrainerReviewsBinding bind(@NonNull View rootView) {
    // Looks up each child view in order; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.appBar;
      // Each lookup searches beneath rootView, and the result is cast to the declared type at
      // assignment, so a view of another class under this id throws ClassCastException instead of
      // breaking out.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOpenSchedule;
      AppCompatButton btnOpenSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSchedule == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.ivStudioImage;
      AppCompatImageView ivStudioImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStudioImage == null) {
        break missingId;
      }

      id = R.id.ivTrainerAvatar;
      AppCompatImageView ivTrainerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainerAvatar == null) {
        break missingId;
      }

      id = R.id.llBottomButton;
      LinearLayout llBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButton == null) {
        break missingId;
      }

      id = R.id.llTrainerStudio;
      LinearLayout llTrainerStudio = ViewBindings.findChildViewById(rootView, id);
      if (llTrainerStudio == null) {
        break missingId;
      }

      id = R.id.nsReviews;
      NestedScrollView nsReviews = ViewBindings.findChildViewById(rootView, id);
      if (nsReviews == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Fetched as a plain View because it is handed to another binding's bind rather than stored
      // as it is.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any exception from ProgressBarBinding.bind
      // leaves this method before the later views are searched.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviews;
      RecyclerView reviews = ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.studioCollapsingToolbarView;
      CollapsingToolbarLayout studioCollapsingToolbarView =
          ViewBindings.findChildViewById(rootView, id);
      if (studioCollapsingToolbarView == null) {
        break missingId;
      }

      id = R.id.studioImageContainer;
      LinearLayout studioImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (studioImageContainer == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a CoordinatorLayout fails here with
      // ClassCastException after fourteen children were already found, and id is not consulted.
      CoordinatorLayout swipeRefreshView = (CoordinatorLayout) rootView;

      // This id belongs to a FrameLayout beneath the root, which is a separate object from the
      // root cast just above, because the search looks only below rootView.
      id = R.id.swipeRefreshView;
      FrameLayout swipeRefreshView1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshView1 == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.tvEmptyDescription;
      TextView tvEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvStudioName;
      TextView tvStudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioName == null) {
        break missingId;
      }

      id = R.id.tvTrainerName;
      TextView tvTrainerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerName == null) {
        break missingId;
      }

      id = R.id.tvTrainerReviewCount;
      TextView tvTrainerReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerReviewCount == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // swipeRefreshView appears twice in the argument list, once as rootView and once as its own
      // field, and binding_progressBar takes the place of the raw progress view.
      return new TrainerReviewsBinding(swipeRefreshView, appBar, btnBack,
          btnOpenSchedule, emptyContainer, ivStudioImage, ivTrainerAvatar, llBottomButton,
          llTrainerStudio, nsReviews, binding_progressBar, ratingBar, reviews,
          studioCollapsingToolbarView, studioImageContainer, swipeRefreshView, swipeRefreshView1,
          toolbarView, tvEmptyDescription, tvRating, tvStudioName, tvTrainerName,
          tvTrainerReviewCount, tvType);
    }
    // For example, if only tvType is absent, every earlier step passes, id holds the tvType id,
    // and its qualified resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers get either a complete binding or an exception,
    // never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
