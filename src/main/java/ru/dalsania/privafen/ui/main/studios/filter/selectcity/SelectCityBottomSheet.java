/*
 * Abstract bottom sheet that only calls the BaseBottomSheetDialog constructor with null.
 */
package ru.dalsania.privafen.ui.main.studios.filter.selectcity;

import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog;

public abstract class SelectCityBottomSheet extends BaseBottomSheetDialog {
   protected SelectCityBottomSheet() {
      super(null);
   }
}
