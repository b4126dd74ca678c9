/*
 * Holds the views of the third cancel-subscription screen: a cancel text, a save button, an
 * included progress bar and a RecyclerView, all under a LinearLayout root. inflate builds
 * fragment_cancel_subscription_step3 without attaching it, adds it to the parent if asked, then
 * calls bind. bind looks up each child in a fixed order and stops at the first missing one,
 * throwing a NullPointerException that names that resource. The progress bar is wrapped in its own
 * binding rather than kept as a raw view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CancelSubscriptionStep3Binding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull TextView btnCancel;

  public final @NonNull AppCompatButton btnSave;

  /**
   * Binding of the included progress bar layout, made by ProgressBarBinding.bind from the view
   * found under R.id.progressBar.
   */
  public final @NonNull ProgressBarBinding progressBar;

  public final @NonNull RecyclerView recyclerView;

  public CancelSubscriptionStep3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull AppCompatButton btnSave,
      @NonNull ProgressBarBinding progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull CancelSubscriptionStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires parent to be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_cancel_subscription_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull CancelSubscriptionStep3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View first, so the null check can report this id before the nested
      // bind runs.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CancelSubscriptionStep3Binding((LinearLayout) rootView, btnCancel, btnSave,
          binding_progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
