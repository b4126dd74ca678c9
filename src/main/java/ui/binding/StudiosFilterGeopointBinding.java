/*
 * Binds the fragment_studios_filter_geopoint_root layout, a LinearLayout holding a TabLayout and a
 * ViewPager2. inflate creates the tree and passes it to bind. bind looks up the tabs and then the
 * pager by id, and throws a NullPointerException naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudiosFilterGeopointBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by the id sliding_tabs, not by a tabLayout id.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Found by the id tabsViewPager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public StudiosFilterGeopointBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudiosFilterGeopointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new root, not parent.
    View root = inflater.inflate(R.layout.fragment_studios_filter_geopoint_root, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudiosFilterGeopointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sliding_tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabsViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new StudiosFilterGeopointBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
