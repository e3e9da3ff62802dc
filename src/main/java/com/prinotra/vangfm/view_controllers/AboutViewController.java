package com.prinotra.vangfm.view_controllers;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.list_setup.Item;
import com.prinotra.vangfm.list_setup.ListAdapterAbout;
import com.prinotra.vangfm.list_setup.ListItemAbout;
import com.prinotra.vangfm.list_setup.ListItemAboutDetail;
import com.prinotra.vangfm.list_setup.ListItemAboutTitleSubtitle;
import com.prinotra.vangfm.list_setup.ListItemBlank;
import com.prinotra.vangfm.list_setup.SectionItemAbout;
import com.prinotra.vangfm.set.SetLog;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.DateMethods;

import java.util.ArrayList;
import java.util.Date;

public class AboutViewController extends AppCompatActivity{

    //global variables
    Context mContext;
    AppDelegate appDelegate;


    TextView t;
    Typeface tf;
    View footerView;
    TextView footerLabel;
    TextView versionLabel;
    Button saveButton;
    Button deleteButton;
    ProgressBar progress;
    ListAdapterAbout adapter;
    ListView listview;
    AppDelegate app;
    DateMethods dateMethods;
    /**
     * Rows for the adapter, rebuilt by setList.
     */
    ArrayList<Item> items = new ArrayList<>();
    /**
     * Static reference to the latest created instance, used inside the click listener, where this
     * refers to the listener rather than the activity.
     */
    private static AboutViewController activityInstance;



    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locked to portrait regardless of device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Sobre");
        setContentView(R.layout.view_about);
        mContext = this;
        activityInstance = this;
        appDelegate = AppDelegate.getInstance();
        ActionBar actionbar = getSupportActionBar();


        // From Marshmallow, the first to have dark status bar icons, the status bar is painted
        // white with dark icons to match the white action bar set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }


