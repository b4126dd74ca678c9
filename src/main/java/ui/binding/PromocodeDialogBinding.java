/*
 * Binds a dialog layout with an activate button, a text field and an included progress bar to
 * typed fields. inflate builds the layout unattached and passes its root to bind. bind looks the
 * children up in order and wraps the progress-bar child in a ProgressBarBinding. It then returns
 * the binding or throws naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class PromocodeDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatButton activateButton;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final AppCompatEditText promocodeEdit;

  public PromocodeDialogBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatButton activateButton, @NonNull ProgressBarBinding progressBar,
      @NonNull RelativeLayout containerLayout, @NonNull AppCompatEditText promocodeEdit) {
    this.rootLayout = rootLayout;
    this.activateButton = activateButton;
    this.progressBar = progressBar;
    this.containerLayout = containerLayout;
    this.promocodeEdit = promocodeEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PromocodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the dialog's root. With
    // attachToParent true, a non-null parent is needed for addView.
    View root = inflater.inflate(R.layout.new_promocode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromocodeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.activatePromocodeButton;
      AppCompatButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The progressBar field holds this nested binding. Its bind runs before promocodeText is
      // checked.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      // rootLayout and containerLayout both end up as this same root view. A root of another type
      // throws ClassCastException here, before promocodeText is checked.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.promocodeText;
      AppCompatEditText promocodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (promocodeEdit == null) {
        break missingId;
      }

      return new PromocodeDialogBinding((RelativeLayout) rootView, activateButton,
          binding_progressBar, containerLayout, promocodeEdit);
    }
    // If activatePromocodeButton is missing, id never advances past it, so the message names that
    // id and no later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
