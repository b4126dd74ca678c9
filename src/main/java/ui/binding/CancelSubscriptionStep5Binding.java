/*
 * Binds the fragment_cancel_subscription_step5 layout to typed references. inflate creates the
 * view tree under an optional parent and hands it to bind, which finds each required child by id
 * and builds the immutable holder. Callers reach the two buttons, the list and the nested
 * progress-bar binding through public final fields, and the layout root through getRoot. A missing
 * child stops bind with a NullPointerException naming that id, so no half-filled instance is
 * returned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;
import ui.binding.ProgressBarBinding;

public final class CancelSubscriptionStep5Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton btnCancel;

  public final AppCompatButton btnSave;

  public final ProgressBarBinding progressBar;

  public final RecyclerView recyclerView;

  public CancelSubscriptionStep5Binding(LinearLayout rootView, AppCompatButton btnCancel,
      AppCompatButton btnSave, ProgressBarBinding progressBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CancelSubscriptionStep5Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false but still passing parent gives the root its layout
    // parameters from parent. Attaching is then done by hand below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_cancel_subscription_step5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CancelSubscriptionStep5Binding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The progress-bar child is wrapped in its own binding only after the null check, so
      // ProgressBarBinding.bind never gets null.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CancelSubscriptionStep5Binding((LinearLayout) rootView, btnCancel, btnSave,
          binding_progressBar, recyclerView);
    }
    // id still holds the id whose lookup failed; for example, a missing btnSave yields a name of
    // the form package:id/btnSave in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
