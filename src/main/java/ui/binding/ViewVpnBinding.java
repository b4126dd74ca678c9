/*
 * Binds the view_vpn layout, a FrameLayout root holding one MaterialCardView. inflate passes the
 * new tree to bind, which requires only that card; if the card is absent, the error names
 * R.id.mcVpn.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewVpnBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialCardView mcVpn;

  public ViewVpnBinding(@NonNull FrameLayout root, @NonNull MaterialCardView mcVpn) {
    this.root = root;
    this.mcVpn = mcVpn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewVpnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and calling addView separately means bind always receives
    // the FrameLayout root; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.view_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVpnBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.mcVpn when the error path below runs.
    missingId: {
      id = R.id.mcVpn;
      MaterialCardView mcVpn = ViewBindings.findChildViewById(rootView, id);
      if (mcVpn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ViewVpnBinding((FrameLayout) rootView, mcVpn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
