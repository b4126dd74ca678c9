package ru.dalsania.privafen.ui.main.profile_new.personal.childs.birthdate;

import ru.dalsania.privafen.ui.main.profile_new.personal.childs.ScreenPersonalSettingsChildsBaseViewModel;

public final class BirthDateViewModel extends ScreenPersonalSettingsChildsBaseViewModel {
   /**
    * Compose's stability flag of this class ($stable): 8 marks it unstable, as BaseViewModel holds
    * var fields.
    */
   public static final int $stable = 8;

   public final String getBirthDate() {
      // If getUserInfo returns null, this chain throws NullPointerException.
      return this.getUserProfileStorage().getUserInfo().getBirthDate();
   }
}
