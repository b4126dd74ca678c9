/*
 * Gives typed access to an ultra bonus card: an image, a bonus text and a description inside a
 * MaterialCardView root. Only bind exists, so it works on a view that is already inflated. It
 * checks three child ids and exposes the root twice, as rootView and as mcv2.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UltraBonusBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivUltra;

  @NonNull
  public final MaterialCardView mcv2;

  @NonNull
  public final TextView tvBonusUltra;

  @NonNull
  public final TextView tvDescription;

  public UltraBonusBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView ivUltra,
      @NonNull MaterialCardView mcv2, @NonNull TextView tvBonusUltra,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.ivUltra = ivUltra;
    this.mcv2 = mcv2;
    this.tvBonusUltra = tvBonusUltra;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UltraBonusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivUltra;
      AppCompatImageView ivUltra = ViewBindings.findChildViewById(rootView, id);
      if (ivUltra == null) {
        break missingId;
      }

      // mcv2 is the root itself, cast rather than looked up, so no id check can fail for it. This
      // cast comes after the ivUltra lookup, so a missing ivUltra is reported before a wrong root
      // type is noticed.
      MaterialCardView mcv2 = (MaterialCardView) rootView;

      id = R.id.tvBonusUltra;
      TextView tvBonusUltra = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusUltra == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // rootView and mcv2 receive the same object, so changes made through one are seen through
      // the other.
      return new UltraBonusBinding((MaterialCardView) rootView, ivUltra, mcv2, tvBonusUltra,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
