/*
 * Immutable row that bundles five entries, each made of a title String and two int values named
 * imageN and tagN, numbered 1 to 5. All fifteen values come from one constructor in repeating
 * title, image, tag order. The class answers true only to isItemNoticiaDestaque. The entry count
 * is fixed by the fields, so a row cannot hold fewer or more than five, and every slot must be
 * given some value.
 */
package com.prinotra.vangfm.list_setup;

public class ListItemNoticiaDestaque implements Item {

    /**
     * The entries are separate fields rather than an array. Code reading entry n must name titleN,
     * imageN and tagN explicitly, with no index-based access or loop over entries.
     */
    public final String title1;
    /**
     * imageN is an int, not a String path like image in ListItemGaleria.
     */
    public final int image1;
    public final int tag1;
    public final String title2;
    public final int image2;
    public final int tag2;
    public final String title3;
    public final int image3;
    public final int tag3;
    public final String title4;
    public final int image4;
    public final int tag4;
    public final String title5;
    public final int image5;
    public final int tag5;

    /**
     * Arguments repeat in groups of three: title, image, tag. Because image and tag are both int,
     * swapping them within a group compiles silently. For example, passing (t, 5, 9, ...) sets
     * image1 to 5 and tag1 to 9, and reversing the two numbers reverses the fields.
     */
    public ListItemNoticiaDestaque(String title1, int image1, int tag1, String title2, int image2,
                                   int tag2, String title3, int image3, int tag3, String title4,
                                   int image4, int tag4, String title5, int image5, int tag5) {
        this.title1 = title1;
        this.image1 = image1;
        this.tag1 = tag1;
        this.title2 = title2;
        this.image2 = image2;
        this.tag2 = tag2;
        this.title3 = title3;
        this.image3 = image3;
        this.tag3 = tag3;
        this.title4 = title4;
        this.image4 = image4;
        this.tag4 = tag4;
        this.title5 = title5;
        this.image5 = image5;
        this.tag5 = tag5;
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

    /**
     * This is the only true flag of this class. isDestaqueImage stays false even though its name
     * is similar.
     */
    @Override
    public boolean isItemNoticiaDestaque() {
        return true;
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
