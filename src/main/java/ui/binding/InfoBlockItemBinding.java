/*
 * Binds the home_blocks_item_info_block layout: a FrameLayout root holding a material card, a
 * title, a body text and an action button. inflate produces the root and defers to bind. bind
 * fetches the four children in order and builds the binding only if each is present; otherwise it
 * throws with the name of the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoBlockItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  public InfoBlockItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnAction,
      @NonNull MaterialCardView cardView, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.cardView = cardView;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item root instead of parent. When a parent is given, the
    // root still receives layout params built from it.
    View root = inflater.inflate(R.layout.home_blocks_item_info_block, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBlockItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order: btnAction, cardView, tvText, tvTitle. For example, a layout
      // lacking both tvText and tvTitle reports only tvText, since the first break ends the
      // search.
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is deferred to this point, so a root of another type fails here with
      // ClassCastException.
      return new InfoBlockItemBinding((FrameLayout) rootView, btnAction, cardView, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
