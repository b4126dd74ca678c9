/*
 * Immutable value pairing a class id with its bookmarked state; two instances are equal only when
 * both the id and the flag match.
 */
package ru.dalsania.privafen.ui.main.classes;

public final class BookmarksNotifyData {

    public final long classId;
    public final boolean isInBookmark;

    public BookmarksNotifyData(long classId, boolean isInBookmark) {
        this.classId = classId;
        this.isInBookmark = isInBookmark;
    }

    // 게터 (Gettters)
    public final long getClassId() {
        return classId;
    }

    public final boolean isInBookmark() {
        return isInBookmark;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookmarksNotifyData)) return false;
        BookmarksNotifyData that = (BookmarksNotifyData) o;
        return classId == that.classId && isInBookmark == that.isInBookmark;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination: Long.hashCode folds the id's high and low 32
        // bits, then the boolean's hash (1231 for true, 1237 for false) is added.
        int result = Long.hashCode(classId);
        result = 31 * result + Boolean.hashCode(isInBookmark);
        return result;
    }

    @Override
    public String toString() {
        return "BookmarksNotifyData(classId=" + classId + ", isInBookmark=" + isInBookmark + ')';
    }
}
