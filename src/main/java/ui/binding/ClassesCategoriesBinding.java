/*
 * Holds typed references to the views of one inflated layout, so callers reach a sort button, a
 * search view, two recycler views, a scroll view and a fragment container without repeated
 * lookups. inflate builds the view tree and hands it to bind. bind finds each required child,
 * throws with the resource name of the first one it cannot find, and otherwise passes them all to
 * the constructor. Every field is final and refers to a view inside the tree that getRoot returns.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that only knows the interface still obtain the root view
 * through getRoot.
 */
public final class ClassesCategoriesBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the passed root to LinearLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSort;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinatorView;

  @NonNull
  public final FragmentContainerView fragmentHolder;

  @NonNull
  public final ImageView ivClearSearchText;

  @NonNull
  public final RelativeLayout rlSearchView;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvClassesTypes;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final SearchView searchView;

  /**
   * Declared only as View, so any view class carrying this id satisfies the lookup; no narrower
   * cast is applied when it is found.
   */
  @NonNull
  public final View searchViewClickable;

  @NonNull
  public final TextView tvClassesTypeTitle;

  public ClassesCategoriesBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSort,
      @NonNull FrameLayout container, @NonNull CoordinatorLayout coordinatorView,
      @NonNull FragmentContainerView fragmentHolder, @NonNull ImageView ivClearSearchText,
      @NonNull RelativeLayout rlSearchView, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvClassesTypes, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout searchContainer, @NonNull SearchView searchView,
      @NonNull View searchViewClickable, @NonNull TextView tvClassesTypeTitle) {
    this.rootView = rootView;
    this.btnSort = btnSort;
    this.container = container;
    this.coordinatorView = coordinatorView;
    this.fragmentHolder = fragmentHolder;
    this.ivClearSearchText = ivClearSearchText;
    this.rlSearchView = rlSearchView;
    this.rvCategories = rvCategories;
    this.rvClassesTypes = rvClassesTypes;
    this.scrollView = scrollView;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
    this.searchViewClickable = searchViewClickable;
    this.tvClassesTypeTitle = tvClassesTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassesCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters that match it; passing
    // false defers attachment to the branch below.
    View root = inflater.inflate(R.layout.fragment_classes_categories, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly; when it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView call, so when attachToParent is true the new tree is already
    // inside parent before any lookup can throw.
    return bind(root);
  }

  @NonNull
  public static ClassesCategoriesBinding bind(@NonNull View rootView) {
    // Looks up each child view in order; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.btnSort;
      // findChildViewById searches the views beneath rootView, and its result is cast to the
      // declared type at assignment; a view of another class under this id throws
      // ClassCastException instead of breaking out.
      AppCompatButton btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = ru.telvolin.sso.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coordinatorView;
      CoordinatorLayout coordinatorView = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorView == null) {
        break missingId;
      }

      id = R.id.fragmentHolder;
      FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.ivClearSearchText;
      ImageView ivClearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearchText == null) {
        break missingId;
      }

      id = R.id.rlSearchView;
      RelativeLayout rlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchView == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvClassesTypes;
      RecyclerView rvClassesTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvClassesTypes == null) {
        break missingId;
      }

      id = ru.telvolin.sso.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchViewClickable;
      View searchViewClickable = ViewBindings.findChildViewById(rootView, id);
      if (searchViewClickable == null) {
        break missingId;
      }

      id = R.id.tvClassesTypeTitle;
      TextView tvClassesTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassesTypeTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all thirteen lookups succeed; a root of another type
      // then fails with ClassCastException rather than the missing-view error.
      return new ClassesCategoriesBinding((LinearLayout) rootView, btnSort, container,
          coordinatorView, fragmentHolder, ivClearSearchText, rlSearchView, rvCategories,
          rvClassesTypes, scrollView, searchContainer, searchView, searchViewClickable,
          tvClassesTypeTitle);
    }
    // Reached only through a break; getResourceName turns the int held in id into its qualified
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers of bind and inflate receive
    // either a fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
