/*
 * Holds typed references to every view of a studio classes screen whose root is a
 * ConstraintLayout, including three included sub-layouts that are wrapped in their own binding
 * types. The one-argument inflate supplies a null parent and delegates to the three-argument form,
 * which inflates the layout and passes its root to bind. bind looks up each id in turn, wraps the
 * included layouts with their bind methods, and constructs the binding only after every lookup
 * succeeds. A missing view ends the search and raises a NullPointerException naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView;
import ru.dalsania.privafen.ui.utils.view.SubscriptionBarView;

/**
 * Fields are final and filled once by the constructor, so an instance stays tied to the single
 * view tree that bind received.
 */
public final class ScreenStudioClassesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final AppCompatButton btnFilterInstructor;

  @NonNull
  public final AppCompatButton btnFilterTime;

  @NonNull
  public final AppCompatButton btnFilterType;

  @NonNull
  public final AppCompatButton btnSelectedType;

  @NonNull
  public final MaterialCardView cardStudioImage;

  @NonNull
  public final RecyclerView classTypes;

  @NonNull
  public final RecyclerView classesView;

  /**
   * Not a separate child: bind casts the root view itself into this field, so it and rootView are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clStudioClasses;

  @NonNull
  public final EmptyPlaceholderView emptyPlaceholder;

  @NonNull
  public final FloatingActionButton fabCancel;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final ImageView ivDumbbell;

  @NonNull
  public final ImageView ivDumbbellPagination;

  @NonNull
  public final ImageView ivStudioImage;

  /**
   * A binding, not a View. It holds the CreditsDiscountBinding that bind built from the view found
   * under the layoutFirstBookingDiscount id, and callers go through it to reach that included
   * layout.
   */
  @NonNull
  public final CreditsDiscountBinding layoutFirstBookingDiscount;

  /**
   * Likewise an OfferItemBinding built by bind from the view found under the layoutPlus id.
   */
  @NonNull
  public final OfferItemBinding layoutPlus;

  @NonNull
  public final LinearLayout llBottomRounded;

  @NonNull
  public final FrameLayout llRoundedOffer;

  @NonNull
  public final LinearLayout llUltraTop;

  @NonNull
  public final FrameLayout paginationStudiosBarView;

  @NonNull
  public final RelativeLayout rlBookmark;

  @NonNull
  public final MaterialCardView roundedOffer;

  @NonNull
  public final ShimmerFrameLayout shimmerCategory;

  @NonNull
  public final RecyclerView studioHorizontalDaysView;

  @NonNull
  public final SubscriptionBarView subscriptionBar;

  @NonNull
  public final HorizontalScrollView svFilters;

  /**
   * Holds the TooltipBinding built from the view under the tooltip id, not the view itself.
   */
  @NonNull
  public final TooltipBinding tooltip;

  @NonNull
  public final TextView tvBookmarkCount;

  @NonNull
  public final TextView tvStudioName;

  @NonNull
  public final TextView tvTitleDescription;

  /**
   * Typed as plain View, so any view class under this id is accepted; only its presence is
   * checked.
   */
  @NonNull
  public final View viewIcon;

  /**
   * Stores references only. Nothing here is validated at runtime, so direct callers must supply
   * views from one inflated tree themselves.
   */
  public ScreenStudioClassesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull AppCompatButton btnFilterInstructor,
      @NonNull AppCompatButton btnFilterTime, @NonNull AppCompatButton btnFilterType,
      @NonNull AppCompatButton btnSelectedType, @NonNull MaterialCardView cardStudioImage,
      @NonNull RecyclerView classTypes, @NonNull RecyclerView classesView,
      @NonNull ConstraintLayout clStudioClasses, @NonNull EmptyPlaceholderView emptyPlaceholder,
      @NonNull FloatingActionButton fabCancel, @NonNull AppCompatImageView ivBookmark,
      @NonNull AppCompatImageView ivCancel, @NonNull ImageView ivDumbbell,
      @NonNull ImageView ivDumbbellPagination, @NonNull ImageView ivStudioImage,
      @NonNull CreditsDiscountBinding layoutFirstBookingDiscount,
      @NonNull OfferItemBinding layoutPlus, @NonNull LinearLayout llBottomRounded,
      @NonNull FrameLayout llRoundedOffer, @NonNull LinearLayout llUltraTop,
      @NonNull FrameLayout paginationStudiosBarView, @NonNull RelativeLayout rlBookmark,
      @NonNull MaterialCardView roundedOffer, @NonNull ShimmerFrameLayout shimmerCategory,
      @NonNull RecyclerView studioHorizontalDaysView,
      @NonNull SubscriptionBarView subscriptionBar, @NonNull HorizontalScrollView svFilters,
      @NonNull TooltipBinding tooltip, @NonNull TextView tvBookmarkCount,
      @NonNull TextView tvStudioName, @NonNull TextView tvTitleDescription, @NonNull View viewIcon) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnFilterInstructor = btnFilterInstructor;
    this.btnFilterTime = btnFilterTime;
    this.btnFilterType = btnFilterType;
    this.btnSelectedType = btnSelectedType;
    this.cardStudioImage = cardStudioImage;
    this.classTypes = classTypes;
    this.classesView = classesView;
    this.clStudioClasses = clStudioClasses;
    this.emptyPlaceholder = emptyPlaceholder;
    this.fabCancel = fabCancel;
    this.ivBookmark = ivBookmark;
    this.ivCancel = ivCancel;
    this.ivDumbbell = ivDumbbell;
    this.ivDumbbellPagination = ivDumbbellPagination;
    this.ivStudioImage = ivStudioImage;
    this.layoutFirstBookingDiscount = layoutFirstBookingDiscount;
    this.layoutPlus = layoutPlus;
    this.llBottomRounded = llBottomRounded;
    this.llRoundedOffer = llRoundedOffer;
    this.llUltraTop = llUltraTop;
    this.paginationStudiosBarView = paginationStudiosBarView;
    this.rlBookmark = rlBookmark;
    this.roundedOffer = roundedOffer;
    this.shimmerCategory = shimmerCategory;
    this.studioHorizontalDaysView = studioHorizontalDaysView;
    this.subscriptionBar = subscriptionBar;
    this.svFilters = svFilters;
    this.tooltip = tooltip;
    this.tvBookmarkCount = tvBookmarkCount;
    this.tvStudioName = tvStudioName;
    this.tvTitleDescription = tvTitleDescription;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenStudioClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params from the root's layout_
    // attributes. Use the three-argument form when the eventual parent is known so those
    // attributes take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenStudioClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the inflated root that bind expects;
    // attaching here would return parent instead.
    View root = inflater.inflate(R.layout.screen_studio_classes, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStudioClassesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the first required view that
    // was not found.
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      // Lookups run in a fixed order, and each sets id first, so the reported view is the earliest
      // missing one in this order, not necessarily the earliest in the layout file.
      id = R.id.appBar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnFilterInstructor;
      AppCompatButton btnFilterInstructor = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterInstructor == null) {
        break missingId;
      }

      id = R.id.btnFilterTime;
      AppCompatButton btnFilterTime = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterTime == null) {
        break missingId;
      }

      id = R.id.btnFilterType;
      AppCompatButton btnFilterType = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterType == null) {
        break missingId;
      }

      id = R.id.btnSelectedType;
      AppCompatButton btnSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectedType == null) {
        break missingId;
      }

      id = R.id.cardStudioImage;
      MaterialCardView cardStudioImage = ViewBindings.findChildViewById(rootView, id);
      if (cardStudioImage == null) {
        break missingId;
      }

      id = R.id.classTypes;
      RecyclerView classTypes = ViewBindings.findChildViewById(rootView, id);
      if (classTypes == null) {
        break missingId;
      }

      id = R.id.classesView;
      RecyclerView classesView = ViewBindings.findChildViewById(rootView, id);
      if (classesView == null) {
        break missingId;
      }

      // The cast runs only after the first eight lookups have passed. A missing earlier view is
      // therefore reported before a root of the wrong type surfaces as ClassCastException.
      ConstraintLayout clStudioClasses = (ConstraintLayout) rootView;

      id = R.id.emptyPlaceholder;
      EmptyPlaceholderView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.fabCancel;
      FloatingActionButton fabCancel = ViewBindings.findChildViewById(rootView, id);
      if (fabCancel == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDumbbell;
      ImageView ivDumbbell = ViewBindings.findChildViewById(rootView, id);
      if (ivDumbbell == null) {
        break missingId;
      }

      id = R.id.ivDumbbellPagination;
      ImageView ivDumbbellPagination = ViewBindings.findChildViewById(rootView, id);
      if (ivDumbbellPagination == null) {
        break missingId;
      }

      id = R.id.ivStudioImage;
      ImageView ivStudioImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStudioImage == null) {
        break missingId;
      }

      id = R.id.layoutFirstBookingDiscount;
      // Included layouts are looked up as plain View because only their presence is checked at
      // this level. Their contents are handed to the included binding's own bind on the next line.
      View layoutFirstBookingDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstBookingDiscount == null) {
        break missingId;
      }
      // Wrapping happens at once, before the remaining lookups, so this bind has already run even
      // if a later view turns out missing and the method then throws.
      CreditsDiscountBinding binding_layoutFirstBookingDiscount = CreditsDiscountBinding.bind(layoutFirstBookingDiscount);

      id = R.id.layoutPlus;
      View layoutPlus = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlus == null) {
        break missingId;
      }
      // Built in the same way, and also before the later lookups run.
      OfferItemBinding binding_layoutPlus = OfferItemBinding.bind(layoutPlus);

      id = R.id.llBottomRounded;
      LinearLayout llBottomRounded = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRounded == null) {
        break missingId;
      }

      id = R.id.llRoundedOffer;
      FrameLayout llRoundedOffer = ViewBindings.findChildViewById(rootView, id);
      if (llRoundedOffer == null) {
        break missingId;
      }

      id = R.id.llUltraTop;
      LinearLayout llUltraTop = ViewBindings.findChildViewById(rootView, id);
      if (llUltraTop == null) {
        break missingId;
      }

      id = R.id.paginationStudiosBarView;
      FrameLayout paginationStudiosBarView = ViewBindings.findChildViewById(rootView, id);
      if (paginationStudiosBarView == null) {
        break missingId;
      }

      id = R.id.rlBookmark;
      RelativeLayout rlBookmark = ViewBindings.findChildViewById(rootView, id);
      if (rlBookmark == null) {
        break missingId;
      }

      id = R.id.roundedOffer;
      MaterialCardView roundedOffer = ViewBindings.findChildViewById(rootView, id);
      if (roundedOffer == null) {
        break missingId;
      }

      id = R.id.shimmerCategory;
      ShimmerFrameLayout shimmerCategory = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategory == null) {
        break missingId;
      }

      id = R.id.studioHorizontalDaysView;
      RecyclerView studioHorizontalDaysView = ViewBindings.findChildViewById(rootView, id);
      if (studioHorizontalDaysView == null) {
        break missingId;
      }

      id = R.id.subscriptionBar;
      SubscriptionBarView subscriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBar == null) {
        break missingId;
      }

      id = R.id.svFilters;
      HorizontalScrollView svFilters = ViewBindings.findChildViewById(rootView, id);
      if (svFilters == null) {
        break missingId;
      }

      id = R.id.tooltip;
      View tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }
      // The third and last nested binding. Like the other two, it is built before the remaining
      // text views and viewIcon are checked.
      TooltipBinding binding_tooltip = TooltipBinding.bind(tooltip);

      id = R.id.tvBookmarkCount;
      TextView tvBookmarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkCount == null) {
        break missingId;
      }

      id = R.id.tvStudioName;
      TextView tvStudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioName == null) {
        break missingId;
      }

      id = R.id.tvTitleDescription;
      TextView tvTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescription == null) {
        break missingId;
      }

      id = R.id.viewIcon;
      // Last lookup; once it succeeds, every required view is known to be present.
      View viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several neighbours share
      // a type, such as the four AppCompatButtons from btnFilterInstructor to btnSelectedType and
      // the RecyclerViews classTypes and classesView, so a swap would still compile but bind the
      // wrong views.
      return new ScreenStudioClassesBinding((ConstraintLayout) rootView, appBar,
          btnFilterInstructor, btnFilterTime, btnFilterType, btnSelectedType, cardStudioImage,
          classTypes, classesView, clStudioClasses, emptyPlaceholder, fabCancel, ivBookmark,
          ivCancel, ivDumbbell, ivDumbbellPagination, ivStudioImage, binding_layoutFirstBookingDiscount,
          binding_layoutPlus, llBottomRounded, llRoundedOffer, llUltraTop, paginationStudiosBarView,
          rlBookmark, roundedOffer, shimmerCategory, studioHorizontalDaysView, subscriptionBar,
          svFilters, binding_tooltip, tvBookmarkCount, tvStudioName, tvTitleDescription, viewIcon);
    }
    // Worked example: if every view up to tooltip is found but tvBookmarkCount is not, all three
    // nested bindings have already been built, id equals R.id.tvBookmarkCount, and the thrown
    // message ends with its full resource name, of the form package:id/tvBookmarkCount.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so the @NonNull result of bind always refers to a fully
    // populated binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
