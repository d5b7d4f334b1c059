/*
 * Builds five fixed lists of sound entries in onCreate, stores them in static fields, and binds
 * the one picked by the integer "category" extra to the grid through GridAdapter. A tap sends the
 * tapped position together with that category to SoundActivity, so a position is an index into the
 * chosen list. A banner is requested for the layout's AdView, and a ShowInterstitial is created up
 * front, so an interstitial starts loading while the grid is on screen; the tap listener asks it
 * to show an ad on some taps. The lists are rebuilt and reassigned on every onCreate, including
 * when the activity is recreated.
 */
package com.example.newgunsound.gunsound;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.newgunsound.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Shows one category of sound entries as an image grid. Every tap opens SoundActivity; taps that
 * bring the counter to a multiple of four also show the interstitial.
 */
public class GridActivity extends AppCompatActivity {
    /**
     * Tap counter for the interstitial. It starts at 1 and is incremented before the test, so the
     * first ad shows on the third tap (click 2, 3, 4). After that, every fourth tap (click 8, 12, ...).
     */
    int click=1;
    /**
     * Category 1 list; the four fields below hold categories 2 to 5 the same way. Being static,
     * the fields belong to the class rather than to one activity, so a newer GridActivity replaces
     * the lists an older one built. The order of the add calls fixes which entry each grid
     * position names, so inserting or reordering entries shifts every later index.
     */
    static ArrayList<Item> arrayList1;
    static ArrayList<Item> arrayList2;
    static ArrayList<Item> arrayList3;
    static ArrayList<Item> arrayList4;
    static ArrayList<Item> arrayList5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything runs in this one method: content view, ads, list building, adapter choice by
        // category, then the listener. The listener is attached last, after the adapter, whatever
        // the category.
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which look views up in this inflated
        // layout.
        setContentView(R.layout.activity_grid);
        // Built before the lists and the adapter, so its constructor starts loading an
        // interstitial when the screen opens rather than at the first qualifying tap. It is final
        // so the anonymous click listener can capture it, and it lives as long as that listener.
        final ShowInterstitial showInterstitial=new ShowInterstitial(GridActivity.this);


