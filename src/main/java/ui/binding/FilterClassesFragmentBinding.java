/*
 * Binds the classes filter layout, a LinearLayout root whose descendants include range views, two
 * tooltip includes, three ComposeView hosts, six RecyclerViews and a set of labels. inflate builds
 * the tree from the layout resource and passes it to bind. bind looks up 30 required ids in a
 * fixed order, stops at the first absent one and throws a NullPointerException carrying that id's
 * resource name. On success the found views go to the constructor, which only stores them in final
 * fields; the two tooltip roots are wrapped as TooltipBinding first.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.CreditsRangeView;
import ru.dalsania.privafen.ui.utils.view.TimeRangeView;

public final class FilterClassesFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot. bind fills this field and rootLayout with
   * the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not found by id: bind passes the root for this parameter as well, so rootLayout == rootView
   * and either name reaches the same view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout classesGeoPointFilter;

  /**
   * The three ComposeView fields are required like every other child. bind only locates and stores
   * them, so a missing id for any of them fails the whole bind with that id's name.
   */
  @NonNull
  public final ComposeView composableSwitchIsShowGirlsOnly;

  @NonNull
  public final ComposeView composableSwitchIsShowUnavailable;

  @NonNull
  public final ComposeView composableSwitchOnline;

  /**
   * findChildViewById is generic, and its result is cast to the declared field type at the
   * assignment. A view of another class under creditsRange or timeRange therefore throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CreditsRangeView creditsRange;

  /**
   * A wrapper binding rather than a raw view: bind finds the included tooltip root by id and
   * passes it to TooltipBinding.bind. timeTooltip is produced the same way from its own id.
   */
  @NonNull
  public final TooltipBinding creditsTooltip;

  @NonNull
  public final LinearLayout filterContainerView;

  @NonNull
  public final ImageView ivGeoPointsArrow;

  @NonNull
  public final LinearLayout llRanges;

  @NonNull
  public final LinearLayout llSwitches;

  @NonNull
  public final NestedScrollView nestedScrollViewClasses;

  @NonNull
  public final RelativeLayout rlStudios;

  @NonNull
  public final RecyclerView rvAmenities;

  @NonNull
  public final RecyclerView rvAvailabilities;

  @NonNull
  public final RecyclerView rvClassesTypes;

  @NonNull
  public final RecyclerView rvGeoTips;

  @NonNull
  public final RecyclerView rvStudios;

  @NonNull
  public final RecyclerView rvTopTips;

  /**
   * Typed as plain View, so any view class under this id is accepted and only its absence fails
   * bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TimeRangeView timeRange;

  @NonNull
  public final TooltipBinding timeTooltip;

  @NonNull
  public final TextView tvAmenityTitle;

  @NonNull
  public final TextView tvAvailabilityTitle;

  @NonNull
  public final TextView tvClassesTypeCount;

  @NonNull
  public final TextView tvClassesTypeTitle;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvGeoCount;

  @NonNull
  public final TextView tvGeoPointTitle;

  @NonNull
  public final TextView tvStudiosCount;

  @NonNull
  public final TextView tvStudiosTitle;

  public FilterClassesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout classesGeoPointFilter,
      @NonNull ComposeView composableSwitchIsShowGirlsOnly,
      @NonNull ComposeView composableSwitchIsShowUnavailable,
      @NonNull ComposeView composableSwitchOnline, @NonNull CreditsRangeView creditsRange,
      @NonNull TooltipBinding creditsTooltip, @NonNull LinearLayout filterContainerView,
      @NonNull ImageView ivGeoPointsArrow,
      @NonNull LinearLayout llRanges, @NonNull LinearLayout llSwitches,
      @NonNull NestedScrollView nestedScrollViewClasses, @NonNull RelativeLayout rlStudios,
      @NonNull RecyclerView rvAmenities, @NonNull RecyclerView rvAvailabilities,
      @NonNull RecyclerView rvClassesTypes, @NonNull RecyclerView rvGeoTips,
      @NonNull RecyclerView rvStudios, @NonNull RecyclerView rvTopTips, @NonNull View separator,
      @NonNull TimeRangeView timeRange,
      @NonNull TooltipBinding timeTooltip, @NonNull TextView tvAmenityTitle,
      @NonNull TextView tvAvailabilityTitle, @NonNull TextView tvClassesTypeCount,
      @NonNull TextView tvClassesTypeTitle, @NonNull TextView tvCredits,
      @NonNull TextView tvGeoCount, @NonNull TextView tvGeoPointTitle,
      @NonNull TextView tvStudiosCount, @NonNull TextView tvStudiosTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.classesGeoPointFilter = classesGeoPointFilter;
    this.composableSwitchIsShowGirlsOnly = composableSwitchIsShowGirlsOnly;
    this.composableSwitchIsShowUnavailable = composableSwitchIsShowUnavailable;
    this.composableSwitchOnline = composableSwitchOnline;
    this.creditsRange = creditsRange;
    this.creditsTooltip = creditsTooltip;
    this.filterContainerView = filterContainerView;
    this.ivGeoPointsArrow = ivGeoPointsArrow;
    this.llRanges = llRanges;
    this.llSwitches = llSwitches;
    this.nestedScrollViewClasses = nestedScrollViewClasses;
    this.rlStudios = rlStudios;
    this.rvAmenities = rvAmenities;
    this.rvAvailabilities = rvAvailabilities;
    this.rvClassesTypes = rvClassesTypes;
    this.rvGeoTips = rvGeoTips;
    this.rvStudios = rvStudios;
    this.rvTopTips = rvTopTips;
    this.separator = separator;
    this.timeRange = timeRange;
    this.timeTooltip = timeTooltip;
    this.tvAmenityTitle = tvAmenityTitle;
    this.tvAvailabilityTitle = tvAvailabilityTitle;
    this.tvClassesTypeCount = tvClassesTypeCount;
    this.tvClassesTypeTitle = tvClassesTypeTitle;
    this.tvCredits = tvCredits;
    this.tvGeoCount = tvGeoCount;
    this.tvGeoPointTitle = tvGeoPointTitle;
    this.tvStudiosCount = tvStudiosCount;
    this.tvStudiosTitle = tvStudiosTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterClassesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent's layout params apply to the root.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterClassesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order below and id is overwritten before each one, so the exception
    // always names the earliest missing view. If llRanges and rvStudios are both absent, id holds
    // R.id.llRanges when the block is left.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before a single id is checked.
      LinearLayout linearLayout = (LinearLayout) rootView;
      id = R.id.classesGeoPointFilter;
      LinearLayout classesGeoPointFilter = ViewBindings.findChildViewById(rootView, id);
      if (classesGeoPointFilter == null) {
        break missingId;
      }

      id = R.id.composableSwitchIsShowGirlsOnly;
      ComposeView composableSwitchIsShowGirlsOnly = ViewBindings.findChildViewById(rootView, id);
      if (composableSwitchIsShowGirlsOnly == null) {
        break missingId;
      }

      id = R.id.composableSwitchIsShowUnavailable;
      ComposeView composableSwitchIsShowUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (composableSwitchIsShowUnavailable == null) {
        break missingId;
      }

      id = R.id.composableSwitchOnline;
      ComposeView composableSwitchOnline = ViewBindings.findChildViewById(rootView, id);
      if (composableSwitchOnline == null) {
        break missingId;
      }

      id = R.id.creditsRange;
      CreditsRangeView creditsRange = ViewBindings.findChildViewById(rootView, id);
      if (creditsRange == null) {
        break missingId;
      }

      id = R.id.creditsTooltip;
      // Fetched as plain View because it is only a lookup target; the wrapper built next is what
      // gets stored, not this view.
      View creditsTooltip = ViewBindings.findChildViewById(rootView, id);
      if (creditsTooltip == null) {
        break missingId;
      }
      // Wrapped right after its null check, so anything TooltipBinding.bind throws surfaces before
      // the ids from filterContainerView onward are looked up.
      TooltipBinding binding_creditsTooltip = TooltipBinding.bind(creditsTooltip);

      id = R.id.filterContainerView;
      LinearLayout filterContainerView = ViewBindings.findChildViewById(rootView, id);
      if (filterContainerView == null) {
        break missingId;
      }

      id = R.id.ivGeoPointsArrow;
      ImageView ivGeoPointsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGeoPointsArrow == null) {
        break missingId;
      }

      id = R.id.llRanges;
      LinearLayout llRanges = ViewBindings.findChildViewById(rootView, id);
      if (llRanges == null) {
        break missingId;
      }

      id = R.id.llSwitches;
      LinearLayout llSwitches = ViewBindings.findChildViewById(rootView, id);
      if (llSwitches == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewClasses;
      NestedScrollView nestedScrollViewClasses = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewClasses == null) {
        break missingId;
      }

      id = R.id.rlStudios;
      RelativeLayout rlStudios = ViewBindings.findChildViewById(rootView, id);
      if (rlStudios == null) {
        break missingId;
      }

      id = R.id.rvAmenities;
      RecyclerView rvAmenities = ViewBindings.findChildViewById(rootView, id);
      if (rvAmenities == null) {
        break missingId;
      }

      id = R.id.rvAvailabilities;
      RecyclerView rvAvailabilities = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailabilities == null) {
        break missingId;
      }

      id = R.id.rvClassesTypes;
      RecyclerView rvClassesTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvClassesTypes == null) {
        break missingId;
      }

      id = R.id.rvGeoTips;
      RecyclerView rvGeoTips = ViewBindings.findChildViewById(rootView, id);
      if (rvGeoTips == null) {
        break missingId;
      }

      id = R.id.rvStudios;
      RecyclerView rvStudios = ViewBindings.findChildViewById(rootView, id);
      if (rvStudios == null) {
        break missingId;
      }

      id = R.id.rvTopTips;
      RecyclerView rvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTopTips == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.timeRange;
      TimeRangeView timeRange = ViewBindings.findChildViewById(rootView, id);
      if (timeRange == null) {
        break missingId;
      }

      id = R.id.timeTooltip;
      View timeTooltip = ViewBindings.findChildViewById(rootView, id);
      if (timeTooltip == null) {
        break missingId;
      }
      // Same wrapping as creditsTooltip, done before the label lookups that follow.
      TooltipBinding binding_timeTooltip = TooltipBinding.bind(timeTooltip);

      id = R.id.tvAmenityTitle;
      TextView tvAmenityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmenityTitle == null) {
        break missingId;
      }

      id = R.id.tvAvailabilityTitle;
      TextView tvAvailabilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityTitle == null) {
        break missingId;
      }

      id = R.id.tvClassesTypeCount;
      TextView tvClassesTypeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClassesTypeCount == null) {
        break missingId;
      }

      id = R.id.tvClassesTypeTitle;
      TextView tvClassesTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassesTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvCredits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.tvGeoCount;
      TextView tvGeoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGeoCount == null) {
        break missingId;
      }

      id = R.id.tvGeoPointTitle;
      TextView tvGeoPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeoPointTitle == null) {
        break missingId;
      }

      id = R.id.tvStudiosCount;
      TextView tvStudiosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudiosCount == null) {
        break missingId;
      }

      id = R.id.tvStudiosTitle;
      TextView tvStudiosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStudiosTitle == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeed. linearLayout appears twice to fill rootView and
      // rootLayout. The remaining arguments follow the constructor's parameter order, and a swap
      // between same-typed views would compile yet bind the wrong view.
      return new FilterClassesFragmentBinding(linearLayout, linearLayout,
          classesGeoPointFilter, composableSwitchIsShowGirlsOnly,
          composableSwitchIsShowUnavailable, composableSwitchOnline, creditsRange,
          binding_creditsTooltip, filterContainerView, ivGeoPointsArrow, llRanges, llSwitches,
          nestedScrollViewClasses, rlStudios, rvAmenities, rvAvailabilities, rvClassesTypes,
          rvGeoTips, rvStudios, rvTopTips, separator, timeRange, binding_timeTooltip,
          tvAmenityTitle, tvAvailabilityTitle, tvClassesTypeCount, tvClassesTypeTitle, tvCredits,
          tvGeoCount, tvGeoPointTitle, tvStudiosCount, tvStudiosTitle);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the resource's full name for the message, so a missing tvCredits yields a message ending in
    // its name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
