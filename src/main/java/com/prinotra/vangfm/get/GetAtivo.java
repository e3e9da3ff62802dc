/*
 * Fetches the app's active-stream settings from the getAtivo endpoint on a background thread and
 * builds an Ativo from the "data" object. It stores the Ativo in AppDelegate and then tells
 * NoticiasViewController through ativoLoaded. get stores the context and starts the task,
 * doInBackground returns the raw body, and onPostExecute parses it on the main thread. A null body
 * and a parse error are both reported to the controller as noticiasLoadFailed.
 */
package com.prinotra.vangfm.get;

import android.content.Context;
import android.os.AsyncTask;

import com.prinotra.vangfm.model.Ativo;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.HTTPDataHandler;
import com.prinotra.vangfm.view_controllers.NoticiasViewController;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAtivo extends AsyncTask<String, Integer, String> {

    //APP DELEGATE
    AppDelegate appDelegate = AppDelegate.getInstance();

    //CONTEXT DA APPLICATION
    Context mContext;

    //INITIALIZE ARRAY
    JSONArray jsonArray = null;

    /**
     * AsyncTask allows execute only once per instance, so each request needs a new GetAtivo.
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
        String urlString = appDelegate.getDefautUrl2() + "/api/getAtivo.php";

        HTTPDataHandler hh = new HTTPDataHandler();

        // The body returned here is passed to onPostExecute, which runs on the main thread.
        return hh.GetHTTPData(urlString);
    }

    @Override
    protected void onPostExecute(String stream) {

        if(stream != null) {
            try {
                //CREATE JSON OBJECT
                JSONObject json = new JSONObject(stream);

                if(json != null)
                {
                    //GET DATA OBJECT
                    JSONObject data = json.getJSONObject("data");

                    if(data != null)
                    {
                        //VARIÁVEL ATIVO
                        Ativo ativo = new Ativo();
                        appDelegate.setAtivo(new Ativo());

                        //CONFIGURAÇÕES DEFAULT
                        ativo.setAtivo(true);
                        ativo.setPropaganda(false);

                        if(!data.isNull("stream_android")) {
                            if (data.getBoolean("active")) {
                                String stream_android = data.getString("stream_android");

                                if (ativo.isAtivo()) {
                                    ativo.setStream(stream_android);
                                }
                            }
                        }

                        // Stored even when no stream was set, so AppDelegate then holds the
                        // defaults above.
                        appDelegate.setAtivo(ativo);
                    }

                    //NOTIFICA ATIVO ATUALIZADO
                    NoticiasViewController.getNoticiasViewController().ativoLoaded();
                }
            } catch (Exception e) {
                // A parse error, like a null response below, is told to the controller as a failed
                // load.
                NoticiasViewController.getNoticiasViewController().noticiasLoadFailed();
                e.printStackTrace();
            }
        } else {
            NoticiasViewController.getNoticiasViewController().noticiasLoadFailed();
        }
    }
}
