/*
 * Holds typed references to the check icon, separator and name text of the item_city_selected
 * layout, so callers look each one up by id only once. inflate builds the layout and passes its
 * root to bind. bind finds each child under that root and returns a filled instance, or throws an
 * error that names the first id it could not find. root and rootLayout point to the same
 * ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Class representing the View Binding for the item_city_selected layout file.
 */
@SuppressWarnings({"all", "warnings"})
public final class CitySelectedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvName;

  public CitySelectedItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivCheck, @NonNull View separator,
      @NonNull TextView tvName) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.ivCheck = ivCheck;
    this.separator = separator;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CitySelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false holds off
    // attaching. When attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.item_city_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySelectedItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException instead of the missing-id error.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CitySelectedItemBinding((ConstraintLayout) rootView, rootLayout, ivCheck,
          separator, tvName);
    }
    // id still holds the lookup that failed; for example, a missing name text gives a message
    // ending in its full resource name, package:id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
