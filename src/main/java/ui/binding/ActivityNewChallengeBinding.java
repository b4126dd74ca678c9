/*
 * Binds activity_new_challenge to typed fields: twelve children of a CoordinatorLayout root, one
 * of which is a nested ProgressBarBinding rather than a plain view. inflate hands the inflated
 * root to bind. bind finds each id in a fixed order, turns the loading_layout view into its own
 * binding as soon as it is found, and stops at the first missing id with that id's resource name.
 * Only when every lookup succeeds is the root cast and the binding built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import ru.dalsania.privafen.R;

/**
 * Binds activity_new_challenge, with a CoordinatorLayout as the root.
 */
public final class ActivityNewChallengeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView infoText;

  /**
   * This field holds a nested binding for the included layout, not a View. Its views are reached
   * through it, for example loadingLayout.getRoot().
   */
  @NonNull
  public final ProgressBarBinding loadingLayout;

  @NonNull
  public final TextView memberStatus;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is public and takes its arguments by position. Several share a type, such as
   * the three ImageViews and two TextViews, so swapping them compiles but binds the wrong views.
   */
  public ActivityNewChallengeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageView backButton,
      @NonNull LinearLayout bottomPanel, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView headerImage, @NonNull TextView infoText,
      @NonNull ProgressBarBinding loadingLayout, @NonNull TextView memberStatus,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull ImageView shareButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.bottomPanel = bottomPanel;
    this.collapsingToolbar = collapsingToolbar;
    this.headerImage = headerImage;
    this.infoText = infoText;
    this.loadingLayout = loadingLayout;
    this.memberStatus = memberStatus;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent so layout parameters match it, then attached
    // separately, because an attached inflate would return the parent instead of this root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewChallengeBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the throw after the block can name the missing view.
    int id;
    missingId: {
      // Lookups run in this order and the first miss ends them. If both header_image and toolbar
      // are absent, only header_image is named.
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The included view is bound immediately, before the remaining ids are checked. Whatever
      // ProgressBarBinding.bind throws for a malformed include therefore ends this method before
      // member_status and the later views are looked up.
      ProgressBarBinding binding_loadingLayout = ProgressBarBinding.bind(loadingLayout);

      id = R.id.member_status;
      TextView memberStatus = ViewBindings.findChildViewById(rootView, id);
      if (memberStatus == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A top view that is not a
      // CoordinatorLayout fails here with ClassCastException.
      return new ActivityNewChallengeBinding((CoordinatorLayout) rootView, actionButton,
          backButton, bottomPanel, collapsingToolbar, headerImage, infoText,
          binding_loadingLayout, memberStatus, nestedScrollView, recyclerView, shareButton,
          toolbar);
    }
    // The message carries the full resource name, in package:type/entry form, of the first id not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
