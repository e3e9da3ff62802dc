package com.prinotra.vangfm.set;

import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.GetIpAddress;
import com.prinotra.vangfm.util.HTTPDataHandler;

import java.util.concurrent.FutureTask;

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
        comentarioAdicionado = send(url);

        return comentarioAdicionado;
    }

    /**
     * Sends the built URL and answers whether the server took it. The callers are on the main
     * thread, where Android forbids network access, so the request runs on its own thread while
     * this waits for the answer.
     */
    static boolean send(String url) {
        FutureTask<String> request = new FutureTask<>(() -> new HTTPDataHandler().GetHTTPData(url));
        new Thread(request).start();
        try {
            return request.get() != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
