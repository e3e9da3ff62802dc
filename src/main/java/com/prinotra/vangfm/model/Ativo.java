package com.prinotra.vangfm.model;

/**
 * The app's active state and the radio stream, as GetAtivo parses them.
 */
public class Ativo {

    boolean ativo;
    boolean propaganda;
    String stream;

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public boolean isPropaganda() {
        return propaganda;
    }

    public void setPropaganda(boolean propaganda) {
        this.propaganda = propaganda;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
