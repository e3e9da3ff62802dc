/*
 * Downloads the featured news list on a background thread, then on the UI thread rebuilds the
 * shared featured list held by AppDelegate and tells the news screen whether loading worked. get
 * stores the Context and starts the task. doInBackground fetches the raw text through
 * HTTPDataHandler. onPostExecute parses the "NoticiasDestaque" array into Noticia objects. The
 * Context is needed later for DateMethods, so callers must start the task through get and not
 * through execute.
 */
package com.prinotra.vangfm.get;

import android.content.Context;
import android.os.AsyncTask;

import com.prinotra.vangfm.model.Noticia;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.DateMethods;
import com.prinotra.vangfm.util.HTTPDataHandler;
import com.prinotra.vangfm.view_controllers.NoticiasViewController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Classe AsyncTask das notícias em destaque (carregadas do servidor)
 */
public class GetNoticiasDestaque extends AsyncTask<String, Integer, String> {

    /**
     * Shared singleton that supplies the server base URL and receives the parsed list.
     */
    AppDelegate appDelegate = AppDelegate.getInstance();

    JSONArray jsonArray= null;

    Context mContext;

    /**
     * Reassigned to a new Noticia on each loop pass, so entries already added to the shared list
     * are not overwritten.
     */
    Noticia noticia;

    /**
     * An AsyncTask instance can be executed only once, so calling get a second time on the same
     * object throws IllegalStateException; create a new GetNoticiasDestaque for each load.
     */
    public void get(Context mContext) {
        this.mContext = mContext;
        this.execute("");
    }

    /**
     * Runs off the UI thread and ignores its parameters; a null result is handled as a load
     * failure in onPostExecute.
     */
    protected String doInBackground(String... strings) {
        String urlString = appDelegate.getServerUrl() +"/getNoticiasDestaque.php";

        HTTPDataHandler hh = new HTTPDataHandler();

        return hh.GetHTTPData(urlString);
    }

    // Aplica os dados carregados (variável stream)
    protected void onPostExecute(String stream) {

        if (stream != null){

            try {
                JSONObject json = new JSONObject(stream);

                if (json != null) {
                    // getJSONArray throws if the key is missing or is not an array, and that lands
                    // in the catch below as a failure.
                    jsonArray = json.getJSONArray("NoticiasDestaque");

                    if (jsonArray != null) {
                        // Replaces the old list with an empty one before filling it. If an entry
                        // fails partway through, the list keeps only the entries read so far and
                        // failure is reported.
                        appDelegate.setArrayNoticiasDestaque(new ArrayList<Noticia>());

                        DateMethods dateMethods = new DateMethods(mContext);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject j = jsonArray.getJSONObject(i);

                            noticia = new Noticia();

                            // Each get call throws JSONException when its key is absent, so one
                            // incomplete entry aborts the whole load.
                            noticia.setCodigo(j.getInt("id"));
                            noticia.setData(j.getString("data"));
                            noticia.setHora(j.getString("hora"));
                            noticia.setTitulo(j.getString("titulo"));
                            noticia.setDescricao(j.getString("descricao"));
                            noticia.setAutor(j.getString("autor"));
                            noticia.setFonte(j.getString("fonte"));
                            noticia.setGrupo(j.getString("grupo"));
                            noticia.setImagem(j.getString("imagem"));
                            noticia.setCapa(j.getInt("capa"));
                            noticia.setViews(j.getInt("views"));
                            noticia.setLeiamais(j.getString("leiamais"));
                            noticia.setAudio(j.getString("audio"));
                            noticia.setCategoria(j.getString("categoria"));
                            noticia.setVideoUrl(j.getString("video_url"));

                            // The raw date is reformatted by DateMethods and written back over the
                            // original, so Noticia no longer holds the server's date string.
                            String dateString = dateMethods.dateToDayOfTheWeek(noticia.getData());

                            noticia.setData(dateString);

                            appDelegate.getArrayNoticiasDestaque().add(noticia);
                        }
                    }

                    // The static getter can return null when the news screen is not open, so the
                    // callback is only made when a controller is registered.
                    if (NoticiasViewController.getNoticiasViewController() != null)
                        NoticiasViewController.getNoticiasViewController().noticiasDestaqueLoaded();

                } else if (NoticiasViewController.getNoticiasViewController() != null)
                    NoticiasViewController.getNoticiasViewController().noticiasDestaqueLoadFailed();
            } catch (Exception e) {
                // Any exception, including a malformed entry, reports failure, while entries added
                // before the error stay in the shared list.
                if (NoticiasViewController.getNoticiasViewController() != null)
                    NoticiasViewController.getNoticiasViewController().noticiasDestaqueLoadFailed();
                e.printStackTrace();
            }
        } else {
            // A null response from the HTTP fetch is treated as a failed load.
            if (NoticiasViewController.getNoticiasViewController() != null)
                NoticiasViewController.getNoticiasViewController().noticiasDestaqueLoadFailed();
        }
    }
}
