/*
 * Response model wrapping a single Meta object under the meta field.
 */
package ru.privafen.mobile.network.api.models

import ru.privafen.mobile.network.api.models.classes.Meta

data class MetaResponse(val meta: Meta)
