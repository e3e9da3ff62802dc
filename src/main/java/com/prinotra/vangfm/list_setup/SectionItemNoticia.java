/*
 * A list row marking a section header for news: it holds a title, two Integer image values and an
 * Integer tag, all final and set only by the constructor, and isSectionNoticias is its one type
 * check that returns true.
 */
package com.prinotra.vangfm.list_setup;

public class SectionItemNoticia implements Item{

    public final String title;
    public final Integer image;
    public final Integer image2;
    public final Integer tag;

    public SectionItemNoticia(String title,Integer image,Integer image2, Integer tag) {
        this.title = title;
        this.image = image;
        this.image2 = image2;
        this.tag = tag;
    }

    /**
     * Every other check below returns false, so a caller testing the predicates in any order finds
     * exactly one true answer for this row.
     */
    public boolean isSectionNoticias(){return true;}

    public boolean isItemNoticia(){return false;}
    public boolean isItemBlank(){return false;}
    public boolean isItemJM(){return false;}
    public boolean isItemNoticiaDestaque(){return false;}
    public boolean isDestaqueImage(){return false;}
    public boolean isItemComentario(){return false;}
    public boolean isItemTotal(){return false;}
    public boolean isItemGaleria(){return false;}
    public boolean isItemInterativo(){return false;}
    public boolean isSectionAbout(){return false;}
    public boolean isItemAbout(){return false;}
    public boolean isItemAboutDetail(){return false;}
    public boolean isItemTextInput(){return false;}
    public boolean isItemTextViewInput(){return false;}
    public boolean isItemButton(){return false;}
    public boolean isItemSelect(){return false;}
    public boolean isSectionJM(){return false;}
    public boolean isItemAboutTitleAndSubtitle(){return false;}
    public boolean isItemTextInputPara(){return false;}


}
