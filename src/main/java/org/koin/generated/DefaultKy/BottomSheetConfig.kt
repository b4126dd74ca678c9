/*
 * Serializable root node of an ELK widget tree. Constructor values hold the content and rootType,
 * which has no default, so it is required. The type tag and the mutable key, caption, extraIcon
 * and secondaryLabel fields live in the class body.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable
import sid.sdk.ui.models.root.ELKData

@Serializable
data class BottomSheetConfig(
    val partnerProperty: OfferPayload? = null,
    val versionPart: String? = null,
    override val load: String? = null,
    override val loadLite: String? = null,
    override val elementName: String? = null,
    override val widgetName: String? = null,
    override val isLiteELK: Boolean = false,
    override val widgets: List<ELKData> = listOf(),
    val rootType: ELKRootTypes
) : ELKData, ComponentContract {

    override val type: String = "Root"

    /**
     * This has no backing field, so it is recomputed from widgets on every read and is not
     * serialized.
     */
    override val isFill: Boolean get() = widgets.isNotEmpty()
    /**
     * A null list keeps the current widgets. copy rebuilds body fields from their initializers, so
     * in the copy key, caption, extraIcon and secondaryLabel are null again.
     */
    override fun replaceWidgets(list: List<ELKData>?) = copy(widgets = list ?: widgets)

    override var key: String? = null

    override var caption: String? = null

    override var extraIcon: String? = null

    override var secondaryLabel: String? = null

    /**
     * The output is labelled ELKRoot and leaves out type and the four mutable body fields.
     */
    override fun toString(): String {
        return "ELKRoot(partnerProperty=" + partnerProperty + ", versionPart=" + versionPart + ", load=" + load +
            ", loadLite=" + loadLite + ", elementName=" + elementName + ", widgetName=" + widgetName +
            ", isLiteELK=" + isLiteELK + ", widgets=" + widgets + ", rootType=" + rootType + ")"
    }
}
