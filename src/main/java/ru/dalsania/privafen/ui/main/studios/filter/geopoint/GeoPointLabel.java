/*
 * Contract for an item that supplies a styled Spannable label.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint;

import android.text.Spannable;

public abstract interface GeoPointLabel
{
    Spannable getLabel();
}
