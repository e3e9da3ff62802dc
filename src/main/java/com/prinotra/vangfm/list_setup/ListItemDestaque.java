/*
 * Immutable row of an index, a title and a tag that returns true only from isDestaqueImage. Two
 * similarly named flags exist: this class answers true to isDestaqueImage and false to
 * isItemNoticiaDestaque, which belongs to ListItemNoticiaDestaque. Code looking for these rows
 * must test isDestaqueImage.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemDestaque implements Item {

    /**
     * indice and tag are boxed Integer, so either may be null. Unboxing a null one throws
     * NullPointerException, for example int i = item.indice when indice is null.
     */
    public final Integer indice;
    public final String titulo;
    public final Integer tag;

    public ListItemDestaque(Integer indice, String titulo, Integer tag) {
        this.indice = indice;
        this.titulo = titulo;
        this.tag = tag;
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

    /**
     * This is the only true flag of this class. Its fields match the first three of
     * ListItemGaleria, which adds an image, so the flag is what tells the two apart.
     */
    @Override
    public boolean isDestaqueImage() {
        return true;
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
