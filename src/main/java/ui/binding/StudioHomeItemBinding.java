/*
 * Gives typed access to an item built from item_studio_home. Under a ConstraintLayout root it
 * holds two image views, four text views, a card, a LinearLayout, an inner ConstraintLayout and a
 * nested MetroItemBinding. inflate builds the item, attaches it to the parent only when asked,
 * then calls bind. bind looks up each child in a fixed order, turns the included metro view into a
 * MetroItemBinding, and throws naming the first id that cannot be found.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class StudioHomeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countReviews;

  /**
   * A child ConstraintLayout found by id, distinct from the root even though it has the same type.
   */
  @NonNull
  public final ConstraintLayout description;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final AppCompatImageView ivStudioLogo;

  @NonNull
  public final LinearLayout llReviewInfo;

  @NonNull
  public final MaterialCardView mcStudioLogo;

  /**
   * Not a view but a nested binding: bind finds the child with id metro and wraps it with
   * MetroItemBinding.bind.
   */
  @NonNull
  public final MetroItemBinding metro;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvStudioName;

  /**
   * Stores the root and ten children as given, without checks. bind is the caller shown here and
   * passes them in field order.
   */
  public StudioHomeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countReviews, @NonNull ConstraintLayout description,
      @NonNull AppCompatImageView ivStar, @NonNull AppCompatImageView ivStudioLogo,
      @NonNull LinearLayout llReviewInfo, @NonNull MaterialCardView mcStudioLogo,
      @NonNull MetroItemBinding metro, @NonNull TextView tvPriceRange, @NonNull TextView tvRating,
      @NonNull TextView tvStudioName) {
    this.rootView = rootView;
    this.countReviews = countReviews;
    this.description = description;
    this.ivStar = ivStar;
    this.ivStudioLogo = ivStudioLogo;
    this.llReviewInfo = llReviewInfo;
    this.mcStudioLogo = mcStudioLogo;
    this.metro = metro;
    this.tvPriceRange = tvPriceRange;
    this.tvRating = tvRating;
    this.tvStudioName = tvStudioName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached only through addView below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_studio_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioHomeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.countReviews;
      TextView countReviews = ViewBindings.findChildViewById(rootView, id);
      if (countReviews == null) {
        break missingId;
      }

      id = R.id.description;
      ConstraintLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ivStar;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivStudioLogo;
      AppCompatImageView ivStudioLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStudioLogo == null) {
        break missingId;
      }

      id = R.id.llReviewInfo;
      LinearLayout llReviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (llReviewInfo == null) {
        break missingId;
      }

      id = R.id.mcStudioLogo;
      MaterialCardView mcStudioLogo = ViewBindings.findChildViewById(rootView, id);
      if (mcStudioLogo == null) {
        break missingId;
      }

      id = R.id.metro;
      View metro = ViewBindings.findChildViewById(rootView, id);
      if (metro == null) {
        break missingId;
      }
      // Runs right after the metro view is found and before tvPriceRange, tvRating and
      // tvStudioName are looked up. Anything MetroItemBinding.bind throws escapes ahead of those
      // checks.
      MetroItemBinding binding_metro = MetroItemBinding.bind(metro);

      id = R.id.tvPriceRange;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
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

      // The root is cast only here, after all ten lookups pass. A root that is not a
      // ConstraintLayout ends in ClassCastException, not in the missing-view message.
      return new StudioHomeItemBinding((ConstraintLayout) rootView, countReviews, description,
          ivStar, ivStudioLogo, llReviewInfo, mcStudioLogo, binding_metro, tvPriceRange, tvRating,
          tvStudioName);
    }
    // Example: if the item lacks only tvRating, every earlier lookup succeeds and id was last set
    // to R.id.tvRating, so the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
