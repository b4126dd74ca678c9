/*
 * Binds the e-mail sign-in layout: a LinearLayout root with a toolbar, an included e-mail input
 * block, an error text, a remember-me checkbox, a sign-in button and a terms text. Both inflate
 * overloads end in bind, which resolves the children in declaration order. It either returns a
 * fully populated binding or throws for the first absent ID. The included block is wrapped in its
 * own SignInEmailInputBinding, so its inner views are reached through emailLayout rather than
 * directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;

import ru.dalsania.privafen.R;

/**
 * Binding for fragment_sign_in_email: the e-mail sign-in screen.
 */
public final class FragmentSignInEmailBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SignInEmailInputBinding emailLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialCheckBox rememberMeCheckBox;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final TextView termsText;

  private FragmentSignInEmailBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull SignInEmailInputBinding emailLayout, @NonNull TextView errorText, @NonNull MaterialCheckBox rememberMeCheckBox, @NonNull AppCompatButton signInButton, @NonNull TextView termsText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emailLayout = emailLayout;
    this.errorText = errorText;
    this.rememberMeCheckBox = rememberMeCheckBox;
    this.signInButton = signInButton;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's XML layout attributes into layout
    // params. The three-argument overload lets the eventual container supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_in_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Several field names differ from their layout IDs: toolbar comes from toolbarView,
      // rememberMeCheckBox from cbRememberMe, signInButton from btnSignIn and termsText from
      // tvTerms. Renaming an ID therefore means changing the matching line here.
      id = R.id.toolbarView;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      View emailLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emailLayoutView == null) {
        break missingId;
      }
      // The included view goes to the nested binding's own bind, which resolves the views inside
      // it. This runs only after the include itself was found.
      SignInEmailInputBinding emailLayout = SignInEmailInputBinding.bind(emailLayoutView);

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.cbRememberMe;
      MaterialCheckBox rememberMeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckBox == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      return new FragmentSignInEmailBinding((LinearLayout) rootView, toolbar, emailLayout, errorText, rememberMeCheckBox, signInButton, termsText);
    }
    // getResourceName yields the full name, such as package:id/btnSignIn, so the message points at
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
