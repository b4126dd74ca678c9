/*
 * Holds typed references to the views of one list item. These include an image pager with dot
 * tabs, several card, badge and icon views, and text views for the name, rating, review and point
 * counts, address, distance and class types. inflate builds the tree from the layout and calls
 * bind, which looks up each required child by id in field order. bind throws a
 * NullPointerException naming the first id that is not found. container needs no lookup: it is the
 * root FrameLayout itself, and rootView becomes the same object through the cast at the end of
 * bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.DiscountStudioPromoBubble;

public final class HomeBlocksItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardMetro;

  @NonNull
  public final MaterialCardView cardPriceCategory;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clStudio;

  @NonNull
  public final ConstraintLayout constraintContainer;

  /**
   * The root FrameLayout itself rather than a child, so it always equals rootView when built
   * through bind.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DiscountStudioPromoBubble discountBubble;

  @NonNull
  public final FloatingActionButton fabHeart;

  @NonNull
  public final ImageView imageView;

  /**
   * ivDogFriendly, ivGirlsOnly, ivNew, ivOnline and ivPromo are TextViews despite their prefix.
   * The typed lookup in bind throws ClassCastException if the layout holds a view of another kind
   * under any of these ids.
   */
  @NonNull
  public final TextView ivDogFriendly;

  @NonNull
  public final TextView ivGirlsOnly;

  @NonNull
  public final ImageView ivMetro;

  @NonNull
  public final TextView ivNew;

  @NonNull
  public final TextView ivOnline;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final TextView ivPromo;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final MaterialCardView plusBubble;

  @NonNull
  public final TextView studioDistanceView;

  /**
   * Sits beside viewPager, but nothing in this class links the tabs to the pager's pages.
   */
  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextView tvCountPoints;

  @NonNull
  public final TextView tvCountReviews;

  @NonNull
  public final TextView tvMetroAndAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvStudioClassTypes;

  /**
   * Bound from the layout id view_pager, whose spelling differs from the field name, so renaming
   * the id in the layout means changing R.id.view_pager in bind.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores views only; bind passes the same FrameLayout as both rootView and container.
   */
  public HomeBlocksItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardMetro,
      @NonNull MaterialCardView cardPriceCategory, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout clStudio, @NonNull ConstraintLayout constraintContainer,
      @NonNull FrameLayout container, @NonNull DiscountStudioPromoBubble discountBubble,
      @NonNull FloatingActionButton fabHeart, @NonNull ImageView imageView,
      @NonNull TextView ivDogFriendly, @NonNull TextView ivGirlsOnly, @NonNull ImageView ivMetro,
      @NonNull TextView ivNew, @NonNull TextView ivOnline, @NonNull ImageView ivPremium,
      @NonNull TextView ivPromo, @NonNull ImageView ivStar, @NonNull MaterialCardView plusBubble,
      @NonNull TextView studioDistanceView, @NonNull TabLayout tabDots,
      @NonNull TextView tvCountPoints, @NonNull TextView tvCountReviews,
      @NonNull TextView tvMetroAndAddress, @NonNull TextView tvName, @NonNull TextView tvRating,
      @NonNull TextView tvStudioClassTypes, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cardMetro = cardMetro;
    this.cardPriceCategory = cardPriceCategory;
    this.cardView = cardView;
    this.clStudio = clStudio;
    this.constraintContainer = constraintContainer;
    this.container = container;
    this.discountBubble = discountBubble;
    this.fabHeart = fabHeart;
    this.imageView = imageView;
    this.ivDogFriendly = ivDogFriendly;
    this.ivGirlsOnly = ivGirlsOnly;
    this.ivMetro = ivMetro;
    this.ivNew = ivNew;
    this.ivOnline = ivOnline;
    this.ivPremium = ivPremium;
    this.ivPromo = ivPromo;
    this.ivStar = ivStar;
    this.plusBubble = plusBubble;
    this.studioDistanceView = studioDistanceView;
    this.tabDots = tabDots;
    this.tvCountPoints = tvCountPoints;
    this.tvCountReviews = tvCountReviews;
    this.tvMetroAndAddress = tvMetroAndAddress;
    this.tvName = tvName;
    this.tvRating = tvRating;
    this.tvStudioClassTypes = tvStudioClassTypes;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBlocksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so bind always sees the item view; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_blocks_item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBlocksItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cardMetro;
      // findChildViewById returns null when no view below the root carries the id, which leaves
      // the block with id still set to cardMetro's id.
      MaterialCardView cardMetro = ViewBindings.findChildViewById(rootView, id);
      if (cardMetro == null) {
        break missingId;
      }

      id = R.id.cardPriceCategory;
      MaterialCardView cardPriceCategory = ViewBindings.findChildViewById(rootView, id);
      if (cardPriceCategory == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clStudio;
      ConstraintLayout clStudio = ViewBindings.findChildViewById(rootView, id);
      if (clStudio == null) {
        break missingId;
      }

      id = R.id.constraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the search only covers views below it. A
      // root that is not a FrameLayout throws ClassCastException here, and the lookups that follow
      // are never reached.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.discountBubble;
      // A view of another class under this id fails with ClassCastException rather than the
      // missing-view exception, because the result is assigned to the custom view type.
      DiscountStudioPromoBubble discountBubble = ViewBindings.findChildViewById(rootView, id);
      if (discountBubble == null) {
        break missingId;
      }

      id = R.id.fabHeart;
      FloatingActionButton fabHeart = ViewBindings.findChildViewById(rootView, id);
      if (fabHeart == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivDogFriendly;
      // Typed as TextView, matching the field; an ImageView under this id in the layout would fail
      // the assignment.
      TextView ivDogFriendly = ViewBindings.findChildViewById(rootView, id);
      if (ivDogFriendly == null) {
        break missingId;
      }

      id = R.id.ivGirlsOnly;
      TextView ivGirlsOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlsOnly == null) {
        break missingId;
      }

      id = R.id.ivMetro;
      ImageView ivMetro = ViewBindings.findChildViewById(rootView, id);
      if (ivMetro == null) {
        break missingId;
      }

      id = R.id.ivNew;
      TextView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      TextView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivPromo;
      TextView ivPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromo == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.plusBubble;
      MaterialCardView plusBubble = ViewBindings.findChildViewById(rootView, id);
      if (plusBubble == null) {
        break missingId;
      }

      id = R.id.studioDistanceView;
      TextView studioDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (studioDistanceView == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.tvCountPoints;
      TextView tvCountPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPoints == null) {
        break missingId;
      }

      id = R.id.tvCountReviews;
      TextView tvCountReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvCountReviews == null) {
        break missingId;
      }

      id = R.id.tvMetroAndAddress;
      TextView tvMetroAndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMetroAndAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvStudioClassTypes;
      TextView tvStudioClassTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioClassTypes == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last lookup, and the binding is built only after every lookup has succeeded,
      // so bind never returns a partly filled binding.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The second cast of rootView always succeeds once the cast for container did, and both
      // fields get the same object.
      return new HomeBlocksItemBinding((FrameLayout) rootView, cardMetro, cardPriceCategory,
          cardView, clStudio, constraintContainer, container, discountBubble, fabHeart, imageView,
          ivDogFriendly, ivGirlsOnly, ivMetro, ivNew, ivOnline, ivPremium, ivPromo, ivStar,
          plusBubble, studioDistanceView, tabDots, tvCountPoints, tvCountReviews, tvMetroAndAddress,
          tvName, tvRating, tvStudioClassTypes, viewPager);
    }
    // Reports the id of the lookup that returned null, converted to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
