/*
 * Plays one sound from a list chosen by the launching intent's category and id, and shows that
 * entry's image. The user can step through the list, set the image as wallpaper, or make the sound
 * the default ringtone or alarm tone. onCreate picks the list, builds a MediaPlayer for the
 * current entry and wires every button; next and previous release that player and build a new one
 * for the new index. Each time the options dialog opens it refills fname and fpath from the
 * current entry, and the ringtone and alarm actions read those two fields later. A shared click
 * counter shows an interstitial whenever it reaches a multiple of four.
 */
package com.example.newgunsound.gunsound;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.example.newgunsound.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SoundActivity extends AppCompatActivity{

    ImageView pausebutton;
    ImageButton nextbutton, previousbutton;
    /**
     * The one player for the entry at id. Next and previous release it and assign a new instance
     * here, so every listener reads this field when it runs rather than holding an older player.
     */
    private MediaPlayer mediaPlayer;
    ImageView back, imageView, optionBtnPlayPage;

    /**
     * Set when the options dialog opens, as the entry's main title plus ".mp3". setRingtone uses
     * it as both the file name and the media title.
     */
    private String fname;
    /**
     * Set when the options dialog opens to an android.resource URI for the entry's sound. The
     * alarm action and setRingtone parse it.
     */
    private String fpath;

    /**
     * Shared by the pause, next and wallpaper clicks. Starting at 1, the third such click brings
     * it to 4, the first multiple of four, and shows the interstitial; later ones come at 8, 12
     * and so on.
     */
    int adClickCount = 1;

    /**
     * Next wraps this index from the last entry back to 0, and previous never moves it below 0.
     */
    int id = 0; //position of the item in the list, starting with 0
    /**
     * Static and public, so it is reachable without an instance. Every onCreate points it at the
     * list for the current category.
     */
    public static ArrayList<Item> arrayList;
    public static int position;

    /**
     * Chooses which of the five GridActivity lists is used. It defaults to 1 when the intent has
     * no extra.
     */
    int category = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);

        final ShowInterstitial interstitial = new ShowInterstitial(this);

        // Without extras the screen opens at the first entry of category 1.
        id = getIntent().getIntExtra("id", 0);
        category = getIntent().getIntExtra("category", 1);

        arrayList = new ArrayList<>();

        // The chosen list is shared, not copied. Any category outside 1 to 5 leaves the fresh
        // empty list in place.
        switch (category) {
            case 1:
                arrayList = GridActivity.arrayList1;
                break;
            case 2:
                arrayList = GridActivity.arrayList2;
                break;
            case 3:
                arrayList = GridActivity.arrayList3;
                break;
            case 4:
                arrayList = GridActivity.arrayList4;
                break;
            case 5:
                arrayList = GridActivity.arrayList5;
                break;
        }

        pausebutton = findViewById(R.id.pausebtn);
        previousbutton = findViewById(R.id.previousbtn);
        nextbutton = findViewById(R.id.nextbtn);
        optionBtnPlayPage = findViewById(R.id.optionbtn_playingpage);
        back = findViewById(R.id.backbtn);
        imageView = findViewById(R.id.imgview1);



        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped and released before finishing so the sound does not outlive
                // the screen.
                mediaPlayer.stop();
                mediaPlayer.release();
                finish();
            }
        });


        // Each tap builds and inflates a new dialog, so its listeners and the fname and fpath
        // values come from the id at the moment of the tap.
        optionBtnPlayPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SoundActivity.this);
                View layoutView = getLayoutInflater().inflate(R.layout.button_dialog, null);
                dialogBuilder.setView(layoutView);
                AlertDialog alertDialog = dialogBuilder.create();


                LinearLayout setWallpaper = layoutView.findViewById(R.id.wallpapertext2);
                LinearLayout setMainRingtone = layoutView.findViewById(R.id.ringtonetext2);
                LinearLayout alarmList = layoutView.findViewById(R.id.alarmtext2);
                LinearLayout setAlarmTone = layoutView.findViewById(R.id.alarmtonetext2);
                LinearLayout exitBtn =  layoutView.findViewById(R.id.exitText2);

                // The dialog is shown before its rows get listeners. This is enough because every
                // row click happens after this handler returns.
                alertDialog.show();


                exitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Sends the user to the home screen. The activity is not finished, and its
                        // player is neither stopped nor released.
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(startMain);

                    }
                });


                setMainRingtone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Replacing the default ringtone needs the write-settings grant. Without
                        // it the handler only opens the system screen for that grant, and the user
                        // must tap again afterwards.
                        boolean settingsCanWrite = Settings.System.canWrite(SoundActivity.this);

                        if (settingsCanWrite) {
                            if (checkPermission()){
                                setRingtone();
                            }
                            else {
                                // Dexter asks for storage write access at runtime. setRingtone
                                // runs only on a grant, a denial does nothing, and when a
                                // rationale is due the request simply continues.
                                Dexter.withActivity(SoundActivity.this)
                                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) { setRingtone(); }
                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) { }
                                            @Override
                                            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) { permissionToken.continuePermissionRequest(); }
                                        }).check();
                            }
                        }
                        else {
                            // doesn't have permission so launch intent to ask user
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            startActivity(intent);
                        }
                    }
                });


                setAlarmTone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean settingsCanWrite = Settings.System.canWrite(SoundActivity.this);

                        if (settingsCanWrite) {
                            if (checkPermission()){
                                // Unlike setRingtone, this copies nothing to storage. The default
                                // alarm URI is the raw resource URI in fpath.
                                Uri uri = Uri.parse(fpath);
                                RingtoneManager.setActualDefaultRingtoneUri(SoundActivity.this, RingtoneManager.TYPE_ALARM, uri);
                                Toast.makeText(SoundActivity.this, "Alarmtone Set!", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Dexter.withActivity(SoundActivity.this)
                                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                                                Uri uri = Uri.parse(fpath);
                                                RingtoneManager.setActualDefaultRingtoneUri(SoundActivity.this, RingtoneManager.TYPE_ALARM, uri);
                                                Toast.makeText(SoundActivity.this, "Alarmtone Set!", Toast.LENGTH_SHORT).show();
                                            }
                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) { }
                                            @Override
                                            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) { permissionToken.continuePermissionRequest(); }
                                        }).check();
                            }
                        }
                        else {
                            // doesn't have permission so launch intent to ask user
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            startActivity(intent);
                        }
                    }
                });


                alarmList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pauses a playing sound and restores the play icon before MainFragment
                        // opens, receiving the current id.
                        if (mediaPlayer.isPlaying()){
                            mediaPlayer.pause();
                            pausebutton.setBackgroundResource(R.drawable.playsound);
                        }
                        Intent intent = new Intent(getApplicationContext(), MainFragment.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                });


                setWallpaper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Counts toward the same interstitial cycle as the pause and next buttons,
                        // then sets the wallpaper whether or not the ad is shown.
                        adClickCount += 1;
                        if (adClickCount % 4 == 0){
                            interstitial.showInterstitial();}
                        setwallpaper();
                    }
                });

                // A main title of Foo gives Foo.mp3.
                fname = arrayList.get(id).getMaintitle().concat(".mp3");
                // This table is keyed only by id, ignores category and names another package, so
                // fpath is set again below to this entry's own raw sound.
                if (id==0){fpath = "android.resource://com.example.animalsounds/raw/aa12";}
                if (id==1){fpath = "android.resource://com.example.animalsounds/raw/acr";}
                if (id==2){fpath = "android.resource://com.example.animalsounds/raw/ak47";}
                if (id==3){fpath = "android.resource://com.example.animalsounds/raw/ak101";}
                if (id==4){fpath = "android.resource://com.example.animalsounds/raw/ak102";}
                if (id==5){fpath = "android.resource://com.example.animalsounds/raw/awp";}
                if (id==6){fpath = "android.resource://com.example.animalsounds/raw/barrett";}
                if (id==7){fpath = "android.resource://com.example.animalsounds/raw/barrett_50_cal";}
                if (id==8){fpath = "android.resource://com.example.animalsounds/raw/barrett_m82_a1";}
                if (id==9){fpath = "android.resource://com.example.animalsounds/raw/bazooka";}
                if (id==10){fpath = "android.resource://com.example.animalsounds/raw/beretta_m9";}
                if (id==11){fpath = "android.resource://com.example.animalsounds/raw/bomb";}
                if (id==12){fpath = "android.resource://com.example.animalsounds/raw/browning_m2hb";}
                if (id==13){fpath = "android.resource://com.example.animalsounds/raw/colt";}
                if (id==14){fpath = "android.resource://com.example.animalsounds/raw/colt_delta_elite";}
                if (id==15){fpath = "android.resource://com.example.animalsounds/raw/colt_detective_spl";}
                if (id==16){fpath = "android.resource://com.example.animalsounds/raw/colt_python";}
                if (id==17){fpath = "android.resource://com.example.animalsounds/raw/colt45";}
                if (id==18){fpath = "android.resource://com.example.animalsounds/raw/coltpython";}
                if (id==19){fpath = "android.resource://com.example.animalsounds/raw/cze_cz75";}
                if (id==20){fpath = "android.resource://com.example.animalsounds/raw/dd_bren_ten";}
                if (id==21){fpath = "android.resource://com.example.animalsounds/raw/deserteagle";}
                if (id==22){fpath = "android.resource://com.example.animalsounds/raw/dragunov_svd";}
                if (id==23){fpath = "android.resource://com.example.animalsounds/raw/f2000";}
                if (id==24){fpath = "android.resource://com.example.animalsounds/raw/fal";}
                if (id==25){fpath = "android.resource://com.example.animalsounds/raw/famas";}
                if (id==26){fpath = "android.resource://com.example.animalsounds/raw/fn_browning_hi_power";}
                if (id==27){fpath = "android.resource://com.example.animalsounds/raw/fn_five_seven_n_usg";}
                if (id==28){fpath = "android.resource://com.example.animalsounds/raw/fn_m249_minimi";}
                if (id==29){fpath = "android.resource://com.example.animalsounds/raw/fp45_liberator";}
                if (id==30){fpath = "android.resource://com.example.animalsounds/raw/g36c";}
                if (id==31){fpath = "android.resource://com.example.animalsounds/raw/glock_g18c";}
                if (id==32){fpath = "android.resource://com.example.animalsounds/raw/glock_g26";}
                if (id==33){fpath = "android.resource://com.example.animalsounds/raw/grenade_an_m_14";}
                if (id==34){fpath = "android.resource://com.example.animalsounds/raw/grenade_f_1";}
                if (id==35){fpath = "android.resource://com.example.animalsounds/raw/grenade_m_15";}
                if (id==36){fpath = "android.resource://com.example.animalsounds/raw/grenade_rgd_5";}
                if (id==37){fpath = "android.resource://com.example.animalsounds/raw/grenade_rog_97";}
                if (id==38){fpath = "android.resource://com.example.animalsounds/raw/h_and_k_mp5k";}
                if (id==39){fpath = "android.resource://com.example.animalsounds/raw/hk_g3a3";}
                if (id==40){fpath = "android.resource://com.example.animalsounds/raw/hk416";}
                if (id==41){fpath = "android.resource://com.example.animalsounds/raw/howa_type_89";}
                if (id==42){fpath = "android.resource://com.example.animalsounds/raw/imi_galil";}
                if (id==43){fpath = "android.resource://com.example.animalsounds/raw/laser";}
                if (id==44){fpath = "android.resource://com.example.animalsounds/raw/m14";}
                if (id==45){fpath = "android.resource://com.example.animalsounds/raw/m20_super_bazooka";}
                if (id==46){fpath = "android.resource://com.example.animalsounds/raw/m32";}
                if (id==47){fpath = "android.resource://com.example.animalsounds/raw/m60";}
                if (id==48){fpath = "android.resource://com.example.animalsounds/raw/m84_stan_grenade";}
                if (id==49){fpath = "android.resource://com.example.animalsounds/raw/m93_r";}
                if (id==50){fpath = "android.resource://com.example.animalsounds/raw/m392_dmr";}
                if (id==51){fpath = "android.resource://com.example.animalsounds/raw/m870";}
                if (id==52){fpath = "android.resource://com.example.animalsounds/raw/m1300";}
                if (id==53){fpath = "android.resource://com.example.animalsounds/raw/m1910";}
                if (id==54){fpath = "android.resource://com.example.animalsounds/raw/m1911";}
                if (id==55){fpath = "android.resource://com.example.animalsounds/raw/m3000";}
                if (id==56){fpath = "android.resource://com.example.animalsounds/raw/ma5d";}
                if (id==57){fpath = "android.resource://com.example.animalsounds/raw/mac10";}
                if (id==58){fpath = "android.resource://com.example.animalsounds/raw/magpul_fmg9";}
                if (id==59){fpath = "android.resource://com.example.animalsounds/raw/mauser_98k";}
                if (id==60){fpath = "android.resource://com.example.animalsounds/raw/mauser_c96";}
                if (id==61){fpath = "android.resource://com.example.animalsounds/raw/minigun";}
                if (id==62){fpath = "android.resource://com.example.animalsounds/raw/mossberg";}
                if (id==63){fpath = "android.resource://com.example.animalsounds/raw/mp5";}
                if (id==64){fpath = "android.resource://com.example.animalsounds/raw/mp7";}
                if (id==65){fpath = "android.resource://com.example.animalsounds/raw/mp40";}
                if (id==66){fpath = "android.resource://com.example.animalsounds/raw/new_nambu_m60";}
                if (id==67){fpath = "android.resource://com.example.animalsounds/raw/p90";}
                if (id==68){fpath = "android.resource://com.example.animalsounds/raw/p99";}
                if (id==69){fpath = "android.resource://com.example.animalsounds/raw/ppk";}
                if (id==70){fpath = "android.resource://com.example.animalsounds/raw/ragingbull";}
                if (id==71){fpath = "android.resource://com.example.animalsounds/raw/remington_derringer";}
                if (id==72){fpath = "android.resource://com.example.animalsounds/raw/remington_m24";}
                if (id==73){fpath = "android.resource://com.example.animalsounds/raw/rpg7";}
                if (id==74){fpath = "android.resource://com.example.animalsounds/raw/s_and_w_500";}
                if (id==75){fpath = "android.resource://com.example.animalsounds/raw/s_and_w_m10_m_and_p";}
                if (id==76){fpath = "android.resource://com.example.animalsounds/raw/s_and_w_m29";}
                if (id==77){fpath = "android.resource://com.example.animalsounds/raw/s_and_w_m36";}
                if (id==78){fpath = "android.resource://com.example.animalsounds/raw/scarl";}
                if (id==79){fpath = "android.resource://com.example.animalsounds/raw/shotgun";}
                if (id==80){fpath = "android.resource://com.example.animalsounds/raw/sig_sauer";}
                if (id==81){fpath = "android.resource://com.example.animalsounds/raw/spas_12";}
                if (id==82){fpath = "android.resource://com.example.animalsounds/raw/ss2";}
                if (id==83){fpath = "android.resource://com.example.animalsounds/raw/sterling";}
                if (id==84){fpath = "android.resource://com.example.animalsounds/raw/steyr_aug";}
                if (id==85){fpath = "android.resource://com.example.animalsounds/raw/tar_21";}
                if (id==86){fpath = "android.resource://com.example.animalsounds/raw/thompson";}
                if (id==87){fpath = "android.resource://com.example.animalsounds/raw/thompson_j";}
                if (id==88){fpath = "android.resource://com.example.animalsounds/raw/uzi";}
                if (id==89){fpath = "android.resource://com.example.animalsounds/raw/vintorez";}
                if (id==90){fpath = "android.resource://com.example.animalsounds/raw/vks";}
                if (id==91){fpath = "android.resource://com.example.animalsounds/raw/wa2000";}
                if (id==92){fpath = "android.resource://com.example.animalsounds/raw/winchester12";}
                if (id==93){fpath = "android.resource://com.example.animalsounds/raw/xm8";}
                if (id==94){fpath = "android.resource://com.example.animalsounds/raw/z_180_close_combat";}
                if (id==95){fpath = "android.resource://com.example.animalsounds/raw/m16";}
                fpath = "android.resource://" + getPackageName() + "/" + arrayList.get(id).getMedia();


            }
        });


        // The player is prepared but not started. Sound begins only when the image is tapped.
        mediaPlayer = MediaPlayer.create(this, arrayList.get(id).getMedia());
        imageView.setImageResource(arrayList.get(id).getImgid1());
        // start resumes from the current position, so after a pause a tap continues where playback
        // stopped, and after completion it plays from the beginning.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.start();
            }
        });


        // Rewinds to 0 so the next tap on the image replays the sound from the start, and sets the
        // button back to the play icon.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.seekTo(0);
                pausebutton.setBackgroundResource(R.drawable.playsound);
            }
        });


        pausebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only pauses. Resuming is done by tapping the image, and nothing here
                // changes the icon.
                adClickCount += 1;
                if (adClickCount % 4 == 0){
                    interstitial.showInterstitial();
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }
        });


        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adClickCount += 1;
                if (adClickCount % 4 == 0){
                    interstitial.showInterstitial();
                }
                // The old player must be stopped and released before the field is overwritten, or
                // it would keep its resources after no reference remains.
                mediaPlayer.stop();
                mediaPlayer.release();
                // With 10 entries, id 8 becomes 9 and id 9 wraps to 0.
                if (id < (arrayList.size() - 1)) {
                    id++;
                } else {
                   id = 0;
                }
                // The player that was just stopped and released is replaced by a new one for the new
                // id. Playback starts only when the image is tapped.
                mediaPlayer = MediaPlayer.create(SoundActivity.this, arrayList.get(id).getMedia());
                imageView.setImageResource(arrayList.get(id).getImgid1());
                // The replacement player only rewinds on completion. Unlike the first player, it
                // does not reset the pause button icon.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.seekTo(0);
                    }
                });
            }
        });


        previousbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At id 0 the index stays put after the toast, and the same entry's player is
                // still released and rebuilt.
                mediaPlayer.stop();
                mediaPlayer.release();
                if (id == 0) {
                    Toast.makeText(SoundActivity.this, "cant back", Toast.LENGTH_SHORT).show();
                } else {
                    id--;
                }
                mediaPlayer = MediaPlayer.create(SoundActivity.this, arrayList.get(id).getMedia());
                imageView.setImageResource(arrayList.get(id).getImgid1());
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.seekTo(0);
                    }
                });

            }
        });


    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes the activity, and the stop and release follow in the same
        // call.
        super.onBackPressed();
        mediaPlayer.stop();
        mediaPlayer.release();
    }


    /**
     * Sets the device wallpaper to the current entry's image resource and suggests the screen's
     * pixel size as the wallpaper dimensions. An IOException is only printed, so no toast appears
     * on failure.
     */
    private void setwallpaper(){
        checkPermission();
        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // heightPixels and widthPixels come from the default display's metrics.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        try {
            manager.setResource(arrayList.get(id).getImgid1());
            manager.suggestDesiredDimensions(width, height);
            Toast.makeText(SoundActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports whether storage write access is already granted, without asking the user for it.
     */
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {return true;}
        else
        {return false;}
    }


    /**
     * Copies the current sound from fpath into a file named fname in a "GunFragment Sounds" folder
     * on external storage. It then inserts that file into MediaStore and makes the resulting URI
     * the default ringtone. fname and fpath must already be set by opening the options dialog.
     */
    private void setRingtone() {

        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // Sets the ringer to normal mode before the new tone is installed, turning off silent or
        // vibrate.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        // adding ringtone file in externel storage and set it as a ringtone
        File ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/GunFragment Sounds", fname);
        // mkdirs creates the whole missing folder path. An existing file is kept here and
        // overwritten by the copy below.
        if (!ringtoneFile.getParentFile().exists()) {ringtoneFile.getParentFile().mkdirs();}
        if (!ringtoneFile.exists()) { try {ringtoneFile.createNewFile();} catch (IOException e) {e.printStackTrace();}
        } else {ringtoneFile.canWrite();}

        //choose ringtone uri
        Uri uri = Uri.parse(fpath);

        // set file contents to ringtoneFile
        ContentResolver resolver = getContentResolver();
        AssetFileDescriptor descriptor = null;
        // If the resource URI cannot be opened, the method reports failure and returns before
        // anything is written into the file.
        try { descriptor = resolver.openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            Toast.makeText(this, "Ringtone feature is not working", Toast.LENGTH_LONG).show();
            return;
        }
        // The copy runs in 1024-byte chunks until read returns -1 at end of stream. A
        // FileOutputStream opened this way truncates, so an existing file of the same name is
        // replaced. Both streams close, also on error; closing the input closes the descriptor,
        // and closing the output flushes the written bytes before the file length is read below.
        try (FileInputStream inputStream = descriptor.createInputStream();
             FileOutputStream outputStream = new FileOutputStream(ringtoneFile)) {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // set content values as per ringtone init path etc
        ContentValues values = new ContentValues();
        // The size read here is the copied file's length, since both streams closed above. The
        // flags mark the entry as a ringtone, notification and alarm sound, but not as music.
        values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, fname);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // Insert it into the database and set it as a default ringtone
        try {
            // The content URI is chosen from the file's path. A failure in the insert or in
            // setting the default is caught as Throwable and reported instead of success.
            Uri newUri = resolver.insert(MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath()), values);
            // insert returns the URI of the new MediaStore row, and that URI becomes the system
            // default ringtone. getBaseContext supplies the context for the settings write.
            RingtoneManager.setActualDefaultRingtoneUri(getBaseContext(), RingtoneManager.TYPE_RINGTONE, newUri);
            Toast.makeText(this, "Ringtone set successfully", Toast.LENGTH_LONG).show();
        } catch (Throwable th) {
            Toast.makeText(this, "Ringtone feature is not working", Toast.LENGTH_LONG).show();
        }

    }
}
