/*
 * List item whose diff id is one fixed string, so all instances compare as the same item.
 */
package ru.dalsania.privafen.ui.main.my_addresses;

import ru.privafen.mobile.network.api.models.Diffable;

public final class MyAddressAddItem implements Diffable {
   @Override
   public String getDiffId() {
      return "myAddressAdd";
   }
}
