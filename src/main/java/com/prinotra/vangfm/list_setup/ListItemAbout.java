/*
 * Row item holding a title, a description and a url in package-private fields. Of its type
 * predicates only isItemAbout returns true, so code that tests the predicates one by one treats it
 * as an about entry and as nothing else.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemAbout implements Item{
    /**
     * These fields are set once in the constructor; nothing here checks them for null.
     */
    String title;
    String description;
    String url;

    public ListItemAbout(String title, String description, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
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

    /**
     * This is the single predicate that answers true. Changing it, or making another one true,
     * changes which branch of a predicate-by-predicate check picks this item.
     */
    @Override
    public boolean isItemAbout() {
        return true;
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
