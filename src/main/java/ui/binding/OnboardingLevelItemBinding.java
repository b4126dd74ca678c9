/*
 * Gives typed access to an onboarding_level_item view tree. Either inflate overload produces the
 * views and hands the root to bind, which resolves card, title, description and emoji below the
 * FrameLayout root in that order. The result holds the same four views for its whole life, and a
 * tree lacking any of them yields no binding at all.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import ru.dalsania.privafen.R;

/**
 * Binding for onboarding_level_item: its root and the views the code reads.
 */
public final class OnboardingLevelItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView emoji;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so none of the fields can
   * be null.
   */
  private OnboardingLevelItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card, @NonNull TextView title, @NonNull TextView description, @NonNull TextView emoji) {
    this.rootView = rootView;
    this.card = card;
    this.title = title;
    this.description = description;
    this.emoji = emoji;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root's layout_ attributes be resolved
    // against parent without adding it; addView below does the attaching.
    View root = inflater.inflate(R.layout.onboarding_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLevelItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // set to the failing ID; reaching the return means all four were found.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.emoji;
      TextView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new OnboardingLevelItemBinding((FrameLayout) rootView, card, title, description, emoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
