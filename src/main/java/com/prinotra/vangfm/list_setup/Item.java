/*
 * Type tests that the list adapters use to choose a row layout for each element. Each adapter
 * checks the flags it handles and then casts the item to the matching concrete row class.
 */
package com.prinotra.vangfm.list_setup;

public interface Item {

    boolean isDestaqueImage();

    boolean isItemNoticiaDestaque();

    boolean isItemNoticia();

    boolean isItemBlank();

    boolean isItemAbout();

    boolean isItemAboutTitleAndSubtitle();

    boolean isItemAboutDetail();

    boolean isSectionAbout();

    boolean isItemGaleria();

    boolean isItemJM();

    boolean isItemInterativo();

    boolean isItemTextInput();

    boolean isItemTextInputPara();

    boolean isItemTextViewInput();

    boolean isItemSelect();

    boolean isItemButton();

    boolean isItemComentario();

    boolean isItemTotal();

    boolean isSectionJM();

    boolean isSectionNoticias();

}
