/*
 * Immutable holder for a comment row. It stores five String values once in the constructor and
 * answers a fixed set of Item type flags, of which only isItemComentario returns true. Nothing is
 * checked, so any field may be null or empty exactly as the caller passed it. The flags are
 * constants and never depend on those values.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemComentario implements Item {

    /**
     * These are public final fields read directly, with no getters. The five Strings follow the
     * constructor order data, hora, de, comentario, ip, so swapping two arguments at a call site
     * still compiles and silently stores each value in the other's field.
     */
    public final String data;
    public final String hora;
    public final String de;
    public final String comentario;
    public final String ip;

    public ListItemComentario(String data, String hora, String de, String comentario, String ip) {

        this.data = data;
        this.hora = hora;
        this.de = de;
        this.comentario = comentario;
        this.ip = ip;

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

    /**
     * This is the single true flag for this class. Every other flag override here returns false,
     * so a row of this type matches no other flag check.
     */
    @Override
    public boolean isItemComentario() {
        return true;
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
