/*
 * Carries one news item's text, metadata, media links and counters as plain fields with accessors.
 * Setters store values unchanged. An unset String reads as null and an unset int as 0, so callers
 * must handle missing parts. Being Serializable, every field travels with the object when a screen
 * puts it in an intent extra.
 */
package com.prinotra.vangfm.model;

import java.io.Serializable;

/**
 * One news item as the get/ tasks parse it. Serializable, because the screens pass it as an
 * intent extra.
 */
public class Noticia implements Serializable {

    /**
     * The comment form sends this value as the "noticia" field. In the tests, code 108 reaches the
     * server as "108".
     */
    int codigo;
    /**
     * The date and time are kept as separate strings, exactly as parsed. They are never combined
     * or checked here.
     */
    String data;
    String hora;
    String titulo;
    String descricao;
    String autor;
    String fonte;
    String grupo;
    String imagem;
    /**
     * Held as an int and set only through setCapa. It stays 0 for items whose parser never calls
     * it.
     */
    int capa;
    int views;
    String leiamais;
    String audio;
    /**
     * The category and the video URL are free strings. A news item without a video keeps videoUrl
     * null, so readers must check it before use.
     */
    String categoria;
    String videoUrl;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    public String getFonte() {
        return fonte;
    }

    public void setFonte(String fonte) {
        this.fonte = fonte;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public void setCapa(int capa) {
        this.capa = capa;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setLeiamais(String leiamais) {
        this.leiamais = leiamais;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
