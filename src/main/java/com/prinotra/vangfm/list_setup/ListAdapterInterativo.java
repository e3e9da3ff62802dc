/*
 * Turns a list of Item objects into rows, choosing a layout by the item's type predicates: an
 * editable message row, a blank spacer, a total line or a section heading. The message text is
 * kept in the adapter's message field, not in the view, so it survives the row being built again;
 * getMessage and setMessage read and preset it.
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
import android.widget.TextView;

import com.prinotra.vangfm.R;

import java.util.ArrayList;

public class ListAdapterInterativo extends ArrayAdapter<Item> {
    private ArrayList<Item> items;
    private LayoutInflater vi;

    Typeface tf;
    String message = "";


    public ListAdapterInterativo(Context context, ArrayList<Item> items) {
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = Typeface.createFromAsset(context.getAssets(),"Roboto-Regular.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        final Item i = items.get(position);


        // Each branch that matches replaces v with a newly inflated view, so if an item answered
        // true to more than one predicate the last matching branch would decide the row. A null
        // item, or one matching no branch, gets convertView back unchanged.
        if (i != null) {

            if (i.isItemInterativo()) {
                final ListItemInterativo ei = (ListItemInterativo) i;
                v = vi.inflate(R.layout.custom_list_item_interativo, null);

                final TextView textMessage;
                textMessage = v.findViewById(R.id.text_message);
                textMessage.setTypeface(tf);
                // The text is filled in before the watcher is attached, so this setText does not
                // trigger the new watcher.
                textMessage.setText(message);

                textMessage.addTextChangedListener(new TextWatcher(){

                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    public void afterTextChanged(Editable s) {
                        // Runs after every edit, so message holds the latest typed text even after
                        // this view is scrolled away and discarded.
                        message = textMessage.getText().toString();
                    }
                });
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

            if (i.isSectionJM()) {
                final SectionItemJM si = (SectionItemJM) i;
                v = vi.inflate(R.layout.custom_list_section_jm, null);
                TextView sectionView = v.findViewById(R.id.titulo);

                sectionView.setTypeface(tf);

                sectionView.setText(si.title);
            }
        }
        return v;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        // Only stores the text and requests no refresh, so a row already on screen shows it only
        // the next time getView builds that row.
        this.message = message;
    }
}
