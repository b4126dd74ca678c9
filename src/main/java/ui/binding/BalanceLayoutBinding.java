/*
 * Wraps the balance_layout view tree in typed fields for its root LinearLayout, a
 * MaterialCardView, an image view and a title TextView. inflate creates the tree and delegates to
 * bind. bind resolves the three children in the order card, ivBalance, tvTitle, and it builds the
 * binding only when it finds all of them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

/**
 * Binding for balance_layout: the balance bonus card, its icon and title.
 */
public final class BalanceLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView ivBalance;

  @NonNull
  public final TextView tvTitle;

  private BalanceLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card, @NonNull AppCompatImageView ivBalance, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivBalance = ivBalance;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes layout params from parent; the
    // explicit addView attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A null lookup breaks out of this block to the throw below; findChildViewById searches only
    // below rootView, so an ID carried by the root itself does not count as found.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivBalance;
      AppCompatImageView ivBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivBalance == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast assumes the layout's root is a
      // LinearLayout.
      return new BalanceLayoutBinding((LinearLayout) rootView, card, ivBalance, tvTitle);
    }
    // Example: if card is found but ivBalance is not, id still holds R.id.ivBalance, and tvTitle
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
