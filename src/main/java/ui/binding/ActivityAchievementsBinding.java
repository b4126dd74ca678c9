/*
 * Binds the achievements screen layout to typed view references. inflate turns the
 * activity_achievements layout into a view tree and hands its root to bind, which looks up four
 * child views by id and builds the holder. A missing child aborts with a NullPointerException
 * naming that id, so bind never returns a holder with an unset field. The progressBar child is
 * passed through ProgressBarBinding.bind and that result is stored instead of the raw view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class ActivityAchievementsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView achievementsView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final MaterialToolbar toolbarView;

  /**
   * The parameters come in a different order from the fields: toolbarView is third and appbar
   * fourth, and bind passes them in this order.
   */
  public ActivityAchievementsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView achievementsView, @NonNull MaterialToolbar toolbarView,
      @NonNull AppBarLayout appbar, @NonNull ProgressBarBinding progressBar) {
    this.rootView = rootView;
    this.achievementsView = achievementsView;
    this.appbar = appbar;
    this.progressBar = progressBar;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A non-null parent still gives the root its layout
    // params, and attaching is done by hand below so bind always sees the same root.
    // attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAchievementsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block and skips the return, with id still holding the
    // view that was not found. For example, if achievementsView is found but the toolbar is not,
    // id is R.id.achivToolbarView when control reaches the throw.
    missingId: {
      id = R.id.achievementsView;
      RecyclerView achievementsView = ViewBindings.findChildViewById(rootView, id);
      if (achievementsView == null) {
        break missingId;
      }

      id = R.id.achivToolbarView;
      MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      // The cast requires the layout's root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityAchievementsBinding((CoordinatorLayout) rootView, achievementsView,
          toolbarView, appbar, binding_progressBar);
    }
    // getResourceName returns the full name in package:type/entry form, and that name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
