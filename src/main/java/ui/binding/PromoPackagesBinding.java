/*
 * Binds a MaterialCardView that holds a promo image and a RecyclerView. Only bind is offered, so
 * the caller must already have the view. bind looks up the image and then the list, and throws a
 * NullPointerException naming the first one missing.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromoPackagesBinding implements ViewBinding {
  public final @NonNull MaterialCardView rootView;

  public final @NonNull AppCompatImageView ivPromo;

  public final @NonNull RecyclerView rvAbikPackages;

  public PromoPackagesBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivPromo, @NonNull RecyclerView rvAbikPackages) {
    this.rootView = rootView;
    this.ivPromo = ivPromo;
    this.rvAbikPackages = rvAbikPackages;
  }

  @Override
  public @NonNull MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * rootView must be a MaterialCardView; the cast happens only after both lookups pass, so a
   * missing child is reported before a wrong root type.
   */
  public static @NonNull PromoPackagesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ivPromo;
      AppCompatImageView ivPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromo == null) {
        break missingId;
      }

      id = R.id.rvAbikPackages;
      RecyclerView rvAbikPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvAbikPackages == null) {
        break missingId;
      }

      return new PromoPackagesBinding((MaterialCardView) rootView, ivPromo, rvAbikPackages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
