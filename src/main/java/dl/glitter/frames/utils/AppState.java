/*
 * Holds static fields that one screen sets and a later one reads, so every screen sees the same
 * values for as long as the process lives; isOnline asks the connectivity service for the active
 * network.
 */
package dl.glitter.frames.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State the screens hand on to each other: the photo being framed, the chosen frame and the last
 * saved file.
 */
public class AppState {
    public static Bitmap currentBitmap;
    public static Bitmap frameBitmap;
    public static int frameIndex;
    public static String sharePath;

    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }
}
