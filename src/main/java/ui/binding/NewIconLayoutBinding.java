/*
 * Inflates or wraps a new_icon_layout tree and keeps its LinearLayout root and its card as final
 * fields. Both inflate overloads end in bind, which does the one lookup and then either builds the
 * object through the private constructor or throws naming the missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

/**
 * Binding for new_icon_layout: the card of the new-icon bonus.
 */
public final class NewIconLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  /**
   * Private, so instances come only from bind, after the card was found.
   */
  private NewIconLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.new_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewIconLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // ClassCastException results if the layout's root is not a LinearLayout.
      return new NewIconLayoutBinding((LinearLayout) rootView, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
