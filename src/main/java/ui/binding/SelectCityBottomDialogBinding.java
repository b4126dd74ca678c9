/*
 * Binds the select_city_bottom_dialog layout: a LinearLayout root with a close button, a
 * RecyclerView of cities, a title and an included progress bar wrapped in its own
 * ProgressBarBinding. inflate builds the root and passes it to bind. bind resolves the children in
 * turn and returns an instance, or throws for the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectCityBottomDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnClose;

  @NonNull
  public final RecyclerView citiesListView;

  @NonNull
  public final LinearLayout container;

  /**
   * Holds the nested binding built from the view with id progressBar, not that view itself.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final TextView tvTitle;

  public SelectCityBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnClose, @NonNull RecyclerView citiesListView,
      @NonNull LinearLayout container, @NonNull ProgressBarBinding progressBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.citiesListView = citiesListView;
    this.container = container;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCityBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only by the addView below; a true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.select_city_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCityBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for errors: btnClose and citiesListView are checked before the root is cast,
    // and the progress bar before the title.
    missingId: {
      id = R.id.btnClose;
      FloatingActionButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.citiesListView;
      RecyclerView citiesListView = ViewBindings.findChildViewById(rootView, id);
      if (citiesListView == null) {
        break missingId;
      }

      // The root layout itself is also exposed as the container.
      LinearLayout container = (LinearLayout) rootView;

      // The cast above runs only after btnClose and citiesListView are found, so if either is
      // missing the NullPointerException comes first; otherwise a root that is not a LinearLayout
      // throws ClassCastException before this lookup.
      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // ProgressBarBinding.bind runs on the found view before tvTitle is checked, so any exception
      // it raises comes ahead of a missing-title error.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // container is passed twice, as rootView and as container, so both fields refer to the same
      // LinearLayout.
      return new SelectCityBottomDialogBinding(container, btnClose, citiesListView,
          container, binding_progressBar, tvTitle);
    }
    // id holds the first missing view's id; getResourceName makes it readable for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
