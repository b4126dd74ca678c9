/*
 * Gives typed access to the studio classes screen: a ConstraintLayout root with filter and
 * display-type buttons, an offer banner, three RecyclerViews, loaders, a shimmer, a subscription
 * bar, an empty placeholder and an included tooltip. inflate builds the hierarchy from
 * fragment_studio_classes and passes it to bind. bind looks up twenty-one child IDs in a fixed
 * order and constructs the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first ID that was absent. The binding keeps no state beyond the
 * references it is built with.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView;
import ru.dalsania.privafen.ui.utils.view.SubscriptionBarView;

/**
 * Binding for fragment_studio_classes.
 */
public final class FragmentStudioClassesBinding implements ViewBinding {
  /**
   * Kept private, so getRoot is the only way to reach the root, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDisplayType;

  @NonNull
  public final AppCompatButton btnFilterInstructor;

  @NonNull
  public final AppCompatButton btnFilterTime;

  @NonNull
  public final AppCompatButton btnFilterType;

  @NonNull
  public final AppCompatButton btnOffer;

  /**
   * App-specific view classes are typed by their class here. A layout that declares a different
   * class under the same ID therefore fails in bind with a ClassCastException at the assignment,
   * not later on first use.
   */
  @NonNull
  public final EmptyPlaceholderView emptyPlaceholder;

  @NonNull
  public final FloatingActionButton fabCancel;

  @NonNull
  public final ImageView ivLoader;

  @NonNull
  public final ImageView ivPaginationLoader;

  @NonNull
  public final ImageView ivStudioImage;

  @NonNull
  public final LinearLayout llBottomRounded;

  @NonNull
  public final FrameLayout offerBanner;

  /**
   * Typed as plain View, so any view class is accepted under this ID, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View offerBannerBackground;

  @NonNull
  public final RecyclerView rvClassesByTime;

  @NonNull
  public final RecyclerView rvClassesByType;

  @NonNull
  public final RecyclerView rvDates;

  @NonNull
  public final ShimmerFrameLayout shimmerCategory;

  @NonNull
  public final SubscriptionBarView subscriptionBar;

  @NonNull
  public final TextView tvDisplayType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a nested binding rather than a view; the included layout's views are reached through its
   * fields.
   */
  @NonNull
  public final TooltipBinding tooltip;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a view.
   */
  private FragmentStudioClassesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnDisplayType, @NonNull AppCompatButton btnFilterInstructor, @NonNull AppCompatButton btnFilterTime, @NonNull AppCompatButton btnFilterType, @NonNull AppCompatButton btnOffer, @NonNull EmptyPlaceholderView emptyPlaceholder, @NonNull FloatingActionButton fabCancel, @NonNull ImageView ivLoader, @NonNull ImageView ivPaginationLoader, @NonNull ImageView ivStudioImage, @NonNull LinearLayout llBottomRounded, @NonNull FrameLayout offerBanner, @NonNull View offerBannerBackground, @NonNull RecyclerView rvClassesByTime, @NonNull RecyclerView rvClassesByType, @NonNull RecyclerView rvDates, @NonNull ShimmerFrameLayout shimmerCategory, @NonNull SubscriptionBarView subscriptionBar, @NonNull TextView tvDisplayType, @NonNull TextView tvTitle, @NonNull TooltipBinding tooltip) {
    this.rootView = rootView;
    this.btnDisplayType = btnDisplayType;
    this.btnFilterInstructor = btnFilterInstructor;
    this.btnFilterTime = btnFilterTime;
    this.btnFilterType = btnFilterType;
    this.btnOffer = btnOffer;
    this.emptyPlaceholder = emptyPlaceholder;
    this.fabCancel = fabCancel;
    this.ivLoader = ivLoader;
    this.ivPaginationLoader = ivPaginationLoader;
    this.ivStudioImage = ivStudioImage;
    this.llBottomRounded = llBottomRounded;
    this.offerBanner = offerBanner;
    this.offerBannerBackground = offerBannerBackground;
    this.rvClassesByTime = rvClassesByTime;
    this.rvClassesByType = rvClassesByType;
    this.rvDates = rvDates;
    this.shimmerCategory = shimmerCategory;
    this.subscriptionBar = subscriptionBar;
    this.tvDisplayType = tvDisplayType;
    this.tvTitle = tvTitle;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudioClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params. The
    // other overload lets a known container supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudioClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false even when attachToParent is true, so parent is used
    // only to build layout params. The add is done explicitly below, and it fails with a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_studio_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudioClassesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup. Each null check breaks out
    // with id still set to the ID just searched, and only the path where everything succeeds
    // reaches the return inside the block.
    missingId: {
      id = R.id.btnDisplayType;
      AppCompatButton btnDisplayType = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplayType == null) {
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

      id = R.id.btnOffer;
      AppCompatButton btnOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnOffer == null) {
        break missingId;
      }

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

      id = R.id.ivLoader;
      ImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.ivPaginationLoader;
      ImageView ivPaginationLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivPaginationLoader == null) {
        break missingId;
      }

      id = R.id.ivStudioImage;
      ImageView ivStudioImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStudioImage == null) {
        break missingId;
      }

      id = R.id.llBottomRounded;
      LinearLayout llBottomRounded = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRounded == null) {
        break missingId;
      }

      id = R.id.offerBanner;
      FrameLayout offerBanner = ViewBindings.findChildViewById(rootView, id);
      if (offerBanner == null) {
        break missingId;
      }

      id = R.id.offerBannerBackground;
      View offerBannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (offerBannerBackground == null) {
        break missingId;
      }

      // The three RecyclerView lookups run in the order time, type, dates. If several are missing,
      // only the first in this order is reported: with rvClassesByType and rvDates both absent,
      // the message ends in id/rvClassesByType.
      id = R.id.rvClassesByTime;
      RecyclerView rvClassesByTime = ViewBindings.findChildViewById(rootView, id);
      if (rvClassesByTime == null) {
        break missingId;
      }

      id = R.id.rvClassesByType;
      RecyclerView rvClassesByType = ViewBindings.findChildViewById(rootView, id);
      if (rvClassesByType == null) {
        break missingId;
      }

      id = R.id.rvDates;
      RecyclerView rvDates = ViewBindings.findChildViewById(rootView, id);
      if (rvDates == null) {
        break missingId;
      }

      id = R.id.shimmerCategory;
      ShimmerFrameLayout shimmerCategory = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategory == null) {
        break missingId;
      }

      id = R.id.subscriptionBar;
      SubscriptionBarView subscriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBar == null) {
        break missingId;
      }

      id = R.id.tvDisplayType;
      TextView tvDisplayType = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The tooltip include is found as a plain View first and wrapped afterwards. The null check
      // comes before TooltipBinding.bind, so an absent include is reported here under the tooltip
      // ID.
      id = R.id.tooltip;
      View tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }
      TooltipBinding binding_tooltip = TooltipBinding.bind(tooltip);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new FragmentStudioClassesBinding((ConstraintLayout) rootView, btnDisplayType, btnFilterInstructor, btnFilterTime, btnFilterType, btnOffer, emptyPlaceholder, fabCancel, ivLoader, ivPaginationLoader, ivStudioImage, llBottomRounded, offerBanner, offerBannerBackground, rvClassesByTime, rvClassesByType, rvDates, shimmerCategory, subscriptionBar, tvDisplayType, tvTitle, binding_tooltip);
    }
    // Reached only through a break, with id holding the first missing ID; the thrown
    // NullPointerException carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
