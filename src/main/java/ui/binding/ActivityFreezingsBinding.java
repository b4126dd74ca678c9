/*
 * Holds typed references to the twenty child views of activity_freezings plus its FrameLayout
 * root. The free_ and paid_ views are mirrored field for field, each found by its own id. A
 * binding can only be made through inflate or bind, because the constructor is private. bind looks
 * up every id in a fixed order, and the first one that is missing stops the search and is reported
 * by resource name. Only when all twenty are found are they handed to the constructor together
 * with the cast root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/** Typed references to the views of activity_freezings. */
public final class ActivityFreezingsBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout only after all child lookups succeed. A layout whose top
   * view is another type therefore passes every lookup and then fails with ClassCastException.
   */
  @NonNull
  public final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout freezeCoordinator;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.LinearLayout freezingContainer;

  @NonNull
  public final android.widget.LinearLayout freeFreezingHeader;

  @NonNull
  public final android.widget.TextView freeDescriptionText;

  @NonNull
  public final android.widget.LinearLayout freeCollapsedLayout;

  @NonNull
  public final com.applandeo.materialcalendarview.CalendarView freeCalendarView;

  @NonNull
  public final android.widget.LinearLayout freeDaysLayout;

  @NonNull
  public final android.widget.TextView freeDaysCountText;

  @NonNull
  public final android.widget.TextView freeDaysLabelText;

  /**
   * The paid group repeats the free group's seven fields and view types, but each one is a
   * separate view. Setting a count on freeDaysCountText leaves paidDaysCountText untouched.
   */
  @NonNull
  public final android.widget.LinearLayout paidFreezingHeader;

  @NonNull
  public final android.widget.TextView paidDescriptionText;

  @NonNull
  public final android.widget.LinearLayout paidCollapsedLayout;

  @NonNull
  public final com.applandeo.materialcalendarview.CalendarView paidCalendarView;

  @NonNull
  public final android.widget.LinearLayout paidDaysLayout;

  @NonNull
  public final android.widget.TextView paidDaysCountText;

  @NonNull
  public final android.widget.TextView paidDaysLabelText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView freezesRecyclerView;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnFreeze;

  /**
   * Takes all twenty children by position, and many of them share a type: there are seven
   * LinearLayouts and seven TextViews. Swapping two arguments of the same type still compiles but
   * binds the wrong view, so the argument order in bind must match this parameter list exactly.
   */
  private ActivityFreezingsBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout freezeCoordinator, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.LinearLayout freezingContainer, @NonNull android.widget.LinearLayout freeFreezingHeader, @NonNull android.widget.TextView freeDescriptionText, @NonNull android.widget.LinearLayout freeCollapsedLayout, @NonNull com.applandeo.materialcalendarview.CalendarView freeCalendarView, @NonNull android.widget.LinearLayout freeDaysLayout, @NonNull android.widget.TextView freeDaysCountText, @NonNull android.widget.TextView freeDaysLabelText, @NonNull android.widget.LinearLayout paidFreezingHeader, @NonNull android.widget.TextView paidDescriptionText, @NonNull android.widget.LinearLayout paidCollapsedLayout, @NonNull com.applandeo.materialcalendarview.CalendarView paidCalendarView, @NonNull android.widget.LinearLayout paidDaysLayout, @NonNull android.widget.TextView paidDaysCountText, @NonNull android.widget.TextView paidDaysLabelText, @NonNull androidx.recyclerview.widget.RecyclerView freezesRecyclerView, @NonNull com.google.android.material.button.MaterialButton btnFreeze) {
    this.rootView = rootView;
    this.freezeCoordinator = freezeCoordinator;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.freezingContainer = freezingContainer;
    this.freeFreezingHeader = freeFreezingHeader;
    this.freeDescriptionText = freeDescriptionText;
    this.freeCollapsedLayout = freeCollapsedLayout;
    this.freeCalendarView = freeCalendarView;
    this.freeDaysLayout = freeDaysLayout;
    this.freeDaysCountText = freeDaysCountText;
    this.freeDaysLabelText = freeDaysLabelText;
    this.paidFreezingHeader = paidFreezingHeader;
    this.paidDescriptionText = paidDescriptionText;
    this.paidCollapsedLayout = paidCollapsedLayout;
    this.paidCalendarView = paidCalendarView;
    this.paidDaysLayout = paidDaysLayout;
    this.paidDaysCountText = paidDaysCountText;
    this.paidDaysLabelText = paidDaysLabelText;
    this.freezesRecyclerView = freezesRecyclerView;
    this.btnFreeze = btnFreeze;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreezingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // parameters. A caller that adds the root to a container later supplies them then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreezingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so layout parameters fit it, but never attaches here: an
    // attached inflate returns the parent, not this layout's root. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_freezings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreezingsBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so that after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this block straight to the throw below. Reaching the return
    // inside the block means every required view was found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both toolbar
      // and btn_freeze are absent, the message names toolbar and btn_freeze is never searched for.
      id = R.id.freeze_coordinator;
      androidx.coordinatorlayout.widget.CoordinatorLayout freezeCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (freezeCoordinator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.freezing_container;
      android.widget.LinearLayout freezingContainer = ViewBindings.findChildViewById(rootView, id);
      if (freezingContainer == null) {
        break missingId;
      }

      id = R.id.free_freezing_header;
      android.widget.LinearLayout freeFreezingHeader = ViewBindings.findChildViewById(rootView, id);
      if (freeFreezingHeader == null) {
        break missingId;
      }

      id = R.id.free_description_text;
      android.widget.TextView freeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (freeDescriptionText == null) {
        break missingId;
      }

      id = R.id.free_collapsed_layout;
      android.widget.LinearLayout freeCollapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeCollapsedLayout == null) {
        break missingId;
      }

      id = R.id.free_calendar_view;
      com.applandeo.materialcalendarview.CalendarView freeCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (freeCalendarView == null) {
        break missingId;
      }

      id = R.id.free_days_layout;
      android.widget.LinearLayout freeDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeDaysLayout == null) {
        break missingId;
      }

      id = R.id.free_days_count_text;
      android.widget.TextView freeDaysCountText = ViewBindings.findChildViewById(rootView, id);
      if (freeDaysCountText == null) {
        break missingId;
      }

      id = R.id.free_days_label_text;
      android.widget.TextView freeDaysLabelText = ViewBindings.findChildViewById(rootView, id);
      if (freeDaysLabelText == null) {
        break missingId;
      }

      id = R.id.paid_freezing_header;
      android.widget.LinearLayout paidFreezingHeader = ViewBindings.findChildViewById(rootView, id);
      if (paidFreezingHeader == null) {
        break missingId;
      }

      id = R.id.paid_description_text;
      android.widget.TextView paidDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (paidDescriptionText == null) {
        break missingId;
      }

      id = R.id.paid_collapsed_layout;
      android.widget.LinearLayout paidCollapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (paidCollapsedLayout == null) {
        break missingId;
      }

      id = R.id.paid_calendar_view;
      com.applandeo.materialcalendarview.CalendarView paidCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (paidCalendarView == null) {
        break missingId;
      }

      id = R.id.paid_days_layout;
      android.widget.LinearLayout paidDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (paidDaysLayout == null) {
        break missingId;
      }

      id = R.id.paid_days_count_text;
      android.widget.TextView paidDaysCountText = ViewBindings.findChildViewById(rootView, id);
      if (paidDaysCountText == null) {
        break missingId;
      }

      id = R.id.paid_days_label_text;
      android.widget.TextView paidDaysLabelText = ViewBindings.findChildViewById(rootView, id);
      if (paidDaysLabelText == null) {
        break missingId;
      }

      id = R.id.freezes_recycler_view;
      androidx.recyclerview.widget.RecyclerView freezesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (freezesRecyclerView == null) {
        break missingId;
      }

      // This is the last lookup. Only a layout holding all twenty ids gets past it to the
      // constructor.
      id = R.id.btn_freeze;
      com.google.android.material.button.MaterialButton btnFreeze = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeze == null) {
        break missingId;
      }

      return new ActivityFreezingsBinding((android.widget.FrameLayout) rootView, freezeCoordinator, toolbar, progressBar, freezingContainer, freeFreezingHeader, freeDescriptionText, freeCollapsedLayout, freeCalendarView, freeDaysLayout, freeDaysCountText, freeDaysLabelText, paidFreezingHeader, paidDescriptionText, paidCollapsedLayout, paidCalendarView, paidDaysLayout, paidDaysCountText, paidDaysLabelText, freezesRecyclerView, btnFreeze);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/btn_freeze" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
