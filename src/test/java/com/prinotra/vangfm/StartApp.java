package com.prinotra.vangfm;

import android.support.v7.view.menu.MenuBuilder;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotra.vangfm.list_setup.ListItemDestaque;
import com.prinotra.vangfm.list_setup.ListAdapterDestaque;
import com.prinotra.vangfm.view_controllers.NoticiasViewController;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): launches the news home against the web-service stand-in and prints
 * what its screen shows. Left out of the test run; run it with -Dtest=StartApp.
 */
public class StartApp extends StationTest {

    @Test
    public void start() {
        NoticiasViewController home = Robolectric.buildActivity(NoticiasViewController.class)
                .setup().get();
        MenuBuilder menu = new MenuBuilder(home);
        // The menu must be built here for the item titles to be printed at the end.
        home.onCreateOptionsMenu(menu);
        ListView list = home.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);

        System.out.println("== " + home.getTitle());
        System.out.println("-- destaques:");
        for (ListAdapterDestaque destaque : NoticiasViewController.getAdaptersDestaque()) {
            // Each highlight adapter holds one page, and its item 0 is that page's news.
            System.out.println("   [" + ((ListItemDestaque) destaque.getItem(0)).titulo + "]");
        }
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            StringBuilder line = new StringBuilder();
            for (int id : new int[]{R.id.text1, R.id.text2, R.id.text3}) {
                TextView text = row.findViewById(id);
                // Missing or empty texts are skipped, so a section header prints only its title.
                if (text != null && text.getText().length() > 0) {
                    line.append(line.length() == 0 ? "" : "  |  ").append(text.getText());
                }
            }
            // As in the tests, a row without text2 is treated as a section header.
            boolean section = row.findViewById(R.id.text2) == null;
            System.out.println(section ? "-- " + line : "   " + line);
        }
        System.out.print("-- menu:");
        for (int i = 0; i < menu.size(); i++) {
            System.out.print(" [" + menu.getItem(i).getTitle() + "]");
        }
        System.out.println();
    }
}
