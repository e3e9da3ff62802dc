/*
 * Immutable row holding indice, titulo, tag and an image String that returns true only from
 * isItemGaleria. It carries the same three leading fields as ListItemDestaque plus image. Code
 * that handles both types must branch on the flag rather than on which fields are present.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemGaleria implements Item {

    /**
     * Boxed Integer fields accept null, and unboxing a null indice or tag throws
     * NullPointerException.
     */
    public final Integer indice;
    public final String titulo;
    public final Integer tag;
    /**
     * image is kept as a String, not a loaded picture. Unlike ListItemJM, there is no Bitmap slot
     * here to hold a decoded one.
     */
    public final String image;


    public ListItemGaleria(Integer indice, String titulo, Integer tag, String image) {
        this.indice = indice;
        this.titulo = titulo;
        this.tag = tag;
        this.image = image;
    }

    /**
     * The overrides appear in a different order from the sibling classes. Java dispatch does not
     * depend on declaration order, so only the returned values matter.
     */
    @Override
    public boolean isItemAboutTitleAndSubtitle() {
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

    /**
     * This is the only flag that returns true here.
     */
    @Override
    public boolean isItemGaleria() {
        return true;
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
    public boolean isItemTextInputPara() {
        return false;
    }
}
