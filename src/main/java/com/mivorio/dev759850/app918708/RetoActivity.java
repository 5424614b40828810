/*
 * Shows a banner ad above a three-column grid of challenge cards and opens a detail screen for the
 * tapped card. onCreate fills lista with 23 Section entries before building AdapterReto, so the
 * adapter starts with complete data and needs no change notification: the instructions, days 1 to
 * 21 and a final entry. The activity is also the adapter's click listener, and onClickElement
 * forwards the tapped position to RetoDetailActivity as the "position" extra.
 */
package com.mivorio.dev759850.app918708;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class RetoActivity extends AppCompatActivity implements AdapterReto.ListenerRecycler {

    private List<Section> lista;
    private RecyclerView recyclerView;
    private AdapterReto myAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Passed both to GridLayoutManager as the span count and to SpacesItemDecoration, so the two
     * always get the same column count.
     */
    private int NUMERO_COLUMNAS = 3;
    /**
     * Spacing handed to SpacesItemDecoration together with includeEdge.
     */
    private int SPACING_COLUMNS_RECYCLER = 25;
    boolean includeEdge = false;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reto);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        lista = new ArrayList<>();
        // Must run before the adapter is built, since AdapterReto receives this list.
        addObjects();
        gridLayoutManager = new GridLayoutManager(this, NUMERO_COLUMNAS);
        recyclerView.setLayoutManager(gridLayoutManager);
        myAdapter = new AdapterReto(this, lista, this);
        recyclerView.setAdapter(myAdapter);


        recyclerView.addItemDecoration(new SpacesItemDecoration(NUMERO_COLUMNAS, SPACING_COLUMNS_RECYCLER, includeEdge));
    }

    /**
     * Insertion order fixes positions: 0 is the instructions, 1 to 21 are days 1 to 21 and 22 is
     * the final entry. These are the positions sent to RetoDetailActivity, so reordering or
     * inserting here changes what each position refers to. Names come from string resources and
     * follow the device language.
     */
    private void addObjects() {

        lista.add(new Section(getString(R.string.instrucciones), "https://cdn.pixabay.com/photo/2014/07/31/23/42/notepad-407197_1280.jpg"));
        lista.add(new Section(getString(R.string.day1), "https://i.imgur.com/dz0uxNL.png"));
        lista.add(new Section(getString(R.string.day2), "https://i.imgur.com/vf1Litj.png"));
        lista.add(new Section(getString(R.string.day3), "https://i.imgur.com/SMvqw3o.png"));
        lista.add(new Section(getString(R.string.day4), "https://i.imgur.com/OosVwAk.png"));
        lista.add(new Section(getString(R.string.day5), "https://i.imgur.com/Ci7bm2F.png"));
        lista.add(new Section(getString(R.string.day6), "https://i.imgur.com/dWMUaNP.png"));
        lista.add(new Section(getString(R.string.day7), "https://i.imgur.com/NqbycKY.png"));
        lista.add(new Section(getString(R.string.day8), "https://i.imgur.com/8mosX6b.png"));
        lista.add(new Section(getString(R.string.day9), "https://i.imgur.com/IsobLs4.png"));
        lista.add(new Section(getString(R.string.day10), "https://i.imgur.com/rEfSf7J.png"));
        lista.add(new Section(getString(R.string.day11), "https://i.imgur.com/hbxuUcV.png"));
        lista.add(new Section(getString(R.string.day12), "https://i.imgur.com/OYzEMqf.png"));
        lista.add(new Section(getString(R.string.day13), "https://i.imgur.com/59puLck.png"));
        lista.add(new Section(getString(R.string.day14), "https://i.imgur.com/afWHftl.png"));
        lista.add(new Section(getString(R.string.day15), "https://i.imgur.com/GFFBlTZ.png"));
        lista.add(new Section(getString(R.string.day16), "https://i.imgur.com/BAYD2Zr.png"));
        lista.add(new Section(getString(R.string.day17), "https://i.imgur.com/0LhELRo.png"));
        lista.add(new Section(getString(R.string.day18), "https://i.imgur.com/lvAH4fl.png"));
        lista.add(new Section(getString(R.string.day19), "https://i.imgur.com/3ZLzMSt.png"));
        lista.add(new Section(getString(R.string.day20), "https://i.imgur.com/OMrX36Q.png"));
        lista.add(new Section(getString(R.string.day21), "https://i.imgur.com/1hZ0fbF.png"));
        lista.add(new Section(getString(R.string.final_day), "https://cdn.pixabay.com/photo/2017/03/21/21/50/medal-2163457_1280.png"));


    }


    @Override
    public void onClickElement(int position) {
        Intent intent = new Intent(this, RetoDetailActivity.class);
        // putting extra value
        intent.putExtra("position", position);
        // The extra is an int read under the key "position"; the receiving screen must use that
        // same key.
        startActivity(intent);
    }
}
