/*
 * Turns a tree of ElementReader nodes into ELKData UI models. parseElement matches the node's type
 * string to a built-in model constructor, copying attribute values, converting color strings with
 * toELKColorModel and parsing child widgets recursively through parseElements. A few types are
 * handled by dedicated parse functions. When no built-in type matches, the node's type is looked
 * up in the lazily built registry, and the registered instance is copied with the node's
 * attributes; if that also fails, the miss is logged and null is returned. parseElements drops
 * those nulls, and every constructor here defaults enabled to false when it is absent.
 */
package org.koin.generated.DefaultKy

import java.util.Locale
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

/**
 * Built once on first access under a lock, so concurrent first reads run the RegistryInitializer
 * lookup a single time.
 */
public val registry: Registry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RegistryInitializer.registry }

/**
 * Any field whose attribute is missing becomes null, except enabled, which becomes false. The
 * child list is null, not empty, when attrs or attrs.widgets is absent.
 */
public fun ElementReader.parseChipMedium(): ELKChipModel = ELKChipModel(
    attrs?.title,
    attrs?.subtitle,
    attrs?.backgroundColor?.toELKColorModel(),
    attrs?.titleColor?.toELKColorModel(),
    attrs?.click,
    elementName,
    widgetName,
    attrs?.icon,
    attrs?.id,
    attrs?.enabled ?: false,
    attrs?.widgets?.parseElements()
)

/**
 * Has the same shape as parseChipMedium but carries no colors or click handler.
 */
public fun ElementReader.parseNoScrollSection(): NoScrollSectionData = NoScrollSectionData(
    attrs?.title,
    attrs?.subtitle,
    elementName,
    widgetName,
    attrs?.icon,
    attrs?.id,
    attrs?.enabled ?: false,
    attrs?.widgets?.parseElements()
)

/**
 * parseElement reaches this for "HotkeyPrime". The fields match the plain "Hotkey" branch, but the
 * result is a HotKeyPrimeElement.
 */
public fun ElementReader.parseHotkeyPrime(): HotKeyPrimeElement = HotKeyPrimeElement(
    attrs?.title,
    attrs?.subtitle,
    attrs?.click,
    elementName,
    widgetName,
    attrs?.icon,
    attrs?.id,
    attrs?.enabled ?: false,
    attrs?.widgets?.parseElements()
)

/**
 * Resolves the child list in three steps: use offerWidgets, fall back to widgets, then discard the
 * list unless one of its chips has the expected title.
 */
public fun ElementReader.parsePersonalOfferTypeMedium(): ELKPersonalOfferTypeMediumData {
    var widgets: ArrayList<ELKData>? = attrs?.offerWidgets?.parseElements()
    // isNullOrEmpty covers two cases: offerWidgets is missing, or every entry in it failed to
    // parse. parseElements never returns null but can return an empty list.
    if (widgets.isNullOrEmpty()) {
        widgets = attrs?.widgets?.parseElements()
    }
    // Child widgets are kept only when they contain the advertiser info chip
    if (widgets == null || widgets.filterIsInstance<ELKChipModel>().none {
            it.title?.lowercase(Locale.ROOT) ==
                "\u043e \u0440\u0435\u043a\u043b\u0430\u043c\u043e\u0434\u0430\u0442\u0435\u043b\u0435"
        }
    ) {
        // An empty list also ends up null, because none() on an empty list is true.
        widgets = null
    }
    // Arguments are positional, so their order must match the ELKPersonalOfferTypeMediumData
    // constructor exactly. Nine color attributes are converted here, against two in the chip
    // model.
    return ELKPersonalOfferTypeMediumData(
        attrs?.label,
        attrs?.title,
        attrs?.text,
        attrs?.secondaryText,
        attrs?.buttonText,
        attrs?.footnote,
        attrs?.infoText,
        attrs?.detailText,
        attrs?.footerText,
        attrs?.promoText,
        attrs?.backgroundColor?.toELKColorModel(),
        attrs?.subtitleColor?.toELKColorModel(),
        attrs?.iconColor?.toELKColorModel(),
        attrs?.borderColor?.toELKColorModel(),
        attrs?.accentColor?.toELKColorModel(),
        attrs?.buttonColor?.toELKColorModel(),
        attrs?.buttonTextColor?.toELKColorModel(),
        attrs?.titleColor?.toELKColorModel(),
        attrs?.textColor?.toELKColorModel(),
        attrs?.progress,
        attrs?.click,
        elementName,
        widgetName,
        attrs?.icon,
        attrs?.id,
        attrs?.enabled ?: false,
        widgets
    )
}

