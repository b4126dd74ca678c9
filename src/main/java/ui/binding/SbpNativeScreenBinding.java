/*
 * Maps the screen_sbp_native layout to sixteen typed child views under a CoordinatorLayout root:
 * an app bar, toolbar, search field, list, two cards, an image, a button, two containers and six
 * text views. inflate creates the tree, attaches it to the parent when asked, and passes the root
 * to bind. bind resolves every child by id in a fixed order and returns the binding only when all
 * are found; otherwise it throws naming the first id that failed. The toolbar is the one child
 * whose id comes from a resource class other than the app's own.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class SbpNativeScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same CoordinatorLayout that was passed to bind.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final MaterialCardView cardScheduleInfo;

  @NonNull
  public final AppCompatImageView ivStatusIcon;

  @NonNull
  public final LinearLayout llEmptySearch;

  @NonNull
  public final MaterialCardView mcBookingStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlPayProgress;

  @NonNull
  public final SearchView searchView;

  /**
   * Looked up with an id from sid.sdk.auth.R instead of the app's own R class, so the inflated
   * layout must give the toolbar that id for bind to succeed.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvDateAndTime;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvStudioName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus all sixteen children in the same order bind finds them. The constructor
   * only stores the references and checks nothing, so a caller building the binding by hand must
   * supply the right views itself.
   */
  public SbpNativeScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatButton btnClose,
      @NonNull MaterialCardView cardScheduleInfo, @NonNull AppCompatImageView ivStatusIcon,
      @NonNull LinearLayout llEmptySearch, @NonNull MaterialCardView mcBookingStatus,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlPayProgress,
      @NonNull SearchView searchView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvClassName, @NonNull TextView tvDateAndTime,
      @NonNull TextView tvDescription, @NonNull TextView tvStudioName,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnClose = btnClose;
    this.cardScheduleInfo = cardScheduleInfo;
    this.ivStatusIcon = ivStatusIcon;
    this.llEmptySearch = llEmptySearch;
    this.mcBookingStatus = mcBookingStatus;
    this.recyclerView = recyclerView;
    this.rlPayProgress = rlPayProgress;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvClassName = tvClassName;
    this.tvDateAndTime = tvDateAndTime;
    this.tvDescription = tvDescription;
    this.tvStudioName = tvStudioName;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbpNativeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When attachToParent is true, the parent must be
    // non-null, because it receives the root through addView before bind runs.
    View root = inflater.inflate(R.layout.screen_sbp_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbpNativeScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run from appbar through tvTitle. A layout missing both btnClose and tvTitle reports
    // only btnClose, because the block is left at the first failure.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cardScheduleInfo;
      MaterialCardView cardScheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleInfo == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      AppCompatImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.llEmptySearch;
      LinearLayout llEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (llEmptySearch == null) {
        break missingId;
      }

      id = R.id.mcBookingStatus;
      MaterialCardView mcBookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (mcBookingStatus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlPayProgress;
      RelativeLayout rlPayProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlPayProgress == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The only id here not taken from the app's R class. The same int must match the toolbar's
      // id in the inflated layout.
      id = sid.sdk.auth.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvDateAndTime;
      TextView tvDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndTime == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvStudioName;
      TextView tvStudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioName == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes after every child is found, so a root of another type
      // throws ClassCastException only once all sixteen lookups pass.
      return new SbpNativeScreenBinding((CoordinatorLayout) rootView, appbar, btnClose,
          cardScheduleInfo, ivStatusIcon, llEmptySearch, mcBookingStatus, recyclerView,
          rlPayProgress, searchView, toolbar, tvClassName, tvDateAndTime, tvDescription,
          tvStudioName, tvSubtitle, tvTitle);
    }
    // Example: if every view down to searchView is found but the toolbar is not, id still equals
    // the toolbar id set just before. That resource's name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
