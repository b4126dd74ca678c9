/*
 * Holds the views of the onboarding goal screen: a RecyclerView of content, a next button and a
 * skip text under a FrameLayout root. inflate builds fragment_onboarding_goal and passes it to
 * bind, which finds the three views in order and throws naming the first absent one. The private
 * constructor leaves bind as the only way to create an instance.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalsania.privafen.R;

/**
 * Binding for fragment_onboarding_goal: its root and the views the code reads.
 */
public final class FragmentOnboardingGoalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final TextView skip;

  private FragmentOnboardingGoalBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView content, @NonNull AppCompatButton next, @NonNull TextView skip) {
    this.rootView = rootView;
    this.content = content;
    this.next = next;
    this.skip = skip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes wait until the screen is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingGoalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it names the view not found; if only skip
    // is absent, content and next are found and the message names skip.
    missingId: {
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentOnboardingGoalBinding((FrameLayout) rootView, content, next, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
