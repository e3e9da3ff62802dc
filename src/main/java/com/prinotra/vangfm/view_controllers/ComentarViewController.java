/*
 * Builds a form for posting a comment with a name and comment text, laid out as rows of a list
 * backed by ListAdapterComentar, which holds what is typed. onCreate locks portrait, paints the
 * bars white and builds the rows through setList. enviar reads both fields back from the adapter,
 * checks them and sends them through SetComentario. On success it flags AppDelegate and closes.
 * openUrl launches a fixed web address in whatever app handles ACTION_VIEW.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.list_setup.Item;
import com.prinotra.vangfm.list_setup.ListAdapterComentar;
import com.prinotra.vangfm.list_setup.ListItemBlank;
import com.prinotra.vangfm.list_setup.ListItemButton;
import com.prinotra.vangfm.list_setup.ListItemTextInput;
import com.prinotra.vangfm.list_setup.ListItemTextViewInput;
import com.prinotra.vangfm.list_setup.SectionItemAbout;
import com.prinotra.vangfm.set.SetComentario;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.ShowMessage;

import java.util.ArrayList;

public class ComentarViewController extends AppCompatActivity {
    Context mContext;
    Typeface tf;
    TextView t;
    Button saveButton, deleteButton;
    ProgressBar progress;
    ListView listview;
    ListAdapterComentar adapter;
    ArrayList<Item> items = new ArrayList<Item>();
    /**
     * Set in every onCreate to the newest screen and exposed through getComentarView, so code
     * without a reference can reach the live form.
     */
    private static ComentarViewController comentarView;
    AppDelegate app;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setTitle("Novo comentário");
        setContentView(R.layout.view_comentar);

        comentarView = this;
        mContext = this;

        app = AppDelegate.getInstance();

        ActionBar actionBar = getSupportActionBar();

        // White status bar with dark icons
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            // These two calls exist only from API 23, so on older devices only the action bar
            // turns white.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
        actionBar.setDisplayHomeAsUpEnabled(true);

        setList();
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

    public static ComentarViewController getComentarView() {
        return comentarView;
    }

    /**
     * Checks the name before the comment, so the user sees one error at a time, for the first
     * empty field. The send runs directly inside this method, and its boolean decides whether the
     * screen closes or a connection error is shown.
     */
    public void enviar() {

        ShowMessage message = new ShowMessage();

        // Only emptiness is tested, so whitespace-only input counts as filled.
        if (adapter.getDe().length() > 0) {

            if (adapter.getComentario().length() > 0) {

                SetComentario set = new SetComentario();
                boolean comentou = set.setComentario(adapter.getDe(), adapter.getComentario());

                if (comentou) {
                    // The comment list screen reads and resets this flag in onResume to show its
                    // confirmation once.
                    app.setComentarioEnviadoComSucesso(true);
                    finish();
                } else {
                    ShowMessage.errorMessage(mContext, message.getConnectionError());
                }
            } else {
                ShowMessage.errorMessage(mContext, message.getDigiteSeuComentario());
            }
        } else {
            ShowMessage.errorMessage(mContext, message.getDigiteSeuNome());
        }
    }


    public static void setComentarView(
            ComentarViewController comentarView) {
        ComentarViewController.comentarView = comentarView;
    }

    public void onBackPressed() {
        finish();
    }

    /**
     * Clearing keeps a second call from duplicating rows. The new adapter takes over the input
     * state, so earlier typed text is not kept.
     */
    public void setList() {

        items.clear();

        items.add(new ListItemBlank());
        items.add(new SectionItemAbout("Nome"));
        items.add(new ListItemTextInput(
                "",
                "Digite seu nome"));

        items.add(new ListItemBlank());
        items.add(new SectionItemAbout("Comentário"));
        items.add(new ListItemTextViewInput(
                "",
                "Digite seu comentário"));

        items.add(new ListItemBlank());
        items.add(new ListItemButton("Enviar"));

        items.add(new ListItemBlank());
        items.add(new ListItemBlank());

        listview = findViewById(android.R.id.list);
        adapter = new ListAdapterComentar(this, items);
        listview.setAdapter(adapter);
    }

    /**
     * The address is fixed. ACTION_VIEW hands it to whichever installed app handles http links,
     * and startActivity throws ActivityNotFoundException if no app does.
     */
    public void openUrl(View v) {
        String url = "http://station.example";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    protected void onResume() {
        super.onResume();
    }
}
