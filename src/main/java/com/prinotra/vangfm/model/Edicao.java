/*
 * Carries one edition's code, date, title, image and position. Every field is written through its
 * setter without checks. Those not yet set stay 0 or null.
 */
package com.prinotra.vangfm.model;

/**
 * One newspaper edition as GetEdicoes parses it.
 */
public class Edicao {

    int codigo;
    String data;
    String titulo;
    String imagem;
    /**
     * Stays 0 until setIndex is called, so it matches the code field's default.
     */
    int index;

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
