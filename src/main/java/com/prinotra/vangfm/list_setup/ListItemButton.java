/*
 * Row item for a button, carrying only its title in a public final field. Among its type
 * predicates only isItemButton returns true, so code that tests them treats it as a button row.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemButton implements Item {
    /**
     * Public and final, so it can be read from any package and is fixed once the constructor runs;
     * a null title is stored as is.
     */
    public final String title;

    public ListItemButton(String title) {
        this.title = title;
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
        return true;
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
