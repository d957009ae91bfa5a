/*
 * Robolectric tests of saving and sharing, from the frame editor and from the photo editor. Before
 * each test a recording content provider takes the media store authority, so the app's inserts
 * land in its list. Each save test first calls saveFails, which blocks the save folder and then
 * clears it, and then clicks the same button for real. shareSaved then checks the one saved file
 * against the media store row, AppState.sharePath, the share screen's image and the chooser
 * intent.
 */
package dl.glitter.frames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import dl.glitter.frames.Flow;
import dl.glitter.frames.R;
import dl.glitter.frames.utils.AppState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    /** The media store as Android kept it up to 9, where the app's target (22) registers files by path. */
    static class LegacyMediaStore extends ContentProvider {
        /**
         * Values of every insert in call order; shareSaved reads the DATA column of the first, so
         * a failed save must not have inserted.
         */
        final List<ContentValues> inserted = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // The new row's id is the count after adding, so the first insert answers with id 1.
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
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

    final LegacyMediaStore mediaStore = new LegacyMediaStore();

    @Before
    public void useLegacyMediaStore() {
        // Runs before each test; JUnit builds a new test instance per test, so each test starts
        // with an empty provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
    }

    static File[] saved(Activity activity) {
        File[] files = new File(activity.getFilesDir(), activity.getString(R.string.app_name)).listFiles();
        // listFiles gives null when the folder is missing or is a plain file, as when nothing was
        // saved; the empty array keeps length checks simple.
        return files == null ? new File[0] : files;
    }

    /** A file where the save folder goes makes the save fail: the user is told, and no share screen opens. */
    static void saveFails(Activity from, int done) throws Exception {
        File blocked = new File(from.getFilesDir(), from.getString(R.string.app_name));
        // A plain file at the folder's path, so the save cannot make its folder there.
        blocked.createNewFile();
        from.findViewById(done).performClick();
        assertEquals(from.getString(R.string.msg_wentWrong), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(from).getNextStartedActivity());
        // Removed so the caller's next click can create the folder.
        blocked.delete();
    }

    /** The share screen that the save opened shows the saved file, and its share button sends it. */
    Bitmap shareSaved(Activity from) {
        File[] files = saved(from);
        // Exactly one file: the blocked attempt wrote nothing into the folder.
        assertEquals(1, files.length);
        assertEquals(files[0].getAbsolutePath(), mediaStore.inserted.get(0).getAsString(MediaStore.Images.ImageColumns.DATA));
        assertEquals(files[0].getAbsolutePath(), AppState.sharePath);
        ShareActivity share = Flow.open(ShareActivity.class, Flow.started(from, ShareActivity.class));
        Bitmap jpeg = BitmapFactory.decodeFile(files[0].getPath());
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imgShareShow)).getDrawable()).getBitmap();
        assertTrue(jpeg.sameAs(shown));
        share.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and its stream must be the saved
        // file's file URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(files[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
        return jpeg;
    }

    @Test
    public void saveWritesTheFramedPhotoAndShares() throws Exception {
        EditFrameActivity frames = Robolectric.setupActivity(EditFrameActivity.class);
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A flat 100×100 photo, so any pixel taken from the photo has this colour.
        photo.eraseColor(Color.rgb(40, 160, 220));
        Flow.placePhoto(frames, photo);
        saveFails(frames, R.id.imgSave);

        frames.findViewById(R.id.imgSave).performClick();
        assertEquals(frames.getString(R.string.msg_saveToSD), ShadowToast.getTextOfLatestToast());
        Bitmap jpeg = shareSaved(frames);
        // The JPEG has saveLayout's size, not the photo's 100×100, so the laid-out view is what
        // gets written.
        assertEquals(frames.saveLayout.getWidth(), jpeg.getWidth());
        assertEquals(frames.saveLayout.getHeight(), jpeg.getHeight());
        // Three pixels in from the left at mid height lies on the frame, rgb(194, 24, 91); the
        // centre shows the photo's colour.
        CropTest.assertColor(Color.rgb(194, 24, 91), jpeg.getPixel(3, jpeg.getHeight() / 2));
        CropTest.assertColor(Color.rgb(40, 160, 220), jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2));
    }

    @Test
    public void saveWithoutPhotoWritesNothing() {
        EditFrameActivity frames = Robolectric.setupActivity(EditFrameActivity.class);
        frames.findViewById(R.id.imgSave).performClick();
        assertEquals(frames.getString(R.string.msg_setPhotoBeforeSave), ShadowToast.getTextOfLatestToast());
        // With no photo there is only the toast: no file and no share screen.
        assertEquals(0, saved(frames).length);
        assertEquals(null, shadowOf(frames).getNextStartedActivity());
    }

    @Test
    public void editorModeSavesTheEditedPhoto() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnEditor).performClick();
        Bitmap photo = Flow.photo(60, 40);
        // Answers the gallery request that btnEditor started with a 60×40 photo.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Flow.galleryUri(photo)));
        EditPhotoActivity edit = Flow.open(EditPhotoActivity.class, Flow.started(main, EditPhotoActivity.class));
        edit.effectGallery.performItemClick(null, 0, 0);
        // The effect is applied while progressDialog shows; the save must wait until it hides.
        Flow.waitFor(() -> !edit.progressDialog.isShowing());
        saveFails(edit, R.id.imgPhotoDone);
        edit.findViewById(R.id.imgPhotoDone).performClick();
        // The activity stays open after done, so it is the one that started the share screen.
        assertFalse(edit.isFinishing());

        Bitmap jpeg = shareSaved(edit);
        // The saved image keeps the photo's 60×40 size, unlike the frame editor's layout-sized
        // save.
        assertEquals(60, jpeg.getWidth());
        assertEquals(40, jpeg.getHeight());
        CropTest.assertColor(Color.CYAN, jpeg.getPixel(10, 10));
    }
}
