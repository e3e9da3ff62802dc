/*
 * Row item with a title and a description, kept in package-private fields that the constructor
 * sets. Among its type predicates only isItemAboutDetail returns true, so code that tests the
 * predicates in turn treats it as an about-detail entry.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemAboutDetail implements Item {
    String title;
    String description;

    /**
     * Neither argument is checked; a null is stored as given.
     */
    public ListItemAboutDetail(String title, String description) {
        this.title = title;
        this.description = description;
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

    /**
     * This is the one true predicate. In adapters like those here, where each matching branch
     * replaces the view, a second true predicate would hand the item to whichever matching branch
     * comes later.
     */
    @Override
    public boolean isItemAboutDetail() {
        return true;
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
