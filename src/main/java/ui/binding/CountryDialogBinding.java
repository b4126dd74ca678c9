/*
 * Wraps the choose_country_bottom_dialog view tree so callers reach its children through typed
 * fields. inflate builds the tree and hands the root to bind. bind looks up each required child by
 * id, and either returns a complete binding or throws with the name of the first id it could not
 * find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountryDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayout cityVariantsLayout;

  /**
   * Same object as rootView, because bind casts the root FrameLayout and passes it for both
   * fields.
   */
  public final FrameLayout container;

  public final ProgressBarBinding progressBar;

  public CountryDialogBinding(FrameLayout rootView,
      LinearLayout cityVariantsLayout, FrameLayout container,
      ProgressBarBinding progressBar) {
    this.rootView = rootView;
    this.cityVariantsLayout = cityVariantsLayout;
    this.container = container;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CountryDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // from it. Attaching happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_country_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CountryDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.llCityVariants;
      LinearLayout cityVariantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityVariantsLayout == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      return new CountryDialogBinding(container, cityVariantsLayout, container,
          binding_progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
