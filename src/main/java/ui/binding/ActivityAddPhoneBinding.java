/*
 * Holds typed references to the views of the activity_add_phone layout, so callers avoid repeated
 * lookups. Both inflate overloads end in bind, which resolves every required child by ID in a
 * fixed order. It then either builds the binding or throws an error naming the first ID it did not
 * find. Three children are included layouts, and each is wrapped in its own binding through a
 * nested bind call, so a gap inside one of them fails there. root and rootLayout end up holding
 * the same view object.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final MaterialCheckBox cbSubscribe;

  /**
   * Same object as root: bind casts rootView itself into this field rather than looking it up as a
   * child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Wraps an included layout; its inner views are reached through this nested binding, not through
   * fields of this class.
   */
  @NonNull
  public final EnterPassContainerBinding enterPassContainer;

  @NonNull
  public final EnterPhoneContainerBinding enterPhoneContainer;

  @NonNull
  public final AppCompatImageView ivArrowBack;

  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final TextView tvPromo;

  @NonNull
  public final TextView tvTitle;

  public ActivityAddPhoneBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton btnApply,
      @NonNull MaterialCheckBox cbSubscribe, @NonNull ConstraintLayout rootLayout,
      @NonNull EnterPassContainerBinding enterPassContainer,
      @NonNull EnterPhoneContainerBinding enterPhoneContainer,
      @NonNull AppCompatImageView ivArrowBack, @NonNull LinearLayout llSubscribe,
      @NonNull ProgressBarBinding progressBar, @NonNull TextView tvPromo, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnApply = btnApply;
    this.cbSubscribe = cbSubscribe;
    this.rootLayout = rootLayout;
    this.enterPassContainer = enterPassContainer;
    this.enterPhoneContainer = enterPhoneContainer;
    this.ivArrowBack = ivArrowBack;
    this.llSubscribe = llSubscribe;
    this.progressBar = progressBar;
    this.tvPromo = tvPromo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAddPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be resolved; attach is always false so
    // that inflate returns the layout's own root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.activity_add_phone, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPhoneBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it still holds the ID that was not
    // found.
    int id;
    // Any failed lookup breaks out of this block to the error path; the return inside is reached
    // only when every view was found.
    missingId: {
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.cbSubscribe;
      MaterialCheckBox cbSubscribe = ViewBindings.findChildViewById(rootView, id);
      // Example: if btnApply is found but cbSubscribe is not, the break leaves id equal to
      // R.id.cbSubscribe and the error names that resource. The order of these lookups decides
      // which ID is reported when several are absent.
      if (cbSubscribe == null) {
        break missingId;
      }

      // Casts the root itself; a root that is not a ConstraintLayout raises ClassCastException
      // here, before the later lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.enterPassContainer;
      View enterPassContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterPassContainer == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and may throw its own missing-ID
      // error.
      EnterPassContainerBinding binding_enterPassContainer = EnterPassContainerBinding.bind(enterPassContainer);

      id = R.id.enterPhoneContainer;
      View enterPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneContainer == null) {
        break missingId;
      }
      EnterPhoneContainerBinding binding_enterPhoneContainer = EnterPhoneContainerBinding.bind(enterPhoneContainer);

      id = R.id.ivArrowBack;
      AppCompatImageView ivArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBack == null) {
        break missingId;
      }

      id = R.id.llSubscribe;
      LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.tvPromo;
      TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAddPhoneBinding((ConstraintLayout) rootView, btnApply, cbSubscribe,
          rootLayout, binding_enterPassContainer, binding_enterPhoneContainer, ivArrowBack, llSubscribe,
          binding_progressBar, tvPromo, tvTitle);
    }
    // Turns the numeric ID into its resource name for the message; callers receive a plain
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
