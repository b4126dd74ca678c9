/*
 * Orders strings by whether DeviceIdCollector.accepts passes them with the held checker. Each
 * string is ranked -1 if accepted and 1 if not, and only these two ranks are compared, so the
 * strings' own contents never affect the order.
 */
package ru.telvolin.sso.data.deviceid.collectors;

import sorting.Comparisons;

import java.util.Comparator;

public final class DeviceIdComparator<T> implements Comparator<String> {
    public final DeviceIdCollector checker;

    public DeviceIdComparator(DeviceIdCollector checker) {
        this.checker = checker;
    }

    // Entries accepted by the collector are ordered first.
    @Override
    public int compare(String o1, String o2) {
        int l1 = DeviceIdCollector.accepts(checker, o1) ? -1 : 1;
        int l2 = DeviceIdCollector.accepts(checker, o2) ? -1 : 1;
        return Comparisons.compareValues(l1, l2);
    }
}
