/*
 * Wraps a layout made of a ConstraintLayout root and one FragmentContainerView. inflate creates
 * the tree and passes it to bind, and bind needs only the fragment holder to be found by id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the activity_eltebex layout. The field layout and rootView refer to the same view.
 */
public final class EltebexActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FragmentContainerView fragmentHolder;

  public EltebexActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull FragmentContainerView fragmentHolder) {
    this.rootView = rootView;
    this.layout = layout;
    this.fragmentHolder = fragmentHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EltebexActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EltebexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the value passed to bind; attaching is done by hand when
    // asked.
    View root = inflater.inflate(R.layout.activity_eltebex, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EltebexActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // layout comes from casting the root, not from a lookup. This cast runs first, so a root of
      // another type throws ClassCastException before the fragment holder is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.fragmentHolder;
      FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      return new EltebexActivityBinding((ConstraintLayout) rootView, layout, fragmentHolder);
    }
    // fragmentHolder is the only id looked up, so it is the only name this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
