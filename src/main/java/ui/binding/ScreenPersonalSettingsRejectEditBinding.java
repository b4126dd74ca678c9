/*
 * Binds a personal-settings edit screen. It has a ConstraintLayout root, an app bar and toolbar,
 * two edit fields each wrapped in a TextInputLayout, a hint, a bottom area with an OK button, and
 * an included progress bar. inflate builds the tree and calls bind, which resolves each required
 * id in order and throws NullPointerException naming the first missing one. The root is cast
 * midway and stored as both rootLayout and contentLayout. The progress bar becomes a nested
 * ProgressBarBinding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

/**
 * View Binding для {@code screen_personal_settings_reject_edit.xml}.
 *
 * <p>Static inflate/bind, ссылка на root.
 */
public final class ScreenPersonalSettingsRejectEditBinding implements ViewBinding {

    /**
     * Returned by getRoot and shared with contentLayout.
     */
    public final ConstraintLayout rootLayout;

    // Views
    public final AppBarLayout appBar;
    public final AppCompatButton btnOk;
    /**
     * Equal to rootLayout, not a separate child view.
     */
    public final ConstraintLayout contentLayout;
    /**
     * edFirst and edFirstTextInput are separate ids. The edit text is looked up on its own, not
     * taken from its input layout.
     */
    public final AppCompatEditText edFirst;
    public final TextInputLayout edFirstTextInput;
    public final AppCompatEditText edSecond;
    public final TextInputLayout edSecondTextInput;
    public final RelativeLayout flBottom;
    /**
     * Nested binding for the included progress layout, not a view.
     */
    public final ProgressBarBinding progressBar;
    /**
     * This is the androidx.appcompat Toolbar class, and the lookup below assigns to this type.
     */
    public final Toolbar toolbarView;
    public final TextView tvHint;

    /**
     * Arguments follow the field list: the root comes first and appears again in fourth place for
     * contentLayout.
     */
    public ScreenPersonalSettingsRejectEditBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull AppBarLayout appBar,
        @NonNull AppCompatButton btnOk,
        @NonNull ConstraintLayout contentLayout,
        @NonNull AppCompatEditText edFirst,
        @NonNull TextInputLayout edFirstTextInput,
        @NonNull AppCompatEditText edSecond,
        @NonNull TextInputLayout edSecondTextInput,
        @NonNull RelativeLayout flBottom,
        @NonNull ProgressBarBinding progressBar,
        @NonNull Toolbar toolbarView,
        @NonNull TextView tvHint
    ) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.btnOk = btnOk;
        this.contentLayout = contentLayout;
        this.edFirst = edFirst;
        this.edFirstTextInput = edFirstTextInput;
        this.edSecond = edSecond;
        this.edSecondTextInput = edSecondTextInput;
        this.flBottom = flBottom;
        this.progressBar = progressBar;
        this.toolbarView = toolbarView;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ScreenPersonalSettingsRejectEditBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates unattached so the returned root is the screen itself; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.screen_personal_settings_reject_edit, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenPersonalSettingsRejectEditBinding bind(@NonNull View rootView) {
        // Reused for each lookup so the exception message names the id being resolved when it
        // fails.
        int id;
        // The resource id is spelled app_bar while the field is appBar, so searching for the field
        // name will not find the id.
        id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnOk;
        AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
        if (btnOk == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast comes after btnOk is found, so a missing appBar or btnOk is reported before a
        // wrong root type.
        ConstraintLayout layout = (ConstraintLayout) rootView;

        id = R.id.edFirst;
        AppCompatEditText edFirst = ViewBindings.findChildViewById(rootView, id);
        if (edFirst == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.edFirstTextInput;
        TextInputLayout edFirstTextInput = ViewBindings.findChildViewById(rootView, id);
        if (edFirstTextInput == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.edSecond;
        AppCompatEditText edSecond = ViewBindings.findChildViewById(rootView, id);
        if (edSecond == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.edSecondTextInput;
        TextInputLayout edSecondTextInput = ViewBindings.findChildViewById(rootView, id);
        if (edSecondTextInput == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.flBottom;
        RelativeLayout flBottom = ViewBindings.findChildViewById(rootView, id);
        if (flBottom == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.progressBar;
        // A plain View because this is the included layout's root; ProgressBarBinding.bind
        // resolves its children.
        View progressBarView = ViewBindings.findChildViewById(rootView, id);
        if (progressBarView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ProgressBarBinding progressBar = ProgressBarBinding.bind(progressBarView);

        id = R.id.toolbarView;
        Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvHint;
        TextView tvHint = ViewBindings.findChildViewById(rootView, id);
        if (tvHint == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // layout fills the first and fourth slots.
        return new ScreenPersonalSettingsRejectEditBinding(
            layout,
            appBar,
            btnOk,
            layout,
            edFirst,
            edFirstTextInput,
            edSecond,
            edSecondTextInput,
            flBottom,
            progressBar,
            toolbarView,
            tvHint
        );
    }
}
