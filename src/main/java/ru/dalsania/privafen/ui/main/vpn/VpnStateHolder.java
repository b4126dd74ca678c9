/*
 * Process-wide VPN UI state kept in static fields. Volatile flags track visibility, the splash and
 * a lock, and two StateFlows track connection progress and whether the recommendation was shown.
 * Callers observe the read-only flows and change values through the setters on INSTANCE. The lock
 * is a flag guarded by the instance monitor; it is taken with tryLock or lock and released with
 * unlock.
 */
package ru.dalsania.privafen.ui.main.vpn;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.profile.UserSession;

public final class VpnStateHolder {
   public static volatile boolean visible;
   /**
    * Set and cleared under the INSTANCE monitor in lock, unlock and tryLock.
    */
   public static volatile boolean locked;
   public static volatile boolean splashShown;
   public static final VpnStateHolder INSTANCE;
   public static final MutableStateFlow recommendedShowedMutable;
   public static final StateFlow recommendedShowedFlow;
   public static final MutableStateFlow<Boolean> connectingMutable;
   public static final StateFlow<Boolean> connectingFlow;
   public static final int MAX_ATTEMPTS = 8;

   static {
      INSTANCE = new VpnStateHolder();
      // Seeded once at class load from the stored session value. Later changes come from
      // markRecommendedShowed, which sets the flow without touching UserSession.
      recommendedShowedMutable = StateFlowKt.MutableStateFlow((new UserSession()).isVpnRecommendedShowed());
      recommendedShowedFlow = FlowKt.asStateFlow(recommendedShowedMutable);
      connectingMutable = StateFlowKt.MutableStateFlow(Boolean.FALSE);
      // These are read-only views, so holders of the view cannot write through it. Writes go
      // through setConnecting and markRecommendedShowed.
      connectingFlow = FlowKt.asStateFlow(connectingMutable);
   }

   public final boolean isRecommendedShowed() {
      return ((Boolean)recommendedShowedMutable.getValue()).booleanValue();
   }

   public final StateFlow getRecommendedShowedFlow() {
      return recommendedShowedFlow;
   }

   public final boolean isVisible() {
      return visible;
   }

   public final void setVisible(boolean visible) {
      VpnStateHolder.visible = visible;
   }

   public final boolean isConnecting() {
      return connectingMutable.getValue().booleanValue();
   }

   public final StateFlow<Boolean> getConnectingFlow() {
      return connectingFlow;
   }

   public final void setConnecting(boolean value) {
      connectingMutable.setValue(value);
   }

   public final void lock() {
      synchronized (this) {
         locked = true;
      }
   }

   public final void unlock() {
      synchronized (this) {
         locked = false;
      }
   }

   // Takes the lock only if it is free; returns whether it was taken
   public final boolean tryLock() {
      // The check and the set happen in one synchronized block, so two callers cannot both get
      // true.
      synchronized (this) {
         if (!locked) {
            locked = true;
            return true;
         }
      }

      return false;
   }

   public static void setSplashShown(boolean value) {
      splashShown = value;
   }

   public final void markRecommendedShowed() {
      recommendedShowedMutable.setValue(Boolean.TRUE);
   }
}
