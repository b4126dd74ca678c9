/*
 * Wraps drawable resources of an older icon set in an enum, so code passes a typed constant
 * instead of a bare Int and reads the id back through drawableId.
 */
package ru.privafen.ui.utils

import ru.dalsania.privafen.R

/**
 * Icons of the older design set, each standing for one drawable id.
 */
enum class FmOutdatedIcons(private val res: Int) {
    DEMO(R.drawable.ic_demo),
    DIFFICULTY_MAX(R.drawable.ic_difficulty_max),
    DIFFICULTY_MIN(R.drawable.ic_difficulty_min),
    DIFFICULTY_NORMAL(R.drawable.ic_difficulty_normal),
    DONE(R.drawable.ic_done),
    FAVORITIES_OFF(R.drawable.ic_favorities_off),
    FAVORITIES_ON(R.drawable.ic_favorities_on),
    FIRE(R.drawable.ic_fire),
    HEART_SELECTED(R.drawable.ic_heart_selected),
    HEART_UNSELECTED(R.drawable.ic_heart_unselected),
    HEART_UNSELECTED_WHITE(R.drawable.ic_heart_unselected_white),
    INTENSITY_1(R.drawable.ic_intensity_1),
    INTENSITY_2(R.drawable.ic_intensity_2),
    INTENSITY_3(R.drawable.ic_intensity_3),
    INTENSITY_4(R.drawable.ic_intensity_4),
    MAP_POINT_NEW(R.drawable.ic_map_point_new),
    PLAY_WHITE(R.drawable.ic_play_white),
    PREMIUM(R.drawable.ic_premium),
    PUSH_SMALL(R.drawable.ic_push_small),
    SOUND_OFF(R.drawable.ic_sound_off),
    SOUND_ON(R.drawable.ic_sound_on),
    SUB_PERCENT(R.drawable.ic_sub_percent);

    /**
     * Returns the R.drawable id itself, not a loaded Drawable; each call gives the id fixed when
     * the constant was built.
     */
    fun drawableId(): Int = res
}
