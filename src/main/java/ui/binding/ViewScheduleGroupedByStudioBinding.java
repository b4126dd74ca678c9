/*
 * Binds the view_schedule_grouped_by_studio layout, a ConstraintLayout root with 27 required child
 * views: a ButtonLoading, a FloatingActionButton, image and text views, LinearLayouts,
 * MaterialCardViews, two RecyclerViews and a plain View. inflate creates the tree and passes the
 * root to bind. bind looks up every child in field order and stops at the first missing id with an
 * exception naming it. Otherwise it passes all 28 references to the constructor, which only stores
 * them. No separate container field refers to the root here.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.ButtonLoading;

public final class ViewScheduleGroupedByStudioBinding implements ViewBinding {
  /**
   * The root is cast from the view handed to bind. No other field refers to it.
   */
  public final ConstraintLayout rootView;

  /**
   * ButtonLoading comes from ru.privafen.ui.api.custom_view, a different package from the R class
   * used for its id, yet it is found like any other child.
   */
  public final ButtonLoading btnMore;

  /**
   * A ConstraintLayout found below the root, distinct from rootView even though both share the
   * type.
   */
  public final ConstraintLayout clClassItem;

  public final FloatingActionButton fabHeart;

  /**
   * ivDogFriendly, ivGirlsOnly, ivNew, ivOnline and ivPromo are held as TextView, so text methods
   * apply to them. The other iv fields are AppCompatImageView.
   */
  public final TextView ivDogFriendly;

  public final TextView ivGirlsOnly;

  public final AppCompatImageView ivMetro;

  public final TextView ivNew;

  public final TextView ivOnline;

  public final AppCompatImageView ivPremium;

  public final TextView ivPromo;

  public final AppCompatImageView ivStar;

  public final AppCompatImageView ivStudioLogo;

  public final AppCompatImageView ivUltraOnly;

  public final LinearLayout llRatingAndDistance;

  public final LinearLayout llStudioInfo;

  public final LinearLayout llStudioLocationInfo;

  public final LinearLayout llTips;

  /**
   * Three MaterialCardView children, each required and looked up by its own id.
   */
  public final MaterialCardView mcClassItem;

  public final MaterialCardView mcStudioLogo;

  public final MaterialCardView mcUltraOnly;

  /**
   * Two separate RecyclerViews. No adapter or layout manager is set here, so the caller must
   * attach them.
   */
  public final RecyclerView rvSchedule;

  public final RecyclerView rvStudioGallery;

  public final TextView tvCountReviewsAndDistance;

  public final TextView tvMetro;

  public final TextView tvName;

  public final TextView tvRating;

  /**
   * Held as plain View, so only View methods are available without a cast.
   */
  public final View vUltraGradient;

  /**
   * The parameter order must match the argument order in bind's return exactly. Several neighbours
   * share a type, such as the TextView and AppCompatImageView runs, so a swap would compile yet
   * store the wrong view in a field.
   */
  public ViewScheduleGroupedByStudioBinding(ConstraintLayout rootView,
      ButtonLoading btnMore, ConstraintLayout clClassItem,
      FloatingActionButton fabHeart, TextView ivDogFriendly,
      TextView ivGirlsOnly, AppCompatImageView ivMetro, TextView ivNew,
      TextView ivOnline, AppCompatImageView ivPremium,
      TextView ivPromo, AppCompatImageView ivStar,
      AppCompatImageView ivStudioLogo, AppCompatImageView ivUltraOnly,
      LinearLayout llRatingAndDistance, LinearLayout llStudioInfo,
      LinearLayout llStudioLocationInfo, LinearLayout llTips,
      MaterialCardView mcClassItem, MaterialCardView mcStudioLogo,
      MaterialCardView mcUltraOnly, RecyclerView rvSchedule,
      RecyclerView rvStudioGallery, TextView tvCountReviewsAndDistance,
      TextView tvMetro, TextView tvName, TextView tvRating,
      View vUltraGradient) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.clClassItem = clClassItem;
    this.fabHeart = fabHeart;
    this.ivDogFriendly = ivDogFriendly;
    this.ivGirlsOnly = ivGirlsOnly;
    this.ivMetro = ivMetro;
    this.ivNew = ivNew;
    this.ivOnline = ivOnline;
    this.ivPremium = ivPremium;
    this.ivPromo = ivPromo;
    this.ivStar = ivStar;
    this.ivStudioLogo = ivStudioLogo;
    this.ivUltraOnly = ivUltraOnly;
    this.llRatingAndDistance = llRatingAndDistance;
    this.llStudioInfo = llStudioInfo;
    this.llStudioLocationInfo = llStudioLocationInfo;
    this.llTips = llTips;
    this.mcClassItem = mcClassItem;
    this.mcStudioLogo = mcStudioLogo;
    this.mcUltraOnly = mcUltraOnly;
    this.rvSchedule = rvSchedule;
    this.rvStudioGallery = rvStudioGallery;
    this.tvCountReviewsAndDistance = tvCountReviewsAndDistance;
    this.tvMetro = tvMetro;
    this.tvName = tvName;
    this.tvRating = tvRating;
    this.vUltraGradient = vUltraGradient;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewScheduleGroupedByStudioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. addView below attaches the root, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_schedule_grouped_by_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewScheduleGroupedByStudioBinding bind(View rootView) {
    int id;
    // The 27 lookups run in field order, and id is set before each, so the first null exits with
    // that id and no later child is looked up. For example, if rvSchedule is absent, the 20
    // lookups before it succeed and the message names rvSchedule's resource.
    missingId: {
      id = R.id.btnMore;
      ButtonLoading btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.clClassItem;
      ConstraintLayout clClassItem = ViewBindings.findChildViewById(rootView, id);
      if (clClassItem == null) {
        break missingId;
      }

      id = R.id.fabHeart;
      FloatingActionButton fabHeart = ViewBindings.findChildViewById(rootView, id);
      if (fabHeart == null) {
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

      id = R.id.ivMetro;
      AppCompatImageView ivMetro = ViewBindings.findChildViewById(rootView, id);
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
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivPromo;
      TextView ivPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromo == null) {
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

      id = R.id.ivUltraOnly;
      AppCompatImageView ivUltraOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivUltraOnly == null) {
        break missingId;
      }

      id = R.id.llRatingAndDistance;
      LinearLayout llRatingAndDistance = ViewBindings.findChildViewById(rootView, id);
      if (llRatingAndDistance == null) {
        break missingId;
      }

      id = R.id.llStudioInfo;
      LinearLayout llStudioInfo = ViewBindings.findChildViewById(rootView, id);
      if (llStudioInfo == null) {
        break missingId;
      }

      id = R.id.llStudioLocationInfo;
      LinearLayout llStudioLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llStudioLocationInfo == null) {
        break missingId;
      }

      id = R.id.llTips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.mcClassItem;
      MaterialCardView mcClassItem = ViewBindings.findChildViewById(rootView, id);
      if (mcClassItem == null) {
        break missingId;
      }

      id = R.id.mcStudioLogo;
      MaterialCardView mcStudioLogo = ViewBindings.findChildViewById(rootView, id);
      if (mcStudioLogo == null) {
        break missingId;
      }

      id = R.id.mcUltraOnly;
      MaterialCardView mcUltraOnly = ViewBindings.findChildViewById(rootView, id);
      if (mcUltraOnly == null) {
        break missingId;
      }

      id = R.id.rvSchedule;
      RecyclerView rvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedule == null) {
        break missingId;
      }

      id = R.id.rvStudioGallery;
      RecyclerView rvStudioGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvStudioGallery == null) {
        break missingId;
      }

      id = R.id.tvCountReviewsAndDistance;
      TextView tvCountReviewsAndDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCountReviewsAndDistance == null) {
        break missingId;
      }

      id = R.id.tvMetro;
      TextView tvMetro = ViewBindings.findChildViewById(rootView, id);
      if (tvMetro == null) {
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

      id = R.id.vUltraGradient;
      // Fetched as a plain View, so any view type carrying this id passes.
      View vUltraGradient = ViewBindings.findChildViewById(rootView, id);
      if (vUltraGradient == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, not the missing-view error.
      return new ViewScheduleGroupedByStudioBinding((ConstraintLayout) rootView, btnMore,
          clClassItem, fabHeart, ivDogFriendly, ivGirlsOnly, ivMetro, ivNew, ivOnline, ivPremium,
          ivPromo, ivStar, ivStudioLogo, ivUltraOnly, llRatingAndDistance, llStudioInfo,
          llStudioLocationInfo, llTips, mcClassItem, mcStudioLogo, mcUltraOnly, rvSchedule,
          rvStudioGallery, tvCountReviewsAndDistance, tvMetro, tvName, tvRating, vUltraGradient);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of the id.
    // NullPointerException is unchecked, so callers of bind need no throws clause, yet they can
    // still see the failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
