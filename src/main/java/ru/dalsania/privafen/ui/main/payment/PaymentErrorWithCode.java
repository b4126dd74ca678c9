/*
 * Payment state for an error that carries a code; the code is a boxed Integer and may be null.
 */
package ru.dalsania.privafen.ui.main.payment;

public final class PaymentErrorWithCode extends PaymentType {
   public final Integer code;

   public PaymentErrorWithCode(Integer code) {
      super(null);
      this.code = code;
   }

   public final Integer getCode() {
      return this.code;
   }
}
