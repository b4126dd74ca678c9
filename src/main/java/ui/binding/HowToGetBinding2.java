/*
 * Binds a screen layout holding an app bar, a toolbar, a map view and a text to typed fields.
 * Either inflate overload builds the layout and passes its root to bind. bind checks the four
 * required children in a fixed order, fails on the first one absent, and exposes the root as a
 * LinearLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.fmMap.FmMapView;

public final class HowToGetBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FmMapView mapContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView howToGetText;

  public HowToGetBinding2(@NonNull LinearLayout rootLayout, @NonNull AppBarLayout appBar,
      @NonNull FmMapView mapContainer, @NonNull Toolbar toolbar, @NonNull TextView howToGetText) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.mapContainer = mapContainer;
    this.toolbar = toolbar;
    this.howToGetText = howToGetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HowToGetBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false keeps the three-argument overload from calling
    // addView, so this form needs no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToGetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout's own root rather than the parent,
    // which is what bind expects. Attaching is done afterwards through addView.
    View root = inflater.inflate(R.layout.activity_how_to_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToGetBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FmMapView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHowToGet;
      TextView howToGetText = ViewBindings.findChildViewById(rootView, id);
      if (howToGetText == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new HowToGetBinding2((LinearLayout) rootView, appBar, mapContainer, toolbar,
          howToGetText);
    }
    // Lookups run app_bar, mapContainer, toolbarView, tvHowToGet, so a layout missing both the map
    // and the text reports only mapContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
