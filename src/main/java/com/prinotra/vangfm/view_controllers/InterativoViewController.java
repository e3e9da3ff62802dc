/*
 * Shows a portrait screen where the user types a message and sends it through WhatsApp. onCreate
 * builds a fixed three-row list whose adapter holds the typed text, adds an image footer and logs
 * an "I" visit through SetLog. The send action in the menu reads the text back from that adapter,
 * appends the Share_Source string and opens a WhatsApp send link with it, logging "I_wp" once the
 * link starts. onResume shows a one-time confirmation when AppDelegate flags a comment as sent.
 */
package com.prinotra.vangfm.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.list_setup.Item;
import com.prinotra.vangfm.list_setup.ListAdapterInterativo;
import com.prinotra.vangfm.list_setup.ListItemBlank;
import com.prinotra.vangfm.list_setup.ListItemInterativo;
import com.prinotra.vangfm.list_setup.SectionItemJM;
import com.prinotra.vangfm.set.SetLog;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.ConnectionDetector;
import com.prinotra.vangfm.util.ShowMessage;

import java.util.ArrayList;

public class InterativoViewController extends AppCompatActivity {


    ListAdapterInterativo adapter;
    ListView listView;
    ArrayList<Item> items = new ArrayList<>();
    Context mContext;
    ProgressBar progress;
    TextView textViewNenhum;
    Typeface tf;
    AppDelegate appDelegate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Interativo");
        setContentView(R.layout.view_interativo);
        mContext=this;
        appDelegate=AppDelegate.getInstance();
        interativoViewController=this;

        ActionBar actionBar = getSupportActionBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext,R.color.White)));
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Looked up before setList runs, because setList sets the adapter on this view.
        listView=findViewById(android.R.id.list);

        progress=findViewById(R.id.progressBar);
        // The bar starts hidden because nothing is loaded on this screen.
        progress.setVisibility(View.INVISIBLE);

        //verifica conexão
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        Boolean isConnected = cd.isConnectingToInternet();
        if(isConnected){
        }
        // The list is built whatever the connection state is.
        setList();

        tf = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
        textViewNenhum=findViewById(R.id.text_nenhum);
        textViewNenhum.setTypeface(tf);
        textViewNenhum.setVisibility(View.GONE);


        //Footer----------------------------------------------------------------------------------
        ImageView footerView = new ImageView(mContext);
        footerView.setImageResource(R.drawable.ic_wp);
        listView.addFooterView(footerView);

        // Logged once per creation, not on each resume.
        setLog("I");//-----------------------------Log

    }


    /**
     * Builds the rows in this order: a header, a ListItemInterativo that starts with empty text,
     * and a blank row. openWhatsApp later reads the message from this adapter, so it must stay the
     * adapter set here.
     */
    public void setList(){
        items.add(new SectionItemJM("DIGITE SUA MENSAGEM", 0));
        items.add(new ListItemInterativo(""));
        items.add(new ListItemBlank());

        adapter = new ListAdapterInterativo(mContext, items);
        listView.setAdapter(adapter);
        listView.setScrollingCacheEnabled(false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_interativo, which supplies the action_enviar item handled below.
        getMenuInflater().inflate(R.menu.menu_interativo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Clears the shared notification-clicked flag before closing, so the flag does not
                // stay set after this screen is gone.
                appDelegate.setNotificationClicked(false);
                finish();
                return true;
            case R.id.action_enviar:
                openWhatsApp(listView);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    //whatsapp
    public void openWhatsApp(View view){
        try {
            // If getMessage returns an empty string, the link still opens and carries only the
            // source line.
            String texto = adapter.getMessage();
            // The message, a blank line, a space and then the Share_Source string. For example,
            // "Oi" becomes "Oi\n\n " followed by that string.
            String text = texto + "\n\n " + mContext.getString(R.string.Share_Source);
            String toNumber = "5500900000000"; // with country code, without + sign or leading zeros

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uri.encode escapes the whole text so that spaces, line breaks and '&' in the message
            // cannot end the text parameter early. For example, "a & b" is sent as a%20%26%20b.
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber + "&text=" + Uri.encode(text)));
            startActivity(intent);
            // Logged only when startActivity returns without throwing.
            setLog("I_wp");//-----------------------------Log
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Called with "I" when the screen opens and with "I_wp" after a send starts. The last argument
     * passed to SetLog is always 0 here.
     */
    public void setLog(String type){
        new SetLog().set(mContext, type, 0);
    }


    //instância atual
    private static InterativoViewController interativoViewController;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before the message shows, so the confirmation appears once per
        // successful send. onResume also runs right after onCreate, so a flag set earlier shows on
        // first display.
        if(appDelegate.isComentarioEnviadoComSucesso()==true){
            appDelegate.setComentarioEnviadoComSucesso(false);
            ShowMessage message = new ShowMessage();
            message.errorMessage(mContext,message.getComentarioEnviado());
        }
    }
}
