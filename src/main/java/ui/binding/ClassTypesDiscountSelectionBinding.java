/*
 * Wraps the views of one screen layout in typed fields, so callers reach the app bar, list, shadow
 * view and toolbar without their own lookups. inflate builds the view tree and hands it to bind.
 * bind finds each required child by id, casts the root to CoordinatorLayout and calls the
 * constructor. A missing child ends in a NullPointerException that names its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClassTypesDiscountSelectionBinding implements ViewBinding {
  /**
   * The same object that bind received; getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView rvClassTypes;

  @NonNull
  public final View shadow;

  @NonNull
  public final MaterialToolbar toolbarView;

  public ClassTypesDiscountSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView rvClassTypes, @NonNull View shadow,
      @NonNull MaterialToolbar toolbarView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvClassTypes = rvClassTypes;
    this.shadow = shadow;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassTypesDiscountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassTypesDiscountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. The add happens on the next lines instead, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_class_types_discount_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassTypesDiscountSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // id always holds the last id searched. After a break it therefore names the first missing
    // child, checked in the order appbar, rvClassTypes, shadow, toolbarView.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.rvClassTypes;
      RecyclerView rvClassTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvClassTypes == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // If the root is not a CoordinatorLayout, this cast throws ClassCastException, but only
      // after all four children were found.
      return new ClassTypesDiscountSelectionBinding((CoordinatorLayout) rootView, appbar,
          rvClassTypes, shadow, toolbarView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
