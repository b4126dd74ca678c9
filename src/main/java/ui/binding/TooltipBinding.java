/*
 * Wraps an inflated tooltip tree whose root is a ConstraintLayout. There is no inflate method, so
 * bind takes a view built elsewhere and finds a MaterialCardView and a TextView by id. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TooltipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the id tetx, not by a card id.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView tooltipText;

  public TooltipBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull TextView tooltipText) {
    this.rootView = rootView;
    this.card = card;
    this.tooltipText = tooltipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tetx;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.tooltipText;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      // The root is cast; it must be a ConstraintLayout or ClassCastException is thrown.
      return new TooltipBinding((ConstraintLayout) rootView, card, tooltipText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
