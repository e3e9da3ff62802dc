/*
 * Spacer row with no data. Only isItemBlank returns true, and the adapters here use it to inflate
 * the blank layout and strip the row's click and long-click listeners.
 */
package com.prinotra.vangfm.list_setup;

/**
 * Holds no state, so one instance could stand for any number of spacer rows.
 */
public class ListItemBlank implements Item {

    @Override
    public boolean isItemBlank() {
        return true;
    }

    @Override
    public boolean isItemJM() {
        return false;
    }

    @Override
    public boolean isSectionNoticias() {
        return false;
    }

    @Override
    public boolean isItemNoticia() {
        return false;
    }

    @Override
    public boolean isItemNoticiaDestaque() {
        return false;
    }

    @Override
    public boolean isDestaqueImage() {
        return false;
    }

    @Override
    public boolean isItemComentario() {
        return false;
    }

    @Override
    public boolean isItemTotal() {
        return false;
    }

    @Override
    public boolean isItemGaleria() {
        return false;
    }

    @Override
    public boolean isItemInterativo() {
        return false;
    }

    @Override
    public boolean isSectionAbout() {
        return false;
    }

    @Override
    public boolean isItemAbout() {
        return false;
    }

    @Override
    public boolean isItemAboutDetail() {
        return false;
    }

    @Override
    public boolean isItemTextInput() {
        return false;
    }

    @Override
    public boolean isItemTextViewInput() {
        return false;
    }

    @Override
    public boolean isItemButton() {
        return false;
    }

    @Override
    public boolean isItemSelect() {
        return false;
    }

    @Override
    public boolean isSectionJM() {
        return false;
    }

    @Override
    public boolean isItemAboutTitleAndSubtitle() {
        return false;
    }

    @Override
    public boolean isItemTextInputPara() {
        return false;
    }
}
