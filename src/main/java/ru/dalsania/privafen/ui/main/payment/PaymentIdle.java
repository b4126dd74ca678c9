/*
 * Payment state with no data; INSTANCE is the shared idle value.
 */
package ru.dalsania.privafen.ui.main.payment;

public final class PaymentIdle extends PaymentType {
   public static final PaymentIdle INSTANCE = new PaymentIdle();

   public PaymentIdle() {
      super(null);
   }
}
