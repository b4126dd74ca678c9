/*
 * Binds the single_search_class_type_item layout: a FrameLayout root holding a ConstraintLayout
 * container with an arrow, an image and a name. It also holds an included layout, bound as
 * ArrowImageNameBinding under the field empty. inflate builds the row and calls bind, which checks
 * the ids in order and throws a NullPointerException naming the first absent one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.telvolin.sso.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The imported R here is ru.telvolin.sso.R, so the layout and ids from ru.dalsania.privafen.R are
 * written fully qualified.
 */
public final class SearchClassTypeItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ConstraintLayout container;

  /**
   * Nested binding over the view found under the empty id. That layout's own views are reached
   * through it, not through this class's fields.
   */
  public final ArrowImageNameBinding empty;

  public final ImageView ivArrow;

  public final ImageView ivImage;

  public final TextView tvName;

  public SearchClassTypeItemBinding(FrameLayout rootView,
      ConstraintLayout container, ArrowImageNameBinding empty,
      ImageView ivArrow, ImageView ivImage, TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.empty = empty;
    this.ivArrow = ivArrow;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SearchClassTypeItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added by hand, so parent must then be non-null.
    // Otherwise parent only lends layout params.
    View root = inflater.inflate(ru.dalsania.privafen.R.layout.single_search_class_type_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchClassTypeItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The container id comes from ru.telvolin.sso.R while the other ids come from
      // ru.dalsania.privafen.R. The layout must carry a view under this exact id.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // An exception from this nested bind escapes directly, skipping the ivArrow, ivImage and
      // tvName checks.
      ArrowImageNameBinding binding_empty = ArrowImageNameBinding.bind(empty);

      // These lookups search all of rootView's descendants. If the same id also appears elsewhere,
      // such as inside the included layout, the first match in child order is taken.
      id = ru.dalsania.privafen.R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SearchClassTypeItemBinding((FrameLayout) rootView, container, binding_empty,
          ivArrow, ivImage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
