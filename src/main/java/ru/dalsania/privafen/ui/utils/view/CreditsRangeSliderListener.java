package ru.dalsania.privafen.ui.utils.view;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.RangeSlider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Forwards every range slider change to the view given at construction: the slider's two values
 * go to its text fields through setCredits, then its update action runs, as the view's own slider
 * listener does.
 */
public final class CreditsRangeSliderListener implements BaseOnChangeListener<RangeSlider> {
    public final CreditsRangeView rangeView;

    public CreditsRangeSliderListener(CreditsRangeView creditsRangeView) {
        this.rangeView = creditsRangeView;
    }

    @Override
    public final void onValueChange(RangeSlider slider, float f, boolean z) {
        List<Float> values = slider.getValues();
        this.rangeView.setCredits(values.get(0).intValue(), values.get(1).intValue());
        Function0<Unit> updateAction = this.rangeView.getUpdateAction();
        if (updateAction != null) {
            updateAction.invoke();
        }
    }
}
