/*
 * Immutable row holding a title and a hint String that returns true only from isItemTextViewInput.
 * Its fields and constructor are identical to ListItemTextInput and ListItemTextInputPara. Only
 * the flag distinguishes this type from those two.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemTextViewInput implements Item {

    /**
     * These are public final Strings with no getters. Neither is checked, so null or empty values
     * are kept as passed.
     */
    public final String title;
    public final String hint;

    /**
     * The arguments are title then hint. Since both are String, reversing them at a call site
     * compiles and swaps the two fields.
     */
    public ListItemTextViewInput(String title, String hint) {
        this.title = title;
        this.hint = hint;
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
    public boolean isSectionNoticias() {
        return false;
    }

    @Override
    public boolean isSectionAbout() {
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
    public boolean isItemInterativo() {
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

    /**
     * This is the only true flag of this class. isItemTextInput and isItemTextInputPara stay
     * false.
     */
    @Override
    public boolean isItemTextViewInput() {
        return true;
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
