/*
 * Gives typed access to a sheet layout whose LinearLayout root holds a close ImageView and a
 * FrameLayout that a fragment is placed into. Callers either inflate the layout, which then runs
 * bind, or pass an already inflated root to bind directly. bind looks up both child views once and
 * throws NullPointerException if either is absent, so the public fields are never null afterwards.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binds R.layout.subscription_bottom_dialog_container, the sheet that hosts SubscriptionFragment.
 */
public final class SubscriptionBottomDialogContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseFilter;

  @NonNull
  public final FrameLayout fragmentHolder;

  private SubscriptionBottomDialogContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseFilter,
      @NonNull FrameLayout fragmentHolder) {
    this.rootView = rootView;
    this.btnCloseFilter = btnCloseFilter;
    this.fragmentHolder = fragmentHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBottomDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBottomDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching happens
    // separately because inflating with attach set to true would return the parent rather than
    // this layout's root, and bind needs the root. With attachToParent true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.subscription_bottom_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBottomDialogContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view it missed, so the exception
    // names the first missing view in lookup order.
    missingId: {
      id = R.id.btnCloseFilter;
      ImageView btnCloseFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFilter == null) {
        break missingId;
      }

      id = R.id.fragmentHolder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      return new SubscriptionBottomDialogContainerBinding((LinearLayout) rootView, btnCloseFilter, fragmentHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
