/*
 * Fetches one news item by id from getNoticia and maps its fields into a Noticia. It rewrites the
 * item's date through DateMethods.dateToDayOfTheWeek and stores the item as AppDelegate's selected
 * news. It then calls noticiaLoaded on NoticiaViewController. get sets the id and builds
 * DateMethods from the context before execute, because the background request and onPostExecute
 * need them. The item arrives inside a "Noticia" array; each element overwrites the selection, so
 * the last one wins. Null bodies and errors are printed only.
 */
package com.prinotra.vangfm.get;

import android.content.Context;
import android.os.AsyncTask;

import com.prinotra.vangfm.model.Noticia;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.DateMethods;
import com.prinotra.vangfm.util.HTTPDataHandler;
import com.prinotra.vangfm.view_controllers.NoticiaViewController;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNoticia extends AsyncTask<String, Integer, String> {

    //APP DELEGATE
    AppDelegate appDelegate = AppDelegate.getInstance();

    //CONTEXT DA APPLICATION
    Context mContext;

    //NOTICIA
    Noticia noticia;

    //INITIALIZE ARRAY
    JSONArray jsonArray = null;

    //INITIALIZE DATA METHODS
    DateMethods dateMethods;

    //CÓDIGO
    int codigo;

    public void get (Context appContext, int codigo)
    {
        //INITIALIZE CONTEXT
        mContext = appContext;

        //CODIGO
        this.codigo = codigo;

        //DATE METHODS
        dateMethods = new DateMethods(mContext);

        //EXECUTE ASYNCTASK
        execute("");
    }

    @Override
    protected String doInBackground(String... strings) {

        //URL LINK
        String urlString = appDelegate.getServerUrl() + "/getNoticia.php?noticia_id=" + codigo;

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
                    //GET NOTICIA ARRAY
                    jsonArray = json.getJSONArray("Noticia");

                    if(jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            //GET NOTICIA OBJECT
                            JSONObject j = jsonArray.getJSONObject(i);

                            //VARIÁVEL TEMPORÁRIA
                            noticia = new Noticia();
                            noticia.setCodigo(j.getInt("id"));
                            noticia.setData(j.getString("data"));
                            noticia.setHora(j.getString("hora"));
                            // Only the title is trimmed of leading and trailing whitespace; the
                            // other strings are kept as sent.
                            noticia.setTitulo(j.getString("titulo").trim());
                            noticia.setDescricao(j.getString("descricao"));
                            noticia.setAutor(j.getString("autor"));
                            noticia.setFonte(j.getString("fonte"));
                            noticia.setGrupo(j.getString("grupo"));
                            noticia.setImagem(j.getString("imagem"));
                            // capa and views must be numbers or numeric strings; getInt throws
                            // otherwise and the load stops with no callback.
                            noticia.setCapa(j.getInt("capa"));
                            noticia.setViews(j.getInt("views"));
                            noticia.setLeiamais(j.getString("leiamais"));
                            noticia.setAudio(j.getString("audio"));
                            noticia.setCategoria(j.getString("categoria"));
                            noticia.setVideoUrl(j.getString("video_url"));

                            //data
                            String dateString = dateMethods.dateToDayOfTheWeek(noticia.getData());
                            noticia.setData(dateString);

                            // With an empty array the selection is left unchanged, yet
                            // noticiaLoaded below is still called.
                            appDelegate.setNoticiaSelecionada(noticia);
                        }
                    }

                    //NOTICIA VIEW CONTROLLER
                    NoticiaViewController.getNoticiaViewController().noticiaLoaded();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
