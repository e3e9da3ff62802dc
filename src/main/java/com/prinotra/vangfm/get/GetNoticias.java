/*
 * Loads the first page of news from getNoticias3 into AppDelegate's news list, converting each
 * date through DateMethods, then calls noticiasLoaded on NoticiasViewController. The list is
 * replaced with a new ArrayList before the loop, and each parsed Noticia is appended in server
 * order. Unlike GetNoticia, a null body and any exception both report noticiasLoadFailed. Each
 * controller call is skipped when there is no controller instance. The item mapping matches
 * GetNoticia field for field, so a key change in the item shape needs the same edit in both.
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

public class GetNoticias extends AsyncTask<String, Integer, String> {

    //APP DELEGATE
    AppDelegate appDelegate = AppDelegate.getInstance();

    //CONTEXT DA APPLICATION
    Context mContext;

    //NOTICIA
    Noticia noticia;

    //INITIALIZE ARRAY
    JSONArray jsonArray = null;

    /**
     * Runs once per instance, as AsyncTask requires, so a refresh needs a new GetNoticias.
     */
    public void get (Context appContext)
    {
        //INITIALIZE CONTEXT
        mContext = appContext;

        //EXECUTE ASYNCTASK
        execute("");
    }

    @Override
    protected String doInBackground(String... strings) {

        //URL LINK
        String urlString = appDelegate.getServerUrl() + "/getNoticias3.php?from=0";

        HTTPDataHandler hh = new HTTPDataHandler();

        return hh.GetHTTPData(urlString);
    }

    @Override
    protected void onPostExecute(String stream) {

        if(stream != null) {
            try {
                //CREATE JSON OBJECT
                JSONObject json = new JSONObject(stream);

                if(json != null) {
                    //GET NOTICIAS ARRAY
                    jsonArray = json.getJSONArray("Noticias");

                    if(jsonArray != null) {
                        // Earlier news is dropped here; if a later item throws, the list keeps
                        // only the items before it and the failure callback runs instead of
                        // noticiasLoaded.
                        appDelegate.setArrayNoticias(new ArrayList<Noticia>());

                        //INITIALIZE DATA METHODS
                        DateMethods dateMethods = new DateMethods(mContext);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            //GET NOTICIA OBJECT
                            JSONObject j = jsonArray.getJSONObject(i);

                            //VARIÁVEL TEMPORÁRIA
                            noticia = new Noticia();
                            noticia.setCodigo(j.getInt("id"));
                            noticia.setData(j.getString("data"));
                            noticia.setHora(j.getString("hora"));
                            // Only the title is trimmed; the other strings are stored as sent.
                            noticia.setTitulo(j.getString("titulo").trim());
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

                            //data
                            String dateString = dateMethods.dateToDayOfTheWeek(noticia.getData());
                            noticia.setData(dateString);

                            appDelegate.getArrayNoticias().add(noticia);
                        }
                    }

                    //NOTICIA VIEW CONTROLLER
                    if(NoticiasViewController.getNoticiasViewController() != null) {
                        NoticiasViewController.getNoticiasViewController().noticiasLoaded();
                    }
                }
            } catch (Exception e) {

                //NOTICIA VIEW CONTROLLER
                if(NoticiasViewController.getNoticiasViewController() != null) {
                    NoticiasViewController.getNoticiasViewController().noticiasLoadFailed();
                }

                e.printStackTrace();
            }
        } else {

            //NOTICIA VIEW CONTROLLER
            if(NoticiasViewController.getNoticiasViewController() != null) {
                NoticiasViewController.getNoticiasViewController().noticiasLoadFailed();
            }
        }
    }
}