        actionbar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext,R.color.White)));
        actionbar.setDisplayHomeAsUpEnabled(true);
        // Must be created before setList, which formats the footer year with it.
        dateMethods = new DateMethods(mContext);
        setList();
        // Logs the screen opening with code A.
        setLog("A");
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                // Clears AppDelegate's notification-clicked flag before closing.
                appDelegate.setNotificationClicked(false);
                finish();
                return true;


            default:
                return super.onOptionsItemSelected(item);

        }
    }



    /**
     * Closes the screen directly and, unlike the Up button, leaves the notification-clicked flag
     * as it is.
     */
    public void onBackPressed() {
        finish();
    }






    public void setList() {
        // Cleared first so that a second call rebuilds the rows rather than duplicating them.
        items.clear();


        // Row indices in the order added: 0 blank, 1 to 3 text, 4 blank, 5 CONTATO, 6 phone, 7
        // WhatsApp, 8 e-mail, 9 blank, 10 DESENVOLVIMENTO, 11 DevStudio. The click cases 6, 7, 8
        // and 11 rely on this order.
        items.add(new ListItemBlank());
        items.add(new ListItemAboutTitleSubtitle("A Rádio","A Rádio Aurora iniciou suas atividades em 28 de fevereiro " +
                "de 1990. Com alcance em mais de cem municípios gaúchos, através de seus " +
                "10kw de potência, a marca se difundiu pelo seu pioneirismo, sendo a primeira " +
                "emissora do Estado a transmitir esporte no FM. A partir desta experiência, desenvolveu um projeto " +
                "de coberturas de eventos de grande porte. \n"));

        items.add(new ListItemAboutTitleSubtitle("Única emissora do interior do Estado presente em Copas do Mundo de futebol.",
                "Através de seu diretor, jornalista Paulo Ferreira que completa dez Copas do Mundo consecutivas em 2018, a Aurora " +
                        "esteve desde sua fundação em todos os mundiais de futebol além de inúmeras feiras internacionais. Da Itália 1990 à Rússia 2018, dois profissionais da emissora " +
                        "contaram todos os bastidores do maior evento esportivo do mundo com ótica própria e apoiadores locais."));

        items.add(new ListItemAbout("Marca mais lembrada",
                "A Rádio Aurora consolidou sua marca com uma programação diferenciada composta " +
                        "de jornalistas e profissionais que diariamente levam a sua grande audiência informações " +
                        "e serviços. A emissora foi agraciada pela Faculdade FABE e Associação Comercial, Industrial, Serviços e Agropecuária " +
                        "de Marau, como a marca mais lembrada em rádio e site de informação. Na região noroeste do " +
                        "Estado, a 93.7 também foi a rádio destaque através do prêmio Melhores do Sul 2015/16/17/18. \n\n " +
                        "Um trabalho sério e de extrema agilidade tornaram a Rádio Aurora uma emissora de penetração em toda região Norte do " +
                        "Estado, unindo todas as plataformas, gerando conteúdos e difundindo informações.",
                "radioaurora.example"));

        items.add(new ListItemBlank());
        items.add(new SectionItemAbout("CONTATO"));
        items.add(new ListItemAboutDetail("Telefone", "(54) 3000-0101"));
        items.add(new ListItemAboutDetail("Whatsapp", "(54) 9 9000-0202"));
        items.add(new ListItemAboutDetail("E-mail", "jornalismo@radioaurora.example"));


        items.add(new ListItemBlank());
        items.add(new SectionItemAbout("DESENVOLVIMENTO"));
        items.add(new ListItemAboutDetail("DevStudio", "devstudio.example"));


        listview = findViewById(android.R.id.list);

        LayoutInflater inflateLayout = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout root's layout parameters are not applied;
        // addFooterView attaches it below the rows.
        footerView = inflateLayout.inflate(R.layout.list_item_text_bottom, null, false);


        footerView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_50));
        footerLabel = footerView.findViewById(R.id.main_label);


        footerLabel.setTextSize(14);
        footerLabel.setTextColor(Color.GRAY);
        footerLabel.setBackgroundColor(mContext.getResources().getColor(R.color.grey_50));
        footerLabel.setTypeface(null, Typeface.NORMAL);

        versionLabel = footerView.findViewById(R.id.second_label);


        versionLabel.setTextSize(14);
        versionLabel.setTextColor(Color.GRAY);
        versionLabel.setBackgroundColor(mContext.getResources().getColor(R.color.grey_50));
        versionLabel.setTypeface(null, Typeface.NORMAL);

        // Added before setAdapter, which ListView required before API 19.
        listview.addFooterView(footerView);
        footerLabel.setVisibility(View.VISIBLE);
        footerLabel.setText(mContext.getString(R.string.copyright_text) + " " + dateMethods.dateToString(new Date(), appDelegate.getDateFormatYear()));

        versionLabel.setVisibility(View.VISIBLE);
        // The version is a fixed string here, not read from the installed package.
        versionLabel.setText("v2.7.1");

        adapter = new ListAdapterAbout(this, items);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                Log.d("position", ""+id);


                // The switch reads the id supplied by ListAdapterAbout, not the position, so the
                // cases match only while that id equals the row's index in items.
                int cellIndex = (int) id;
                switch (cellIndex) {



                    // Phone row. ACTION_CALL dials directly and needs CALL_PHONE. Without that
                    // permission, the tap only requests it with request code 10 and places no
                    // call, so the user must tap again once it is granted.
                    case 6:
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:(54)3000-0101"));
                        if(ActivityCompat.checkSelfPermission(mContext,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activityInstance, new String[] {
                                    Manifest.permission.CALL_PHONE },10
                            );
                        } else {
                            // A missing dialer is ignored silently.
                            try {
                                startActivity(callIntent);
                            } catch (ActivityNotFoundException ex) {
                            }
                        }

                        // Logged whether the call started, was replaced by the permission request
                        // or failed.
                        setLog("A_t");
                        break;


                    // WhatsApp row. It opens a web link to the chat with empty prefilled text; a
                    // failure to open it is printed, and the tap still logs A_wp.
                    case 7:
                        try {
                            String text = "";
                            // country code followed by the number, no "+" sign
                            String toNumber = "5554990000202";

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The public send link hands the chat to WhatsApp or to a browser,
                            // whichever handles the URL.
                            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber +"&text=" + text));
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setLog("A_wp");
                        break;

                    // E-mail row. It opens a draft with the subject filled in and an empty body.
                    case 8:
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri data = Uri.parse("mailto:jornalismo@radioaurora.example?subject=Contato - Aplicativo&body=");
                        intent.setData(data);

                        startActivity(intent);

                        setLog("A_m");
                        break;


                    // DevStudio credit row, which opens the developer site.
                    case 11:

                        String url = "http://devstudio.example";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);

                        setLog("A_aw");
                        break;

                }
            }
        });

    }




    /**
     * Records an event code with SetLog, always passing 0 as the third argument. The codes used
     * here are A, A_t, A_wp, A_m, A_aw and A_w.
     */
    public void setLog (String type){
        new SetLog().set(mContext, type, 0);
    }




    /**
     * Its single View parameter matches the signature a layout's android:onClick handler needs. It
     * opens the station site and logs A_w.
     */
    public void openUrl (View v){


        String url = "http://radioaurora.example";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

        setLog("A_w");

    }




    /**
     * Adds nothing to the inherited behavior.
     */
    protected void onResume(){
        super.onResume();
    }


}
