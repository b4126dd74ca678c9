/*
 * Binds view_class_item_tooltip: a LinearLayout root with two images, a title, a description and
 * an action text. It is used alone through inflate or bind, and ContentClassItemBinding also binds
 * it on the view found under R.id.tooltip, so its lookups then run on that included subtree. A
 * missing child makes bind throw with that child's ID name; a call that succeeds sets all five
 * fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binding for view_class_item_tooltip, with the views its screen uses.
 */
public final class ClassItemTooltipBinding implements ViewBinding {
  /**
   * Private, so a parent binding holding this one reaches the included root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInviteFriend;

  @NonNull
  public final TextView tvTooltipTitle;

  @NonNull
  public final TextView tvTooltipDescription;

  /**
   * Declared as TextView, so the layout may place a TextView or any subclass of it under
   * R.id.btnTooltipAction.
   */
  @NonNull
  public final TextView btnTooltipAction;

  @NonNull
  public final ImageView icClose;

  private ClassItemTooltipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInviteFriend, @NonNull TextView tvTooltipTitle, @NonNull TextView tvTooltipDescription, @NonNull TextView btnTooltipAction, @NonNull ImageView icClose) {
    this.rootView = rootView;
    this.ivInviteFriend = ivInviteFriend;
    this.tvTooltipTitle = tvTooltipTitle;
    this.tvTooltipDescription = tvTooltipDescription;
    this.btnTooltipAction = btnTooltipAction;
    this.icClose = icClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassItemTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassItemTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching; attachment happens only through the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_class_item_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassItemTooltipBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ivInviteFriend, tvTooltipTitle, tvTooltipDescription, btnTooltipAction,
    // icClose; with the first two present and the description absent, the message names
    // tvTooltipDescription and the last two are never searched.
    missingId: {
      id = R.id.ivInviteFriend;
      ImageView ivInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteFriend == null) {
        break missingId;
      }

      id = R.id.tvTooltipTitle;
      TextView tvTooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltipTitle == null) {
        break missingId;
      }

      id = R.id.tvTooltipDescription;
      TextView tvTooltipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltipDescription == null) {
        break missingId;
      }

      id = R.id.btnTooltipAction;
      TextView btnTooltipAction = ViewBindings.findChildViewById(rootView, id);
      if (btnTooltipAction == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      // rootView is the view passed in; when ContentClassItemBinding calls bind, that is the
      // included tooltip view, which must itself be a LinearLayout.
      return new ClassItemTooltipBinding((LinearLayout) rootView, ivInviteFriend, tvTooltipTitle, tvTooltipDescription, btnTooltipAction, icClose);
    }
    // When this bind is reached from ContentClassItemBinding, the exception carries the inner
    // tooltip ID, not an ID of the outer layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
