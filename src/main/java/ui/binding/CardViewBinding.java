/*
 * Wraps an existing MaterialCardView as a view binding whose root is that card, with no child
 * lookups. bind throws NullPointerException on null and ClassCastException on any other view type.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public CardViewBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CardViewBinding((MaterialCardView) rootView);
  }
}
