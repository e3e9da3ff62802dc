/*
 * Posts a wall message by putting sender, recipient, text and emoticon into a
 * setComentarioMural.php query and passing the URL to SetComentario.send, which waits for the
 * request thread and reports whether a response came back.
 */
package com.prinotra.vangfm.set;

import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.GetIpAddress;

public class SetComentarioInterativo {

    Boolean comentarioAdicionado = false;

    public Boolean setComentario(String de,String para, String mensagem, String emoticon) {
        AppDelegate app = AppDelegate.getInstance();
        // de, para and mensagem must be non-null because replace is called on each; only spaces
        // change, so bom dia becomes bom+dia.
        String deFormatado = de.replace(" ", "+");
        String paraFormatado = para.replace(" ","+");
        String mensagemFormatada = mensagem.replace(" ","+");
        GetIpAddress getIp = new GetIpAddress();
        String ipAdress = getIp.getLocalIpAddress();
        String url = app.getServerUrl() + "/setComentarioMural.php?de=" + deFormatado +
                "&para=" + paraFormatado +
                "&descricao=" + mensagemFormatada +
                "&ip=" + ipAdress + "android&emoticon=" + emoticon;
        comentarioAdicionado = SetComentario.send(url);
        return comentarioAdicionado;
    }


}
