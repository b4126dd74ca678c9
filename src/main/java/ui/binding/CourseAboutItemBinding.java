/*
 * Ties the views of the course_about_item layout to typed fields: a RelativeLayout root holding a
 * header and a lesson-count row, plus difficulty, intensivity, inventory, locked-access and
 * unlocked-access rows, each made of a container, an image and one or two texts. Callers either
 * use inflate, which builds the layout and hands the new root to bind, or call bind on a root they
 * already have. bind resolves each required child in a fixed order, stops at the first one it
 * cannot find and throws NullPointerException naming that id. A binding that bind returns
 * therefore has every field set. Fields are final and assigned once in the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ru.dalsania.privafen.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CourseAboutItemBinding implements ViewBinding {
    /**
     * Outermost view of the layout, returned by getRoot; bind fills both this field and
     * rootRelative with the same RelativeLayout object.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout countLessonContainer;

    @NonNull
    public final AppCompatTextView courseAboutHeader;

    /**
     * Same object as rootView; bind does not look it up by id but casts the root itself, so this
     * field can never differ from getRoot().
     */
    @NonNull
    public final RelativeLayout rootRelative;

    /**
     * The difficulty row has four fields: a container, an icon, a header text and a value text.
     * The intensivity, inventory and unlocked-access rows have the same four-part shape.
     */
    @NonNull
    public final LinearLayout difficultyContainer;

    @NonNull
    public final AppCompatImageView difficultyImage;

    @NonNull
    public final AppCompatTextView difficultyTextHeader;

    @NonNull
    public final AppCompatTextView difficultyTextValue;

    @NonNull
    public final LinearLayout intensivityContainer;

    @NonNull
    public final AppCompatImageView intensivityImage;

    @NonNull
    public final AppCompatTextView intensivityTextHeader;

    @NonNull
    public final AppCompatTextView intensivityTextValue;

    @NonNull
    public final LinearLayout inventoryContainer;

    @NonNull
    public final AppCompatImageView inventoryImage;

    @NonNull
    public final AppCompatTextView inventoryTextHeader;

    @NonNull
    public final AppCompatTextView inventoryTextValue;

    @NonNull
    public final AppCompatImageView lessonCountImage;

    @NonNull
    public final AppCompatTextView lessonCountText;

    /**
     * The locked-access row has only a container, an image and a header text, with no value text,
     * unlike its unlocked counterpart.
     */
    @NonNull
    public final LinearLayout lockedAccessContainer;

    @NonNull
    public final AppCompatImageView lockedAccessImage;

    @NonNull
    public final AppCompatTextView lockedAccessTextHeader;

    @NonNull
    public final LinearLayout unlockedAccessContainer;

    @NonNull
    public final AppCompatImageView unlockedAccessImage;

    @NonNull
    public final AppCompatTextView unlockedAccessTextHeader;

    @NonNull
    public final AppCompatTextView unlockedAccessTextValue;

    public CourseAboutItemBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout countLessonContainer,
            @NonNull AppCompatTextView courseAboutHeader, @NonNull RelativeLayout rootRelative,
            @NonNull LinearLayout difficultyContainer,
            @NonNull AppCompatImageView difficultyImage,
            @NonNull AppCompatTextView difficultyTextHeader,
            @NonNull AppCompatTextView difficultyTextValue,
            @NonNull LinearLayout intensivityContainer,
            @NonNull AppCompatImageView intensivityImage,
            @NonNull AppCompatTextView intensivityTextHeader,
            @NonNull AppCompatTextView intensivityTextValue,
            @NonNull LinearLayout inventoryContainer,
            @NonNull AppCompatImageView inventoryImage,
            @NonNull AppCompatTextView inventoryTextHeader,
            @NonNull AppCompatTextView inventoryTextValue,
            @NonNull AppCompatImageView lessonCountImage,
            @NonNull AppCompatTextView lessonCountText,
            @NonNull LinearLayout lockedAccessContainer,
            @NonNull AppCompatImageView lockedAccessImage,
            @NonNull AppCompatTextView lockedAccessTextHeader,
            @NonNull LinearLayout unlockedAccessContainer,
            @NonNull AppCompatImageView unlockedAccessImage,
            @NonNull AppCompatTextView unlockedAccessTextHeader,
            @NonNull AppCompatTextView unlockedAccessTextValue) {
        // Only stores references and runs no null checks. The non-null guarantee holds for
        // instances made by bind, which checks every lookup before it calls this constructor.
        this.rootView = rootView;
        this.countLessonContainer = countLessonContainer;
        this.courseAboutHeader = courseAboutHeader;
        this.rootRelative = rootRelative;
        this.difficultyContainer = difficultyContainer;
        this.difficultyImage = difficultyImage;
        this.difficultyTextHeader = difficultyTextHeader;
        this.difficultyTextValue = difficultyTextValue;
        this.intensivityContainer = intensivityContainer;
        this.intensivityImage = intensivityImage;
        this.intensivityTextHeader = intensivityTextHeader;
        this.intensivityTextValue = intensivityTextValue;
        this.inventoryContainer = inventoryContainer;
        this.inventoryImage = inventoryImage;
        this.inventoryTextHeader = inventoryTextHeader;
        this.inventoryTextValue = inventoryTextValue;
        this.lessonCountImage = lessonCountImage;
        this.lessonCountText = lessonCountText;
        this.lockedAccessContainer = lockedAccessContainer;
        this.lockedAccessImage = lockedAccessImage;
        this.lockedAccessTextHeader = lockedAccessTextHeader;
        this.unlockedAccessContainer = unlockedAccessContainer;
        this.unlockedAccessImage = unlockedAccessImage;
        this.unlockedAccessTextHeader = unlockedAccessTextHeader;
        this.unlockedAccessTextValue = unlockedAccessTextValue;
    }

    /**
     * Satisfies ViewBinding by returning the outermost view of the layout, which is also
     * rootRelative.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws NullPointerException.
     */
    @NonNull
    public static CourseAboutItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the inflater can build layout params suited to it. Attaching stays
        // false so that the returned view is the new root rather than parent, and that root is
        // what bind must receive.
        View root = inflater.inflate(R.layout.course_about_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional addView, so if a child is missing the exception is
        // thrown with the root already added to parent.
        return bind(root);
    }

    /**
     * Children are checked in the order the fields are listed, so when several are absent the
     * message names the earliest. For example, with course_about_header and difficulty_image both
     * missing, id holds R.id.course_about_header when the block is left. rootView must be a
     * RelativeLayout or a cast throws ClassCastException.
     */
    @NonNull
    public static CourseAboutItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        // Each step assigns id before its lookup, so after a break the variable already names the
        // view that came back null.
        missingId: {
            id = R.id.count_lesson_container;
            // findChildViewById searches below rootView for this id, and the result is cast to the
            // variable's type on assignment. A view with this id but of another class therefore
            // throws ClassCastException instead of taking the null path.
            LinearLayout countLessonContainer = ViewBindings.findChildViewById(rootView, id);
            if (countLessonContainer == null) {
                break missingId;
            }

            id = R.id.course_about_header;
            AppCompatTextView courseAboutHeader = ViewBindings.findChildViewById(rootView, id);
            if (courseAboutHeader == null) {
                break missingId;
            }

            // The root needs no lookup; it is cast and reused as rootRelative. This cast comes
            // after two child checks, so a wrongly typed root that is also missing one of those
            // children reports the missing id rather than a ClassCastException.
            RelativeLayout rootRelative = (RelativeLayout) rootView;

            id = R.id.difficulty_container;
            LinearLayout difficultyContainer = ViewBindings.findChildViewById(rootView, id);
            if (difficultyContainer == null) {
                break missingId;
            }

            id = R.id.difficulty_image;
            AppCompatImageView difficultyImage = ViewBindings.findChildViewById(rootView, id);
            if (difficultyImage == null) {
                break missingId;
            }

            id = R.id.difficulty_text_header;
            AppCompatTextView difficultyTextHeader = ViewBindings.findChildViewById(rootView, id);
            if (difficultyTextHeader == null) {
                break missingId;
            }

            id = R.id.difficulty_text_value;
            AppCompatTextView difficultyTextValue = ViewBindings.findChildViewById(rootView, id);
            if (difficultyTextValue == null) {
                break missingId;
            }

            id = R.id.intensivity_container;
            LinearLayout intensivityContainer = ViewBindings.findChildViewById(rootView, id);
            if (intensivityContainer == null) {
                break missingId;
            }

            id = R.id.intensivity_image;
            AppCompatImageView intensivityImage = ViewBindings.findChildViewById(rootView, id);
            if (intensivityImage == null) {
                break missingId;
            }

            id = R.id.intensivity_text_header;
            AppCompatTextView intensivityTextHeader = ViewBindings.findChildViewById(rootView, id);
            if (intensivityTextHeader == null) {
                break missingId;
            }

            id = R.id.intensivity_text_value;
            AppCompatTextView intensivityTextValue = ViewBindings.findChildViewById(rootView, id);
            if (intensivityTextValue == null) {
                break missingId;
            }

            id = R.id.inventory_container;
            LinearLayout inventoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (inventoryContainer == null) {
                break missingId;
            }

            id = R.id.inventory_image;
            AppCompatImageView inventoryImage = ViewBindings.findChildViewById(rootView, id);
            if (inventoryImage == null) {
                break missingId;
            }

            id = R.id.inventory_text_header;
            AppCompatTextView inventoryTextHeader = ViewBindings.findChildViewById(rootView, id);
            if (inventoryTextHeader == null) {
                break missingId;
            }

            id = R.id.inventory_text_value;
            AppCompatTextView inventoryTextValue = ViewBindings.findChildViewById(rootView, id);
            if (inventoryTextValue == null) {
                break missingId;
            }

            id = R.id.lesson_count_image;
            AppCompatImageView lessonCountImage = ViewBindings.findChildViewById(rootView, id);
            if (lessonCountImage == null) {
                break missingId;
            }

            id = R.id.lesson_count_text;
            AppCompatTextView lessonCountText = ViewBindings.findChildViewById(rootView, id);
            if (lessonCountText == null) {
                break missingId;
            }

            id = R.id.locked_access_container;
            LinearLayout lockedAccessContainer = ViewBindings.findChildViewById(rootView, id);
            if (lockedAccessContainer == null) {
                break missingId;
            }

            id = R.id.locked_access_image;
            AppCompatImageView lockedAccessImage = ViewBindings.findChildViewById(rootView, id);
            if (lockedAccessImage == null) {
                break missingId;
            }

            id = R.id.locked_access_text_header;
            AppCompatTextView lockedAccessTextHeader = ViewBindings.findChildViewById(rootView, id);
            if (lockedAccessTextHeader == null) {
                break missingId;
            }

            id = R.id.unlocked_access_container;
            LinearLayout unlockedAccessContainer = ViewBindings.findChildViewById(rootView, id);
            if (unlockedAccessContainer == null) {
                break missingId;
            }

            id = R.id.unlocked_access_image;
            AppCompatImageView unlockedAccessImage = ViewBindings.findChildViewById(rootView, id);
            if (unlockedAccessImage == null) {
                break missingId;
            }

            id = R.id.unlocked_access_text_header;
            AppCompatTextView unlockedAccessTextHeader = ViewBindings.findChildViewById(rootView, id);
            if (unlockedAccessTextHeader == null) {
                break missingId;
            }

            id = R.id.unlocked_access_text_value;
            AppCompatTextView unlockedAccessTextValue = ViewBindings.findChildViewById(rootView, id);
            if (unlockedAccessTextValue == null) {
                break missingId;
            }

            // Reached only when all 23 lookups returned non-null. rootView is cast a second time
            // here and is the same object already held in rootRelative.
            return new CourseAboutItemBinding((RelativeLayout) rootView, countLessonContainer,
                    courseAboutHeader, rootRelative, difficultyContainer, difficultyImage,
                    difficultyTextHeader, difficultyTextValue, intensivityContainer,
                    intensivityImage, intensivityTextHeader, intensivityTextValue,
                    inventoryContainer, inventoryImage, inventoryTextHeader, inventoryTextValue,
                    lessonCountImage, lessonCountText, lockedAccessContainer, lockedAccessImage,
                    lockedAccessTextHeader, unlockedAccessContainer, unlockedAccessImage,
                    unlockedAccessTextHeader, unlockedAccessTextValue);
        }
        // getResourceName turns the integer id into its full package:type/entry name, for example
        // <package>:id/difficulty_image, so the message names the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // This is the only failure bind reports for missing children, and the caller never
        // receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
