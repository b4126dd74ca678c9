/*
 * Binds a LinearLayout-rooted layout holding an inner row, a clickable frame and four text views.
 * bind finds each child below the root in a fixed order and returns the binding, or throws a
 * NullPointerException naming the first absent id. There is no inflate method, so the caller
 * inflates the layout and passes its root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class PasswordEnterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A child looked up by id below the root, and a separate object from rootView even though both
   * are LinearLayout.
   */
  @NonNull
  public final LinearLayout llPassEnter;

  @NonNull
  public final FrameLayout passwordEnterClick;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvSendNew;

  @NonNull
  public final TextView tvTimeOut;

  @NonNull
  public final TextView tvTitle;

  public PasswordEnterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPassEnter,
      @NonNull FrameLayout passwordEnterClick, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvSendNew, @NonNull TextView tvTimeOut, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llPassEnter = llPassEnter;
    this.passwordEnterClick = passwordEnterClick;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSendNew = tvSendNew;
    this.tvTimeOut = tvTimeOut;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts a view inflated from the matching layout; rootView must be a LinearLayout for the
   * final cast.
   */
  @NonNull
  public static PasswordEnterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.llPassEnter;
      LinearLayout llPassEnter = ViewBindings.findChildViewById(rootView, id);
      if (llPassEnter == null) {
        break missingId;
      }

      id = R.id.passwordEnterClick;
      FrameLayout passwordEnterClick = ViewBindings.findChildViewById(rootView, id);
      if (passwordEnterClick == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvSendNew;
      TextView tvSendNew = ViewBindings.findChildViewById(rootView, id);
      if (tvSendNew == null) {
        break missingId;
      }

      id = R.id.tvTimeOut;
      TextView tvTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOut == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root of another type throws
      // ClassCastException here rather than earlier.
      return new PasswordEnterBinding((LinearLayout) rootView, llPassEnter, passwordEnterClick,
          tvErrorMessage, tvSendNew, tvTimeOut, tvTitle);
    }
    // If tvErrorMessage and tvTimeOut were both missing, the message would name tvErrorMessage,
    // the third lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
