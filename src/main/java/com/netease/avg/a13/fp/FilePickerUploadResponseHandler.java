package com.netease.avg.a13.fp;

/**
 * Hears how an upload through FilePickerClient goes. The calls come on the main thread.
 */
public abstract class FilePickerUploadResponseHandler {

    /** The upload is done; response is the body the file service answered with. */
    public abstract void onSuccess(int statusCode, String response);

    /** The upload failed; statusCode is the HTTP status, or -1 when no answer came. */
    public abstract void onFailure(int statusCode, String message);

    /** bytesWritten of totalSize bytes have been sent. */
    public void onProgress(long bytesWritten, long totalSize) {
    }
}
