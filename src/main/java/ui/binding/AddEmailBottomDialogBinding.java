/*
 * Holds typed references to the views of the add_email_bottom_dialog layout, so callers reach each
 * child through a field instead of repeated id lookups. inflate creates the view tree and passes
 * its root to bind. bind looks up each required child by id and wraps three of them in their own
 * nested binding objects, then builds the instance; the first lookup that returns null ends in an
 * exception naming that id. The LinearLayout root is stored twice, as rootView and as container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class AddEmailBottomDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton btnNext;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child.
   */
  public final LinearLayout container;

  /**
   * The three binding-typed fields are nested bindings, each built by calling its own bind on the
   * child view found under the matching id.
   */
  public final SubscribeFormBinding enterEmailContainer;

  public final EnterPassContainerBinding enterPassContainer;

  public final FloatingActionButton fabBack;

  public final LinearLayout llBottomButton;

  public final ProgressBarBinding progressBar;

  public AddEmailBottomDialogBinding(LinearLayout rootView,
      AppCompatButton btnNext, LinearLayout container,
      SubscribeFormBinding enterEmailContainer,
      EnterPassContainerBinding enterPassContainer,
      FloatingActionButton fabBack, LinearLayout llBottomButton,
      ProgressBarBinding progressBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.container = container;
    this.enterEmailContainer = enterEmailContainer;
    this.enterPassContainer = enterPassContainer;
    this.fabBack = fabBack;
    this.llBottomButton = llBottomButton;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddEmailBottomDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it
    // without attaching. Attaching is then done explicitly, so parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.add_email_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddEmailBottomDialogBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so on a null result the break leaves id naming
    // the first missing view in lookup order. Reaching the return means every required view was
    // found.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root itself is used here, since findChildViewById searches only below the root. A root
      // that is not a LinearLayout makes this cast throw ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.enterEmailContainer;
      View enterEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailContainer == null) {
        break missingId;
      }
      // Only the found view's existence is checked here. Any exception the nested bind throws
      // propagates unchanged instead of reaching the message below.
      SubscribeFormBinding binding_enterEmailContainer = SubscribeFormBinding.bind(enterEmailContainer);

      id = R.id.enterPassContainer;
      // As above, only the include's root is checked, and its contents go to
      // EnterPassContainerBinding.bind.
      View enterPassContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterPassContainer == null) {
        break missingId;
      }
      EnterPassContainerBinding binding_enterPassContainer = EnterPassContainerBinding.bind(enterPassContainer);

      id = R.id.fabBack;
      FloatingActionButton fabBack = ViewBindings.findChildViewById(rootView, id);
      if (fabBack == null) {
        break missingId;
      }

      id = R.id.llBottomButton;
      LinearLayout llBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      return new AddEmailBottomDialogBinding((LinearLayout) rootView, btnNext, container,
          binding_enterEmailContainer, binding_enterPassContainer, fabBack, llBottomButton,
          binding_progressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
