/*
 * Holds references to the views of a bottom dialog layout rooted at a RelativeLayout: an app bar,
 * a toolbar, a cancel button and a WebView. inflate builds card_payment_3ds_bottom_dialog and
 * hands its root to bind. bind finds the four children, fails on the first absent one, and returns
 * the holder. The same root object is stored as both rootView and dialogContainer.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;

public final class Card3dsBottomDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout app_bar;

  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final FloatingActionButton fabCancel;

  @NonNull
  public final MaterialToolbar toolbarTitle;

  @NonNull
  public final WebView web3dsView;

  public Card3dsBottomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RelativeLayout dialogContainer,
      @NonNull FloatingActionButton fabCancel, @NonNull MaterialToolbar toolbarTitle,
      @NonNull WebView web3dsView) {
    this.rootView = rootView;
    this.app_bar = appBar;
    this.dialogContainer = dialogContainer;
    this.fabCancel = fabCancel;
    this.toolbarTitle = toolbarTitle;
    this.web3dsView = web3dsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Card3dsBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params.
    // Attaching is done by hand below so that bind always receives the inflated root rather than
    // parent, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_payment_3ds_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Card3dsBottomDialogBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported if that view is missing.
    int id;
    // Lookups run in the order app_bar, fabCancel, toolbar_title, web3dsView, and the first null
    // one breaks out with id naming it. getResourceName then turns that id into a name of the form
    // package:id/fabCancel for the exception message.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      RelativeLayout dialogContainer = (RelativeLayout) rootView;

      id = R.id.fabCancel;
      FloatingActionButton fabCancel = ViewBindings.findChildViewById(rootView, id);
      if (fabCancel == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      MaterialToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.web3dsView;
      WebView web3dsView = ViewBindings.findChildViewById(rootView, id);
      if (web3dsView == null) {
        break missingId;
      }

      return new Card3dsBottomDialogBinding(dialogContainer, appBar, dialogContainer,
          fabCancel, toolbarTitle, web3dsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
