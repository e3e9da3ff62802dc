/*
 * Holds the cover image, date text and clickable card container of one jm_layout row, looked up
 * once per inflated view.
 */
package com.prinotra.vangfm.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.prinotra.vangfm.R;

public class JMViewHolder  extends RecyclerView.ViewHolder {

    public NetworkImageView jmImage;
    public TextView jmData;

    public LinearLayout jmCard;

    /**
     * Looks up each child view once so binding reuses the references instead of searching the tree
     * again.
     */
    JMViewHolder(@NonNull View itemView) {
        super(itemView);

        jmImage = itemView.findViewById(R.id.imagem);
        jmData = itemView.findViewById(R.id.titulo);

        jmCard = itemView.findViewById(R.id.card);
    }
}
