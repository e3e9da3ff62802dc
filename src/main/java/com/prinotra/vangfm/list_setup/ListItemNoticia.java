/*
 * Immutable row with title, tag, pos, sub and text that returns true only from isItemNoticia.
 * Unlike ListItemDestaque and ListItemGaleria, tag here is a primitive int. It can never be null
 * and holds whatever the caller passes, zero included.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemNoticia implements Item {

    /**
     * The constructor order is title, tag, pos, sub, text. tag and pos are both int, so swapping
     * them compiles but stores each in the other's field. For example, new ListItemNoticia(t, 3,
     * 7, s, x) gives tag 3 and pos 7, while a swapped call gives tag 7 and pos 3.
     */
    public final String title;
    public final int tag;
    public final int pos;
    public final String sub;
    public final String text;

    public ListItemNoticia(String title, int tag, int pos, String sub, String text) {
        this.title = title;
        this.tag = tag;
        this.pos = pos;
        this.sub = sub;
        this.text = text;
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

    /**
     * This is the only true flag. isItemNoticiaDestaque stays false, so this row and
     * ListItemNoticiaDestaque are told apart by flag.
     */
    @Override
    public boolean isItemNoticia() {
        return true;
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
