/*
 * Builds a form for sending a message with sender, recipient, message text and a chosen emoticon,
 * laid out as rows of one list and backed by ListAdapterComentarInterativo, which holds what the
 * user types. onCreate locks portrait, paints the bars white and calls setList, which builds the
 * rows and resets the emoticon index to 0. setEmoticon records a picked emoticon from its view's
 * tag, and enviar reads every field back from the adapter, validates it, turns the emoticon index
 * into an image file name and sends through SetComentarioInterativo. On success it raises a flag
 * in AppDelegate and closes. The latest instance sits in a static field that
 * getComentarInterativoView exposes.
 */
package com.prinotra.vangfm.view_controllers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.list_setup.Item;
import com.prinotra.vangfm.list_setup.ListAdapterComentarInterativo;
import com.prinotra.vangfm.list_setup.ListItemBlank;
import com.prinotra.vangfm.list_setup.ListItemButton;
import com.prinotra.vangfm.list_setup.ListItemSelect;
import com.prinotra.vangfm.list_setup.ListItemTextInput;
import com.prinotra.vangfm.list_setup.ListItemTextInputPara;
import com.prinotra.vangfm.list_setup.ListItemTextViewInput;
import com.prinotra.vangfm.list_setup.SectionItemAbout;
import com.prinotra.vangfm.set.SetComentarioInterativo;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.ShowMessage;

import java.util.ArrayList;

public class ComentarInterativoViewController extends AppCompatActivity {
    Context mContext;
    Typeface tf;
    TextView t;
    Button saveButton, deleteButton;
    ProgressBar progress;
    ListView listview;
    ListAdapterComentarInterativo adapter;
    ArrayList<Item> items = new ArrayList<Item>();
    /**
     * Assigned in every onCreate, so it always points at the most recently created screen, letting
     * code without a reference reach it through getComentarInterativoView.
     */
    private static ComentarInterativoViewController comentarInterativoView;
    AppDelegate app;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setTitle("Nova mensagem");
        setContentView(R.layout.view_comentar_interativo);

        comentarInterativoView = this;
        mContext = this;

        app = AppDelegate.getInstance();
        ActionBar actionBar = getSupportActionBar();

        // White status bar with dark icons
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            // The light-status-bar flag and setStatusBarColor need API 23, so older devices keep
            // their default status bar while the action bar below is still painted white.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
        actionBar.setDisplayHomeAsUpEnabled(true);

        setList();
    }

    public static ComentarInterativoViewController getComentarInterativoView() {
        return comentarInterativoView;
    }

    /**
     * Validates sender, then recipient, then message, and stops at the first empty one, so with an
     * empty name and an empty message only the name prompt appears. The send call runs right here,
     * and its boolean alone picks between closing and the connection error.
     */
    public void enviar() {

        ShowMessage message = new ShowMessage();

        // Only emptiness is checked, so a name made only of spaces passes.
        if (adapter.getDe().length() > 0) {

            if (adapter.getPara().length() > 0) {

                if (adapter.getComentario().length() > 0) {
                    // Starting from the smiling image means any index outside 0 to 4 still sends
                    // it; for example, index 7 matches no case and stays smile_sorrindo.jpg.
                    String emoticon = "smile_sorrindo.jpg";
                    switch (adapter.getEmoticon()) {
                        case 0:
                            emoticon = "smile_sorrindo.jpg";
                            break;
                        case 1:
                            emoticon = "smile_triste.jpg";
                            break;
                        case 2:
                            emoticon = "smile_vergonha.jpg";
                            break;
                        case 3:
                            emoticon = "smile_sarro.jpg";
                            break;
                        case 4:
                            emoticon = "smile_bravo.jpg";
                            break;
                    }

                    SetComentarioInterativo set =  new SetComentarioInterativo();
                    boolean comentou = set.setComentario(adapter.getDe(), adapter.getPara(), adapter.getComentario(), emoticon);

                    if (comentou) {
                        // ComentariosViewController reads and clears this flag in its onResume to
                        // show a one-time confirmation after this screen finishes.
                        app.setComentarioEnviadoComSucesso(true);
                        finish();
                    } else {
                        ShowMessage.errorMessage(mContext, message.getConnectionError());
                    }
                }
                else {
                    ShowMessage.errorMessage(mContext, message.getDigiteSuaMensagem());
                }
            }
            else {
                ShowMessage.errorMessage(mContext, message.getDigiteDestinatario());
            }
        }
        else {
            ShowMessage.errorMessage(mContext, message.getDigiteSeuNome());
        }
    }


    public static void setComentarInterativoView(
            ComentarInterativoViewController comentarInterativoView) {
        ComentarInterativoViewController.comentarInterativoView = comentarInterativoView;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Closes the screen with finish() and discards anything typed.
     */
    public void onBackPressed() {
        finish();
    }

    /**
     * Clearing first keeps repeated calls from stacking a second copy of the rows. A new adapter
     * replaces the previous one, so text held by an earlier adapter is not carried over.
     */
    public void setList() {

        items.clear();

        items.add(new ListItemBlank());
        items.add(new SectionItemAbout("De"));
        items.add(new ListItemTextInput(
                "",
                "Digite seu nome"));

        items.add(new ListItemBlank());
        items.add(new SectionItemAbout("Para"));
        items.add(new ListItemTextInputPara(
                "",
                "Digite o destinatário"));

        items.add(new ListItemBlank());
        items.add(new SectionItemAbout("Mensagem"));
        items.add(new ListItemTextViewInput(
                "",
                "Digite sua mensagem"));

        items.add(new ListItemBlank());
        items.add(new ListItemSelect());

        items.add(new ListItemBlank());
        items.add(new ListItemButton("Enviar"));

        items.add(new ListItemBlank());
        items.add(new ListItemBlank());

        listview = findViewById(android.R.id.list);
        adapter = new ListAdapterComentarInterativo(this, items);
        // Index 0 matches the smiling image that enviar uses by default.
        adapter.setEmoticon(0);
        listview.setAdapter(adapter);
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * The tag must hold an integer string, such as "3", which enviar later maps to
     * smile_sarro.jpg. A non-numeric tag makes parseInt throw NumberFormatException.
     * notifyDataSetChanged redraws the rows so the new choice shows.
     */
    public void setEmoticon(View v) {
        adapter.setEmoticon(Integer.parseInt(v.getTag().toString()));
        adapter.notifyDataSetChanged();
    }
}
