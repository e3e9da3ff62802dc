/*
 * Immutable pairing of any object with an Integer type code, both fixed at construction and read
 * back through getters.
 */
package com.prinotra.vangfm.model;

public class Item {

    private final Object item;
    private final Integer type;

    public Item(Object item, Integer type){
        this.item = item;
        this.type = type;
    }

    public Object getItem() {
        return item;
    }

    public Integer getType() {
        return type;
    }
}
