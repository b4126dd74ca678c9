/*
 * Binds the views of a screen layout whose ConstraintLayout root holds an apply button, a chip
 * group inside a scroll view, a floating close button, an image and a text view. inflate builds
 * the view tree and hands its root to bind. bind resolves the seven children by id in a fixed
 * order and either returns the binding or throws for the first one absent. Callers then use the
 * public final fields directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;

/**
 * @noinspection unused
 */
public final class ClassClarificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final ChipGroup chipClassTypeGroup;

  @NonNull
  public final ScrollView classTypeContainer;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final ImageView ivDumbbell;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Public, so a caller holding already-found views can build a binding, but no null check happens
   * here; only bind ensures every argument is present.
   */
  public ClassClarificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull ChipGroup chipClassTypeGroup,
      @NonNull ScrollView classTypeContainer, @NonNull FloatingActionButton fabClose,
      @NonNull ImageView ivDumbbell, @NonNull RelativeLayout topContainer,
      @NonNull TextView tvCategoryName) {
    this.root = rootView;
    this.btnApply = btnApply;
    this.chipClassTypeGroup = chipClassTypeGroup;
    this.classTypeContainer = classTypeContainer;
    this.fabClose = fabClose;
    this.ivDumbbell = ivDumbbell;
    this.topContainer = topContainer;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClassClarificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it, while attachToRoot false
    // keeps the view detached until addView runs.
    View root = inflater.inflate(R.layout.screen_classes_clarification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassClarificationBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order btnApply, chipClassTypeGroup, classTypeContainer,
    // fabClose, ivDumbbell, topContainer, tvCategoryName. The first null stops the search, and
    // later views are not looked up at all.
    missingId: {
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.chipClassTypeGroup;
      ChipGroup chipClassTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipClassTypeGroup == null) {
        break missingId;
      }

      id = R.id.classTypeContainer;
      ScrollView classTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (classTypeContainer == null) {
        break missingId;
      }

      id = R.id.fabClose;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.ivDumbbell;
      ImageView ivDumbbell = ViewBindings.findChildViewById(rootView, id);
      if (ivDumbbell == null) {
        break missingId;
      }

      id = R.id.topContainer;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the given view is not a ConstraintLayout, and
      // that happens only after all seven children were found.
      return new ClassClarificationBinding((ConstraintLayout) rootView, btnApply, chipClassTypeGroup,
          classTypeContainer, fabClose, ivDumbbell, topContainer, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, so a caller that wants to handle a missing view must catch
    // that type. The message carries the full resource name of the id, including package and type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
