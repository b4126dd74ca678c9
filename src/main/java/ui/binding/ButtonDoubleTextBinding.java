/*
 * Binds the button_double_text layout: a FrameLayout root holding a button, start and end texts,
 * and an old-price container with its own text. Unlike the ViewBindings-based bindings, bind here
 * calls findViewById on the root and throws from each check at once, with the resource name of the
 * absent ID. inflate inflates the layout and then goes through bind.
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
import androidx.viewbinding.ViewBinding;
import ru.dalsania.privafen.R;

/** This class represents viewbinding for R.layout.button_double_text */
public final class ButtonDoubleTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton buttonChild;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final LinearLayout oldPriceContainer;

  @NonNull
  public final TextView textOldPrice;

  /**
   * The constructor is public and stores what it receives with no lookups or null checks, so an
   * instance built this way lacks the guarantee that bind gives.
   */
  public ButtonDoubleTextBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton buttonChild, @NonNull TextView textStart, @NonNull TextView textEnd, @NonNull LinearLayout oldPriceContainer, @NonNull TextView textOldPrice) {
    this.rootView = rootView;
    this.buttonChild = buttonChild;
    this.textStart = textStart;
    this.textEnd = textEnd;
    this.oldPriceContainer = oldPriceContainer;
    this.textOldPrice = textOldPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonDoubleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonDoubleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes parent's layout params; the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.button_double_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonDoubleTextBinding bind(@NonNull View rootView) {
    // Explicit guard, kept alongside the @NonNull annotation, so a null argument fails with the
    // message rootView before any lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // View.findViewById also tests the root itself, not only its descendants, unlike
    // ViewBindings.findChildViewById used by the other bindings.
    AppCompatButton buttonChild = rootView.findViewById(R.id.button_child);
    if (buttonChild == null) {
      // Each check throws on its own, so lookups stop at the first absent view; for example, a
      // missing text_end means old_price_container and text_old_price are never searched.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_child));
    }
    TextView textStart = rootView.findViewById(R.id.text_start);
    if (textStart == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_start));
    }
    TextView textEnd = rootView.findViewById(R.id.text_end);
    if (textEnd == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_end));
    }
    // oldPriceContainer and textOldPrice are found separately from the root; nothing here checks
    // that the text sits inside the container.
    LinearLayout oldPriceContainer = rootView.findViewById(R.id.old_price_container);
    if (oldPriceContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.old_price_container));
    }
    TextView textOldPrice = rootView.findViewById(R.id.text_old_price);
    if (textOldPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_old_price));
    }
    // The root must be a FrameLayout for this cast; getRoot returns the same object with that
    // type.
    return new ButtonDoubleTextBinding((FrameLayout) rootView, buttonChild, textStart, textEnd, oldPriceContainer, textOldPrice);
  }
}
