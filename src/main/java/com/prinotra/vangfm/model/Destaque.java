/*
 * Holds the featured entry's id, title, image, contact details and share text. Fields start at 0
 * or null and are filled only through the setters. The setters store values unchanged, so a null
 * from the parser stays null.
 */
package com.prinotra.vangfm.model;

/**
 * The featured entry as GetDestaque parses it.
 */
public class Destaque {

    /**
     * Stays 0 until setDestaqueId is called.
     */
    int destaqueId;
    String titulo;
    String description;
    String imagem;
    String email;
    String telefone;
    String website;
    String endereco;
    String textoCompartilhar;

    public int getDestaqueId() {
        return destaqueId;
    }

    public void setDestaqueId(int destaqueId) {
        this.destaqueId = destaqueId;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public void setTextoCompartilhar(String textoCompartilhar) {
        this.textoCompartilhar = textoCompartilhar;
    }
}
