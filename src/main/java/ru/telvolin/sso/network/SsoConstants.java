/*
 * Shared SSO networking constants, each exposed through a static getter: auth path segments, a
 * one-element set, a set of host names and an Android Account. It also builds the
 * authorization-log URL on the host configured in AccountModule.
 */
package ru.telvolin.sso.network;

import android.accounts.Account;

import java.util.Set;

import kotlin.collections.SetsKt;

import ru.telvolin.sso.account.AccountModule;
import ru.telvolin.sso.account.StringBuilderUtil;

public final class SsoConstants {
    public static final String[] authPaths = {"amserver", "oauth2", "authorize"};
    public static final Set<String> ssomSet = SetsKt.setOf("ssom");
    public static final Set<String> trustedHosts = SetsKt.setOf("login.sso-provider.example", "auth.sso-partner.example", "gosuslugi.ru");
    public static final Account mtsAccount = new Account("MTC", "ru.telvolin.app");

    public static Set<String> getSsomSet() {
        return ssomSet;
    }

    public static Set<String> getTrustedHosts() {
        return trustedHosts;
    }

    public static Account getMtsAccount() {
        return mtsAccount;
    }

    public static String buildAuthLogUrl() {
        return StringBuilderUtil.newBuilder("https://").append(AccountModule.host)
                .append("/amserver/rest/authorizationlog").toString();
    }

    public static String[] getAuthPaths() {
        return authPaths;
    }
}
