/*
 * Shows a grid of 22 remote image URLs chosen by device language, with a large preview image that
 * starts on the first URL and switches to any thumbnail that is tapped; Picasso loads both. The
 * floating button shares whatever bitmap the preview currently holds: it writes the bitmap to a
 * PNG in the app's external pictures folder and sends a content URI for it through a chooser.
 * onCreate must fill the list through getLocale before the adapter and the first preview load read
 * it.
 */
package com.mivorio.dev759850.app918708;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FrasesActivity extends AppCompatActivity implements View.OnClickListener {

    GridView gridView;
    ImageView imageView;
    FloatingActionButton fab;
    List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frases);

        gridView = findViewById(R.id.grid_view);
        imageView = findViewById(R.id.image_view);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(this);

        // The list is created and filled before the adapter is set and before list.get(0), which
        // would throw on an empty list; each language table adds 22 URLs.
        list = new ArrayList<>();
        getLocale();
        gridView.setAdapter(new FrasesActivity.ImageAdapter(getApplicationContext()));
        Picasso.get().load(list.get(0))
                .fit()
                .centerCrop()
                .into(imageView);
    }

    /**
     * Languages other than "es" and "en" get the Spanish URLs.
     */
    public void getLocale(){
        String languaje =  Locale.getDefault().getLanguage();
        switch (languaje) {
            case "es":
                addItemsSpanish();
                break;
            case "en":
                addItemsEnglish();
                break;
            default:
                addItemsSpanish();
                break;
        }
    }
    public void addItemsSpanish() {
        list.add("https://i.imgur.com/q3g2bSa.png");
        list.add("https://i.imgur.com/eyj5kkD.png");
        list.add("https://i.imgur.com/9hu2gN0.png");
        list.add("https://i.imgur.com/tsMI5sk.png");
        list.add("https://i.imgur.com/8Zoec2i.png");
        list.add("https://i.imgur.com/6iaAgoQ.png");
        list.add("https://i.imgur.com/oRNZ6NE.png");
        list.add("https://i.imgur.com/8gzxeY4.png");
        list.add("https://i.imgur.com/fPHry6n.png");
        list.add("https://i.imgur.com/pEsgEPx.png");
        list.add("https://i.imgur.com/P4qS17t.png");
        list.add("https://i.imgur.com/K3V0TUT.png");
        list.add("https://i.imgur.com/vvrO1t8.png");
        list.add("https://i.imgur.com/iXmRPdv.png");
        list.add("https://i.imgur.com/ClJSYYp.png");
        list.add("https://i.imgur.com/oFx9SFD.png");
        list.add("https://i.imgur.com/fcqj9Dk.png");
        list.add("https://i.imgur.com/1t8ME0Q.png");
        list.add("https://i.imgur.com/Bf8HxX2.png");
        list.add("https://i.imgur.com/cIjAqNq.png");
        list.add("https://i.imgur.com/PS2dYZ8.png");
        list.add("https://i.imgur.com/lhMYBZN.png");
    }

    public void addItemsEnglish() {
        list.add("https://i.imgur.com/ZKGKBJ5.png");
        list.add("https://i.imgur.com/rNRyAPx.png");
        list.add("https://i.imgur.com/XVQeVCK.png");
        list.add("https://i.imgur.com/xOO5V4v.png");
        list.add("https://i.imgur.com/QH90WEa.png");
        list.add("https://i.imgur.com/oGPA8QQ.png");
        list.add("https://i.imgur.com/CbKET9X.png");
        list.add("https://i.imgur.com/o6BHBRb.png");
        list.add("https://i.imgur.com/kqkC7Il.png");
        list.add("https://i.imgur.com/DcNXOEI.png");
        list.add("https://i.imgur.com/4unZ1KR.png");
        list.add("https://i.imgur.com/cYLfWgc.png");
        list.add("https://i.imgur.com/55Uk0wB.png");
        list.add("https://i.imgur.com/H55Fena.png");
        list.add("https://i.imgur.com/fwb7IQi.png");
        list.add("https://i.imgur.com/7PlC3jr.png");
        list.add("https://i.imgur.com/5dlNCTh.png");
        list.add("https://i.imgur.com/3mcTcFG.png");
        list.add("https://i.imgur.com/P3U5YBs.png");
        list.add("https://i.imgur.com/FGNcM4i.png");
        list.add("https://i.imgur.com/wFHMyGj.png");
        list.add("https://i.imgur.com/F4Sb6zf.png");
    }


    /**
     * An inner, non-static class, so getCount and getView read the activity's list directly and
     * clicks can load into the activity's preview view.
     */
    public class ImageAdapter extends BaseAdapter {
        Context context;

        public ImageAdapter (Context c) {
            this.context = c;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * getItem returns null and getItemId returns 0 for every position; nothing in this file
         * calls them.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ImageView imageView;
            // A new ImageView is built only when the grid has no view to recycle. Recycled views
            // keep their 512 by 512 pixel size and crop scale type, and get only a new image and
            // listener.
            if (convertView == null) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new AbsListView.LayoutParams(512, 512));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView = (ImageView) convertView;
            }
            Picasso.get().load(list.get(position))
                    .fit()
                    .into(imageView);

            // Tapping a thumbnail shows it in the large preview
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the final parameter captured when this view was bound, and
                    // rebinding a recycled view replaces the listener, so a tap loads the URL
                    // currently shown in that cell.
                    Picasso.get().load(list.get(position))
                            .fit()
                            .centerCrop()
                            .into(FrasesActivity.this.imageView);
                }
            });
            return imageView;
        }
    }

    @Override
    public void onClick(View view) {
        // Looks up the preview again rather than using the field; both refer to image_view.
        ImageView imageView = findViewById(R.id.image_view);
        Uri bmpUri = getLocalBitmapUri(imageView);
        // If the preview holds no bitmap yet, or saving it failed, the tap does nothing.
        if (bmpUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/*");
            // Without this read grant, the receiving app could not open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }
    public Uri getLocalBitmapUri(ImageView imageView) {
        Uri bmpUri = null;
        // Only a BitmapDrawable yields a bitmap here; any other drawable, or none, leaves bmpUri
        // null.
        if(imageView.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bmp = bmpDrawable.getBitmap();
            try {
                // A millisecond timestamp names each file, so repeated shares write new files
                // rather than overwrite one.
                File file =  new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                // The quality value 90 has no effect for PNG, which is lossless.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                // The authority is the package name plus ".provider". An IOException from
                // creating, writing or closing the file is printed and leaves bmpUri null.
                bmpUri =  FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider", file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmpUri;
    }
}
