/*
 * Extension that turns a container's version into a display label.
 */
package org.koin.generated.DefaultKy

import sid.sdk.elk.presentation.container.models.ELKContainerParameters

/**
 * Возвращает человекочитаемую версию контейнера
 */
fun ELKContainerParameters.formatContainerVersion(): String? {
    // Null when no version is set; otherwise the value gets a "v" prefix, so 3 becomes "v3".
    return containerVersion?.let {
        "v$it"
    }
}
