/*
 * Row item carrying a title and a description, which the constructor sets into package-private
 * fields. Of its type predicates only isItemAboutTitleAndSubtitle returns true, and that marks it
 * as a title-and-subtitle about entry for code that tests the predicates.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemAboutTitleSubtitle implements Item {
    String title;
    String description;

    public ListItemAboutTitleSubtitle(String title, String description) {
        this.title = title;
        this.description = description;
    }

    /**
     * Implements Item's isItemBlank like the annotated methods below. It returns false, so the
     * spacer branches of the adapters here pass over this item.
     */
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

    /**
     * This is the one predicate that returns true. None of the adapters here test it, so their
     * getView returns convertView unchanged for this item.
     */
    @Override
    public boolean isItemAboutTitleAndSubtitle() {
        return true;
    }

    @Override
    public boolean isItemTextInputPara() {
        return false;
    }
}
