/*
 * Holds typed references to the views of the layout R.layout.course_detail_header_item and offers
 * two ways to get them. inflate creates that layout and then binds it, while bind works on a tree
 * the caller already has. bind checks the required ids one after another and throws a
 * NullPointerException naming the first id it cannot find, so any instance it returns has all
 * fields set. The root RelativeLayout is stored twice, as root and as container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Наглядная реализация view binding'а для файла
 *  res/layout/course_detail_header_item.xml
 */
public final class CourseDetailHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatTextView accessDate;

    @NonNull
    public final ImageView courseLocked;

    @NonNull
    public final AppCompatTextView courseMore;

    /**
     * Same object as root; bind casts rootView rather than searching for it.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final FrameLayout headerImageContainer;

    @NonNull
    public final AppCompatImageView headerPlayButton;

    @NonNull
    public final AppCompatTextView headerTextBody;

    @NonNull
    public final AppCompatTextView headerTitle;

    @NonNull
    public final AppCompatTextView hideAbout;

    @NonNull
    public final FrameLayout prevideoContent;

    /**
     * Stores the arguments as given without checks; bind is the path that guarantees they are
     * present and of the right types.
     */
    public CourseDetailHeaderBinding(@NonNull RelativeLayout root, @NonNull AppCompatTextView accessDate,
                                     @NonNull ImageView courseLocked, @NonNull AppCompatTextView courseMore,
                                     @NonNull RelativeLayout container, @NonNull ImageView headerImage,
                                     @NonNull FrameLayout headerImageContainer, @NonNull AppCompatImageView headerPlayButton,
                                     @NonNull AppCompatTextView headerTextBody, @NonNull AppCompatTextView headerTitle,
                                     @NonNull AppCompatTextView hideAbout, @NonNull FrameLayout prevideoContent) {
        this.root = root;
        this.accessDate = accessDate;
        this.courseLocked = courseLocked;
        this.courseMore = courseMore;
        this.container = container;
        this.headerImage = headerImage;
        this.headerImageContainer = headerImageContainer;
        this.headerPlayButton = headerPlayButton;
        this.headerTextBody = headerTextBody;
        this.headerTitle = headerTitle;
        this.hideAbout = hideAbout;
        this.prevideoContent = prevideoContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CourseDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view; adding it by hand below keeps root as the inflated view,
        // which inflating with attachToRoot true would not return.
        View root = inflater.inflate(R.layout.course_detail_header_item, parent, false);
        // parent is nullable, but when attachToParent is true addView is called on it, so callers
        // must pass a non-null parent in that case.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static CourseDetailHeaderBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress so that the message after the block names the
        // first view that was not found.
        int id;
        missingId: {
            id = R.id.access_date;
            AppCompatTextView accessDate = (AppCompatTextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (accessDate == null) {
                break missingId;
            }

            id = R.id.course_locked;
            // The generic return type of findChildViewById lets the compiler infer ImageView here,
            // so no explicit cast appears, yet a view of another type still fails with
            // ClassCastException.
            ImageView courseLocked = ViewBindings.findChildViewById(rootView, id);
            if (courseLocked == null) {
                break missingId;
            }

            id = R.id.privafenClassCourseMore;
            AppCompatTextView courseMore = (AppCompatTextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (courseMore == null) {
                break missingId;
            }

            // A cast, not a lookup: it needs no id and cannot break out, but a root that is not a
            // RelativeLayout throws ClassCastException before the remaining ids are checked.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.header_image;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.header_image_container;
            FrameLayout headerImageContainer = (FrameLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (headerImageContainer == null) {
                break missingId;
            }

            id = R.id.header_play_button;
            AppCompatImageView headerPlayButton = (AppCompatImageView)
                    ViewBindings.findChildViewById(rootView, id);
            if (headerPlayButton == null) {
                break missingId;
            }

            id = R.id.header_text_body;
            AppCompatTextView headerTextBody = (AppCompatTextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (headerTextBody == null) {
                break missingId;
            }

            // This id is read from ru.telvolin.sso.R rather than the app's R. The lookup matches
            // whichever descendant carries that integer.
            id = ru.telvolin.sso.R.id.header_title;
            AppCompatTextView headerTitle = (AppCompatTextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.hideAbout;
            AppCompatTextView hideAbout = (AppCompatTextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (hideAbout == null) {
                break missingId;
            }

            id = R.id.prevideo_content;
            FrameLayout prevideoContent = (FrameLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (prevideoContent == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the argument order must match the
            // constructor, since several neighbours are all AppCompatTextView and a swap would
            // still compile.
            return new CourseDetailHeaderBinding((RelativeLayout) rootView, accessDate,
                    courseLocked, courseMore, container, headerImage, headerImageContainer,
                    headerPlayButton, headerTextBody, headerTitle, hideAbout,
                    prevideoContent);
        }
        // Control reaches here only through a break; the message uses the full resource name of
        // the id that failed.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(id)
                )
        );
    }
}
