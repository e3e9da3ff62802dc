/*
 * Immutable row carrying one total value as a String that returns true only from isItemTotal. The
 * value is stored as text, not a number, so no parsing or arithmetic happens here. A caller
 * needing a number must parse it itself, and Integer.parseInt throws NumberFormatException for
 * null or non-numeric text.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemTotal implements Item {

    /**
     * This field is public final, set only by the constructor and stored unchanged.
     */
    public final String total;

    public ListItemTotal(String total) {
        this.total = total;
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
    public boolean isItemBlank() {
        return false;
    }

    @Override
    public boolean isItemJM() {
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

    /**
     * This is the only flag that returns true in this class.
     */
    @Override
    public boolean isItemTotal() {
        return true;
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