        // The banner gets a plain request with no extra settings and uses its own AdView, separate
        // from the interstitial object above.
        AdView adView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);



        GridView gridView=findViewById(R.id.gridview);



        // 28 entries. Each Item holds a display title, a short mm:ss-style text stored as the
        // subtitle, the grid image, an option icon that is the same drawable for every entry in
        // every list, and the raw sound resource. The grid position of an entry equals its index
        // here, 0 to 27.
        arrayList1 = new ArrayList<>();
        arrayList1.add(new Item("DD BREN TEN", "01:53",R.drawable.p1,R.drawable.optioniconn,R.raw.dd_bren_ten));
        arrayList1.add(new Item("BERETTA M9", "01:13",R.drawable.p2,R.drawable.optioniconn,R.raw.beretta_m9));

        arrayList1.add(new Item("COLT DETECTIVE SPL;", "01:36",R.drawable.p3,R.drawable.optioniconn,R.raw.colt_detective_spl));
        arrayList1.add(new Item("DESERT EAGLE", "01:44",R.drawable.p4,R.drawable.optioniconn,R.raw.deserteagle));
        arrayList1.add(new Item("FN BROWING HI POWER", "00:16",R.drawable.p5,R.drawable.optioniconn,R.raw.fn_browning_hi_power));
        arrayList1.add(new Item("FN FIVE SEVEN N USG", "01:00",R.drawable.p6,R.drawable.optioniconn,R.raw.fn_five_seven_n_usg));
        arrayList1.add(new Item("GLOCK G18C", "00:09",R.drawable.p7,R.drawable.optioniconn,R.raw.glock_g18c));
        arrayList1.add(new Item("GLOCK G26", "00:03",R.drawable.p8,R.drawable.optioniconn,R.raw.glock_g26));
        arrayList1.add(new Item("NEW NAMBU M60", "00:43",R.drawable.p9,R.drawable.optioniconn,R.raw.new_nambu_m60));
        arrayList1.add(new Item("P99", "01:35",R.drawable.p10,R.drawable.optioniconn,R.raw.p99));
        arrayList1.add(new Item("PPK", "01:04",R.drawable.p11,R.drawable.optioniconn,R.raw.ppk));
        arrayList1.add(new Item("S AND W M36", "00:20",R.drawable.p12,R.drawable.optioniconn,R.raw.s_and_w_m36));
        arrayList1.add(new Item("SIG SAUER", "00:16",R.drawable.p13,R.drawable.optioniconn,R.raw.sig_sauer));
        arrayList1.add(new Item("COLT DELTA ELITE", "00:50",R.drawable.p14,R.drawable.optioniconn,R.raw.colt_delta_elite));
        arrayList1.add(new Item("COLT PYTHON", "01:22",R.drawable.p15,R.drawable.optioniconn,R.raw.colt_python));
        arrayList1.add(new Item("COLT", "00:32",R.drawable.p16,R.drawable.optioniconn,R.raw.colt));
        arrayList1.add(new Item("CZE CZ75", "02:48",R.drawable.p17,R.drawable.optioniconn,R.raw.cze_cz75));
        arrayList1.add(new Item("M1911", "00:31",R.drawable.p18,R.drawable.optioniconn,R.raw.m1911));
        arrayList1.add(new Item("M93 R", "00:27",R.drawable.p19,R.drawable.optioniconn,R.raw.m93_r));
        arrayList1.add(new Item("M1910", "00:24",R.drawable.p20,R.drawable.optioniconn,R.raw.m1910));
        arrayList1.add(new Item("REMINGTON DERRINGER", "00:33",R.drawable.p21,R.drawable.optioniconn,R.raw.remington_derringer));
        arrayList1.add(new Item("S AND W 500", "00:34",R.drawable.p22,R.drawable.optioniconn,R.raw.s_and_w_500));
        arrayList1.add(new Item("S AND W M10 M AND P", "00:18",R.drawable.p23,R.drawable.optioniconn,R.raw.s_and_w_m10_m_and_p));
        arrayList1.add(new Item("S AND W M29", "00:14",R.drawable.p24,R.drawable.optioniconn,R.raw.s_and_w_m29));
        arrayList1.add(new Item("RAGING BULL", "00:44",R.drawable.p25,R.drawable.optioniconn,R.raw.ragingbull));
        arrayList1.add(new Item("FP45 LIBERATOR", "00:57",R.drawable.p26,R.drawable.optioniconn,R.raw.fp45_liberator));
        arrayList1.add(new Item("MAC10", "00:47",R.drawable.p27,R.drawable.optioniconn,R.raw.mac10));
        arrayList1.add(new Item("MAUSER C96", "00:36",R.drawable.p28,R.drawable.optioniconn,R.raw.mauser_c96));



        // Category 2 list: 9 entries, positions 0 to 8, with the same five-value layout as above.
        arrayList2 = new ArrayList<>();
        arrayList2.add(new Item("AWP", "01:46",R.drawable.snp1,R.drawable.optioniconn, R.raw.awp));
        arrayList2.add(new Item("BARRETT", "02:22",R.drawable.snp2,R.drawable.optioniconn,R.raw.barrett));
        arrayList2.add(new Item("BARRETT M82", "02:22",R.drawable.snp3,R.drawable.optioniconn,R.raw.barrett_m82_a1));
        arrayList2.add(new Item("DRAGUNOV SVD", "01:51",R.drawable.snp4,R.drawable.optioniconn,R.raw.dragunov_svd));
        arrayList2.add(new Item("FAL", "00:50",R.drawable.snp5,R.drawable.optioniconn,R.raw.fal));
        arrayList2.add(new Item("REMINGTON M24", "00:35",R.drawable.snp6,R.drawable.optioniconn,R.raw.remington_m24));
        arrayList2.add(new Item("VINTOREZ", "00:12",R.drawable.snp7,R.drawable.optioniconn,R.raw.vintorez));
        arrayList2.add(new Item("VKS", "00:09",R.drawable.snp8,R.drawable.optioniconn,R.raw.vks));
        arrayList2.add(new Item("WA2000", "00:16",R.drawable.snp9,R.drawable.optioniconn,R.raw.wa2000));


        // Category 3 list: 10 entries, positions 0 to 9.
        arrayList3 = new ArrayList<>();
        arrayList3.add(new Item("BOMB", "00:16", R.drawable.bomb1,R.drawable.optioniconn,R.raw.bomb));
        arrayList3.add(new Item("GRENADE AN M 14", "00:14",R.drawable.bomb2,R.drawable.optioniconn,R.raw.grenade_an_m_14));
        arrayList3.add(new Item("GRENADE F 1", "00:08",R.drawable.bomb3,R.drawable.optioniconn,R.raw.grenade_f_1));
        arrayList3.add(new Item("GRENADE M 15", "00:32",R.drawable.bomb4,R.drawable.optioniconn,R.raw.grenade_m_15));
        arrayList3.add(new Item("GRENADE RGD 5", "00:44",R.drawable.bomb5,R.drawable.optioniconn,R.raw.grenade_rgd_5));
        arrayList3.add(new Item("GRENADE ROG 97", "00:13",R.drawable.bomb6,R.drawable.optioniconn,R.raw.grenade_rog_97));
        arrayList3.add(new Item("M84 STAN GRENADE", "00:34",R.drawable.bomb7,R.drawable.optioniconn,R.raw.m84_stan_grenade));
        arrayList3.add(new Item("BAZOOKA", "02:20",R.drawable.bomb8,R.drawable.optioniconn,R.raw.bazooka));
        arrayList3.add(new Item("M20 SUPER BAZOOKA", "00:51",R.drawable.bomb9,R.drawable.optioniconn,R.raw.m20_super_bazooka));
        arrayList3.add(new Item("RPG 7", "00:12",R.drawable.bomb10,R.drawable.optioniconn,R.raw.rpg7));





    // Category 4 list: 17 entries, positions 0 to 16; the blank lines between the adds carry no
    // meaning.
    arrayList4=new ArrayList<>();

    arrayList4.add(new Item("ACR","02:14",R.drawable.rifle1,R.drawable.optioniconn,R.raw.acr));

    arrayList4.add(new Item("FAMAS","00:33",R.drawable.rifle2,R.drawable.optioniconn,R.raw.famas));

    arrayList4.add(new Item("F2000","00:11",R.drawable.rifle3,R.drawable.optioniconn,R.raw.f2000));

    arrayList4.add(new Item("G36C","00:13",R.drawable.rifle4,R.drawable.optioniconn,R.raw.g36c));

    arrayList4.add(new Item("H AND K MP5K","00:09",R.drawable.rifle5,R.drawable.optioniconn,R.raw.h_and_k_mp5k));

    arrayList4.add(new Item("HK416","00:16",R.drawable.rifle6,R.drawable.optioniconn,R.raw.hk416));

    arrayList4.add(new Item("HK G3A3","00:54",R.drawable.rifle7,R.drawable.optioniconn,R.raw.hk_g3a3));

    arrayList4.add(new Item("HOWA TYPE 89","00:20",R.drawable.rifle8,R.drawable.optioniconn,R.raw.howa_type_89));

    arrayList4.add(new Item("IMI GALIL","00:50",R.drawable.rifle9,R.drawable.optioniconn,R.raw.imi_galil));

    arrayList4.add(new Item("M16","00:52",R.drawable.rifle10,R.drawable.optioniconn,R.raw.m16));

    arrayList4.add(new Item("M392 DMR","00:32",R.drawable.rifle11,R.drawable.optioniconn,R.raw.m392_dmr));

    arrayList4.add(new Item("MA5D","00:14",R.drawable.rifle12,R.drawable.optioniconn,R.raw.ma5d));

    arrayList4.add(new Item("MAUSER 98K","00:24",R.drawable.rifle13,R.drawable.optioniconn,R.raw.mauser_98k));

    arrayList4.add(new Item("SS2","01:07",R.drawable.rifle14,R.drawable.optioniconn,R.raw.ss2));

    arrayList4.add(new Item("STEYR AUG","00:12",R.drawable.rifle15,R.drawable.optioniconn,R.raw.steyr_aug));

    arrayList4.add(new Item("Z 180 CLOSE COMBAT","01:07",R.drawable.rifle16,R.drawable.optioniconn,R.raw.z_180_close_combat));

    arrayList4.add(new Item("XM8","01:07",R.drawable.rifle17,R.drawable.optioniconn,R.raw.xm8));



        // Category 5 list: 27 entries, positions 0 to 26.
        arrayList5 = new ArrayList<>();
        arrayList5.add(new Item("AA12", "01:00",R.drawable.shot_gun1,R.drawable.optioniconn,R.raw.aa12));
        arrayList5.add(new Item("AK101", "02:13",R.drawable.shot_gun2,R.drawable.optioniconn,R.raw.ak101));
        arrayList5.add(new Item("AK47", "00:36",R.drawable.shot_gun3,R.drawable.optioniconn,R.raw.ak47));
        arrayList5.add(new Item("AK102", "02:27",R.drawable.shot_gun4,R.drawable.optioniconn,R.raw.ak102));
        arrayList5.add(new Item("BROWING M2HB", "01:37",R.drawable.shot_gun5,R.drawable.optioniconn,R.raw.browning_m2hb));
        arrayList5.add(new Item("FN M249 MINIMI", "00:36",R.drawable.shot_gun6,R.drawable.optioniconn,R.raw.fn_m249_minimi));
        arrayList5.add(new Item("LASER", "00:20",R.drawable.shot_gun7,R.drawable.optioniconn,R.raw.laser));
        arrayList5.add(new Item("M32", "00:19",R.drawable.shot_gun8,R.drawable.optioniconn,R.raw.m32));
        arrayList5.add(new Item("M60", "00:51",R.drawable.shot_gun9,R.drawable.optioniconn,R.raw.m60));
        arrayList5.add(new Item("M870", "00:30",R.drawable.shot_gun10,R.drawable.optioniconn,R.raw.m870));
        arrayList5.add(new Item("M1300", "00:27",R.drawable.shot_gun11,R.drawable.optioniconn,R.raw.m1300));
        arrayList5.add(new Item("M3000", "00:44",R.drawable.shot_gun12,R.drawable.optioniconn,R.raw.m3000));
        arrayList5.add(new Item("MAGPUL FMG9", "00:24",R.drawable.shot_gun13,R.drawable.optioniconn,R.raw.magpul_fmg9));
        arrayList5.add(new Item("MINIGUN", "00:41",R.drawable.shot_gun14,R.drawable.optioniconn,R.raw.minigun));
        arrayList5.add(new Item("MOSSBERG", "01:34",R.drawable.shot_gun15,R.drawable.optioniconn,R.raw.mossberg));
        arrayList5.add(new Item("MP5", "00:37",R.drawable.shot_gun16,R.drawable.optioniconn,R.raw.mp5));
        arrayList5.add(new Item("MP7", "00:28",R.drawable.shot_gun17,R.drawable.optioniconn,R.raw.mp7));
        arrayList5.add(new Item("MP40", "00:43",R.drawable.shot_gun18,R.drawable.optioniconn,R.raw.mp40));
        arrayList5.add(new Item("P90", "00:43",R.drawable.shot_gun19,R.drawable.optioniconn,R.raw.p90));
        arrayList5.add(new Item("SCARL", "00:12",R.drawable.shot_gun20,R.drawable.optioniconn,R.raw.scarl));
        arrayList5.add(new Item("SHOTGUN", "00:09",R.drawable.shot_gun21,R.drawable.optioniconn,R.raw.shotgun));
        arrayList5.add(new Item("SPAS 12", "00:14",R.drawable.shot_gun22,R.drawable.optioniconn,R.raw.spas_12));
        arrayList5.add(new Item("STERLING", "00:35",R.drawable.shot_gun23,R.drawable.optioniconn,R.raw.sterling));
        arrayList5.add(new Item("TAR 21", "00:34",R.drawable.shot_gun24,R.drawable.optioniconn,R.raw.tar_21));
        arrayList5.add(new Item("THOMPSON", "00:18",R.drawable.shot_gun25,R.drawable.optioniconn,R.raw.thompson));
        arrayList5.add(new Item("UZI", "00:20",R.drawable.shot_gun27,R.drawable.optioniconn,R.raw.uzi));
        arrayList5.add(new Item("WINCHESTER12", "00:14",R.drawable.shot_gun28,R.drawable.optioniconn,R.raw.winchester12));


        // Defaults to 1 when the starting intent has no "category" extra, so that case shows the
        // first list. It is final so the click listener can capture it and forward the same value.
        // A value outside 1 to 5 matches none of the branches below, so no adapter is set, the
        // grid stays empty and no tap can reach the listener.
        final int category=getIntent().getIntExtra("category",1);
        // Logs the chosen category at error level under the tag "category"; the branches below use
        // the same value.
        Log.e("category",""+category);
        if(category==1) {
            // The application context, not the activity, is handed to the adapter, which uses it
            // to inflate every cell.
            gridView.setAdapter(new GridAdapter(getApplicationContext(), arrayList1));
        }
        else if(category==2) {
            gridView.setAdapter(new GridAdapter(getApplicationContext(), arrayList2));
        }
        else if(category==3) {
            gridView.setAdapter(new GridAdapter(getApplicationContext(), arrayList3));
        }
        else if(category==4) {
            gridView.setAdapter(new GridAdapter(getApplicationContext(), arrayList4));
        }
        else if(category==5) {
            gridView.setAdapter(new GridAdapter(getApplicationContext(), arrayList5));
        }

        // One listener serves whichever list was bound; it reads nothing from the list and
        // forwards only the position, so it works unchanged for every category.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Every tap counts and opens the sound screen; only taps that land on a multiple
                // of 4 also show the interstitial.
                click++;
                Intent intent=new Intent(getApplicationContext(),SoundActivity.class);
                // The grid position equals the index in the list picked by
                // category. Both extras are sent together so the pair identifies one entry.
                intent.putExtra("id",position );
                // Example: tapping the third cell in category 2 sends id 2 and category 2, which
                // is the "BARRETT M82" entry, index 2 of arrayList2.
                intent.putExtra("category",category);
                startActivity(intent);
                // click is an instance field, so the count restarts at 1 whenever a new
                // GridActivity is created, for example each time a category is opened; taps on
                // earlier screens do not carry over.
                if(click%4==0){
                    // Runs after startActivity, so the interstitial is shown as the sound screen
                    // opens. If no ad is loaded yet, this call keeps one still loading or starts
                    // a fresh load.
                    showInterstitial.showInterstitial();
                }

            }
        });
    }
}
