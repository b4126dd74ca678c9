/*
 * Gives typed access to an offer item's title text and its more button inside a RelativeLayout
 * root. Only bind is provided, so the caller must inflate the view first and pass its root. bind
 * checks btnMore, then tvOfferTitle, and throws naming the first one absent.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OfferItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnMore;

  @NonNull
  public final TextView tvOfferTitle;

  public OfferItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnMore,
      @NonNull TextView tvOfferTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.tvOfferTitle = tvOfferTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnMore;
      AppCompatButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.tvOfferTitle;
      TextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. Otherwise this cast throws ClassCastException, after
      // both lookups have already succeeded.
      return new OfferItemBinding((RelativeLayout) rootView, btnMore, tvOfferTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
