/*
 * Fetches the photo paths for one news category from getFotosNoticias and passes them to
 * NoticiaViewController.fotosNoticiasLoaded as a list of FotoNoticia. The category given to get is
 * stored in a field before execute, and doInBackground reads it to build the query. Unlike the
 * other loaders here, the result goes to the controller as an argument, not into AppDelegate.
 * Errors are printed and no callback is made.
 */
package com.prinotra.vangfm.get;

import android.content.Context;
import android.os.AsyncTask;

import com.prinotra.vangfm.model.FotoNoticia;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.HTTPDataHandler;
import com.prinotra.vangfm.view_controllers.NoticiaViewController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFotosNoticias extends AsyncTask<String, Integer, String> {

    //APP DELEGATE
    AppDelegate appDelegate = AppDelegate.getInstance();

    //CONTEXT DA APPLICATION
    Context mContext;

    //INITIALIZE ARRAY
    JSONArray jsonArray = null;
    /**
     * Starts empty and is replaced in onPostExecute, so an empty "FotosNoticias" array reaches the
     * controller as an empty list.
     */
    ArrayList<FotoNoticia> array = new ArrayList<>();

    //FOTO NOTICIA OBJECT
    FotoNoticia fotoNoticia;

    //CATEGORIA
    int categoria;

    /**
     * categoria is set before execute so the background thread sees it when it builds the URL.
     */
    public void get (Context appContext, int categoria)
    {
        //INITIALIZE CONTEXT
        mContext = appContext;

        //SET CATEGORIA
        this.categoria = categoria;

        //EXECUTE ASYNCTASK
        execute("");
    }

    @Override
    protected String doInBackground(String... strings) {

        //URL LINK
        String urlString = appDelegate.getServerUrl() + "/getFotosNoticias.php?categoria=" + categoria;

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
                    //GET FOTOS NOTICIAS ARRAY
                    jsonArray = json.getJSONArray("FotosNoticias");

                    if(jsonArray != null) {
                        array = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            //GET FOTO OBJECT
                            JSONObject j = jsonArray.getJSONObject(i);

                            //VARIÁVEL TEMPORÁRIA
                            fotoNoticia = new FotoNoticia();
                            // Only the "imagem" key is read from each item; a missing key throws
                            // and no callback is sent.
                            fotoNoticia.setCaminho(j.getString("imagem"));

                            array.add(fotoNoticia);
                        }
                    }

                    //NOTIFY ARRAY CARREGADO
                    NoticiaViewController.getNoticiaViewController().fotosNoticiasLoaded(array);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
