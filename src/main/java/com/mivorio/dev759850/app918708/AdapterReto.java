/*
 * Binds a list of Section items to RecyclerView rows inflated from card_view, each row showing the
 * item's name as text and its URL loaded as an image through Glide. The adapter passes the one
 * ListenerRecycler it was given to every view holder it creates, and a tap on a row reports that
 * row's adapter position back through it.
 */
package com.mivorio.dev759850.app918708;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterReto extends RecyclerView.Adapter<AdapterReto.MyViewHolder>{
    Context context;
    List<Section> list;
    private ListenerRecycler listenerRecycler;

    public AdapterReto(Context context, List<Section> list,ListenerRecycler listenerRecycler) {
        this.context = context;
        this.list = list;
        this.listenerRecycler = listenerRecycler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false lets the inflater apply the parent's layout params without
        // attaching the row, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_view, parent, false);
        return new MyViewHolder(view,listenerRecycler);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
       holder.textView.setText(list.get(position).getName());
        Glide.with(context).load(list.get(position).getUrl()).into(holder.imageView);
    }

    public static class MyViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView textView;
        private ImageView imageView;
        ListenerRecycler listenerRecycler;

        public MyViewHolder(View itemView, ListenerRecycler listenerRecycler) {
            super(itemView);
            textView = itemView.findViewById(R.id.card_texview);
            imageView = itemView.findViewById(R.id.card_imageview);
            this.listenerRecycler = listenerRecycler;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the click happens, so it reflects the row's current place
            // in the adapter rather than where it was first bound.
            listenerRecycler.onClickElement(getAdapterPosition());
        }
    }

    public interface ListenerRecycler {
        void onClickElement(int position);
    }
}
