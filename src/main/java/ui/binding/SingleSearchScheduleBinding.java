/*
 * Binds the single_search_schedule_info layout: a FrameLayout root with a ConstraintLayout
 * container, three images, three text views and an included block that is exposed as a nested
 * ArrowImageNameBinding. Both inflate overloads end in bind. bind looks up the children in field
 * order, wraps the included view through ArrowImageNameBinding.bind, and returns a binding only
 * when every lookup succeeds. A null result for any child ends the search at once and raises an
 * exception naming that child's id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.telvolin.sso.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleSearchScheduleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Not a raw view: this holds the binding that ArrowImageNameBinding.bind returns for the view
   * with id empty.
   */
  @NonNull
  public final ArrowImageNameBinding empty;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivGrayEllipse;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvCounts;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvPattern;

  public SingleSearchScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ArrowImageNameBinding empty,
      @NonNull ImageView ivArrow, @NonNull ImageView ivGrayEllipse,
      @NonNull AppCompatImageView ivImage, @NonNull TextView tvCounts, @NonNull TextView tvCredit,
      @NonNull TextView tvPattern) {
    this.rootView = rootView;
    this.container = container;
    this.empty = empty;
    this.ivArrow = ivArrow;
    this.ivGrayEllipse = ivGrayEllipse;
    this.ivImage = ivImage;
    this.tvCounts = tvCounts;
    this.tvCredit = tvCredit;
    this.tvPattern = tvPattern;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSearchScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSearchScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind; attaching, if asked for, happens
    // below.
    View root = inflater.inflate(ru.dalsania.privafen.R.layout.single_search_schedule_info, parent, false);
    // attachToParent being true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSearchScheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // container is read from ru.telvolin.sso.R and the rest from ru.dalsania.privafen.R. Each must
      // match an id present in this layout.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.empty;
      // The included view is first found as a plain View and then wrapped. The nested bind runs
      // before the remaining lookups, so any exception from it propagates before ivArrow and the
      // later ids are checked.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      ArrowImageNameBinding binding_empty = ArrowImageNameBinding.bind(empty);

      id = ru.dalsania.privafen.R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The field is named ivGrayEllipse but the id constant is iv_gray_ellipse, so if this view
      // is missing the message shows the resource name, not the field name.
      id = ru.dalsania.privafen.R.id.iv_gray_ellipse;
      ImageView ivGrayEllipse = ViewBindings.findChildViewById(rootView, id);
      if (ivGrayEllipse == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvCounts;
      TextView tvCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvCounts == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvPattern;
      TextView tvPattern = ViewBindings.findChildViewById(rootView, id);
      if (tvPattern == null) {
        break missingId;
      }

      // binding_empty, not the raw empty view, goes to the constructor. The FrameLayout cast runs
      // last and throws ClassCastException for any other root type.
      return new SingleSearchScheduleBinding((FrameLayout) rootView, container, binding_empty,
          ivArrow, ivGrayEllipse, ivImage, tvCounts, tvCredit, tvPattern);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
