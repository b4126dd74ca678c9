/*
 * Gives typed access to the views of the fragment_checkin layout, rooted in a LinearLayout.
 * inflate creates the tree and passes it to bind. bind finds each required child by id and stops
 * at the first missing one with a NullPointerException that names it. The child with id
 * progressBar is passed to ProgressBarBinding.bind, and that result is stored in place of the raw
 * view.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.ProgressBarBinding;

public final class CheckinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnClose;

  @NonNull
  public final AppCompatButton btnEmptyAction;

  @NonNull
  public final RecyclerView classesView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout emptyContainer;

  /**
   * Holds the ProgressBarBinding built from the child whose id is progressBar, not the view
   * itself.
   */
  @NonNull
  public final ProgressBarBinding progress;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public CheckinBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnClose, @NonNull AppCompatButton btnEmptyAction,
      @NonNull RecyclerView classesView, @NonNull LinearLayout content,
      @NonNull LinearLayout emptyContainer, @NonNull ProgressBarBinding progress,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEmptyAction = btnEmptyAction;
    this.classesView = classesView;
    this.content = content;
    this.emptyContainer = emptyContainer;
    this.progress = progress;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, with parent used only for
    // layout params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_checkin, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      FloatingActionButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEmptyAction;
      AppCompatButton btnEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyAction == null) {
        break missingId;
      }

      id = R.id.classesView;
      RecyclerView classesView = ViewBindings.findChildViewById(rootView, id);
      if (classesView == null) {
        break missingId;
      }

      // content is the root view itself, cast; findChildViewById searches only below the root, so
      // the root's own id would not be found by a lookup.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // The field is named progress but the layout id is progressBar, so on failure the message
      // names progressBar.
      id = R.id.progressBar;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs only once the child exists; any exception thrown inside ProgressBarBinding.bind
      // leaves this method before tvSubTitle and tvTitle are looked up.
      ProgressBarBinding binding_progress = ProgressBarBinding.bind(progress);

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // content and rootView receive the same object.
      return new CheckinBinding((LinearLayout) rootView, btnClose, btnEmptyAction, classesView,
          content, emptyContainer, binding_progress, tvSubTitle, tvTitle);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
