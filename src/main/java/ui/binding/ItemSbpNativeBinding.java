/*
 * Binds the item_sbp_native layout: a ConstraintLayout root with an image area (image,
 * placeholder, container), an arrow, a separator and two text views. inflate creates the tree and
 * delegates to bind, which checks seven required child ids in order and builds the binding only if
 * all are found. The first absent id ends the search and is named in a NullPointerException. The
 * root appears twice, as root and as layout, both the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class ItemSbpNativeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same view as root, because bind fills it by casting the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView placeholder;

  @NonNull
  public final RelativeLayout rlImageContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUsedPreviously;

  /**
   * bind always passes the same view for root and layout; other callers get no check that the two
   * match, or that any reference is non-null.
   */
  public ItemSbpNativeBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView placeholder,
      @NonNull RelativeLayout rlImageContainer, @NonNull View separator, @NonNull TextView tvName,
      @NonNull TextView tvUsedPreviously) {
    this.root = root;
    this.layout = layout;
    this.imageView = imageView;
    this.ivArrow = ivArrow;
    this.placeholder = placeholder;
    this.rlImageContainer = rlImageContainer;
    this.separator = separator;
    this.tvName = tvName;
    this.tvUsedPreviously = tvUsedPreviously;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSbpNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root itself; the parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.item_sbp_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemSbpNativeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-id message.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      // Lookups run in field order; if placeholder and tvName are both missing, only placeholder
      // is reported.
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.placeholder;
      AppCompatImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rlImageContainer;
      RelativeLayout rlImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImageContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUsedPreviously;
      TextView tvUsedPreviously = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedPreviously == null) {
        break missingId;
      }

      return new ItemSbpNativeBinding((ConstraintLayout) rootView, layout, imageView, ivArrow,
          placeholder, rlImageContainer, separator, tvName, tvUsedPreviously);
    }
    // Resolves the numeric id of the first missing view to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
