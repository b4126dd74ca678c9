/*
 * Binds the promo bubble, a FrameLayout root around one required LinearLayout container. inflate
 * builds the tree and passes it to bind, which checks that single child and throws with its
 * resource name when it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.dalsania.privafen.R;

/** This class represents viewbinding for R.layout.discount_studio_promo_bubble */
public final class DiscountStudioPromoBubbleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  public DiscountStudioPromoBubbleBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountStudioPromoBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountStudioPromoBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the add is done below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.discount_studio_promo_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountStudioPromoBubbleBinding bind(@NonNull View rootView) {
    // Stops a null root with a fixed message before any lookup, so that case is not reported as a
    // missing child.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // View.findViewById checks the root itself as well as everything below it.
    LinearLayout container = rootView.findViewById(R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
    }
    // The root must be a FrameLayout or the cast throws ClassCastException.
    return new DiscountStudioPromoBubbleBinding((FrameLayout) rootView, container);
  }
}
