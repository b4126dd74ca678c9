package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.dalsania.privafen.R;

/** The type Filter amenity checked binding. */
public final class FilterAmenityCheckedBinding implements ViewBinding {
  /**
   * Views of R.layout.item_filter_amenity_checked; rootView and layout are the same
   * ConstraintLayout.
   */
  @NonNull public final ConstraintLayout rootView;

  /** The Checkbox. */
  @NonNull public final MaterialCheckBox checkbox;

  /** The Layout. */
  @NonNull public final ConstraintLayout layout;

  /** The Image view. */
  @NonNull public final ImageView imageView;

  /** The View separator. */
  @NonNull public final View viewSeparator;

  public FilterAmenityCheckedBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull MaterialCheckBox checkbox,
          @NonNull ConstraintLayout layout,
          @NonNull ImageView imageView,
          @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.layout = layout;
    this.imageView = imageView;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate filter amenity checked binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the filter amenity checked binding
   */
  @NonNull
  public static FilterAmenityCheckedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent instead of the layout root;
    // attaching is done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter_amenity_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind filter amenity checked binding.
   *
   * @param rootView the root view
   * @return the filter amenity checked binding
   */
  @NonNull
  public static FilterAmenityCheckedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from ru.telvolin.sso.R, not the app's R; the lookup succeeds only if a view in
      // this layout carries that same id value.
      id = ru.telvolin.sso.R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, so it has no id check; a root of another type
      // throws ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new FilterAmenityCheckedBinding((ConstraintLayout) rootView, checkbox, layout,
              imageView, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
