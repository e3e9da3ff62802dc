/*
 * Holds one string path, null until setCaminho stores it; getCaminho returns it unchanged.
 */
package com.prinotra.vangfm.model;

public class FotoNoticia {


    public FotoNoticia(){}

    String caminho;

    public String getCaminho() {
        return caminho;
    }

    public void setCaminho(String caminho) {
        this.caminho = caminho;
    }
}
