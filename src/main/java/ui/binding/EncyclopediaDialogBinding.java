/*
 * Binds the encyclopedia_bottom_dialog_container layout, a LinearLayout root holding a description
 * TextView and an OK button. inflate creates the tree and passes it to bind. bind requires both
 * children, checking btnOk before tvDescription, and throws a NullPointerException naming
 * whichever id it fails to find first.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EncyclopediaDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton btnOk;

  public final TextView tvDescription;

  public EncyclopediaDialogBinding(LinearLayout rootView,
      AppCompatButton btnOk, TextView tvDescription) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvDescription = tvDescription;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EncyclopediaDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly. With false, the parent only informs the root's layout params.
    View root = inflater.inflate(R.layout.encyclopedia_bottom_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EncyclopediaDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new EncyclopediaDialogBinding((LinearLayout) rootView, btnOk, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
