/*
 * Binds the item_studio_classes_parent_category layout. inflate builds the layout, and bind finds
 * the card, the class item view, the day separator, the icon, the shimmer container, the title and
 * the title row under the root. The day separator is found as a plain View and wrapped by
 * ClassDayTitleItemBinding.bind, so its field holds a nested binding. A missing child ends bind
 * with a NullPointerException that names its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.ScheduleGroupByClassWithContainerItemView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Class representing the View Binding for the item_studio_classes_parent_category layout file.
 */
@SuppressWarnings({"all", "warnings"})
public final class StudioClassesParentCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ScheduleGroupByClassWithContainerItemView classItem;

  // Holds the nested binding built from the view found under daySeparatorContainer, not the view
  // itself; reach its inner views through this object.
  @NonNull
  public final ClassDayTitleItemBinding daySeparatorContainer;

  @NonNull
  public final AppCompatImageView icClass;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleCategory;

  public StudioClassesParentCategoryBinding(@NonNull LinearLayout root,
      @NonNull MaterialCardView cardView,
      @NonNull ScheduleGroupByClassWithContainerItemView classItem,
      @NonNull ClassDayTitleItemBinding daySeparatorContainer,
      @NonNull AppCompatImageView icClass, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView title, @NonNull LinearLayout titleCategory) {
    this.root = root;
    this.cardView = cardView;
    this.classItem = classItem;
    this.daySeparatorContainer = daySeparatorContainer;
    this.icClass = icClass;
    this.shimmer = shimmer;
    this.title = title;
    this.titleCategory = titleCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StudioClassesParentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done by addView below, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_studio_classes_parent_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioClassesParentCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so any break out of this block leaves id naming the child that
    // was not found.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.classItem;
      ScheduleGroupByClassWithContainerItemView classItem = ViewBindings.findChildViewById(rootView, id);
      if (classItem == null) {
        break missingId;
      }

      id = R.id.daySeparatorContainer;
      // Found as a plain View because only its presence is checked here; the next line turns it
      // into a typed nested binding.
      View daySeparatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (daySeparatorContainer == null) {
        break missingId;
      }
      // Runs in the middle of the chain, so the nested bind happens before icClass, shimmer, title
      // and titleCategory have been checked.
      ClassDayTitleItemBinding binding_daySeparatorContainer = ClassDayTitleItemBinding.bind(daySeparatorContainer);

      id = R.id.icClass;
      AppCompatImageView icClass = ViewBindings.findChildViewById(rootView, id);
      if (icClass == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // This id comes from another package's R class, unlike its neighbours, but the search still
      // runs only under rootView.
      id = ru.telvolin.sso.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleCategory;
      LinearLayout titleCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleCategory == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup has succeeded, so a root of
      // the wrong type fails last.
      return new StudioClassesParentCategoryBinding((LinearLayout) rootView, cardView, classItem,
          binding_daySeparatorContainer, icClass, shimmer, title, titleCategory);
    }
    // getResourceName gives the full name of the failing id, for example package:id/shimmer, which
    // the message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
