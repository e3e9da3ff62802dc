/*
 * Fetches the view count of one news item by its code, stores it in AppDelegate and tells the news
 * detail screen it is ready. The code is saved by get before the task starts, used to build the
 * query in the background, and the reply is parsed on the UI thread.
 */
package com.prinotra.vangfm.get;

import android.content.Context;
import android.os.AsyncTask;

import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.HTTPDataHandler;
import com.prinotra.vangfm.view_controllers.NoticiaViewController;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Classe AsyncTask das visualizações das notícias (carregadas do servidor)
 */
public class GetVisualizacoes extends AsyncTask<String, Integer, String> {

    AppDelegate appDelegate = AppDelegate.getInstance();

    JSONArray jsonArray= null;
    Context mContext;

    /**
     * Code of the news item, appended as the "noticia" query value.
     */
    int noticia;

    /**
     * As with any AsyncTask, call this once per instance.
     */
    public void get(Context mContext, int codigo) {
        this.mContext = mContext;
        this.noticia = codigo;
        this.execute("");
    }

    protected String doInBackground(String... strings) {
        // For code 42 this builds "<server URL>/getNoticiasVisualizacoes.php?noticia=42".
        String urlString = appDelegate.getServerUrl() +"/getNoticiasVisualizacoes.php?noticia="+ noticia;

        HTTPDataHandler hh = new HTTPDataHandler();

        return hh.GetHTTPData(urlString);
    }

    // Aplica os dados carregados (variável stream)
    protected void onPostExecute(String stream) {

        if (stream != null){

            try {

                JSONObject json = new JSONObject(stream);

                if (json != null) {
                    jsonArray = json.getJSONArray("Visualizacoes");

                    if (jsonArray != null) {
                        // The loop keeps only the last entry's count: [{"views":3},{"views":7}]
                        // stores 7, and an empty array stores 0.
                        int views = 0;

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject j = jsonArray.getJSONObject(i);

                            views = j.getInt("views");
                        }

                        appDelegate.setViews(views);
                    }

                    NoticiaViewController.getNoticiaViewController().viewsLoaded();

                }

            } catch (Exception e) {

                // Errors are only logged and the screen gets no failure callback; a null response
                // likewise does nothing.
                e.printStackTrace();
            }
        }
    }
}
