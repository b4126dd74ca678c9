/*
 * Wraps R.layout.view_schedule_grouped_by_class_without_container, whose ConstraintLayout root
 * holds a ClassItemView, a RecyclerView and a separator view. Only the three-argument inflate
 * exists; it inflates and then calls bind. bind looks up classItem, schedule and separator in that
 * order and throws a NullPointerException naming the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.ClassItemView;

/** This class represents viewbinding for R.layout.view_schedule_grouped_by_class_without_container */
public final class ScheduleByClassBinding
implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ClassItemView classItem;
    @NonNull public final RecyclerView schedule;
    /**
     * Typed as plain View, so any view class under R.id.separator is accepted.
     */
    @NonNull public final View separator;

    public ScheduleByClassBinding(@NonNull ConstraintLayout root, @NonNull ClassItemView classItem, @NonNull RecyclerView schedule, @NonNull View separator) {
        this.root = root;
        this.classItem = classItem;
        this.schedule = schedule;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * There is no overload without a parent, so pass null and false to inflate detached. parent
     * must be non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static ScheduleByClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_schedule_grouped_by_class_without_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ScheduleByClassBinding.bind(root);
    }

    @NonNull
    public static ScheduleByClassBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. With classItem present and schedule missing, the block
        // exits with id equal to R.id.schedule.
        int id = R.id.classItem;
        missingView: {
            ClassItemView classItem = ViewBindings.findChildViewById(rootView, R.id.classItem);
            if (classItem == null) break missingView;
            id = R.id.schedule;
            RecyclerView schedule = ViewBindings.findChildViewById(rootView, R.id.schedule);
            if (schedule == null) break missingView;
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
            if (separator == null) break missingView;
            // Casting to ConstraintLayout fails with ClassCastException, rather than the
            // missing-view message, if the root is of another type.
            return new ScheduleByClassBinding((ConstraintLayout)rootView, classItem, schedule, separator);
        }
        // Reached only when a required child view is missing; id holds the missing one.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
