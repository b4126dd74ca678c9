/*
 * Builds a typed holder of the child views of one inflated card layout. inflate creates the view
 * tree and hands its root to bind. bind looks up each required child by id, checks that it was
 * found, and passes them all to the constructor, whose final fields then give callers direct
 * access. bind stops at the first absent child and throws a NullPointerException naming that id,
 * so a binding object exists only when every listed view was found. The root must be a
 * MaterialCardView, and cardRoot is that same root object.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.DiscountStudioPromoBubble;

/**
 * Every field is final and set once in the constructor, so an instance always points at the views
 * of the one tree it was built from; binding another tree needs a new instance.
 */
public final class ItemStudioUltraBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root object here and again as cardRoot.
   */
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Not a separate child but the root view itself, so anything done through cardRoot or rootView
   * acts on one card.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ConstraintLayout clStudioInfo;

  @NonNull
  public final DiscountStudioPromoBubble discountBubble;

  @NonNull
  public final FloatingActionButton fabHeart;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final FrameLayout flUltraBackground;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView ivDogFriendly;

  @NonNull
  public final TextView ivGirlsOnly;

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
  public final AppCompatImageView ivUltraOnly;

  @NonNull
  public final MaterialCardView mcUltraOnly;

  @NonNull
  public final MaterialCardView plusBubble;

  @NonNull
  public final TextView studioDistanceView;

  @NonNull
  public final TabLayout tabDots;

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
   * Found under the id view_pager rather than a matching viewPager id, so renaming that id in the
   * layout also means changing the lookup in bind.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public ItemStudioUltraBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardRoot, @NonNull ConstraintLayout clStudioInfo,
      @NonNull DiscountStudioPromoBubble discountBubble,
      @NonNull FloatingActionButton fabHeart, @NonNull FrameLayout flImage,
      @NonNull FrameLayout flUltraBackground, @NonNull ImageView imageView,
      @NonNull TextView ivDogFriendly, @NonNull TextView ivGirlsOnly,
      @NonNull TextView ivNew, @NonNull TextView ivOnline, @NonNull ImageView ivPremium,
      @NonNull TextView ivPromo, @NonNull ImageView ivStar,
      @NonNull AppCompatImageView ivUltraOnly, @NonNull MaterialCardView mcUltraOnly,
      @NonNull MaterialCardView plusBubble, @NonNull TextView studioDistanceView,
      @NonNull TabLayout tabDots, @NonNull TextView tvCountReviews,
      @NonNull TextView tvMetroAndAddress, @NonNull TextView tvName, @NonNull TextView tvRating,
      @NonNull TextView tvStudioClassTypes, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.clStudioInfo = clStudioInfo;
    this.discountBubble = discountBubble;
    this.fabHeart = fabHeart;
    this.flImage = flImage;
    this.flUltraBackground = flUltraBackground;
    this.imageView = imageView;
    this.ivDogFriendly = ivDogFriendly;
    this.ivGirlsOnly = ivGirlsOnly;
    this.ivNew = ivNew;
    this.ivOnline = ivOnline;
    this.ivPremium = ivPremium;
    this.ivPromo = ivPromo;
    this.ivStar = ivStar;
    this.ivUltraOnly = ivUltraOnly;
    this.mcUltraOnly = mcUltraOnly;
    this.plusBubble = plusBubble;
    this.studioDistanceView = studioDistanceView;
    this.tabDots = tabDots;
    this.tvCountReviews = tvCountReviews;
    this.tvMetroAndAddress = tvMetroAndAddress;
    this.tvName = tvName;
    this.tvRating = tvRating;
    this.tvStudioClassTypes = tvStudioClassTypes;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudioUltraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself; with true, LayoutInflater
    // would return parent, and bind would then search and cast the wrong view. A non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_studio_ultra, parent, false);
    // Adding the view afterwards gives the same attachment as inflating attached. parent must be
    // non-null whenever attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudioUltraBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a MaterialCardView fails with
    // ClassCastException rather than the missing-view message.
    MaterialCardView cardRoot = (MaterialCardView) rootView;

    // Declared outside the labeled block so its last value survives the break and can be named in
    // the exception.
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      // Each step assigns id before searching, which lets the code after the block name the view
      // that was not found. findChildViewById searches beneath rootView, and its generic result is
      // cast to the declared type on assignment, so a view with the right id but another class
      // throws ClassCastException here.
      id = R.id.clStudioInfo;
      ConstraintLayout clStudioInfo = ViewBindings.findChildViewById(rootView, id);
      if (clStudioInfo == null) {
        // break skips every later lookup and the return, so only the first missing view is
        // reported; adding it to the layout may then expose the next one.
        break missingId;
      }

      id = R.id.discountBubble;
      DiscountStudioPromoBubble discountBubble = ViewBindings.findChildViewById(rootView, id);
      if (discountBubble == null) {
        break missingId;
      }

      id = R.id.fabHeart;
      FloatingActionButton fabHeart = ViewBindings.findChildViewById(rootView, id);
      if (fabHeart == null) {
        break missingId;
      }

      id = R.id.flImage;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.flUltraBackground;
      FrameLayout flUltraBackground = ViewBindings.findChildViewById(rootView, id);
      if (flUltraBackground == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivDogFriendly;
      TextView ivDogFriendly = ViewBindings.findChildViewById(rootView, id);
      if (ivDogFriendly == null) {
        break missingId;
      }

      id = R.id.ivGirlsOnly;
      TextView ivGirlsOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlsOnly == null) {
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

      id = R.id.ivUltraOnly;
      // Declared as AppCompatImageView, so the view under this id must be of that class or a
      // subclass, not just any ImageView.
      AppCompatImageView ivUltraOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivUltraOnly == null) {
        break missingId;
      }

      id = R.id.mcUltraOnly;
      MaterialCardView mcUltraOnly = ViewBindings.findChildViewById(rootView, id);
      if (mcUltraOnly == null) {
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
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The second cast of rootView cannot fail here
      // because the same cast already passed at the top.
      return new ItemStudioUltraBinding((MaterialCardView) rootView, cardRoot, clStudioInfo,
          discountBubble, fabHeart, flImage, flUltraBackground, imageView, ivDogFriendly,
          ivGirlsOnly, ivNew, ivOnline, ivPremium, ivPromo, ivStar, ivUltraOnly, mcUltraOnly,
          plusBubble, studioDistanceView, tabDots, tvCountReviews, tvMetroAndAddress, tvName,
          tvRating, tvStudioClassTypes, viewPager);
    }
    // Worked example: if clStudioInfo, discountBubble and fabHeart are found but flImage is not,
    // the block breaks with id equal to R.id.flImage, getResourceName returns its full name of the
    // form package:id/flImage, and the thrown message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means the @NonNull result of bind holds whenever the
    // method returns normally.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
