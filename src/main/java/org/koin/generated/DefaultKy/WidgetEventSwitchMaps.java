/*
 * Builds two lookup tables indexed by enum ordinal: ELKWidgetType ROOT through OFFER map to 1 to
 * 5, and ELKEventType SHOW, CLICK and ERROR map to 1 to 3. Any other constant keeps the default 0.
 */
package org.koin.generated.DefaultKy;

import sid.sdk.elk.utils.types.ELKEventType;
import sid.sdk.elk.utils.types.ELKWidgetType;

public abstract class WidgetEventSwitchMaps {
    public static final int[] $SwitchMap$sid$sdk$elk$utils$types$ELKWidgetType;
    public static final int[] $SwitchMap$sid$sdk$elk$utils$types$ELKEventType;

    static {
        // Sizing by values().length makes every ordinal a valid index; for example,
        // mapping[ELKWidgetType.OFFER.ordinal()] reads 5.
        int[] mapping = new int[ELKWidgetType.values().length];
        // A constant absent at run time throws NoSuchFieldError, which is ignored, so the
        // remaining entries are still filled and that slot stays 0.
        try {
            mapping[ELKWidgetType.ROOT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ELKWidgetType.USER_INFO_MINI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ELKWidgetType.INFO_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ELKWidgetType.INFO_CARD_LONG.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ELKWidgetType.OFFER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$sid$sdk$elk$utils$types$ELKWidgetType = mapping;
        int[] mapping2 = new int[ELKEventType.values().length];
        try {
            mapping2[ELKEventType.SHOW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping2[ELKEventType.CLICK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping2[ELKEventType.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$sid$sdk$elk$utils$types$ELKEventType = mapping2;
    }
}
