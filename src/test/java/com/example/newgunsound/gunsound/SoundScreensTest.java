/*
 * Robolectric tests of the sound screens: GridActivity's category grids, SoundActivity's playback
 * and paging, and its options dialog (wallpaper, ringtone, alarm tone, alarm list, exit). A
 * @Before step installs content providers and MediaPlayer behaviour that the emulated device
 * lacks. Helpers chain the real path: a grid tap yields an intent, that intent builds
 * SoundActivity, and a dialog row is clicked. Results are read from shadows: toasts, started
 * intents, ContentResolver inserts, system settings and the file written to external storage.
 */
package com.example.newgunsound.gunsound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.newgunsound.R;
import com.karumi.dexter.DexterActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SoundScreensTest {

    /**
     * Shared application context for permissions, the content resolver and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The most recently created MediaPlayer, set by the create listener; after a second
     * SoundActivity is built it refers to the new one.
     */
    private MediaPlayer player;

    /** Robolectric's WallpaperManager shadow can't load on SDK 35; this one keeps what is set. */
    @Implements(WallpaperManager.class)
    public static class WallpaperHost {
        /**
         * Static so the test can read it after the shadowed call; it holds the last resource id
         * passed to setResource.
         */
        static int resource;

        @Implementation
        protected int setResource(int resid, int which) {
            resource = resid;
            // Reports success to the caller.
            return 1;
        }

        @Implementation
        protected void suggestDesiredDimensions(int width, int height) {
        }
    }

    /**
     * MediaStore as apps that target 29 with legacy storage have it: it takes a file's path, which
     * Robolectric's own fake refuses as Android 11 does for later targets.
     */
    public static class LegacyMediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns a row URI with id 1 so the insert looks like it succeeded; the values
            // themselves stay visible through the resolver shadow's recorded inserts.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No rows are served; a query gets null.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Runs before each test, because Robolectric resets providers and MediaPlayer shadow settings
     * between tests.
     */
    @Before
    public void host() {
        // The host's part: it creates manifest providers, serves MediaStore and decodes sounds.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // Registered under MediaStore's own authority, so MediaStore inserts reach
        // LegacyMediaProvider.
        Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY);
        // Every data source decodes as a 400 ms clip; tests that wait past that see completion.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
    }

    /**
     * Opens GridActivity the same way CategoriesActivity does, with an int "category" extra.
     */
    private GridActivity grid(int category) {
        return Robolectric.buildActivity(GridActivity.class,
                new Intent(app, GridActivity.class).putExtra("category", category)).setup().get();
    }

    private Intent tap(GridActivity grid, int position) {
        GridView gridView = grid.findViewById(R.id.gridview);
        // The view argument is null, and the position doubles as the row id; the returned intent
        // is whatever the grid's item click started.
        gridView.performItemClick(null, position, position);
        return shadowOf(grid).getNextStartedActivity();
    }

    private SoundActivity sound(int category, int position) {
        // Reusing the grid's own intent means SoundActivity gets exactly the extras the grid
        // sends.
        return Robolectric.buildActivity(SoundActivity.class, tap(grid(category), position)).setup().get();
    }

    private void option(SoundActivity sound, int row) {
        sound.findViewById(R.id.optionbtn_playingpage).performClick();
        // Opens the options dialog with the option button, then clicks the given row in it.
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        // Draining the looper runs any work the option posted, such as toasts or permission
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int shown(ImageView view) {
        // Compares by the resource id the drawable was created from, not by the pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gridShowsTheCategoryAsImages() throws Exception {
        GridView gridView = grid(2).findViewById(R.id.gridview);
        // Category 2 holds 9 entries.
        assertEquals(9, gridView.getAdapter().getCount());
        ImageView first = gridView.getAdapter().getView(0, null, gridView).findViewById(R.id.sample);
        // The image arrives asynchronously, so this polls up to 500 times at 10 ms, about 5 s, and
        // drains the main looper each time so the result can be delivered.
        for (int i = 0; i < 500 && first.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(first.getDrawable());
    }

    @Test
    public void categoryOutsideOneToFiveLeavesTheGridEmpty() {
        GridView gridView = grid(6).findViewById(R.id.gridview);
        // Any category outside 1 to 5 gets no adapter at all, rather than an empty one.
        assertNull(gridView.getAdapter());
    }

    @Test
    public void everyTapOpensItsEntry() {
        GridActivity grid = grid(3);
        for (int i = 0; i < 4; i++) {
            Intent opened = tap(grid, i);
            assertEquals(SoundActivity.class.getName(), opened.getComponent().getClassName());
            // Each tap passes the position as "id" and keeps the grid's category.
            assertEquals(i, opened.getIntExtra("id", -1));
            assertEquals(3, opened.getIntExtra("category", 0));
        }
    }

    @Test
    public void imagePlaysPausePausesAndTheEndRewinds() {
        SoundActivity sound = sound(1, 0);
        sound.findViewById(R.id.imgview1).performClick();
        assertTrue(player.isPlaying());
        sound.findViewById(R.id.pausebtn).performClick();
        assertFalse(player.isPlaying());

        // Plays again, then waits 1 s, past the 400 ms clip, so the completion handling runs.
        sound.findViewById(R.id.imgview1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(player.isPlaying());
        assertEquals(0, player.getCurrentPosition());
        // When the sound ends, the pause button goes back to the play image.
        assertEquals(R.drawable.playsound, shadowOf(sound.pausebutton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void nextWrapsToTheFirstAndPreviousMovesBack() {
        // Entry 8 is the last of category 2's 9 entries, so next wraps to 0.
        SoundActivity sound = sound(2, 8);
        sound.nextbutton.performClick();
        assertEquals(0, sound.id);
        assertEquals(R.drawable.snp1, shown(sound.imageView));
        sound.nextbutton.performClick();
        // Next moves to 1, and previous comes back to 0.
        sound.previousbutton.performClick();
        assertEquals(0, sound.id);
        assertEquals(R.drawable.snp1, shown(sound.imageView));
    }

    @Test
    public void previousOnTheFirstEntryCantGoBack() {
        SoundActivity sound = sound(2, 0);
        sound.previousbutton.performClick();
        // At index 0, previous only shows this toast and keeps the id.
        assertEquals("cant back", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sound.id);
    }

    @Test
    public void backButtonAndSystemBackStopAndReleaseTheSoundAndClose() {
        SoundActivity sound = sound(1, 0);
        sound.findViewById(R.id.imgview1).performClick();
        sound.back.performClick();
        // END is the shadow's state after release, so back stops and releases the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(sound.isFinishing());

        // A second activity creates a new player, which the create listener stores in player.
        sound = sound(1, 1);
        sound.findViewById(R.id.imgview1).performClick();
        sound.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(sound.isFinishing());
    }

    @Test
    @Config(shadows = WallpaperHost.class)
    public void setWallpaperUsesTheEntrysImage() {
        option(sound(3, 2), R.id.wallpapertext2);
        // Category 3, entry 2 should set the bomb3 drawable.
        assertEquals(R.drawable.bomb3, WallpaperHost.resource);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    private File ringtoneFile(String title) {
        // The folder where the ringtone copy is written, named after the title.
        return new File(Environment.getExternalStorageDirectory() + "/GunFragment Sounds", title + ".mp3");
    }

    private void assertRingtoneSet(String title, int raw) throws Exception {
        File file = ringtoneFile(title);
        try (InputStream in = app.getResources().openRawResource(raw)) {
            // The copy must match the raw sound byte for byte.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        // The first recorded insert is the MediaStore row for the copy.
        ContentValues values = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(file.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(title + ".mp3", values.getAsString(MediaStore.MediaColumns.TITLE));
        assertEquals("Gun Sounds", values.getAsString(MediaStore.Audio.Media.ARTIST));
        // SIZE must equal the copy's length on disk.
        assertEquals(file.length(), (long) values.getAsLong(MediaStore.MediaColumns.SIZE));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals("Ringtone set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setRingtoneCopiesTheEntrysSoundAndRegistersIt() throws Exception {
        // Granted up front, so the copy is made without asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        option(sound(2, 0), R.id.ringtonetext2);
        assertRingtoneSet("AWP", R.raw.awp);
    }

    @Test
    public void setRingtoneWithoutTheWriteSettingsGrantOpensItsScreen() {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Denying the WRITE_SETTINGS app-op makes the ringtone option go to the system settings
        // screen instead.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ERRORED);
        SoundActivity sound = sound(1, 0);
        option(sound, R.id.ringtonetext2);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(sound).getNextStartedActivity().getAction());
        // No file is written while the grant is missing.
        assertFalse(ringtoneFile("DD BREN TEN").exists());
    }

    @Test
    public void setRingtoneWithoutStorageAsksAndSetsItOnGrant() throws Exception {
        SoundActivity sound = sound(4, 1);
        option(sound, R.id.ringtonetext2);
        // Without storage permission, nothing is copied until the permission is granted.
        assertFalse(ringtoneFile("FAMAS").exists());

        Intent asked = shadowOf(sound).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), asked.getComponent().getClassName());
        // Builds DexterActivity from the intent the option started; draining the looper lets it
        // issue its permission request.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, asked).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(dexter).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Feeds back the result as granted (0 is PERMISSION_GRANTED) for the request code Dexter
        // used, which should trigger the pending copy.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertRingtoneSet("FAMAS", R.raw.famas);
    }

    @Test
    public void setRingtoneWhoseSoundCantBeOpenedSaysItFailed() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SoundActivity sound = sound(5, 0);
        // Resource id 0 is never valid, so opening this entry's sound fails.
        SoundActivity.arrayList.get(0).media = 0;
        option(sound, R.id.ringtonetext2);
        assertEquals("Ringtone feature is not working", ShadowToast.getTextOfLatestToast());
        // The failure stops before any MediaStore insert.
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void setAlarmToneUsesTheEntrysSound() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        option(sound(5, 3), R.id.alarmtonetext2);
        assertEquals("Alarmtone Set!", ShadowToast.getTextOfLatestToast());
        // The alarm tone setting must be an android.resource URI of the entry's raw sound id.
        assertEquals("android.resource://" + app.getPackageName() + "/" + GridActivity.arrayList5.get(3).getMedia(),
                Settings.System.getString(app.getContentResolver(), Settings.System.ALARM_ALERT));
    }

    @Test
    public void alarmsPausesTheSoundAndOpensTheAlarmList() {
        SoundActivity sound = sound(1, 2);
        sound.findViewById(R.id.imgview1).performClick();
        option(sound, R.id.alarmtext2);
        // Choosing Alarms pauses playback and resets the button before opening the alarm list.
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.playsound, shadowOf(sound.pausebutton.getBackground()).getCreatedFromResId());
        assertEquals(MainFragment.class.getName(), shadowOf(sound).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitOpensTheHomeScreen() {
        SoundActivity sound = sound(1, 0);
        option(sound, R.id.exitText2);
        Intent home = shadowOf(sound).getNextStartedActivity();
        // Exit starts the home screen with ACTION_MAIN and CATEGORY_HOME rather than only
        // finishing.
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
