/*
 * Wraps an inflated abik_packages layout so callers get the card root and its single RecyclerView
 * as typed fields. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * up the list by id, fails with the missing id's resource name if the list is absent, and casts
 * the root to MaterialCardView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

/**
 * Binding for abik_packages, an included card that callers reach through its root.
 */
public final class AbikPackagesBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rvAbikPackages;

  private AbikPackagesBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvAbikPackages) {
    this.rootView = rootView;
    this.rvAbikPackages = rvAbikPackages;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AbikPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbikPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be built for it, and attaching is done
    // separately. Inflating with attach set would return the parent rather than the card that bind
    // needs. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.abik_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbikPackagesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id = R.id.rvAbikPackages;
    RecyclerView rvAbikPackages = ViewBindings.findChildViewById(rootView, id);
    if (rvAbikPackages == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // If the layout's top view is not a MaterialCardView, this cast throws ClassCastException even
    // though the list was found.
    return new AbikPackagesBinding((MaterialCardView) rootView, rvAbikPackages);
  }
}
