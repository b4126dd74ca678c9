package ru.dalsania.privafen.ui.utils.view;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.RangeSlider;

/**
 * Forwards every range slider change to the view's static handler, with the view given at
 * construction.
 */
public final class CreditsRangeSliderListener implements BaseOnChangeListener<RangeSlider> {
    public final CreditsRangeView rangeView;

    public CreditsRangeSliderListener(CreditsRangeView creditsRangeView) {
        this.rangeView = creditsRangeView;
    }

    @Override
    public final void onValueChange(RangeSlider slider, float f, boolean z) {
        CreditsRangeView.onSliderChanged(this.rangeView, slider, f, z);
    }
}
