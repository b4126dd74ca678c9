/*
 * Collects the start-registration screen's views under a FrameLayout root: two buttons, three
 * images, a dots container, a progress container and a gradient view. inflate builds the screen
 * from activity_start_register, with or without a parent. bind then resolves eight children by id
 * in a fixed order, from btnDev to vGradient, and throws for the first one that is absent. The
 * progressBar id is bound here as a plain FrameLayout, not through a nested binding as in other
 * bindings of this package.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StartRegisterBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatButton devButton;

  public final AppCompatButton nextButton;

  public final AppCompatImageView backgroundImage;

  /**
   * closeImage is typed ImageView, while backgroundImage and infoImage are AppCompatImageView. If
   * a view's type in the layout no longer fits its field, the assignment from findChildViewById
   * throws a ClassCastException.
   */
  public final ImageView closeImage;

  public final AppCompatImageView infoImage;

  public final LinearLayout pagerDots;

  public final FrameLayout progressBar;

  /**
   * A plain View, so only base View methods are available on it without a cast.
   */
  public final View gradientView;

  public StartRegisterBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton devButton,
      @NonNull AppCompatButton nextButton, @NonNull AppCompatImageView backgroundImage,
      @NonNull ImageView closeImage, @NonNull AppCompatImageView infoImage,
      @NonNull LinearLayout pagerDots, @NonNull FrameLayout progressBar,
      @NonNull View gradientView) {
    this.rootView = rootView;
    this.devButton = devButton;
    this.nextButton = nextButton;
    this.backgroundImage = backgroundImage;
    this.closeImage = closeImage;
    this.infoImage = infoImage;
    this.pagerDots = pagerDots;
    this.progressBar = progressBar;
    this.gradientView = gradientView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only resolves layout parameters here. A true attachToParent with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_start_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.btnDev;
      AppCompatButton devButton = ViewBindings.findChildViewById(rootView, id);
      if (devButton == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.pagerDots;
      LinearLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The id progressBar is resolved here as a FrameLayout. A layout that puts a different view
      // type under this id fails with a ClassCastException at this assignment.
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vGradient;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      // The cast requires the screen's root to be a FrameLayout; any other root type throws a
      // ClassCastException instead of the missing-view error.
      return new StartRegisterBinding((FrameLayout) rootView, devButton, nextButton,
          backgroundImage, closeImage, infoImage, pagerDots, progressBar, gradientView);
    }
    // For example, if both buttons and ivBackground exist but ivClose does not, id equals
    // R.id.ivClose and the message names it. ivInfo, pagerDots, progressBar and vGradient are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
