/*
 * Row for a codigo, a position and an image String, with one mutable Bitmap slot that starts null
 * and is filled later. Among these classes it is the only one holding Android Bitmap state, and it
 * answers true only to isItemJM. The three constructor values are final, while img can change at
 * any time through setImg or direct assignment.
 */
package com.prinotra.vangfm.list_setup;

import android.graphics.Bitmap;

public class ListItemJM implements Item {

    /**
     * codigo is a boxed Integer and may be null. pos is a primitive int and cannot be null.
     */
    public final Integer codigo;
    public final int pos;
    public final String imagem;
    /**
     * This field is public and not final, so it can be assigned directly as well as through
     * setImg. The constructor never sets it, so it holds null until something assigns a Bitmap.
     */
    public Bitmap img;

    public ListItemJM(Integer codigo, int pos, String imagem) {

        this.codigo = codigo;
        this.pos = pos;
        this.imagem = imagem;

    }

    /**
     * Returns null until a Bitmap has been assigned, so callers must handle the not-yet-set case.
     */
    public Bitmap getImg() {
        return img;
    }

    /**
     * Replaces any earlier Bitmap reference. Passing null resets getImg to null.
     */
    public void setImg(Bitmap img) {
        this.img = img;
    }

    @Override
    public boolean isItemBlank() {
        return false;
    }

    @Override
    public boolean isItemJM() {
        return true;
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
