package ru.privafen.mobile.analytics;

import app.cash.sqldelight.db.SqlDriver;
import io.ktor.client.HttpClient;

public interface Platform {
    SqlDriver getDatabaseDriver();

    HttpClient getHttpClient();

    /**
     * Picks one of the two hosts by the flag.
     */
    default String baseUrl(boolean primaryHost) {
        return primaryHost ? Hosts.primary : Hosts.secondary;
    }

    /**
     * Always thirty seconds.
     */
    default long getTimeoutMillis() {
        return 30000L;
    }

    /**
     * The two hosts events are posted to: the backend replacement on this machine unless set
     * otherwise at run time.
     */
    final class Hosts {
        public static volatile String primary = "http://127.0.0.1:8089/";
        public static volatile String secondary = "http://127.0.0.1:8089/";

        private Hosts() {
        }
    }
}
