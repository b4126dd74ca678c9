/*
 * Binds the network log item layout, whose root is a ScrollView, to its container, a separator and
 * four text views for code, method, request and response. Both inflate overloads end in bind. bind
 * looks up the six children in field order and returns a binding only when all are present. The
 * one-argument inflate uses no parent and does no attaching, so the caller must add the root to a
 * hierarchy itself.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.telvolin.sso.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeveloperNetworkLogItemBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvRequest;

  @NonNull
  public final TextView tvResponse;

  public DeveloperNetworkLogItemBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout container, @NonNull View separator, @NonNull TextView tvCode,
      @NonNull TextView tvMethod, @NonNull TextView tvRequest, @NonNull TextView tvResponse) {
    this.rootView = rootView;
    this.container = container;
    this.separator = separator;
    this.tvCode = tvCode;
    this.tvMethod = tvMethod;
    this.tvRequest = tvRequest;
    this.tvResponse = tvResponse;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperNetworkLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperNetworkLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs. Attaching
    // happens below, and only when requested.
    View root = inflater.inflate(ru.dalsania.privafen.R.layout.activity_developer_network_log_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperNetworkLogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This id comes from the imported ru.telvolin.sso.R, the following ones from
      // ru.dalsania.privafen.R. A constant that matches no id in this layout makes bind throw.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.separator;
      // separator is taken as a plain View, so any view class with this id passes. The other
      // lookups are assigned to concrete types, so a view of the wrong class throws
      // ClassCastException at its assignment.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvMethod;
      TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvRequest;
      TextView tvRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvRequest == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvResponse;
      TextView tvResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      // The ScrollView cast happens last, so a root of a different type throws ClassCastException
      // only after all six lookups succeed.
      return new DeveloperNetworkLogItemBinding((ScrollView) rootView, container, separator, tvCode,
          tvMethod, tvRequest, tvResponse);
    }
    // This point is reached only through a break, so id holds the first id whose lookup returned
    // null; e.g. with tvCode present and tvMethod absent, the name of tvMethod is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
