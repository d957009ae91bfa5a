/*
 * Runs a local frame server over the stubs/frames folder before each test and stops it after, so
 * the frame screen's downloads are real HTTP calls. One test follows the list from the server into
 * the cache and the picker, chooses a frame, checks that it lands in the frame screen, then shows
 * that the picker still opens with the server down. The other test covers a cell that is still
 * loading, a frame image that is gone, a failed list download and no network, each with its toast.
 */
package dl.glitter.frames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import dl.glitter.frames.Flow;
import dl.glitter.frames.R;
import dl.glitter.frames.utils.AppState;

import frameserver.FrameServer;

import java.io.File;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    HttpServer server;
    EditFrameActivity frames;

    @Before
    public void startServer() throws Exception {
        server = FrameServer.start(FrameServer.PORT, new File("stubs/frames"));
        // The list is static and outlives each test, so it is cleared to force a download.
        EditFrameActivity.savedFrameArray = null;
        frames = Robolectric.setupActivity(EditFrameActivity.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    FrameActivity openPicker() throws InterruptedException {
        frames.findViewById(R.id.imgBackgound).performClick();
        // peek leaves the intent queued for started to take; the loading task finishes on another
        // thread.
        Flow.waitFor(() -> shadowOf(frames).peekNextStartedActivity() != null);
        return Flow.open(FrameActivity.class, Flow.started(frames, FrameActivity.class));
    }

    static View progress(GridView grid, int cell) {
        return grid.getChildAt(cell).findViewById(R.id.progress);
    }

    void assertToast(int message) throws InterruptedException {
        Flow.waitFor(() -> frames.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void framesComeFromTheServerThenFromTheCache() throws Exception {
        FrameActivity picker = openPicker();
        String cached = PreferenceManager.getDefaultSharedPreferences(frames).getString("Q_ARRAY_SET", null);
        // The served category holds three frames, cached in preferences and shown as three grid
        // cells.
        assertEquals(3, new JSONArray(cached).length());
        GridView grid = picker.findViewById(R.id.gridFrames);
        assertEquals(3, grid.getChildCount());
        // Each cell is waited on until its progress view is gone.
        Flow.waitFor(() -> progress(grid, 0).getVisibility() == View.GONE && progress(grid, 1).getVisibility() == View.GONE
                && progress(grid, 2).getVisibility() == View.GONE);

        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Flow.waitFor(picker::isFinishing);
        Flow.returnResult(frames, new Intent(frames, FrameActivity.class), picker);
        Bitmap frame = ((BitmapDrawable) frames.frameImage.getDrawable()).getBitmap();
        assertSame(AppState.frameBitmap, frame);
        assertEquals(40, frame.getWidth());
        assertEquals(60, frame.getHeight());
        // The 40×60 frame is opaque at its border and transparent in the middle, where the photo
        // shows through.
        assertEquals(Color.rgb(48, 63, 159), frame.getPixel(2, 2));
        assertEquals(Color.TRANSPARENT, frame.getPixel(20, 30));
        // The save area keeps the frame's shape: its width is screenWidth×40/60 in integer
        // arithmetic, so a screenWidth of 720 gives 480.
        assertEquals(frames.screenWidth * 40 / 60, frames.saveLayout.getLayoutParams().width);

        // With the server stopped and the in-memory list cleared, the picker still opens at once,
        // without waiting, from the list kept in preferences.
        server.stop(0);
        EditFrameActivity.savedFrameArray = null;
        frames.findViewById(R.id.imgBackgound).performClick();
        Flow.started(frames, FrameActivity.class);
    }

    @Test
    public void loadingCellsMissingFramesAndNoNetworkEachTellTheUser() throws Exception {
        // A one-frame list is put in memory, so no list download happens; the click on its image
        // is expected to report it as not found.
        EditFrameActivity.savedFrameArray = new JSONArray("[{\"img_url\": \"http://localhost:8089/frames/1/gone.png\"}]");
        FrameActivity picker = openPicker();
        GridView grid = picker.findViewById(R.id.gridFrames);
        Flow.waitFor(() -> progress(grid, 0).getVisibility() == View.GONE);
        // Forcing the progress view visible makes the cell count as still loading, so the click
        // only asks the user to wait.
        progress(grid, 0).setVisibility(View.VISIBLE);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertToast(R.string.msg_pleasewait);
        progress(grid, 0).setVisibility(View.GONE);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertToast(R.string.msg_imgNotFoundNeedNet);
        // The picker stays open after either toast.
        assertFalse(picker.isFinishing());

        server.stop(0);
        EditFrameActivity.savedFrameArray = null;
        frames.findViewById(R.id.imgBackgound).performClick();
        // A failed list download shows msg_wentWrong and opens nothing.
        assertToast(R.string.msg_wentWrong);
        assertNull(shadowOf(frames).getNextStartedActivity());

        // With no active network info, the frame screen reports no internet and opens nothing.
        shadowOf((ConnectivityManager) frames.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        frames.findViewById(R.id.imgBackgound).performClick();
        assertToast(R.string.msg_noInternet);
        assertNull(shadowOf(frames).getNextStartedActivity());
    }
}
