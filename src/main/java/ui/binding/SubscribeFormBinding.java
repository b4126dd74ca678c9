/*
 * Binds a subscribe form: a checkbox, an email field, a nested LinearLayout and a promo text
 * inside a LinearLayout root. There is no inflate, so callers bind a view that is already built.
 * bind finds the four children in order and, if any is missing, throws naming the first absent id.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscribeFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox cbSubscribe;

  @NonNull
  public final AppCompatEditText emailEdit;

  /**
   * Found among the root's children by findChildViewById, so this is a different LinearLayout from
   * rootView.
   */
  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final TextView tvPromo;

  public SubscribeFormBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbSubscribe, @NonNull AppCompatEditText emailEdit,
      @NonNull LinearLayout llSubscribe, @NonNull TextView tvPromo) {
    this.rootView = rootView;
    this.cbSubscribe = cbSubscribe;
    this.emailEdit = emailEdit;
    this.llSubscribe = llSubscribe;
    this.tvPromo = tvPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order is cbSubscribe, emailEdit, llSubscribe, tvPromo. A view that exists but has the
      // wrong class makes its assignment throw ClassCastException instead of reaching the
      // missing-id path.
      id = R.id.cbSubscribe;
      MaterialCheckBox cbSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (cbSubscribe == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      AppCompatEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.llSubscribe;
      LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last and throws ClassCastException for any other
      // root type.
      return new SubscribeFormBinding((LinearLayout) rootView, cbSubscribe, emailEdit, llSubscribe,
          tvPromo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
