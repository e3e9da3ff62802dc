/*
 * Immutable section row holding one title that returns true only from isSectionAbout. Unlike the
 * ListItem classes in this package, it keeps its field private and exposes it through getTitle.
 * The value is never reassigned after construction.
 */
package com.prinotra.vangfm.list_setup;

public class SectionItemAbout implements Item {

    /**
     * The field is private and final, so it is read only through getTitle and never changes after
     * the constructor.
     */
    private final String title;

    public SectionItemAbout(String title) {
        this.title = title;
    }

    /**
     * Returns the constructor value unchanged, null included.
     */
    public String getTitle() {
        return title;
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
     * This is the only true flag. isItemAbout, isItemAboutDetail and isItemAboutTitleAndSubtitle
     * all return false, so a SectionItemAbout matches none of those checks.
     */
    @Override
    public boolean isSectionAbout() {
        return true;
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

    @Override
    public boolean isItemAboutTitleAndSubtitle() {
        return false;
    }

    @Override
    public boolean isItemTextInputPara() {
        return false;
    }
}
