/*
 * Binds the network-logs screen layout to typed fields. inflate builds the view tree from its
 * layout resource and hands it to bind. bind looks up each required child by id and returns a
 * binding holding every view, or throws with the name of the first id it could not find. The root
 * must be a SwipeRefreshLayout, and refreshLayout and rootView end up as the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeveloperNetworkLogsBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  /**
   * Holds the same SwipeRefreshLayout instance as rootView, because bind casts the root itself
   * rather than searching for a child.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView defaultUrlText;

  public ActivityDeveloperNetworkLogsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView defaultUrlText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.refreshLayout = refreshLayout;
    this.defaultUrlText = defaultUrlText;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperNetworkLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperNetworkLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that addView below, not the inflater, decides attachment; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_developer_network_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperNetworkLogsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was looking
    // for, so the message below names that first missing view and skips the later ones.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvDefaultUrl;
      TextView defaultUrlText = ViewBindings.findChildViewById(rootView, id);
      if (defaultUrlText == null) {
        break missingId;
      }

      return new ActivityDeveloperNetworkLogsBinding((SwipeRefreshLayout) rootView, recyclerView,
          searchView, refreshLayout, defaultUrlText);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
