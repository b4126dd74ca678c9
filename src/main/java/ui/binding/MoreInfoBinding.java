/*
 * Wraps a view that is already inflated, whose root is a LinearLayout with one TextView child,
 * tvMoreInfo. bind finds that child or throws a NullPointerException naming its id.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoreInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMoreInfo;

  public MoreInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMoreInfo) {
    this.rootView = rootView;
    this.tvMoreInfo = tvMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to LinearLayout only at the return, so a root of another type fails with
   * ClassCastException after the child lookup has succeeded.
   */
  @NonNull
  public static MoreInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvMoreInfo;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      return new MoreInfoBinding((LinearLayout) rootView, tvMoreInfo);
    }
    // Reached only when the tvMoreInfo lookup returns null, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
