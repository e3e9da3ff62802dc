/*
 * Binds a list of Edicao items into cards showing a formatted date and a cover image loaded from
 * the image server. Tapping a card stores the edition as the selection in AppDelegate, derives a
 * PDF name from its date, opens that PDF through the Google Drive viewer, and records a log entry.
 */
package com.prinotra.vangfm.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.model.Edicao;
import com.prinotra.vangfm.set.SetLog;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.util.DateMethods;
import com.prinotra.vangfm.util.ImageRequester;

import java.util.Date;
import java.util.List;

public class JMViewAdapter extends RecyclerView.Adapter<JMViewHolder> {

    DateMethods dateMethods;
    private List<Edicao> edicaoList;
    private Context mContext;
    private AppDelegate appDelegate;
    private ProgressBar progressBar;
    private ImageRequester imageRequester;

    public JMViewAdapter(Context mContext, List<Edicao> edicaoList) {
        this.mContext = mContext;
        this.edicaoList = edicaoList;

        appDelegate = AppDelegate.getInstance();
        imageRequester = ImageRequester.getInstance();

        dateMethods = new DateMethods(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Cycles view types 0, 1, 2 (position 4 gives 1); onCreateViewHolder inflates the same
        // layout for all of them, so this only makes RecyclerView keep separate holder pools per
        // type.
        return position % 3;
    }

    @NonNull
    @Override
    public JMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jm_layout, parent, false);

        return new JMViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull final JMViewHolder holder, int position) {

        // Guards against a null list or a stale position beyond its size; such holders keep
        // whatever they showed before.
        if (edicaoList != null && position < edicaoList.size()) {
            final Edicao edicao = edicaoList.get(position);

            // The edition's date string is parsed with the app-wide format from AppDelegate, then
            // reformatted for display.
            Date date = dateMethods.stringToDate(edicao.getData(), appDelegate.getDateFormat());
            holder.jmData.setText(dateMethods.formatNewScheduleDate(date));

            // Load Image
            if (edicao.getImagem() != null) {
                // The image name is appended to the server base URL with a suffix asking for a
                // 1200 by 1800 cover.
                imageRequester.setImageFromUrl(holder.jmImage, appDelegate.getServerUrlImage() + edicao.getImagem() + "&tn=arquivos/img_capa/&w=1200&h=1800");
            }

            holder.jmCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppCompatActivity context = (AppCompatActivity) v.getContext();

                    // The edition is stored here and read back below to get the date that names
                    // the PDF.
                    appDelegate.setEdicaoSelecionada(null);
                    appDelegate.setEdicaoSelecionada(edicao);

                    // Open the edition's PDF in the Google Drive viewer
                    String pdfLink = dateMethods.getPdfJornal(appDelegate.getEdicaoSelecionada().getData());
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The PDF name from getPdfJornal becomes the file name inside the viewer's url
                    // parameter.
                    i.setData(Uri.parse("https://drive.google.com/viewerng/viewer?embedded=true&url=http://station.example/docs/JM/" + pdfLink + ".pdf"));
                    mContext.startActivity(i);

                    setLog("J_d");

                }
            });

    }
}

    public void setLog(String type) {
        // Records the given log type through SetLog with the adapter's context and 0 as the third
        // argument.
        new SetLog().set(mContext, type, 0);
    }

@Override
    public int getItemCount() {
        // A null list reports zero items, matching the null check in onBindViewHolder.
        return edicaoList != null ? edicaoList.size() : 0;
    }

    public List<Edicao> getEdicaoList() {
        return edicaoList;
    }
}
