/*
 * Holds typed references to the views of the activity_privafen layout, so callers need no repeated
 * id lookups. Either inflate overload creates the view tree and hands it to bind. bind finds every
 * required child by id, wraps the progress bar and tooltip subtrees in their own binding classes,
 * and passes everything to the constructor. The constructor only stores references, so bind is
 * where the layout contract is enforced: each listed id must exist, or construction fails before
 * any field is set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.SubscriptionBarView;
import ru.dalsania.privafen.ui.utils.view.ViewDiscountOffer;

/**
 * Each field is final and set once in the constructor; the instance does not manage the views, it
 * only points into a tree whose lifetime the caller controls.
 */
public final class ActivityPrivafenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomBar;

  @NonNull
  public final FloatingActionButton fbBookmark;

  @NonNull
  public final FloatingActionButton flNotification;

  @NonNull
  public final View gradient;

  @NonNull
  public final LinearLayout llContainerTabsViewPager;

  /**
   * Same object as root, because bind fills it by casting the root view rather than by an id
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final FragmentContainerView mapFragmentHolder;

  @NonNull
  public final TextView notificationCount;

  /**
   * A nested binding over the progress bar subtree rather than a plain view; that subtree's
   * children are reached through its fields.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RelativeLayout rlBookmark;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final FragmentContainerView singleSearchFragmentHolder;

  @NonNull
  public final View statusBarScrim;

  @NonNull
  public final SubscriptionBarView subscriptionBar;

  @NonNull
  public final ViewPager2 tabsViewPager;

  /**
   * A nested binding over the tooltip subtree, built in bind from the view found by id.
   */
  @NonNull
  public final TooltipBinding tooltip;

  @NonNull
  public final TextView tvBookmarkCount;

  @NonNull
  public final ViewDiscountOffer viewDiscountOffer;

  @NonNull
  public final View viewOverlay;

  /**
   * Stores the references as given with no checks; the annotations do not stop nulls at run time,
   * so callers other than bind must pass views that really come from this layout.
   */
  public ActivityPrivafenBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView bottomBar, @NonNull FloatingActionButton fbBookmark,
      @NonNull FloatingActionButton flNotification, @NonNull View gradient,
      @NonNull LinearLayout llContainerTabsViewPager, @NonNull CoordinatorLayout mainContainer,
      @NonNull FragmentContainerView mapFragmentHolder, @NonNull TextView notificationCount,
      @NonNull ProgressBarBinding progressBar, @NonNull RelativeLayout rlBookmark,
      @NonNull RelativeLayout rlNotification,
      @NonNull FragmentContainerView singleSearchFragmentHolder, @NonNull View statusBarScrim,
      @NonNull SubscriptionBarView subscriptionBar, @NonNull ViewPager2 tabsViewPager,
      @NonNull TooltipBinding tooltip, @NonNull TextView tvBookmarkCount,
      @NonNull ViewDiscountOffer viewDiscountOffer, @NonNull View viewOverlay) {
    this.root = root;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.fbBookmark = fbBookmark;
    this.flNotification = flNotification;
    this.gradient = gradient;
    this.llContainerTabsViewPager = llContainerTabsViewPager;
    this.mainContainer = mainContainer;
    this.mapFragmentHolder = mapFragmentHolder;
    this.notificationCount = notificationCount;
    this.progressBar = progressBar;
    this.rlBookmark = rlBookmark;
    this.rlNotification = rlNotification;
    this.singleSearchFragmentHolder = singleSearchFragmentHolder;
    this.statusBarScrim = statusBarScrim;
    this.subscriptionBar = subscriptionBar;
    this.tabsViewPager = tabsViewPager;
    this.tooltip = tooltip;
    this.tvBookmarkCount = tvBookmarkCount;
    this.viewDiscountOffer = viewDiscountOffer;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the outermost view of the layout, the one to display or add to a container.
    return root;
  }

  @NonNull
  public static ActivityPrivafenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivafenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the returned view is the layout's
    // own root, not the parent; the parent is still passed so the root gets layout params
    // generated by it.
    View root = inflater.inflate(R.layout.activity_privafen, parent, false);
    // Attaching by hand after inflation keeps the binding wrapped around the new root instead of
    // the parent that an attaching inflate would return.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing-id failure leaves the new root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPrivafenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup below breaks out of this labeled block on its first null, skipping the return
    // and falling through to the throw. Lookups run in field order, so only the first missing id
    // is reported; if tooltip and viewOverlay were both absent, the message names tooltip only.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      BottomNavigationView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.fbBookmark;
      FloatingActionButton fbBookmark = ViewBindings.findChildViewById(rootView, id);
      if (fbBookmark == null) {
        break missingId;
      }

      id = R.id.flNotification;
      FloatingActionButton flNotification = ViewBindings.findChildViewById(rootView, id);
      if (flNotification == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.llContainerTabsViewPager;
      LinearLayout llContainerTabsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (llContainerTabsViewPager == null) {
        break missingId;
      }

      // Cast rather than looked up, because mainContainer is the root itself; this throws
      // ClassCastException if the layout root is not a CoordinatorLayout, before the remaining ids
      // are checked.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      id = R.id.mapFragmentHolder;
      FragmentContainerView mapFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentHolder == null) {
        break missingId;
      }

      id = R.id.notification_count;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so it is created before the
      // later ids in this method are checked.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rlBookmark;
      RelativeLayout rlBookmark = ViewBindings.findChildViewById(rootView, id);
      if (rlBookmark == null) {
        break missingId;
      }

      id = R.id.rlNotification;
      RelativeLayout rlNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.singleSearchFragmentHolder;
      FragmentContainerView singleSearchFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (singleSearchFragmentHolder == null) {
        break missingId;
      }

      id = R.id.statusBarScrim;
      View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      id = R.id.subscriptionBar;
      SubscriptionBarView subscriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBar == null) {
        break missingId;
      }

      id = R.id.tabsViewPager;
      ViewPager2 tabsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabsViewPager == null) {
        break missingId;
      }

      id = R.id.tooltip;
      View tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }
      // As with the progress bar, the tooltip subtree is wrapped right after its lookup succeeds,
      // ahead of the tvBookmarkCount check.
      TooltipBinding binding_tooltip = TooltipBinding.bind(tooltip);

      id = R.id.tvBookmarkCount;
      TextView tvBookmarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkCount == null) {
        break missingId;
      }

      id = R.id.viewDiscountOffer;
      ViewDiscountOffer viewDiscountOffer = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscountOffer == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The root view goes in twice, as root and as mainContainer, both the same cast object.
      return new ActivityPrivafenBinding((CoordinatorLayout) rootView, appBar, bottomBar,
          fbBookmark, flNotification, gradient, llContainerTabsViewPager, mainContainer,
          mapFragmentHolder, notificationCount, binding_progressBar, rlBookmark, rlNotification,
          singleSearchFragmentHolder, statusBarScrim, subscriptionBar, tabsViewPager,
          binding_tooltip, tvBookmarkCount, viewDiscountOffer, viewOverlay);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
