/*
 * Builds the rows of a comment form: sender and recipient fields, a multi-line comment field, a
 * five-image emoticon selector, a send button, section headers and blank spacers. Text typed in
 * the fields is copied on each change into the adapter's de, para and comentario fields, and
 * emoticon decides which image is fully opaque. These fields are the form state, exposed through
 * the getters and setters. The send button hands off to ComentarViewController.enviar.
 */
package com.prinotra.vangfm.list_setup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.view_controllers.ComentarViewController;

import java.util.ArrayList;

public class ListAdapterComentar extends ArrayAdapter<Item> {

    private ArrayList<Item> items;
    private LayoutInflater vi;
    /**
     * Loaded once per adapter from the app assets and applied to every text view the adapter
     * creates.
     */
    Typeface tf;

    /**
     * The form values live here rather than in the views, so when a row is rebuilt getView
     * restores the text with setText.
     */
    String de = "";
    String para = "";
    String comentario = "";
    /**
     * Index of the highlighted image, 0 to 4; any other value leaves all five dimmed. It defaults
     * to 0, so the first image starts highlighted.
     */
    int emoticon;

    public ListAdapterComentar(Context context, ArrayList<Item> items) {
        super(context, 0, items);

        this.items = items;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    public int getEmoticon() {
        return emoticon;
    }

    public void setEmoticon(int emoticon) {
        this.emoticon = emoticon;
    }

    public String getDe() {
        return de;
    }

    public void setDe(String de) {
        this.de = de;
    }

    public String getPara() {
        return para;
    }

    public void setPara(String para) {
        this.para = para;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;

        Item i = items.get(position);
        if (i != null) {

            if(i.isItemTextInput()){
                final ListItemTextInput ei = (ListItemTextInput)i;
                v = vi.inflate(R.layout.custom_list_item_text_input, null);
                final EditText title = v.findViewById(R.id.editText);
                title.setTypeface(tf);
                // The stored value is set before the listener is attached, so restoring it does
                // not fire the listener.
                title.setText(de);
                title.setHint(ei.hint);

                title.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every change, so de is already up to date when the send button is
                    // tapped.
                    de = title.getText().toString();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

            if(i.isItemTextInputPara()){
                final ListItemTextInputPara ei = (ListItemTextInputPara)i;
                // Uses the same single-line layout as the sender field but writes to para.
                v = vi.inflate(R.layout.custom_list_item_text_input, null);
                final EditText title = v.findViewById(R.id.editText);
                title.setTypeface(tf);
                title.setText(para);
                title.setHint(ei.hint);

                title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        para = title.getText().toString();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            if(i.isItemTextViewInput()){
                final ListItemTextViewInput ei = (ListItemTextViewInput)i;
                // Multi-line layout for the comment body, mirrored into comentario.
                v = vi.inflate(R.layout.custom_list_item_text_view_input, null);
                final EditText title = v.findViewById(R.id.editText);
                title.setTypeface(tf);
                title.setText(comentario);
                title.setHint(ei.hint);

                title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        comentario = title.getText().toString();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            if(i.isItemButton()){
                ListItemButton si = (ListItemButton)i;
                v = vi.inflate(R.layout.custom_list_item_button, null);
                final Button button = v.findViewById(R.id.button);
                button.setTypeface(tf);
                button.setText(si.title);
                // Sending is left to the comment screen, found through its static getter.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ComentarViewController comentar = ComentarViewController.getComentarView();
                        comentar.enviar();
                    }
                });
            }



            if(i.isItemSelect()){
                // No click handling is attached here, so a new selection only shows after
                // setEmoticon is called and the rows are drawn again.
                v = vi.inflate(R.layout.custom_list_item_select, null);
                ImageView img1 = v.findViewById(R.id.imagem1);
                ImageView img2 = v.findViewById(R.id.imagem2);
                ImageView img3 = v.findViewById(R.id.imagem3);
                ImageView img4 = v.findViewById(R.id.imagem4);
                ImageView img5 = v.findViewById(R.id.imagem5);

                // setAlpha takes 0 to 255; all five are dimmed to 80 and the selected one is
                // raised to 255. With emoticon 2, imagem3 is opaque and the other four stay at 80.
                img1.setAlpha(80);
                img2.setAlpha(80);
                img3.setAlpha(80);
                img4.setAlpha(80);
                img5.setAlpha(80);

                switch (emoticon){
                    case 0:
                        img1.setAlpha(255);
                        break;
                    case 1:
                        img2.setAlpha(255);
                        break;
                    case 2:
                        img3.setAlpha(255);
                        break;
                    case 3:
                        img4.setAlpha(255);
                        break;
                    case 4:
                        img5.setAlpha(255);
                        break;
                }

            }

            if(i.isSectionAbout()){
                SectionItemAbout si = (SectionItemAbout)i;
                // Section header row showing the item's title.
                v = vi.inflate(R.layout.custom_list_section_about, null);
                TextView sectionView = v.findViewById(R.id.text);
                sectionView.setTypeface(tf);
                sectionView.setText(si.getTitle());
            }

            // Blank View
            if (i.isItemBlank()){
                // Spacer row with its click and long-click handling cleared so it does not react
                // to a long press.
                v = vi.inflate(R.layout.custom_list_item_blank, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }

        }
        return v;
    }
}
