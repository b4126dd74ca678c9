/*
 * Wraps the layout_googlepay_button layout, whose RelativeLayout root is the only view exposed;
 * inflate attaches to the parent only on request and ends in bind.
 */
package ru.quasavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ru.quasavia.sdk.R;

import v5.ViewBinding;

public final class LayoutGooglepayButtonBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private LayoutGooglepayButtonBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutGooglepayButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutGooglepayButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_googlepay_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutGooglepayButtonBinding bind(View rootView) {
        // With no child lookups, bind only validates the root: a null root throws
        // NullPointerException here, and a root that is not a RelativeLayout throws
        // ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutGooglepayButtonBinding((RelativeLayout) rootView);
    }
}
