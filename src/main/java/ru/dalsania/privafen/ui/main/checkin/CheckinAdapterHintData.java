/*
 * Immutable list item for a check-in hint row holding one flag, from which equality, hash code and
 * diff id are all derived.
 */
package ru.dalsania.privafen.ui.main.checkin;

import ru.privafen.mobile.network.api.models.Diffable;

public final class CheckinAdapterHintData implements Diffable {
    public final boolean needShowTopLine;

    public CheckinAdapterHintData(boolean needShowTopLine) {
        this.needShowTopLine = needShowTopLine;
    }

    @Override
    public String getDiffId() {
        // The id is the prefix plus the flag, for example "hinttrue", so any two hints with the
        // same flag count as the same item when diffing.
        return "hint" + needShowTopLine;
    }

    public final boolean getNeedShowTopLine() {
        return this.needShowTopLine;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CheckinAdapterHintData)) return false;
        CheckinAdapterHintData that = (CheckinAdapterHintData) o;
        return needShowTopLine == that.needShowTopLine;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(needShowTopLine);
    }

    @Override
    public String toString() {
        return "CheckinAdapterHintData(needShowTopLine=" + needShowTopLine + ')';
    }
}
