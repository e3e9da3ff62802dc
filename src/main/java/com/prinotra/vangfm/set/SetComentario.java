package com.prinotra.vangfm.set;

import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.GetIpAddress;

public class SetComentario {

    Boolean comentarioAdicionado = false;

    /**
     * Both de and mensagem must be non-null, because replace is called on each.
     */
    public Boolean setComentario(String de, String mensagem) {
        AppDelegate app = AppDelegate.getInstance();
        // Only spaces are turned into "+", the query-string form of a space. Every other character
        // goes into the URL unchanged.
        String deFormatado = de.replace(" ", "+");
        String mensagemFormatada = mensagem.replace(" ","+");
        GetIpAddress getIp = new GetIpAddress();
        String ipAdress = getIp.getLocalIpAddress();
        String url = app.getServerUrl() + "/setComentario.php?noticia=" + app.getNoticiaSelecionada().getCodigo() +
                "&de=" + deFormatado +
                "&descricao=" + mensagemFormatada +
                "&ip=" + ipAdress + "android";

        return comentarioAdicionado;
    }
}
