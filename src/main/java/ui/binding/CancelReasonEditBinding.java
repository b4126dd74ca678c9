/*
 * Wraps the cancel-reason layout, a LinearLayout root holding one EditText, so callers can reach
 * that field without looking it up again. inflate builds the view tree from
 * item_cancel_sub_reason_edit and passes it to bind, which finds the EditText, checks that it
 * exists and then either returns a binding or throws naming the missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CancelReasonEditBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, cast again in bind rather than found by a search.
   */
  public final @NonNull LinearLayout container;

  public final @NonNull EditText edReason;

  public CancelReasonEditBinding(@NonNull LinearLayout rootView, @NonNull EditText edReason,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.edReason = edReason;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull CancelReasonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false keeps the
    // view detached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cancel_sub_reason_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull CancelReasonEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.edReason;
      EditText edReason = ViewBindings.findChildViewById(rootView, id);
      if (edReason == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new CancelReasonEditBinding((LinearLayout) rootView, edReason, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
