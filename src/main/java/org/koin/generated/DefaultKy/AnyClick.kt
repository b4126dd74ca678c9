/*
 * Groups one ELKData element, its optional Click and the hosting FragmentActivity into a single
 * ClickEvent.
 */
package org.koin.generated.DefaultKy

import androidx.fragment.app.FragmentActivity
import sid.sdk.ui.models.root.ELKData

data class AnyClick(
    val elkData: ELKData,
    val click: Click?,
    val activity: FragmentActivity
) : ClickEvent
