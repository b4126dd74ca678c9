/*
 * Raw Comparator for sorting ExtendedElkData elements.
 */
package org.koin.generated.DefaultKy;

import java.util.Comparator;

public final class ExtendedElkDataComparator implements Comparator {
    // Orders by publicIndex, highest first.
    @Override
    public final int compare(Object first, Object second) {
        // The arguments go to gm.c_2.e in second-then-first order. Any element that is not an
        // ExtendedElkData throws ClassCastException.
        return gm.c_2.e(((ExtendedElkData) second).publicIndex, ((ExtendedElkData) first).publicIndex);
    }
}
