/*
 * Holds direct references to the views of a card layout whose root is a MaterialCardView. The
 * static bind method looks each child up once below the root and returns the holder. Its fields
 * are then read without further searches, and getRoot returns the view that was passed to bind.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class BalanceCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivBalance;

  @NonNull
  public final MaterialCardView balanceCard;

  @NonNull
  public final TextView tvBalance;

  public BalanceCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivBalance, @NonNull MaterialCardView balanceCard,
      @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.ivBalance = ivBalance;
    this.balanceCard = balanceCard;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceCardBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported if that view is missing.
    int id;
    // A lookup that fails breaks out of this block with id still set to that view's id and skips
    // every later lookup, so only the first missing view is reported.
    missingId: {
      id = R.id.ivBalance;
      AppCompatImageView ivBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivBalance == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and the same object fills both rootView and
      // balanceCard. The cast runs after the image lookup, so a missing ivBalance is reported
      // before a root of another class raises ClassCastException.
      MaterialCardView balanceCard = (MaterialCardView) rootView;

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      return new BalanceCardBinding(balanceCard, ivBalance, balanceCard, tvBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
