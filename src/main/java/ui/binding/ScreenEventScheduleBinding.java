/*
 * Inflates the screen_event_schedule layout, or wraps an existing view from it, and keeps typed
 * references to its image card, placeholder, buttons, images, list, scroll view, custom bars and
 * title. Both inflate overloads end in bind. bind looks up each child by id in a fixed order,
 * casting the root where a field stands for it. The first missing id jumps to one shared throw;
 * otherwise all fields are filled and the instance is returned.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView;
import ru.dalsania.privafen.ui.utils.view.SubscriptionBarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenEventScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardStudioImage;

  /**
   * The same object as rootView. bind casts the root into this field rather than finding a child
   * with its own id.
   */
  @NonNull
  public final LinearLayout clIndicators;

  @NonNull
  public final EmptyPlaceholderView emptyPlaceholder;

  @NonNull
  public final FloatingActionButton fabCancel;

  @NonNull
  public final AppCompatImageView ivDumbbell;

  @NonNull
  public final AppCompatImageView ivDumbbellPagination;

  @NonNull
  public final AppCompatImageView ivStudioImage;

  @NonNull
  public final FrameLayout paginationStudiosBarView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so whatever view class sits under separator is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final SubscriptionBarView subscriptionBar;

  @NonNull
  public final NestedScrollView svEvents;

  @NonNull
  public final TextView tvEventName;

  /**
   * Stores the arguments without checks. Building an instance directly bypasses the existence and
   * class checks done in bind.
   */
  public ScreenEventScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardStudioImage, @NonNull LinearLayout clIndicators,
      @NonNull EmptyPlaceholderView emptyPlaceholder, @NonNull FloatingActionButton fabCancel,
      @NonNull AppCompatImageView ivDumbbell, @NonNull AppCompatImageView ivDumbbellPagination,
      @NonNull AppCompatImageView ivStudioImage,
      @NonNull FrameLayout paginationStudiosBarView, @NonNull RecyclerView recyclerView,
      @NonNull View separator, @NonNull SubscriptionBarView subscriptionBar,
      @NonNull NestedScrollView svEvents, @NonNull TextView tvEventName) {
    this.rootView = rootView;
    this.cardStudioImage = cardStudioImage;
    this.clIndicators = clIndicators;
    this.emptyPlaceholder = emptyPlaceholder;
    this.fabCancel = fabCancel;
    this.ivDumbbell = ivDumbbell;
    this.ivDumbbellPagination = ivDumbbellPagination;
    this.ivStudioImage = ivStudioImage;
    this.paginationStudiosBarView = paginationStudiosBarView;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.subscriptionBar = subscriptionBar;
    this.svEvents = svEvents;
    this.tvEventName = tvEventName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root, which is also exposed as clIndicators.
    return rootView;
  }

  @NonNull
  public static ScreenEventScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenEventScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but is only added to below, where it must be non-null.
    View root = inflater.inflate(R.layout.screen_event_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenEventScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardStudioImage;
      MaterialCardView cardStudioImage = ViewBindings.findChildViewById(rootView, id);
      if (cardStudioImage == null) {
        break missingId;
      }

      // Cast after the first lookup. A missing cardStudioImage is reported before a
      // non-LinearLayout root raises ClassCastException.
      LinearLayout clIndicators = (LinearLayout) rootView;

      id = R.id.emptyPlaceholder;
      // The declared custom type decides the cast. A view of another class under emptyPlaceholder
      // throws ClassCastException here.
      EmptyPlaceholderView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.fabCancel;
      FloatingActionButton fabCancel = ViewBindings.findChildViewById(rootView, id);
      if (fabCancel == null) {
        break missingId;
      }

      id = R.id.ivDumbbell;
      AppCompatImageView ivDumbbell = ViewBindings.findChildViewById(rootView, id);
      if (ivDumbbell == null) {
        break missingId;
      }

      // This is a separate id from ivDumbbell. Each must be present for bind to succeed.
      id = R.id.ivDumbbellPagination;
      AppCompatImageView ivDumbbellPagination = ViewBindings.findChildViewById(rootView, id);
      if (ivDumbbellPagination == null) {
        break missingId;
      }

      id = R.id.ivStudioImage;
      AppCompatImageView ivStudioImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStudioImage == null) {
        break missingId;
      }

      id = R.id.paginationStudiosBarView;
      FrameLayout paginationStudiosBarView = ViewBindings.findChildViewById(rootView, id);
      if (paginationStudiosBarView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      // Because the type is View, only presence is checked here, never the class.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subscriptionBar;
      SubscriptionBarView subscriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBar == null) {
        break missingId;
      }

      id = R.id.svEvents;
      // The view under svEvents must be an AndroidX NestedScrollView or a subclass, otherwise the
      // cast here throws.
      NestedScrollView svEvents = ViewBindings.findChildViewById(rootView, id);
      if (svEvents == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      // Last check: once it passes, every local is non-null, matching the @NonNull fields.
      if (tvEventName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and again through clIndicators.
      return new ScreenEventScheduleBinding((LinearLayout) rootView, cardStudioImage, clIndicators,
          emptyPlaceholder, fabCancel, ivDumbbell, ivDumbbellPagination, ivStudioImage,
          paginationStudiosBarView, recyclerView, separator, subscriptionBar, svEvents,
          tvEventName);
    }
    // getResourceName gives the package:id/entry form. For example, a missing fabCancel yields a
    // message ending in id/fabCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
