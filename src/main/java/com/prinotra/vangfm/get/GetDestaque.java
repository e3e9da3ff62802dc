/*
 * Fetches highlighted entries from getDestaque, maps each JSON item to a Destaque, stores one in
 * AppDelegate and then calls destaqueLoaded on DestaqueViewController. Each loop pass replaces the
 * destaque field, so only the last item in the array reaches AppDelegate. The image URL is built,
 * not read: the default highlight image base, a slash, the id and "_480h.jpg". Errors are only
 * printed, so the controller is not called when the body is null or malformed.
 */
package com.prinotra.vangfm.get;

import android.content.Context;
import android.os.AsyncTask;

import com.prinotra.vangfm.model.Destaque;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.HTTPDataHandler;
import com.prinotra.vangfm.view_controllers.DestaqueViewController;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDestaque extends AsyncTask<String, Integer, String> {

    //APP DELEGATE
    AppDelegate appDelegate = AppDelegate.getInstance();

    //CONTEXT DA APPLICATION
    Context mContext;

    //INITIALIZE ARRAY
    JSONArray jsonArray = null;

    //DESTAQUE
    Destaque destaque;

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
        String urlString = appDelegate.getDefautUrl2() + "/api/getDestaque.php";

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
                    //GET DESTAQUE ARRAY
                    jsonArray = json.getJSONArray("Destaque");

                    if(jsonArray != null) {
                        // A missing key in any item throws and stops the whole load; because
                        // setDestaque(new Destaque()) runs at the top of each pass, a throw
                        // mid-loop leaves AppDelegate holding an empty Destaque.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            //GET DESTAQUE OBJECT
                            JSONObject j = jsonArray.getJSONObject(i);

                            //VARIÁVEL TEMPORÁRIA
                            destaque = new Destaque();
                            appDelegate.setDestaque(new Destaque());
                            destaque.setDestaqueId(j.getInt("destaque_id"));
                            destaque.setTitulo(j.getString("titulo"));
                            destaque.setDescription(j.getString("descricao"));
                            // With id 12 the image path ends in "/12_480h.jpg", appended to the
                            // base from getDefaultDestaqueImageUrl.
                            destaque.setImagem(appDelegate.getDefaultDestaqueImageUrl() + "/" + destaque.getDestaqueId() + "_480h.jpg");
                            destaque.setEmail(j.getString("email"));
                            destaque.setTelefone(j.getString("telefone"));
                            destaque.setWebsite(j.getString("website"));
                            destaque.setEndereco(j.getString("endereco"));
                            destaque.setTextoCompartilhar(j.getString("texto_compartilhar"));
                        }
                    }

                    // With an empty array, destaque keeps its earlier value, which is null on a
                    // fresh task.
                    appDelegate.setDestaque(destaque);

                    //NOTIFICA DESTAQUE ATUALIZADO
                    DestaqueViewController.getDestaqueViewController().destaqueLoaded();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
