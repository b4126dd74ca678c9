package ru.telvolin.sso.network;

/**
 * Проверка доступности сети.
 */
public interface ConnectivityChecker {
    /**
     * Returns true only while a network connection is available.
     */
    boolean isConnected();
}
