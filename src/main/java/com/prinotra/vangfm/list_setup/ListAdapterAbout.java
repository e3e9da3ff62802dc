/*
 * Builds one About-screen row per Item. The row's type flags decide which layout is inflated and
 * which fields are written into it. Every text view the adapter fills uses the Roboto face loaded
 * once in the constructor. A new view is inflated for every typed row, so the passed convertView
 * survives only when no flag matches.
 */
package com.prinotra.vangfm.list_setup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinotra.vangfm.R;

import java.util.ArrayList;

/**
 * Adapter for the About screen: blank spacers, section headers, title and subtitle rows, the about
 * row with its link and the detail rows. The row type decides the layout. The about row's link
 * calls openUrl on the screen through android:onClick in its layout.
 */
public class ListAdapterAbout extends ArrayAdapter<Item> {
    private ArrayList<Item> items;
    private LayoutInflater vi;

    /**
     * Loaded once per adapter from the app's assets and applied to every filled text view, so all
     * rows share one face.
     */
    Typeface tf;

    public ListAdapterAbout(Context context, ArrayList<Item> items) {
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept as the result only if the item is null or none of the five flags below is true. It
        // may then be null.
        View v = convertView;

        final Item i = items.get(position);

        // The checks are separate ifs rather than an else chain. If an item reported several
        // flags, the last matching block would decide the row.
        if (i != null) {

            if (i.isItemBlank()) {
                v = vi.inflate(R.layout.custom_list_item_blank, null);
                // Spacer rows get no click or long-click listener and cannot be long-pressed, so
                // tapping them does nothing.
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }

            // The cast depends on isSectionAbout() being true only for SectionItemAbout. The other
            // casts below follow the same rule for their own flag.
            if (i.isSectionAbout()) {
                final SectionItemAbout si = (SectionItemAbout) i;
                v = vi.inflate(R.layout.custom_list_section_about, null);
                TextView sectionView = v.findViewById(R.id.text);
                sectionView.setTypeface(tf);
                sectionView.setText(si.getTitle());
            }

            if (i.isItemAboutTitleAndSubtitle()) {
                final ListItemAboutTitleSubtitle ei = (ListItemAboutTitleSubtitle) i;
                v = vi.inflate(R.layout.custom_list_item_about_title_subtitle, null);
                setText(v, R.id.text1, ei.title);
                setText(v, R.id.text2, ei.description);
            }

            // The about row is the only one with a third text, the url. Its layout wires that text
            // to the screen's openUrl.
            if (i.isItemAbout()) {
                final ListItemAbout ei = (ListItemAbout) i;
                v = vi.inflate(R.layout.custom_list_item_about, null);
                setText(v, R.id.text1, ei.title);
                setText(v, R.id.text2, ei.description);
                setText(v, R.id.text3, ei.url);
            }

            if (i.isItemAboutDetail()) {
                final ListItemAboutDetail ei = (ListItemAboutDetail) i;
                v = vi.inflate(R.layout.custom_list_item_about_detail, null);
                setText(v, R.id.text1, ei.title);
                setText(v, R.id.text2, ei.description);
            }
        }
        return v;
    }

    /**
     * Expects the inflated layout to contain the given id. A layout without it makes findViewById
     * return null and fails here.
     */
    private void setText(View v, int id, String text) {
        TextView textView = v.findViewById(id);
        textView.setTypeface(tf);
        textView.setText(text);
    }
}
