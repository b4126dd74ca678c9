/*
 * Gives typed access to the views of a filter dialog whose root is a LinearLayout: a title, a
 * close button, a fragment container and a bottom bar with two buttons. inflate builds the tree
 * from the layout and passes its root to bind. bind resolves each child by id in field order and
 * throws a NullPointerException naming the first id that is missing. The container field is the
 * root itself, so rootView and container refer to one object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;

public final class FilterBottomDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final AppCompatButton btnApplyOnly;

  @NonNull
  public final AppCompatButton btnClearFilter;

  @NonNull
  public final FloatingActionButton btnCloseFilter;

  /**
   * When built through bind, this is the same LinearLayout as rootView, so a change made through
   * one shows through the other.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FragmentContainerView fragmentHolder;

  @NonNull
  public final TextView tvTitle;

  public FilterBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomBar,
      @NonNull AppCompatButton btnApplyOnly, @NonNull AppCompatButton btnClearFilter,
      @NonNull FloatingActionButton btnCloseFilter, @NonNull LinearLayout container,
      @NonNull FragmentContainerView fragmentHolder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnApplyOnly = btnApplyOnly;
    this.btnClearFilter = btnClearFilter;
    this.btnCloseFilter = btnCloseFilter;
    this.container = container;
    this.fragmentHolder = fragmentHolder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the root afterwards so bind works on the new root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_bottom_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBottomDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.bottomBar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnApplyOnly;
      AppCompatButton btnApplyOnly = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyOnly == null) {
        break missingId;
      }

      id = R.id.btnClearFilter;
      AppCompatButton btnClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilter == null) {
        break missingId;
      }

      id = R.id.btnCloseFilter;
      FloatingActionButton btnCloseFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFilter == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched for, because the id lookup only looks below
      // rootView. A root that is not a LinearLayout throws ClassCastException here, before
      // fragmentHolder and tvTitle are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.fragmentHolder;
      FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts rootView a second time; this passes whenever the cast for container did, so both
      // fields hold the same object.
      return new FilterBottomDialogBinding((LinearLayout) rootView, bottomBar, btnApplyOnly,
          btnClearFilter, btnCloseFilter, container, fragmentHolder, tvTitle);
    }
    // id still holds the last id tried, so the message names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
