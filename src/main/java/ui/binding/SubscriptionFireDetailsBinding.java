/*
 * Binds the subscription_fire_details_fragment layout, a LinearLayout with a schedule button, a
 * RecyclerView and a description TextView. inflate creates the tree and passes it to bind. bind
 * finds the three children by id in that order. It either returns an instance holding them or
 * throws a NullPointerException that names the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionFireDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOpenSchedule;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDescription;

  public SubscriptionFireDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOpenSchedule, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnOpenSchedule = btnOpenSchedule;
    this.recyclerView = recyclerView;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionFireDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params, but attachToRoot false keeps the inflated root as the
    // return value.
    View root = inflater.inflate(R.layout.subscription_fire_details_fragment, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionFireDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if only tvDescription is absent, the first two lookups succeed and the block is
      // left with id equal to R.id.tvDescription.
      id = R.id.btnOpenSchedule;
      AppCompatButton btnOpenSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSchedule == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new SubscriptionFireDetailsBinding((LinearLayout) rootView, btnOpenSchedule,
          recyclerView, tvDescription);
    }
    // The int id is resolved to its full resource name so the exception message identifies the
    // view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
