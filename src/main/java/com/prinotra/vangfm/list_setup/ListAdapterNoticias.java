/*
 * Builds the rows of a news list from Item objects, choosing by type predicate. A row can be a
 * section heading, a blank spacer, a news entry with title, subtitle and text, a featured row
 * holding a ViewPager, or a total line, and each matching branch inflates a new view. getItemId
 * gives news rows their own pos as id. isEnabled turns off totals and section headings, so the
 * list does not let them be clicked or selected.
 */
package com.prinotra.vangfm.list_setup;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinotra.vangfm.R;

import java.util.ArrayList;

public class ListAdapterNoticias extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	Typeface tf;
	static ArrayList<ListAdapterDestaque> adaptersDestaque = new ArrayList<ListAdapterDestaque>();
	/**
	 * The ViewPager of the featured row built most recently; each new featured row overwrites it.
	 */
	ViewPager mViewPager;

	public ListAdapterNoticias(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		tf = Typeface.createFromAsset(context.getAssets(),"Roboto-Regular.ttf");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		final Item i = items.get(position);

		// Branches are checked in order and each match replaces v, so the last true predicate
		// decides the row. With no match, or a null item, convertView is returned.
		if (i != null) {

			if (i.isSectionNoticias()) {

				final SectionItemNoticia si = (SectionItemNoticia) i;
				v = vi.inflate(R.layout.custom_list_section_noticia, null);

				TextView sectionView = v.findViewById(R.id.text1);

				sectionView.setTypeface(tf);

				sectionView.setText(si.title);
			}

			if (i.isItemBlank()) {
				v = vi.inflate(R.layout.custom_list_item_blank, null);
				v.setOnClickListener(null);
				v.setOnLongClickListener(null);
				v.setLongClickable(false);
            }

			if (i.isItemNoticia()) {
				final ListItemNoticia ei = (ListItemNoticia) i;
				v = vi.inflate(R.layout.custom_list_item_noticia, null);

				TextView text1;
				TextView text2;
				TextView text3;

				text1 = v.findViewById(R.id.text1);
				text2 = v.findViewById(R.id.text2);
				text3 = v.findViewById(R.id.text3);

				text1.setTypeface(tf);
				text2.setTypeface(tf);
				text3.setTypeface(tf);

				if (text1 != null)
					text1.setText(ei.title);

				if (text2 != null)
					text2.setText(ei.sub);

				if (text3 != null)
					text3.setText(ei.text);
			}

			if (i.isItemNoticiaDestaque()) {
				v = vi.inflate(R.layout.custom_list_item_noticia_destaque, null);
				mViewPager = v.findViewById(R.id.viewpager);
			}

			if (i.isItemTotal()) {
				final ListItemTotal ei = (ListItemTotal) i;
				v = vi.inflate(R.layout.custom_list_item_total, null);
				TextView textTotal;
				textTotal = v.findViewById(R.id.text_total);
				textTotal.setText(ei.total);
			}
		}
		return v;
	}

    @Override
    public long getItemId(int position) {
        final Item i = items.get(position);
        int pos = position;

        if (i.isItemNoticia()) {
            final ListItemNoticia ei = (ListItemNoticia) i;
            pos = ei.pos;
        }

        return pos;
    }

    @Override
    public boolean isEnabled(int position) {
        final Item i = items.get(position);
        boolean enabled = true;
        if (i.isItemTotal())
            enabled = false;
        else if (i.isSectionNoticias())
            enabled = false;
        else
            enabled = super.isEnabled(position);
        return enabled;
    }


}
