/*
 * Builds, once at class load, an array indexed by StandName ordinal that gives the six listed
 * constants the codes 1 to 6 for switch statements; any other constant keeps 0.
 */
package org.koin.generated.DefaultKy;

import sid.sdk.global.models.StandName;

public abstract class StandNameSwitchMap {
    public static final int[] $SwitchMap$sid$sdk$global$models$StandName;

    static {
        int[] mapping = new int[StandName.values().length];
        // Each store is guarded, so a constant absent from the StandName enum present at run time
        // leaves its slot at 0 instead of failing class initialization.
        try {
            mapping[StandName.CLOUD_IFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StandName.CLOUD_PSI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StandName.ESA_IFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StandName.ESA_PSI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StandName.PROM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StandName.LOCAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sid$sdk$global$models$StandName = mapping;
    }
}
