package ru.privafen.mobile.analytics;

import io.ktor.client.HttpClient;

public interface AnalyticsConfig {
    tracking.AnalyticsSender getSender();

    HttpClient getHttpClient();

    abstract class AnalyticsConfigDefaults {
        /**
         * Picks one of two fixed hosts by the flag; the config argument is never read.
         */
        public static String baseUrl(AnalyticsConfig analyticsConfig, boolean primaryHost) {
            return primaryHost ? "https://dwh.primary.example/" : "https://dwh.secondary.example/";
        }

        /**
         * Always thirty seconds, whatever the config.
         */
        public static long timeoutMillis(AnalyticsConfig analyticsConfig) {
            return 30000L;
        }
    }
}
