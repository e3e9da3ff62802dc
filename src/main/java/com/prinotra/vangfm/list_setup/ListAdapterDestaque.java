/*
 * Renders the featured news rows, each with a title and a banner image sized from the screen
 * width. One bitmap, supplied through setImg, is shown in every featured row. Tapping the image
 * asks NoticiasViewController to open the news at the item's index.
 */
package com.prinotra.vangfm.list_setup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.view_controllers.NoticiasViewController;

import java.util.ArrayList;

public class ListAdapterDestaque extends ArrayAdapter<Item> {

    private ArrayList<Item> items;
    private LayoutInflater vi;
    Typeface tf;

    /**
     * A single image shared by all rows. It stays null until setImg is called, and
     * setImageBitmap(null) leaves the view empty.
     */
    Bitmap img = null;

    RelativeLayout.LayoutParams imageViewParams;

    public ListAdapterDestaque(Context context, ArrayList<Item> items) {
        super(context, 0, items);

        this.items = items;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    public Bitmap getImg() {
        return img;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;

        Item i = items.get(position);
        if (i != null) {

            // Destaque Imagem
            if(i.isDestaqueImage()){
                final ListItemDestaque si = (ListItemDestaque)i;
                v = vi.inflate(R.layout.custom_list_item_noticia_destaque_fragment, null);

                final ImageView imgView = v.findViewById(R.id.destaque_imagem);
                TextView titulo = v.findViewById(R.id.titulo);
                titulo.setTypeface(tf);

                titulo.setText("" + si.titulo);

                float wi = getContext().getResources().getDisplayMetrics().widthPixels;
                float dp = getContext().getResources().getDisplayMetrics().density;

                Integer width = (int)wi;
                // The height is half the screen width in whole pixels minus 20 dp. For 1080 px at
                // density 3 this gives 540 − 60 = 480 px.
                Integer height = (int) (((int)wi /2) - 20f * dp);

                // The cast requires the image's parent in this layout to be a RelativeLayout,
                // otherwise ClassCastException is thrown.
                imageViewParams = (RelativeLayout.LayoutParams)imgView.getLayoutParams();
                imageViewParams.width = width;
                imageViewParams.height = height;

                imgView.setLayoutParams(imageViewParams);

                imgView.setImageBitmap(img);
                // The item's index travels on the view's tag and is read back in the click
                // handler.
                imgView.setTag(si.indice);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NoticiasViewController main = NoticiasViewController.getNoticiasViewController();
                        main.abreNoticia((Integer) imgView.getTag());
                    }
                });
            }

        }
        return v;
    }
}
