/*
 * Loads editions from getEdicoes at offset 0 into AppDelegate's edition list. It then notifies the
 * two edition screens, JMRecyclerViewController and JMViewController, through their static
 * instances. The list is replaced with a new ArrayList before items are added, so editions from
 * earlier loads are dropped. A null body or a parse error is reported only to
 * JMRecyclerViewController through edicoesLoadFailed. Each notification is skipped when that
 * screen has no live instance.
 */
package com.prinotra.vangfm.get;

import android.content.Context;
import android.os.AsyncTask;

import com.prinotra.vangfm.model.Edicao;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.DateMethods;
import com.prinotra.vangfm.util.HTTPDataHandler;
import com.prinotra.vangfm.view_controllers.JMRecyclerViewController;
import com.prinotra.vangfm.view_controllers.JMViewController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetEdicoes extends AsyncTask<String, Integer, String> {

    //APP DELEGATE
    AppDelegate appDelegate = AppDelegate.getInstance();

    //CONTEXT DA APPLICATION
    Context mContext;

    //INITIALIZE ARRAY
    JSONArray jsonArray = null;

    //INITIALIZE EDICAO
    Edicao edicao;

    /**
     * Since execute runs inside get, each GetEdicoes instance can load only once.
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
        String urlString = appDelegate.getServerUrl() + "/getEdicoes.php?from=0";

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
                    //GET EDICOES ARRAY
                    jsonArray = json.getJSONArray("Edicoes");

                    if(jsonArray != null) {
                        // If an item throws partway through the loop, the new list keeps the items
                        // parsed before it and the failure callback in the catch runs.
                        appDelegate.setArrayEdicoes(new ArrayList<Edicao>());

                        //INITIALIZE DATA METHODS
                        DateMethods dateMethods = new DateMethods(mContext);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            //GET EDICAO OBJECT
                            JSONObject j = jsonArray.getJSONObject(i);

                            //VARIÁVEL TEMPORÁRIA
                            edicao = new Edicao();
                            edicao.setCodigo(j.getInt("id"));
                            edicao.setData(j.getString("data"));
                            edicao.setTitulo(j.getString("titulo"));
                            edicao.setImagem(j.getString("imagem"));
                            // index records the position in server order, so the first edition
                            // gets 0 and matches its place in the stored list.
                            edicao.setIndex(i);

                            appDelegate.getArrayEdicoes().add(edicao);
                        }
                    }

                    //NOTIFICA ARRAY DE EDICOES CARREGADO
                    if(JMRecyclerViewController.getActivityInstance() != null) {
                        JMRecyclerViewController.getActivityInstance().edicoesLoaded();
                    }
                    if(JMViewController.getActivityInstance() != null) {
                        JMViewController.getActivityInstance().edicoesLoaded();
                    }
                } else {
                    //NOTIFICA FALHA AO CARREGAR EDICOES
                    if(JMRecyclerViewController.getActivityInstance() != null) {
                        JMRecyclerViewController.getActivityInstance().edicoesLoadFailed();
                    }
                }
            } catch (Exception e) {

                //NOTIFICA FALHA AO CARREGAR EDICOES
                if(JMRecyclerViewController.getActivityInstance() != null) {
                    JMRecyclerViewController.getActivityInstance().edicoesLoadFailed();
                }

                e.printStackTrace();
            }
        } else {

            //NOTIFICA FALHA AO CARREGAR EDICOES
            if(JMRecyclerViewController.getActivityInstance() != null) {
                JMRecyclerViewController.getActivityInstance().edicoesLoadFailed();
            }
        }
    }
}
