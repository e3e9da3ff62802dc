/*
 * Runs a one-shot background fetch of the gallery page at a given offset and replaces
 * AppDelegate's gallery list with the parsed items. It then calls galeriasLoaded on
 * GaleriasViewController's static instance. get stores the context and the offset, then calls
 * execute. doInBackground puts the offset into the getGaleria query, and onPostExecute parses the
 * result on the main thread. A null body or a parse error is only printed, so the screen is not
 * told about the failure.
 */
package com.prinotra.vangfm.get;

import android.content.Context;
import android.os.AsyncTask;

import com.prinotra.vangfm.model.Galeria;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.HTTPDataHandler;
import com.prinotra.vangfm.view_controllers.GaleriasViewController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches galleries starting at offset from into AppDelegate, then notifies
 * GaleriasViewController.
 */
public class GetGalerias extends AsyncTask<String, Integer, String> {

    //APP DELEGATE
    AppDelegate appDelegate = AppDelegate.getInstance();

    //CONTEXT DA APPLICATION
    Context mContext;

    //INITIALIZE ARRAY
    JSONArray jsonArray = null;

    //INITIALIZE GALERIA
    Galeria galeria;

    //FROM
    int from;

    /**
     * execute may run only once per AsyncTask, so each page request needs a new GetGalerias.
     */
    public void get (Context appContext, int from)
    {
        //INITIALIZE CONTEXT
        mContext = appContext;

        //FROM
        this.from = from;

        //EXECUTE ASYNCTASK
        execute("");
    }

    @Override
    protected String doInBackground(String... strings) {

        //URL LINK
        String urlString = appDelegate.getServerUrl() + "/getGaleria.php?from=" + from;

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
                    //GET GALERIA ARRAY
                    jsonArray = json.getJSONArray("Galeria");

                    if(jsonArray != null) {
                        appDelegate.setArrayGalerias(new ArrayList<Galeria>());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            //GET GALERIA OBJECT
                            JSONObject j = jsonArray.getJSONObject(i);

                            //VARIÁVEL TEMPORÁRIA
                            galeria = new Galeria();
                            galeria.setCodigo(j.getInt("id"));
                            // The gallery title comes from the "categoria" key, and the news id is
                            // kept as a String.
                            galeria.setTitulo(j.getString("categoria"));
                            galeria.setDescricao(j.getString("descricao"));
                            galeria.setImagem(j.getString("imagem"));
                            galeria.setNoticia(j.getString("noticia_id"));

                            appDelegate.getArrayGalerias().add(galeria);
                        }
                    }

                    //GALERIAS VIEW CONTROLLER
                    GaleriasViewController.getActivityInstance().galeriasLoaded();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
