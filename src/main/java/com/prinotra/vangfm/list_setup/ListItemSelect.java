/*
 * Stateless row type with no fields and no explicit constructor, so every instance is
 * interchangeable. Its only behaviour is the flag set, where isItemSelect alone returns true.
 */
package com.prinotra.vangfm.list_setup;

/**
 * The class uses the implicit no-argument constructor. Any data shown for this row cannot come
 * from the instance, since it stores none.
 */
public class ListItemSelect implements Item {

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
     * The overrides are ordered differently from some sibling classes, with isSectionAbout placed
     * early. The order has no effect on dispatch.
     */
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

    /**
     * This is the one flag that returns true.
     */
    @Override
    public boolean isItemSelect() {
        return true;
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