/**
 * Always returns a new list, never null, in input order. Entries whose parseElement result is null
 * are skipped, so three readers with one unknown type give two models, and an empty input gives an
 * empty list. Recursion depth follows the nesting of the input.
 */
public fun List<ElementReader>.parseElements(): ArrayList<ELKData> {
    val parsedModelsList = ArrayList<ELKData>()

    for (widget in this) {
        widget.parseElement()?.let(parsedModelsList::add)
    }
    return parsedModelsList
}

/**
 * Built-in types are tried first, then the registry. Null is returned only after both fail, so
 * callers must handle null or go through parseElements.
 */
public fun ElementReader.parseElement(): ELKData? {
    // Matching is an exact, case-sensitive string comparison; a null type falls to the else
    // branch. Some names map to differently named models, for example "UserInfo" to BubbleState
    // and "ScrollSection" to FillableContent.
    val parsedItem = when (type) {
        "InfoCard" -> InfoCard(
            attrs?.title,
            attrs?.link,
            attrs?.labels,
            attrs?.badgeText,
            attrs?.description,
            attrs?.singleLine,
            attrs?.iconTint,
            attrs?.showClickable,
            attrs?.text,
            attrs?.caption,
            attrs?.click,
            elementName,
            widgetName,
            attrs?.icon,
            attrs?.id,
            attrs?.enabled ?: false,
            attrs?.widgets?.parseElements()
        )
        "UserInfo" -> BubbleState(
            attrs?.title,
            attrs?.subtitle,
            attrs?.secondaryLabel,
            attrs?.badge,
            attrs?.tag,
            attrs?.caption,
            attrs?.valueClick,
            elementName,
            widgetName,
            attrs?.icon,
            attrs?.id,
            attrs?.enabled ?: false,
            attrs?.widgets?.parseElements()
        )
        "TextInfo" -> ElkTextInfo(
            attrs?.title,
            attrs?.text,
            elementName,
            widgetName,
            attrs?.icon,
            attrs?.id,
            attrs?.enabled ?: false,
            attrs?.widgets?.parseElements()
        )
        "TableSection" -> ELKTableSectionData(
            attrs?.title,
            attrs?.subtitle,
            attrs?.headerLink,
            elementName,
            widgetName,
            attrs?.icon,
            attrs?.id,
            attrs?.enabled ?: false,
            attrs?.widgets?.parseElements()
        )
        "Spacer" -> {
            ElkSpacer(
                attrs?.width,
                attrs?.height,
                elementName,
                widgetName,
                attrs?.icon,
                attrs?.id,
                attrs?.enabled ?: false,
                attrs?.widgets?.parseElements()
            )
        }
        "ListSection" -> {
            ListSectionData(
                attrs?.title,
                attrs?.subtitle,
                elementName,
                widgetName,
                attrs?.icon,
                attrs?.id,
                attrs?.enabled ?: false,
                attrs?.widgets?.parseElements()
            )
        }
        "ScrollSection" -> {
            FillableContent(
                attrs?.title,
                attrs?.subtitle,
                elementName,
                widgetName,
                attrs?.icon,
                attrs?.id,
                attrs?.enabled ?: false,
                attrs?.widgets?.parseElements()
            )
        }
        "Hotkey" -> {
            ELKHotKey(
                attrs?.title,
                attrs?.subtitle,
                attrs?.click,
                elementName,
                widgetName,
                attrs?.icon,
                attrs?.id,
                attrs?.enabled ?: false,
                attrs?.widgets?.parseElements()
            )
        }
        "SliderSection" -> {
            // Takes offersUrl, autoScroll and showTime from property rather than attrs, and has no
            // title or subtitle. A missing property leaves all three null.
            ELKSliderSection(
                elementName,
                widgetName,
                attrs?.icon,
                attrs?.id,
                attrs?.enabled ?: false,
                attrs?.widgets?.parseElements(),
                property?.offersUrl,
                property?.autoScroll,
                property?.showTime
            )
        }
        "ItemDataButton" -> {
            // visible defaults to true when absent, unlike enabled, which defaults to false.
            ItemDataButtonData(
                attrs?.title,
                attrs?.subtitle,
                attrs?.visible ?: true,
                attrs?.click,
                elementName,
                widgetName,
                attrs?.icon,
                attrs?.id,
                attrs?.enabled ?: false,
                attrs?.widgets?.parseElements()
            )
        }
        "InfoCardLong" -> {
            // The link falls back to altLink when link is null. infoCardInfo is called on the
            // nullable attrs without ?., so that extension must accept a null receiver.
            InfoCardLongData(
                attrs?.title,
                attrs?.link ?: attrs?.altLink,
                attrs.infoCardInfo(null),
                attrs?.iconTint,
                attrs?.showClickable,
                attrs?.text,
                attrs?.caption,
                attrs?.click,
                elementName,
                widgetName,
                attrs?.icon,
                attrs?.id,
                attrs?.enabled ?: false,
                attrs?.widgets?.parseElements()
            )
        }
        "UserInfoMini" -> UserInfoMini2(
            attrs?.title,
            attrs?.subtitle,
            attrs?.secondaryLabel,
            attrs?.badge,
            attrs?.tag,
            attrs?.caption,
            null,
            attrs.userInfoType(null),
            attrs?.showClickable,
            attrs?.badgeColor?.toELKColorModel(),
            attrs?.badgeTextColor?.toELKColorModel(),
            attrs?.captionColor?.toELKColorModel(),
            attrs?.tagColor?.toELKColorModel(),
            attrs?.tagBackgroundColor?.toELKColorModel(),
            attrs?.secondaryLabelColor?.toELKColorModel(),
            attrs?.valueClick,
            elementName,
            widgetName,
            attrs?.icon,
            attrs?.id,
            attrs?.enabled ?: false,
            attrs?.widgets?.parseElements()
        )
        "PhoneBlock" -> ELKPhoneBlockData(
            attrs?.caption,
            attrs?.subtitle,
            attrs?.click ?: attrs?.valueClick,
            elementName,
            widgetName,
            attrs?.icon,
            attrs?.id,
            attrs?.enabled ?: false,
            attrs?.widgets?.parseElements()
        )
        "HotkeyPrime" -> parseHotkeyPrime()
        "NoScrollSection" -> parseNoScrollSection()
        "ChipMedium" -> parseChipMedium()
        "PersonalOfferTypeMedium" -> parsePersonalOfferTypeMedium()

        else -> null
    }
    // Because built-in types are checked first, a registry entry under a built-in type name such
    // as "Spacer" is never used.
    if (parsedItem != null) {
        return parsedItem
    }
    // Unknown types fall back to custom elements registered by name
    val customElement: ELKCustomElement? = type?.let { elementType ->
        (registry as DefaultRegistry).elkRootsMap[elementType]
    }?.let { instance ->
        instance.copy(
            attrs?.title,
            attrs?.secondaryLabel,
            attrs?.tag,
            attrs?.subtitle,
            attrs?.badge,
            attrs?.caption,
            attrs?.text,
            attrs?.link,
            attrs?.altLink,
            attrs?.description,
            attrs?.badgeText,
            attrs?.labels,
            attrs?.headerLink,
            attrs?.visible,
            attrs?.count,
            attrs?.showClickable,
            attrs?.singleLine,
            attrs?.iconTint,
            attrs?.hint,
            attrs?.width,
            attrs?.height,
            attrs?.label,
            attrs?.secondaryText,
            attrs?.buttonText,
            attrs?.footnote,
            attrs?.progress,
            attrs?.promoText,
            attrs?.backgroundColor?.toELKColorModel(),
            attrs?.subtitleColor?.toELKColorModel(),
            attrs?.titleColor?.toELKColorModel(),
            attrs?.iconColor?.toELKColorModel(),
            attrs?.borderColor?.toELKColorModel(),
            attrs?.accentColor?.toELKColorModel(),
            attrs?.buttonColor?.toELKColorModel(),
            attrs?.textColor?.toELKColorModel(),
            attrs?.buttonTextColor?.toELKColorModel(),
            elementName,
            widgetName,
            attrs?.icon,
            attrs?.id,
            attrs?.enabled ?: false,
            attrs?.extraTitle,
            attrs?.from,
            attrs?.to,
            attrs?.category,
            attrs?.amountText,
            attrs?.currency,
            attrs?.goal,
            attrs?.amountInput,
            attrs?.precision,
            attrs?.note,
            attrs?.offerWidgets?.parseElements(),
            attrs?.widgets?.parseElements()
        ).apply {
            // Both handlers are set on the copied element after construction rather than being
            // passed to copy. Either may be set to null when the attribute is absent.
            setClick(attrs?.click)
            setValueClick(attrs?.valueClick)
        }
    }
    // customElement is non-null only when type is non-null and present in elkRootsMap.
    if (customElement != null) {
        return customElement
    }
    // Null types and unregistered names both end here. The log line records the type, and
    // parseElements then drops the null from its result.
    SdkLogger.log("UI_PARSER", "We couldn't parse unknown type - $type")
    return null
}
