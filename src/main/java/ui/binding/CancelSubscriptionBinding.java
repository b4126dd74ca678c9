package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;

/** The type Cancel subscription binding. */
public final class CancelSubscriptionBinding implements ViewBinding {
  /**
   * Views of R.layout.activity_cancel_subscription; fields are final and set only in the
   * constructor.
   */
  @NonNull public final ConstraintLayout rootView;

  /** The App bar. */
  @NonNull public final AppBarLayout appBar;

  /** The Fab cancel. */
  @NonNull public final FloatingActionButton fabCancel;

  /** The Nav host fragment. */
  @NonNull public final FragmentContainerView navHostFragment;

  /** The Toolbar title. */
  @NonNull public final MaterialToolbar toolbarTitle;

  public CancelSubscriptionBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull AppBarLayout appBar,
          @NonNull FloatingActionButton fabCancel,
          @NonNull FragmentContainerView navHostFragment,
          @NonNull MaterialToolbar toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fabCancel = fabCancel;
    this.navHostFragment = navHostFragment;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate cancel subscription binding.
   *
   * @param inflater the inflater
   * @return the cancel subscription binding
   */
  @NonNull
  public static CancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate cancel subscription binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the cancel subscription binding
   */
  @NonNull
  public static CancelSubscriptionBinding inflate(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent in place of the layout root;
    // attaching is done by hand below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cancel_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind cancel subscription binding.
   *
   * @param rootView the root view
   * @return the cancel subscription binding
   */
  @NonNull
  public static CancelSubscriptionBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up; a break leaves it on the first missing view, which
    // the exception then names by resource name.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fabCancel;
      FloatingActionButton fabCancel = ViewBindings.findChildViewById(rootView, id);
      if (fabCancel == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      MaterialToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast fails if the layout root is not a
      // ConstraintLayout.
      return new CancelSubscriptionBinding((ConstraintLayout) rootView, appBar, fabCancel,
              navHostFragment, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
