package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

/**
 * Событие - отображение данных в UI
 */
data class DataShow(val elkData: ELKData) : ReloadEvent
