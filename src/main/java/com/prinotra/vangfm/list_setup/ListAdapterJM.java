/*
 * Builds list rows from Item objects by their type predicates: an image row, a section heading, a
 * blank spacer or a total line. Each one is inflated fresh rather than reused from convertView.
 * getItemId maps image rows to their own pos number, so the ids the list hands out refer to that
 * number rather than to the row.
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
import com.prinotra.vangfm.util.AppDelegate;

import java.util.ArrayList;

public class ListAdapterJM extends ArrayAdapter<Item> {
    private ArrayList<Item> items;
    private LayoutInflater vi;


    Typeface tf;
    AppDelegate appDelegate = AppDelegate.getInstance();

    public ListAdapterJM(Context context, ArrayList<Item> items) {
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = Typeface.createFromAsset(context.getAssets(),"Roboto-Regular.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        final Item i = items.get(position);

        // A null item, or one matching no branch, gets convertView back as it came.
        if (i != null) {

            if (i.isItemJM()) {
                final ListItemJM ei = (ListItemJM) i;
                v = vi.inflate(R.layout.custom_list_item_jm, null);

                ImageView JMImagem;

                JMImagem = v.findViewById(R.id.imagem);


                // A null bitmap leaves the image view with whatever the layout itself gives it.
                if (ei.getImg() != null)
                    JMImagem.setImageBitmap(ei.getImg());
            }

            if (i.isSectionJM()) {
                final SectionItemJM si = (SectionItemJM) i;
                v = vi.inflate(R.layout.custom_list_section_jm, null);
                TextView sectionView = v.findViewById(R.id.titulo);

                sectionView.setTypeface(tf);

                sectionView.setText(si.title);
            }

            if (i.isItemBlank()) {
                v = vi.inflate(R.layout.custom_list_item_blank, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }

            if (i.isItemTotal())
            {
                final ListItemTotal ei = (ListItemTotal) i;
                v = vi.inflate(R.layout.custom_list_item_total, null);

                TextView textTotal;

                textTotal = v.findViewById(R.id.text_total);
                textTotal.setTypeface(tf);
                textTotal.setText(ei.total);
            }

        }
        return v;
    }

    @Override
    public long getItemId(int position) {
        final Item i = items.get(position);
        int pos = position;

        if (i.isItemJM()) {
            final ListItemJM ei = (ListItemJM) i;
            pos = ei.pos;
        }

        return pos;
    }
}
