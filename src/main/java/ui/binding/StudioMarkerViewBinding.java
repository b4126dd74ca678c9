/*
 * Binds a studio_marker_view tree. Under a LinearLayout root it resolves a pin card, an icon image
 * and a label text, in that order, and keeps them in final fields. The inflate overloads only
 * create the tree; bind does all lookups and throws for the first ID it fails to find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import ru.dalsania.privafen.R;

/**
 * Binding for studio_marker_view.
 */
public final class StudioMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView markerPin;

  @NonNull
  public final ImageView markerIcon;

  @NonNull
  public final TextView markerLabel;

  /**
   * Private; the only caller is bind, after all three views were found.
   */
  private StudioMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView markerPin, @NonNull ImageView markerIcon, @NonNull TextView markerLabel) {
    this.rootView = rootView;
    this.markerPin = markerPin;
    this.markerIcon = markerIcon;
    this.markerLabel = markerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudioMarkerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.studio_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.markerPin;
      MaterialCardView markerPin = ViewBindings.findChildViewById(rootView, id);
      if (markerPin == null) {
        break missingId;
      }

      id = R.id.markerIcon;
      // markerIcon must be an ImageView or a subclass, or else ClassCastException replaces the
      // missing-ID error.
      ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      id = R.id.markerLabel;
      TextView markerLabel = ViewBindings.findChildViewById(rootView, id);
      if (markerLabel == null) {
        break missingId;
      }

      return new StudioMarkerViewBinding((LinearLayout) rootView, markerPin, markerIcon, markerLabel);
    }
    // getResourceName resolves the failed numeric ID to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
