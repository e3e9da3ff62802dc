/*
 * Shows a read-only list of posted comments, with a row for each comment, blank spacers and a
 * total row. Each call inflates a new row chosen by the item's type flags and fills it from the
 * matching ListItem class.
 */
package com.prinotra.vangfm.list_setup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotra.vangfm.R;

import java.util.ArrayList;

public class ListAdapterComentarios extends ArrayAdapter<Item> {

    private ArrayList<Item> items;
    private LayoutInflater vi;
    Typeface tf;

    public ListAdapterComentarios(Context context, ArrayList<Item> items) {
        super(context, 0, items);

        this.items = items;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Returned as passed only when the item matches none of the three handled types.
        View v = convertView;

        Item i = items.get(position);
        if (i != null) {

            // Comentário
            if (i.isItemComentario()){
                final ListItemComentario ei = (ListItemComentario)i;
                v = vi.inflate(R.layout.custom_list_item_comentario, null);
                TextView textData = v.findViewById(R.id.text_data);
                TextView textDe = v.findViewById(R.id.text_de);
                TextView textComentario = v.findViewById(R.id.text_comentario);
                ImageView image = v.findViewById(R.id.imagem);
                // INVISIBLE keeps the image's space, so the text lines up the same whether or not
                // the icon is shown.
                image.setVisibility(View.INVISIBLE);
                // The icon appears only when the ip text contains "ios" or "android". A value such
                // as "ios-app" shows it, and one with neither word leaves it hidden.
                if (ei.ip.toString().contains("ios") || ei.ip.toString().contains("android")){
                    image.setVisibility(View.VISIBLE);
                }

                textData.setTypeface(tf);
                textDe.setTypeface(tf);
                textComentario.setTypeface(tf);

                textData.setText(ei.data);
                textDe.setText(ei.de);
                textComentario.setText(ei.comentario);

            }

            // Blank View
            if (i.isItemBlank()){
                v = vi.inflate(R.layout.custom_list_item_blank, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }

            // Total
            if (i.isItemTotal()){
                // Total row showing the item's total value in its own layout.
                final ListItemTotal ei = (ListItemTotal)i;
                v = vi.inflate(R.layout.custom_list_item_total, null);

                TextView textTotal = v.findViewById(R.id.text_total);

                textTotal.setTypeface(tf);

                textTotal.setText(ei.total);
            }

        }
        return v;
    }
}
