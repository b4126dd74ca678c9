/*
 * Binds a screen layout whose LinearLayout root holds a MaterialToolbar and a WebView. The
 * one-argument inflate builds an unattached tree, and the three-argument form inflates against an
 * optional parent. Both end in bind, which requires both children and throws naming the first
 * absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.dalsania.privafen.R;

public final class SbpWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarView;

  @NonNull
  public final WebView webView;

  public SbpWebViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbarView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbpWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attach: the inflated root gets no parent layout params, and addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbpWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sbp_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbpWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // toolbarView is checked before webView, so when both are absent the message names
    // toolbarView.
    missingId: {
      id = R.id.toolbarView;
      MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException, not as a missing-id error.
      return new SbpWebViewBinding((LinearLayout) rootView, toolbarView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
