package com.prinotra.vangfm.list_setup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.GetImage;

import java.util.ArrayList;

/**
 * Adapter for gallery lists. The layout for each row comes from the item's type flags. Gallery
 * rows keep their downloaded bitmap by position, so a row that is built again is not fetched
 * again.
 */
public class ListAdapterGalerias extends ArrayAdapter<Item> {
    private ArrayList<Item> items;
    private LayoutInflater vi;

    Typeface tf;
    AppDelegate appDelegate;
    /**
     * imagens and imagensCheck run parallel to items by position. Both are sized once in the
     * constructor, so an item added later has no slot, and get() on that slot throws
     * IndexOutOfBoundsException.
     */
    ArrayList<Bitmap> imagens = new ArrayList<Bitmap>();
    ArrayList<String> imagensCheck = new ArrayList<String>();

    public ListAdapterGalerias(Context context, ArrayList<Item> items) {
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        appDelegate = AppDelegate.getInstance();

        // one cache slot per position: "a" = not downloaded yet, "b" = cached, "c" = downloading
        for (int i=0; i<items.size(); i++) {
            imagensCheck.add("a");
            imagens.add(null);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        final Item i = items.get(position);

        if (i != null) {

            if (i.isItemGaleria()) {
                final ListItemGaleria ei = (ListItemGaleria) i;
                v = vi.inflate(R.layout.custom_list_item_galeria, null);

                TextView titulo;
                ImageView image;

                titulo = v.findViewById(R.id.titulo);
                image = v.findViewById(R.id.imagem);

                titulo.setTypeface(tf);

                titulo.setText(ei.titulo);

                // Only a successful download sets the slot to "b". A null bitmap leaves it at "a",
                // so the next getView for this position downloads again. While the download runs
                // off the UI thread the slot is "c", so building the row again starts no other.
                if (imagensCheck.get(position).equals("a")) {
                    Log.d("donwloading image at ", ""+position);
                    imagensCheck.set(position, "c");
                    // The image name sits between the server base URL and fixed query parameters
                    // that ask for a 680x340 thumbnail.
                    new PostTask(position, image).execute(appDelegate.getServerUrlImage() + ei.image + "&tn=site_imagens/foto_categoria/&w=680&h=340");
                } else
                    image.setImageBitmap(imagens.get(position));

            }

            // These checks are separate ifs, not else-if. An item reporting more than one type
            // gets the layout of the last match. Blank rows also drop their click handlers.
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
        // A null item, or a type checked by no branch, returns convertView unchanged, which may be
        // null.
        return v;
    }


    /**
     * Downloads the image of the row at position. A success is cached and the rows are built
     * again to show it; a failure hides the image of the row that asked.
     */
    private class PostTask extends AsyncTask<String, Integer, Bitmap>{
        private final int position;
        private final ImageView image;

        PostTask(int position, ImageView image) {
            this.position = position;
            this.image = image;
        }

        // automatically done on worker thread (separate from UI thread)
        protected Bitmap doInBackground(final String... args) {
            return GetImage.downloadImage(args[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                imagens.set(position, bitmap);
                imagensCheck.set(position, "b");
                notifyDataSetChanged();
            } else {
                imagensCheck.set(position, "a");
                image.setVisibility(View.INVISIBLE);
            }
        }
    }
}
