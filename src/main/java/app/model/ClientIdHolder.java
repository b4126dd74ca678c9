/*
 * Mutable BaseEntity holding a single client identifier as a boxed Long, which may be null.
 */
package app.model;

import entity.BaseEntity;

public final class ClientIdHolder extends BaseEntity {
    private Long clientId;

    public ClientIdHolder(Long clientId) {
        this.clientId = clientId;
    }

    public final Long getClientId() {
        return clientId;
    }

    public final void setClientId(Long clientId) {
        this.clientId = clientId;
    }
}
