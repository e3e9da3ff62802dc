/*
 * Holds one comment's date, time, author, text and sender address as plain strings. Nothing is set
 * at construction: every field stays null until its setter runs, and setters store the value as
 * given, without checks.
 */
package com.prinotra.vangfm.model;

/**
 * One comment of a news item, as the comments screen lists it.
 */
public class Comentario {

    String data;
    String hora;
    String de;
    String descricao;
    String ip;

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

    public String getDe() {
        return de;
    }

    public void setDe(String de) {
        this.de = de;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
