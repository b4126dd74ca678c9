/*
 * Binds the screen_save_filter layout: a FrameLayout root holding a save button, a name field and
 * a progress child. inflate builds the tree and passes it to bind. bind checks the three ids in
 * order and wraps the progress child in a ProgressBarBinding. It throws a NullPointerException
 * naming the first id that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.ProgressBarBinding;

public final class SaveFilterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatEditText edName;

  /**
   * A nested binding over the child with id progressBar, not the raw view.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  public SaveFilterBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatEditText edName, @NonNull ProgressBarBinding progressBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edName = edName;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attachToRoot false keeps the return value the inflated
    // root.
    View root = inflater.inflate(R.layout.screen_save_filter, parent, false);
    // parent must be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edName;
      AppCompatEditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only when the child exists; the nested binding is built before the constructor
      // call.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new SaveFilterBinding((FrameLayout) rootView, btnSave, edName, binding_progressBar);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
