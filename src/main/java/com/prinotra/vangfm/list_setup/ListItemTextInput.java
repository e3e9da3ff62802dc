/*
 * Immutable row holding a title and a hint String that returns true only from isItemTextInput. Its
 * fields and constructor match ListItemTextInputPara and ListItemTextViewInput exactly. The flag
 * is the one thing separating the three types.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemTextInput implements Item {

    /**
     * Both Strings are public final and stored unchanged, so null stays null.
     */
    public final String title;
    public final String hint;

    /**
     * The arguments are title then hint. Both are String, so swapping them compiles and stores
     * each text in the other's field.
     */
    public ListItemTextInput(String title, String hint) {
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

    /**
     * This is the only true flag. isItemTextInputPara and isItemTextViewInput stay false here,
     * even though those classes have the same shape.
     */
    @Override
    public boolean isItemTextInput() {
        return true;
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
