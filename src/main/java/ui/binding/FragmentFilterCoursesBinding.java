/*
 * Binds the course filter screen. inflate builds the layout and calls bind, which casts the root
 * to LinearLayout, then finds each child by id in a fixed order and stops at the first missing
 * one, throwing with that id's resource name. The credits tooltip is an included layout: its root
 * is found as a plain View and handed to TooltipBinding.bind, so the field holds a child binding
 * rather than a view. When every lookup succeeds, one instance carries all fourteen references,
 * and rootView and containerLayout are the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.CreditsRangeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFilterCoursesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the root view cast to LinearLayout instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * The lookup's generic result is assigned to this custom type, so a view of another class under
   * this id raises ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CreditsRangeView creditsRange;

  /**
   * A nested binding for the included tooltip layout, not a view; reach the tooltip's own views
   * through this object.
   */
  @NonNull
  public final TooltipBinding creditsTooltip;

  @NonNull
  public final LinearLayout filterContainerView;

  @NonNull
  public final RecyclerView rvClassesTypes;

  @NonNull
  public final RecyclerView rvHard;

  @NonNull
  public final RecyclerView rvIntens;

  @NonNull
  public final RecyclerView rvTopTips;

  @NonNull
  public final TextView tvClassesTypeCount;

  @NonNull
  public final TextView tvClassesTypeTitle;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvHardTitle;

  @NonNull
  public final TextView tvIntensTitle;

  public FragmentFilterCoursesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull CreditsRangeView creditsRange,
      @NonNull TooltipBinding creditsTooltip, @NonNull LinearLayout filterContainerView,
      @NonNull RecyclerView rvClassesTypes, @NonNull RecyclerView rvHard,
      @NonNull RecyclerView rvIntens, @NonNull RecyclerView rvTopTips,
      @NonNull TextView tvClassesTypeCount, @NonNull TextView tvClassesTypeTitle,
      @NonNull TextView tvCredits, @NonNull TextView tvHardTitle, @NonNull TextView tvIntensTitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.creditsRange = creditsRange;
    this.creditsTooltip = creditsTooltip;
    this.filterContainerView = filterContainerView;
    this.rvClassesTypes = rvClassesTypes;
    this.rvHard = rvHard;
    this.rvIntens = rvIntens;
    this.rvTopTips = rvTopTips;
    this.tvClassesTypeCount = tvClassesTypeCount;
    this.tvClassesTypeTitle = tvClassesTypeTitle;
    this.tvCredits = tvCredits;
    this.tvHardTitle = tvHardTitle;
    this.tvIntensTitle = tvIntensTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the explicit addView below runs
    // when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterCoursesBinding bind(@NonNull View rootView) {
    // Set before every lookup so that the code after the labelled block can report which view was
    // absent.
    int id;
    missingId: {
      // Done first, so a root of the wrong type fails before any child is searched.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.creditsRange;
      CreditsRangeView creditsRange = ViewBindings.findChildViewById(rootView, id);
      if (creditsRange == null) {
        break missingId;
      }

      id = R.id.creditsTooltip;
      // Typed as plain View because only the included layout's root is needed here;
      // TooltipBinding.bind resolves the views inside it.
      View creditsTooltip = ViewBindings.findChildViewById(rootView, id);
      if (creditsTooltip == null) {
        break missingId;
      }
      // Runs before filterContainerView and the later views are looked up, and nothing here
      // catches what it throws, so a failure inside the tooltip binding ends this method before
      // those ids are checked.
      TooltipBinding binding_creditsTooltip = TooltipBinding.bind(creditsTooltip);

      id = R.id.filterContainerView;
      LinearLayout filterContainerView = ViewBindings.findChildViewById(rootView, id);
      if (filterContainerView == null) {
        break missingId;
      }

      id = R.id.rvClassesTypes;
      RecyclerView rvClassesTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvClassesTypes == null) {
        break missingId;
      }

      id = R.id.rvHard;
      RecyclerView rvHard = ViewBindings.findChildViewById(rootView, id);
      if (rvHard == null) {
        break missingId;
      }

      id = R.id.rvIntens;
      RecyclerView rvIntens = ViewBindings.findChildViewById(rootView, id);
      if (rvIntens == null) {
        break missingId;
      }

      // A tree lacking only rvTopTips passes the earlier checks and breaks here, leaving id equal
      // to R.id.rvTopTips for the message below.
      id = R.id.rvTopTips;
      RecyclerView rvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTopTips == null) {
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

      id = R.id.tvHardTitle;
      TextView tvHardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHardTitle == null) {
        break missingId;
      }

      id = R.id.tvIntensTitle;
      TextView tvIntensTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntensTitle == null) {
        break missingId;
      }

      return new FragmentFilterCoursesBinding((LinearLayout) rootView, containerLayout,
          creditsRange, binding_creditsTooltip, filterContainerView, rvClassesTypes, rvHard,
          rvIntens, rvTopTips, tvClassesTypeCount, tvClassesTypeTitle, tvCredits, tvHardTitle,
          tvIntensTitle);
    }
    // Reached only through a break; the resource name makes the NullPointerException text identify
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
