/*
 * A list row that marks a section header. It carries a title and an Integer tag, both fixed in the
 * constructor. Of the type checks from Item, only isSectionJM answers true and every other one
 * returns false, so code given an Item can ask these predicates in turn to tell this header from
 * the other row kinds.
 */
package com.prinotra.vangfm.list_setup;

public class SectionItemJM implements Item{

    public final String title;
    /**
     * Boxed Integer, so it can be null; it is stored as passed and read straight from the public
     * field.
     */
    public final Integer tag;

    public SectionItemJM(String title, Integer tag) {
        this.title = title;
        this.tag = tag;
    }

    /**
     * The only predicate that returns true here; since Item is an interface, any abstract check
     * added to it must also get an override in this class.
     */
    @Override
    public boolean isSectionJM() {
        return true;
    }


    @Override
    public boolean isItemAboutTitleAndSubtitle() {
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
    public boolean isItemTextInputPara() {
        return false;
    }
}
