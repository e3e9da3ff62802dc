/*
 * Builds the featured-image row of a list. Only items whose isDestaqueImage is true get a view; it
 * is sized to the screen width and shows the one bitmap held in img, which setImg replaces and
 * getImg returns. Other items yield convertView unchanged.
 */
package com.prinotra.vangfm.list_setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.util.AppDelegate;

import java.util.ArrayList;

public class ListAdapterNoticiaFotos extends ArrayAdapter<Item> {
    private ArrayList<Item> items;
    private LayoutInflater vi;
    Typeface tf;
    AppDelegate appDelegate = AppDelegate.getInstance();
    /**
     * One bitmap shared by every featured row; setting it does not redraw rows already built.
     */
    Bitmap img = null;
    RelativeLayout.LayoutParams imageViewParams;

    public ListAdapterNoticiaFotos(Context context, ArrayList<Item> items) {
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    public Bitmap getImg() {
        return img;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }

    @Override
    @SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        final Item i = items.get(position);

        if (i != null) {

            if (i.isDestaqueImage()) {
                final ListItemDestaque si = (ListItemDestaque) i;
                v = vi.inflate(R.layout.custom_list_item_noticia_noticia_fotos_fragment, null);

                ImageView imgView = v.findViewById(R.id.destaque_imagem);

                float wi = getContext().getResources().getDisplayMetrics().widthPixels;
                float dp = getContext().getResources().getDisplayMetrics().density;

                Integer width = (int) (wi);
                // The height is half the integer screen width minus 20 dp, and the width is the
                // full screen width. For 1080 pixels at density 3, the width is 1080 and the
                // height is 540 - 60 = 480 pixels.
                Integer height = (int) (((int) wi / 2) - 20 * dp);
                // The cast needs the image's parent in this layout to be a RelativeLayout.
                imageViewParams  = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
                imageViewParams.width = width;
                imageViewParams.height = height;
                imgView.setImageBitmap(img);
                // Stores the item's indice on the view, where getTag can read it back.
                imgView.setTag(si.indice);
                imgView.setLayoutParams(imageViewParams);
            }
        }
        return v;
    }
}
