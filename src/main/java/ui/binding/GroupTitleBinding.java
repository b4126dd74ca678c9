/*
 * Wraps an already inflated view whose root is a FrameLayout and exposes its tvGroupTitle
 * TextView; only bind is offered, so callers inflate the layout themselves.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupTitleBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView tvGroupTitle;

  public GroupTitleBinding(FrameLayout rootView, TextView tvGroupTitle) {
    this.rootView = rootView;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GroupTitleBinding bind(View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception,
    // which reports the id left in id.
    missingId: {
      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      return new GroupTitleBinding((FrameLayout) rootView, tvGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
