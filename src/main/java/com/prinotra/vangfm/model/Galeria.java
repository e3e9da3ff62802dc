/*
 * Carries one gallery's code, title, description, image and linked news value. Unset fields stay 0
 * or null, and the setters do no validation or conversion.
 */
package com.prinotra.vangfm.model;

/**
 * One photo gallery as GetGalerias parses it.
 */
public class Galeria {

    /**
     * Starts at 0. getCodigo answers 0 until setCodigo has run.
     */
    int codigo;
    String titulo;
    String descricao;
    String imagem;
    String noticia;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public void setNoticia(String noticia) {
        this.noticia = noticia;
    }
}
