/*
 * Binds an already inflated card, whose root is a MaterialCardView, to typed fields for three
 * layout containers and a RecyclerView. bind is the only way to get an instance here, so the
 * caller must inflate the card first. Lookups run in a fixed order, and the first absent id ends
 * in an exception naming it.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class PackagesCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final FrameLayout flAirPods;

  @NonNull
  public final FrameLayout flSpa;

  @NonNull
  public final RelativeLayout rlDyson;

  /**
   * Holds the RecyclerView that bind finds under R.id.rvAbikPackages; the field name and the id
   * name differ.
   */
  @NonNull
  public final RecyclerView rvPackages;

  public PackagesCardBinding(@NonNull MaterialCardView rootView, @NonNull FrameLayout flAirPods,
      @NonNull FrameLayout flSpa, @NonNull RelativeLayout rlDyson,
      @NonNull RecyclerView rvPackages) {
    this.rootView = rootView;
    this.flAirPods = flAirPods;
    this.flSpa = flSpa;
    this.rlDyson = rlDyson;
    this.rvPackages = rvPackages;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PackagesCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Stops at the first absent child. For example, if flAirPods and flSpa are found but rlDyson
    // is not, id holds R.id.rlDyson and the message names it.
    missingId: {
      id = R.id.flAirPods;
      FrameLayout flAirPods = ViewBindings.findChildViewById(rootView, id);
      if (flAirPods == null) {
        break missingId;
      }

      id = R.id.flSpa;
      FrameLayout flSpa = ViewBindings.findChildViewById(rootView, id);
      if (flSpa == null) {
        break missingId;
      }

      id = R.id.rlDyson;
      RelativeLayout rlDyson = ViewBindings.findChildViewById(rootView, id);
      if (rlDyson == null) {
        break missingId;
      }

      id = R.id.rvAbikPackages;
      RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvPackages == null) {
        break missingId;
      }

      // Requires a MaterialCardView root; any other root type throws ClassCastException here.
      return new PackagesCardBinding((MaterialCardView) rootView, flAirPods, flSpa, rlDyson,
          rvPackages);
    }
    // Reached only after a break; resolves the failing id to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
