/*
 * Immutable row holding a title and a hint String that returns true only from isItemTextInputPara.
 * It has the same fields and constructor as ListItemTextInput and ListItemTextViewInput. A caller
 * can tell them apart only by the flag or by the concrete class.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemTextInputPara implements Item {

    /**
     * Both Strings are public final, set once in the constructor and kept as given, null included.
     */
    public final String title;
    public final String hint;

    /**
     * The arguments are title then hint. Both are String, so swapping them compiles and stores
     * each value in the other's field.
     */
    public ListItemTextInputPara(String title, String hint) {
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

    /**
     * This is the only true flag here. isItemTextInput returns false even though its name is a
     * prefix of this one.
     */
    @Override
    public boolean isItemTextInputPara() {
        return true;
    }
}
