/*
 * Relays each range slider change to the static TimeRangeView.onRangeSliderChange. It passes the
 * slider and view stored at construction, followed by the event's own slider, value and fromUser
 * flag, all unchanged.
 */
package ru.dalsania.privafen.ui.utils.view;

import com.google.android.material.slider.RangeSlider;

public final class TimeRangeSliderListener implements RangeSlider.OnChangeListener {
    public final RangeSlider slider;
    public final TimeRangeView timeRangeView;

    public TimeRangeSliderListener(RangeSlider rangeSlider, TimeRangeView timeRangeView) {
        this.slider = rangeSlider;
        this.timeRangeView = timeRangeView;
    }

    @Override
    public final void onValueChange(RangeSlider slider, float value, boolean fromUser) {
        TimeRangeView.onRangeSliderChange(this.slider, this.timeRangeView, slider, value, fromUser);
    }
}
