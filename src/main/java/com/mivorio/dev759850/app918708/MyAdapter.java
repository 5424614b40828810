/*
 * Binds the home grid: each Section becomes a card showing its name and an image loaded by Glide.
 * Every view holder keeps the listener it was given and reports taps with its adapter position.
 */
package com.mivorio.dev759850.app918708;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

    Context context;
    List<Section> list;
    private ListenerRecycler listenerRecycler;

    public MyAdapter(Context context, List<Section> list, ListenerRecycler listenerRecycler) {
        this.context = context;
        this.list = list;
        this.listenerRecycler = listenerRecycler;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent, so the card's root layout parameters are not resolved against
        // the RecyclerView.
        View view = layoutInflater.inflate(R.layout.card_view,null);
        return new MyViewHolder(view, listenerRecycler);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.textView.setText(list.get(position).getName());
        // Glide loads the image into the holder's ImageView for each binding.
        Glide.with(context).load(list.get(position).getUrl()).into(holder.imageView);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView;
        private ImageView imageView;
        ListenerRecycler listenerRecycler;

        public MyViewHolder(@NonNull View itemView, ListenerRecycler listenerRecycler) {
            super(itemView);
            textView = itemView.findViewById(R.id.card_texview);
            imageView = itemView.findViewById(R.id.card_imageview);
            this.listenerRecycler = listenerRecycler;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's current adapter position, which HomeActivity maps to a screen.
            listenerRecycler.onClickElement(getAdapterPosition());
        }
    }

    /**
     * Implemented by HomeActivity to receive the tapped grid position.
     */
    public interface ListenerRecycler {
        void onClickElement(int position);
    }
}
