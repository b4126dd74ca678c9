/*
 * Binds a settings screen layout to typed fields: an app bar, a toolbar, a list, a save button in
 * a bottom frame, and an included progress bar. inflate builds the layout unattached and hands its
 * root to bind. bind resolves the children in order and wraps the progress-bar child in its own
 * ProgressBarBinding. It then either returns the populated binding or throws naming the first
 * missing id. The root must be a ConstraintLayout, and rootLayout and containerLayout hold the
 * same view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class PersonalSettingsGenderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public PersonalSettingsGenderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton saveButton,
      @NonNull ConstraintLayout containerLayout, @NonNull FrameLayout bottomContainer,
      @NonNull ProgressBarBinding progressBar, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.saveButton = saveButton;
    this.containerLayout = containerLayout;
    this.bottomContainer = bottomContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PersonalSettingsGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind. The optional addView afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.screen_personal_settings_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalSettingsGenderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even if later children are also missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.flBottom;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Typed as plain View because the included layout is bound through its own class on the next
      // line rather than cast here.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The progressBar field stores this nested binding, not the raw view. Whatever
      // ProgressBarBinding.bind does runs before recyclerView and toolbarView are checked.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PersonalSettingsGenderBinding((ConstraintLayout) rootView, appBar, saveButton,
          containerLayout, bottomContainer, binding_progressBar, recyclerView, toolbar);
    }
    // Example: if recyclerView is absent, id is R.id.recyclerView when the break happens and the
    // message names it, even though toolbarView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
