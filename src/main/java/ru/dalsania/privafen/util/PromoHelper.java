/*
 * Exposes promo state from a single lazily created UserSession. getPromo reads Promo1409 from the
 * session's extended features, and isPromoActive checks whether the current time lies strictly
 * between that promo's start and end dates. A separate static forcePromo flag has a getter and
 * setter and takes no part in the date check.
 */
package ru.dalsania.privafen.util;

import app.ui.common.DateUtils;

import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.profile.UserSession;

import ru.privafen.mobile.network.api.models.features.FeaturesExtended;
import ru.privafen.mobile.network.api.models.features.Promo1409;

public final class PromoHelper {
    public static final int DEFAULT_LIMIT = 8;
    public static final PromoHelper INSTANCE = new PromoHelper();
    /**
     * Kotlin's lazy defaults to synchronized mode, so createFeatures runs once, on the first
     * getFeatures call, even when callers arrive concurrently.
     */
    public static final Lazy featuresLazy = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return PromoHelper.createFeatures();
        }
    });
    public static boolean forcePromo;

    public static Promo1409 getPromo() {
        FeaturesExtended featuresExtended = getFeatures().getFeaturesExtended();
        // Null extended features mean no promo, and isPromoActive then returns false.
        if (featuresExtended != null) {
            return featuresExtended.getPromo1409();
        }
        return null;
    }

    public static boolean isForcePromo() {
        return forcePromo;
    }

    public static void setForcePromo(boolean z) {
        forcePromo = z;
    }

    public static UserSession getFeatures() {
        return (UserSession) featuresLazy.getValue();
    }

    public static boolean isPromoActive() {
        if (getPromo() != null) {
            DateUtils dateUtils = DateUtils.INSTANCE;
            Promo1409 promo = getPromo();
            String dateStart = promo != null ? promo.getDateStart() : null;
            // A promo that exists but has no start date raises an exception instead of counting as
            // inactive.
            if (dateStart == null) {
                throw new IllegalArgumentException("Required value was null.");
            } else if (dateUtils.parseServerDateTime(dateStart).compareTo(new Date()) < 0) {
                // The start has passed, so the end must now lie strictly after a fresh new Date():
                // an end equal to that instant gives compareTo 0 and false, and a missing end
                // throws just as a missing start does.
                Promo1409 promo2 = getPromo();
                String dateEnd = promo2 != null ? promo2.getDateEnd() : null;
                if (dateEnd == null) {
                    throw new IllegalArgumentException("Required value was null.");
                } else if (dateUtils.parseServerDateTime(dateEnd).compareTo(new Date()) > 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static final UserSession createFeatures() {
        return new UserSession();
    }
}
