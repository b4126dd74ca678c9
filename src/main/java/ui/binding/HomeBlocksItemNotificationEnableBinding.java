/*
 * Binds the home notification-enable block: a LinearLayout root with a title, a subtitle and a
 * button. Its one inflate overload takes the parent and attach flag explicitly and ends in bind,
 * which resolves the three children and throws for the first absent ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Views of R.layout.home_blocks_item_notification_enable: the home block asking to turn on a
 * notification channel.
 */
public final class HomeBlocksItemNotificationEnableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button button;

  private HomeBlocksItemNotificationEnableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button button) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBlocksItemNotificationEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params for the root. The explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_blocks_item_notification_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBlocksItemNotificationEnableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order title, subtitle, button decides which ID the error names when more than
      // one is missing.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // The root must be a LinearLayout; another type throws ClassCastException after all three
      // children were found.
      return new HomeBlocksItemNotificationEnableBinding((LinearLayout) rootView, title, subtitle,
          button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
