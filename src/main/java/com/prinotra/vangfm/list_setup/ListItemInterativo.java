/*
 * Immutable row carrying a single String, mensagem, whose only true flag is isItemInterativo. The
 * value is stored as given, null included. Because the flags are constants, the type of a row
 * never changes after construction.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemInterativo implements Item {

    /**
     * This field is public final and set only in the constructor, so changing the text means
     * creating a new instance.
     */
    public final String mensagem;

    public ListItemInterativo(String mensagem) {
        this.mensagem = mensagem;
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

    /**
     * This is the sole true flag. If Item gains a new flag method without a default body, this
     * class needs an override for it that returns false.
     */
    @Override
    public boolean isItemInterativo() {
        return true;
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
