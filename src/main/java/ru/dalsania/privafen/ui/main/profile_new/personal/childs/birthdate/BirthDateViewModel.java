package ru.dalsania.privafen.ui.main.profile_new.personal.childs.birthdate;

import ru.dalsania.privafen.ui.main.profile_new.personal.childs.ScreenPersonalSettingsChildsBaseViewModel;
import ru.privafen.common.api.ui.base.BaseViewModel;

public final class BirthDateViewModel extends ScreenPersonalSettingsChildsBaseViewModel {
   /**
    * This id takes its value from BaseViewModel.PAGE_SIZE, so changing that constant changes this
    * id as well.
    */
   public static final int typeId = BaseViewModel.PAGE_SIZE;

   public final String getBirthDate() {
      // If getUserInfo returns null, this chain throws NullPointerException.
      return this.getUserStore().getUserInfo().getBirthDate();
   }
}
