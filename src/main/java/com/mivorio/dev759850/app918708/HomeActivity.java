/*
 * Shows the app's home screen: a three-column grid of eleven sections, a banner ad, and two
 * launch-time dialogs chosen from values stored in SharedPreferences. onCreate first checks the
 * stored "dialogShown" flag and the launch counter, then builds the section list, which MyAdapter
 * binds into the grid. Taps come back through onClickElement with the grid position, so the order
 * of addObjects fixes which screen or action each cell opens. The rate dialog writes the same
 * "numberTimes" counter that showRate increments, which controls when it appears again.
 */
package com.mivorio.dev759850.app918708;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements MyAdapter.ListenerRecycler {

    private AdView mAdView;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private List<Section> lista;
    private MyAdapter myAdapter;

    /**
     * The column count goes to both the GridLayoutManager and SpacesItemDecoration, so change it
     * here rather than in only one of those calls.
     */
    private int NUMERO_COLUMNAS = 3;
    private int SPACING_COLUMNS_RECYCLER = 25;
    boolean includeEdge = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The policy notice appears on every start until "dialogShown" is true. This activity only
        // reads that flag and never sets it.
        SharedPreferences sharedPreferencesDialog = getSharedPreferences("Nombre", Context.MODE_PRIVATE);
        boolean isDialogShowed = sharedPreferencesDialog.getBoolean("dialogShown",false);
        if(!isDialogShowed){
            showNoticeDialog();
        }
        // Runs on every onCreate, so recreating the activity also advances the launch counter.
        showRate();

        // The completion callback is empty and the banner request below is sent without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        recyclerView = findViewById(R.id.recycler_view);
        // Fixed size is correct here because the list is filled once in addObjects and never
        // changes afterwards.
        recyclerView.setHasFixedSize(true);
        lista = new ArrayList<>();
        // The list must be filled before the adapter is built. Its order defines positions 0 to 10
        // as handled in onClickElement.
        addObjects();

        gridLayoutManager = new GridLayoutManager(this, NUMERO_COLUMNAS);
        recyclerView.setLayoutManager(gridLayoutManager);

        myAdapter = new MyAdapter(HomeActivity.this, lista, this);
        recyclerView.setAdapter(myAdapter);

        //Añadir espaciado entre las columnas
        recyclerView.addItemDecoration(new SpacesItemDecoration(NUMERO_COLUMNAS, SPACING_COLUMNS_RECYCLER, includeEdge));
    }

    /**
     * Reads the launch counter, shows the rate dialog when the stored value is 4, 12 or 20, then
     * stores the value plus one. For example, a stored 4 means four earlier runs, so the dialog
     * appears on the fifth run and 5 is saved. The dialog's links can later overwrite that saved
     * value.
     */
    private void showRate(){
        SharedPreferences sharedPreferencesrate = getSharedPreferences("Rate", Context.MODE_PRIVATE);
        int times = sharedPreferencesrate.getInt("numberTimes", 0);

        if(times == 4 || times == 12 || times == 20) {
            showRateDialog();
        }
        SharedPreferences.Editor editor = sharedPreferencesrate.edit();
        // The prefix increment stores the value that is already incremented. The check above used
        // the value read before the increment.
        editor.putInt("numberTimes", ++times);
        editor.apply();
    }

    /**
     * Builds the rating dialog from rate_layout. Only a rating of 4 or 5 closes it by itself;
     * lower ratings leave it open until one of the two text links is tapped.
     */
    public void showRateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View viewRate = inflater.inflate(R.layout.rate_layout,null,false);

        RatingBar ratingBar = viewRate.findViewById(R.id.ratingBar);
        final TextView text1 = viewRate.findViewById(R.id.tex1);
        final TextView text2 = viewRate.findViewById(R.id.tex2);

        builder.setView(viewRate);
        final AlertDialog alertDialog = builder.create();
        // Touches outside the dialog do not close it, so the user has to rate or use a link.
        alertDialog.setCanceledOnTouchOutside(false);


        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // The Play Store page for this package opens, then the dialog closes. The counter
                // keeps the value that showRate wrote.
                if(rating == 4 || rating == 5) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                    startActivity(intent);
                    alertDialog.dismiss();
                }
            }
        });

        // Writing 1000 pushes the counter past 4, 12 and 20. Because it only increases from there,
        // the dialog is not shown again.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferencesrate = getSharedPreferences("Rate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferencesrate.edit();
                editor.putInt("numberTimes", 1000);
                editor.apply();

                alertDialog.dismiss();
            }
        });

        // Resetting to 0 restarts the cycle, so the dialog comes back once the stored count
        // reaches 4 again. This write happens after showRate's increment, so it replaces that
        // value.
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferencesrate = getSharedPreferences("Rate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferencesrate.edit();
                editor.putInt("numberTimes", 0);
                editor.apply();

                alertDialog.dismiss();
            }
        });


        alertDialog.show();
    }

    /**
     * Positions 0 to 3 all open LecturasActivity, passing the position as "key", which selects one
     * of its four item sets. Positions 4 to 7 open other screens; 8 to 10 open the store page, a
     * share chooser and the developer page. Any other position does nothing.
     */
    @Override
    public void onClickElement(int position) {
        switch (position) {
            case 0:{
                Intent intent = new Intent(this, LecturasActivity.class);
                intent.putExtra("key",0);
                startActivity(intent);
                Toast.makeText(HomeActivity.this, getString(R.string.loading), Toast.LENGTH_LONG).show();
                break;
            }
            case 1:{
                Intent intent = new Intent(this, LecturasActivity.class);
                intent.putExtra("key",1);
                startActivity(intent);
                Toast.makeText(HomeActivity.this, getString(R.string.loading), Toast.LENGTH_LONG).show();
                break;
            }
            case 2:{
                Intent intent = new Intent(this, LecturasActivity.class);
                intent.putExtra("key",2);
                startActivity(intent);
                Toast.makeText(HomeActivity.this, getString(R.string.loading), Toast.LENGTH_LONG).show();
                break;
            }
            case 3:{
                Intent intent = new Intent(this, LecturasActivity.class);
                intent.putExtra("key",3);
                startActivity(intent);
                Toast.makeText(HomeActivity.this, getString(R.string.loading), Toast.LENGTH_LONG).show();
                break;
            }
            case 4: {
                startActivity(new Intent(this, HechizosActivity.class));
                Toast.makeText(HomeActivity.this, getString(R.string.loading), Toast.LENGTH_LONG).show();
                break;
            }
            case 5: {
                startActivity(new Intent(this, FrasesActivity.class));
                Toast.makeText(HomeActivity.this, getString(R.string.loading), Toast.LENGTH_LONG).show();
                break;
            }
            case 6: {
                startActivity(new Intent(this, RetoActivity.class));
                break;
            }
            case 7: {
                startActivity(new Intent(HomeActivity.this, NotificationActivity.class));
                break;
            }
            case 8: {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                startActivity(intent);
                break;
            }
            case 9: {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                // The share text is the localized prefix directly followed by the store link built
                // from the package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                startActivity(shareIntent);
                break;
            }
            case 10:{
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // This opens an external developer listing through a generic VIEW intent, so it is
                // handled by whatever app resolves the link.
                intent.setData(Uri.parse("http://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Adds eleven sections, each a localized title and an image address. The insertion order must
     * match the cases in onClickElement.
     */
    private void addObjects() {
        lista.add(new Section(getString(R.string.section1), "https://cdn.pixabay.com/photo/2017/03/20/22/13/book-2160539_1280.png"));
        lista.add(new Section(getString(R.string.section2), "https://cdn.pixabay.com/photo/2016/06/13/15/07/presentation-1454403_1280.png"));
        lista.add(new Section(getString(R.string.section3), "https://cdn.pixabay.com/photo/2016/03/31/21/18/diamond-1296317_1280.png"));
        lista.add(new Section(getString(R.string.section4), "https://cdn.pixabay.com/photo/2014/04/03/10/01/credit-card-309613_960_720.png"));
        lista.add(new Section(getString(R.string.section5), "https://cdn.pixabay.com/photo/2017/11/28/17/37/christmas-2984210_1280.jpg"));
        lista.add(new Section(getString(R.string.section6), "https://cdn.pixabay.com/photo/2015/06/08/15/18/steering-wheel-801994_1280.jpg"));
        lista.add(new Section(getString(R.string.section7), "https://cdn.pixabay.com/photo/2016/05/25/13/18/target-1414775_1280.png"));
        lista.add(new Section(getString(R.string.section8), "https://cdn.pixabay.com/photo/2018/11/21/08/37/brain-3829057_1280.jpg"));
        lista.add(new Section(getString(R.string.section9), "https://cdn.pixabay.com/photo/2013/07/12/18/15/favorite-153144_1280.png"));
        lista.add(new Section(getString(R.string.section10), "https://cdn.pixabay.com/photo/2017/07/08/19/32/symbol-2485374_960_720.png"));
        lista.add(new Section(getString(R.string.section11), "https://cdn.pixabay.com/photo/2016/09/01/04/34/android-1635206_1280.png"));
    }

    /**
     * The fragment manager owns the dialog, so it survives recreation under the given tag.
     */
    private void showNoticeDialog() {

        // Create an instance of the dialog fragment and show it
        DialogFragment dialog = new PolicyDialog();
        dialog.show(getSupportFragmentManager(), "NoticeDialogFragment");
    }


    /**
     * Replaces the default back behaviour, so back never closes the screen directly. Only the Yes
     * button calls finish; No just dismisses the question.
     */
    @Override
    public void onBackPressed() {

        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.close_app_question));
        dialog.setPositiveButton(getResources().getString(R.string.answer_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.answer_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Negativa, no feis nada
            }
        });
        dialog.show();
    }
}
