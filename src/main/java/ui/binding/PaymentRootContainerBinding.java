/*
 * Binds the payment_root_container layout. inflate builds it and passes its root to bind, which
 * finds the back and close buttons, the fragment container, the top bar and the title by id. The
 * lookups run in a fixed order inside a labeled block and stop at the first view that is absent,
 * and that view's id goes into the NullPointerException message. rootContainer and root are the
 * same LinearLayout, the one passed to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Class representing the View Binding for the payment_root_container layout file.
 */
@SuppressWarnings({"all", "warnings"})
public final class PaymentRootContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final FragmentContainerView fragmentHolder;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final TextView tvTitle;

  public PaymentRootContainerBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout backButton, @NonNull FrameLayout closeButton,
      @NonNull LinearLayout rootContainer, @NonNull FragmentContainerView fragmentHolder,
      @NonNull LinearLayout llTopBar, @NonNull TextView tvTitle) {
    this.root = root;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.rootContainer = rootContainer;
    this.fragmentHolder = fragmentHolder;
    this.llTopBar = llTopBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaymentRootContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to size the layout params and never attaches the view itself.
    // Attaching happens below, so parent must not be null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.payment_root_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentRootContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so leaving this block through break leaves id set to
    // the view that was not found.
    missingId: {
      id = R.id.backButton;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // rootView is cast here, after two lookups, so a missing backButton or closeButton is
      // reported before a root of the wrong type shows up as a ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.fragmentHolder;
      FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.llTopBar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PaymentRootContainerBinding((LinearLayout) rootView, backButton, closeButton,
          rootContainer, fragmentHolder, llTopBar, tvTitle);
    }
    // getResourceName turns the integer id into its full name, such as package:id/tvTitle, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
