/*
 * Asks the system media scanner to index one file: the constructor connects, the connected
 * callback requests a scan of the file's absolute path with no MIME type, and the completion
 * callback disconnects.
 */
package com.dordevia.eye.color.changer.colour.photo.editor.Helper;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private File mFile;
    private MediaScannerConnection mConnection;

    /**
     * Scanning begins as soon as the object is built; there is no separate start call.
     */
    public SingleMediaScanner(Context context, File f) {
        mFile = f;
        mConnection = new MediaScannerConnection(context, this);

        mConnection.connect();  //start connection for scanning
    }

    @Override
    public void onMediaScannerConnected() {
        Log.d("mediascanner", "onMediaScannerConnected: ");
        //start scanning
        mConnection.scanFile(mFile.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("mediascanner", "onmediascanner disconnected: ");
        //disconnect after scanning completed
        mConnection.disconnect();
    }

}
