/*
 * Binds the activity_home_story_screen layout, a ConstraintLayout root holding a close button
 * container and a ViewPager2. inflate builds the tree without attaching, optionally adds it to the
 * parent, and passes it to bind, which checks close_button first and view_pager second.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeStoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout closeButton;

  public final ViewPager2 viewPager;

  public HomeStoryBinding(ConstraintLayout rootView, FrameLayout closeButton,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeStoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_story_screen, parent, false);
    // Passing true with a null parent throws in addView; with false, parent may be null and the
    // root then gets no parent layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeStoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a missing child is reported
      // before a root of the wrong type.
      return new HomeStoryBinding((ConstraintLayout) rootView, closeButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
