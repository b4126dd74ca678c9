/*
 * Binds the screen_add_payment_type_before_book layout: a ConstraintLayout root with an app bar, a
 * toolbar, a subtitle, a fragment container, a next button and an included progress bar. bind
 * looks up six required children in order and wraps the progress child in a nested
 * ProgressBarBinding. It throws a NullPointerException naming the first id not found, and root and
 * rootView become the same object. Either inflate overload inflates the layout and returns bind's
 * result.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class ScreenAddPaymentTypeBeforeBookBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final FragmentContainerView fragmentHolder;

    /**
     * A nested binding over the progress child, not the raw View found by id.
     */
    @NonNull
    public final ProgressBarBinding progressBar;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialToolbar toolbarView;

    @NonNull
    public final TextView tvSubTitle;

    /**
     * root is the fourth parameter, between btnNext and fragmentHolder, so argument order differs
     * from the field order.
     */
    public ScreenAddPaymentTypeBeforeBookBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull AppCompatButton btnNext,
            @NonNull ConstraintLayout root, @NonNull FragmentContainerView fragmentHolder,
            @NonNull ProgressBarBinding progressBar, @NonNull MaterialToolbar toolbarView,
            @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnNext = btnNext;
        this.fragmentHolder = fragmentHolder;
        this.progressBar = progressBar;
        this.root = root;
        this.toolbarView = toolbarView;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenAddPaymentTypeBeforeBookBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The resource id is app_bar while the field is appBar; a missing app bar is reported
            // under app_bar.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btnNext;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // Cast after appBar and btnNext are found; a root that is not a ConstraintLayout fails
            // here with ClassCastException before the other lookups run.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.fragmentHolder;
            FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
            if (fragmentHolder == null) {
                break missingId;
            }

            id = R.id.progressBar;
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The progress view is wrapped right after its null check and before toolbarView is
            // looked up.
            ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

            id = R.id.toolbarView;
            MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            return new ScreenAddPaymentTypeBeforeBookBinding((ConstraintLayout) rootView, appBar,
                    btnNext, root, fragmentHolder, binding_progressBar, toolbarView, tvSubTitle);
        }
        // id still holds the failed lookup, e.g. R.id.toolbarView if that child is absent, so the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScreenAddPaymentTypeBeforeBookBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are built for the root, so its layout_ attributes from
        // XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenAddPaymentTypeBeforeBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; a true attachToParent then calls addView on parent, which must be
        // non-null.
        View root = inflater.inflate(R.layout.screen_add_payment_type_before_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
