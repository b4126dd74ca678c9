/*
 * Immutable BaseEntity wrapping a single nullable integer status code.
 */
package app.model;

import entity.BaseEntity;

public final class StatusInfo extends BaseEntity {
    private final Integer status;

    public StatusInfo(Integer status) {
        this.status = status;
    }

    public final Integer getStatus() {
        return status;
    }
}
