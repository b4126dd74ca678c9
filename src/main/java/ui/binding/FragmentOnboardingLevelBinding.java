/*
 * Gives typed access to an onboarding layout with a FrameLayout root, a RecyclerView, a next
 * button and a skip text view. Both inflate overloads end in bind, and bind can also be called on
 * a view that is already inflated. bind looks up each required child in turn and throws at the
 * first one absent, so a returned binding has every field set.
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
 * Binding for fragment_onboarding_level: its root and the views the code reads.
 */
public final class FragmentOnboardingLevelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView levelsRecycler;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final TextView skipButton;

  private FragmentOnboardingLevelBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView levelsRecycler, @NonNull AppCompatButton nextButton, @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.levelsRecycler = levelsRecycler;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // The add happens below only when asked for, and a true flag with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLevelBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break leaves it naming the first missing view.
    // For example, if nextButton is absent, the message ends with id/nextButton and skipButton is
    // never searched.
    missingId: {
      id = R.id.levelsRecycler;
      RecyclerView levelsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (levelsRecycler == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentOnboardingLevelBinding((FrameLayout) rootView, levelsRecycler, nextButton, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
