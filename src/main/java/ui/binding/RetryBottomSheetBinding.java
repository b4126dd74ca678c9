/*
 * Binds the retry bottom sheet layout, a LinearLayout root with a single retry button. inflate
 * builds the view and delegates to bind, which requires that one button.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RetryBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  public RetryBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRetry) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself, which bind expects. A given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.screen_error_with_retry_bottom_sheet_dialog, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetryBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, and any other root type throws ClassCastException.
      return new RetryBottomSheetBinding((LinearLayout) rootView, btnRetry);
    }
    // btnRetry is the only id that can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
