/*
 * Binds the select_city_autmatically_bottom_dialog layout, whose LinearLayout root holds two
 * buttons and two text views, to an object exposing each as a public final field. inflate always
 * passes its new root to bind. bind requires all four children and throws NullPointerException
 * with the resource name of the first one not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectCityAutomaticallyBottomDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatButton btnApply;

    public final AppCompatButton btnOther;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    /**
     * Keeps the given views without checking them; bind calls this only once all four lookups are
     * non-null.
     */
    public SelectCityAutomaticallyBottomDialogBinding(
            LinearLayout rootView,
            AppCompatButton btnApply,
            AppCompatButton btnOther,
            TextView tvSubtitle,
            TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnOther = btnOther;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectCityAutomaticallyBottomDialogBinding inflate(LayoutInflater inflater,
                                                                     ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the new root; a non-null parent only shapes its
        // LayoutParams, and attaching happens below.
        View root = inflater.inflate(R.layout.select_city_autmatically_bottom_dialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectCityAutomaticallyBottomDialogBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The order btnApply, btnOther, tvSubtitle, tvTitle decides the reported name: with
            // btnOther and tvTitle both absent, the message names btnOther.
            id = R.id.btnApply;
            AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btnOther;
            AppCompatButton btnOther = ViewBindings.findChildViewById(rootView, id);
            if (btnOther == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            // The variable's type fixes findChildViewById's generic result, so a view with this id
            // that is not a TextView throws ClassCastException here.
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, checked by this cast after every child has been
            // found.
            return new SelectCityAutomaticallyBottomDialogBinding((LinearLayout) rootView, btnApply,
                    btnOther, tvSubtitle, tvTitle);
        }
        // id holds the failed lookup's id, turned into package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
