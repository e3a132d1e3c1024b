/*
 * Sends one file per upload call as a multipart POST carrying the project id and the token, and
 * reports progress and the outcome to a FilePickerUploadResponseHandler. The constructor builds
 * the OkHttp client once, with timeouts chosen by the long-upload flag. upload checks the file,
 * wraps its body in ProgressBody and enqueues the call. The network callbacks and each progress
 * step start on OkHttp threads and are re-posted through mMainHandler, so every handler call runs
 * on the main thread.
 */
package com.netease.avg.a13.fp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Uploads files (pictures, voice, video) to the file service of a project: each upload carries
 * the token that the app's server handed out for it (filepicker/token) and reports its progress
 * and the service's answer.
 */
public class FilePickerClient {
    private static final String UPLOAD_URL = "https://files.example/avg-file-api/a13/file/fp/new";

    private final String mProjectId;
    private final OkHttpClient mClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public FilePickerClient(String projectId) {
        this(projectId, false);
    }

    /**
     * longUpload gives an upload more time, for large files such as videos.
     */
    public FilePickerClient(String projectId, boolean longUpload) {
        mProjectId = projectId;
        // Connect timeout stays at 15 s; write and read get 300 s for a long upload and 60 s
        // otherwise.
        int seconds = longUpload ? 300 : 60;
        // the host's client (NTAvg.init) when it handed one, so uploads share its connections
        mClient = (com.netease.avg.sdk.NTAvg.sOkHttpClient != null ? com.netease.avg.sdk.NTAvg.sOkHttpClient.newBuilder() : new OkHttpClient.Builder())
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .build();
    }

    public void upload(Context context, String token, File file, final FilePickerUploadResponseHandler handler)
            throws FileNotFoundException {
        // A null, missing or non-regular file throws at once, before any request is made; the
        // message is the path, or "null".
        if (file == null || !file.exists() || !file.isFile()) {
            throw new FileNotFoundException(file == null ? "null" : file.getAbsolutePath());
        }
        // Only the file part is wrapped, so progress counts file bytes and not the other form
        // fields.
        RequestBody fileBody = new ProgressBody(RequestBody.create(MediaType.parse("application/octet-stream"), file),
                handler);
        // A null project id or token is sent as an empty form field rather than left out.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("project", mProjectId == null ? "" : mProjectId)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        // The token is sent twice, as the form field and as the X-Fp-Token header, with the same
        // empty fallback.
        Request request = new Request.Builder()
                .url(UPLOAD_URL)
                .addHeader("X-Fp-Token", token == null ? "" : token)
                .post(body)
                .build();
        // enqueue returns at once, so upload does not wait for the network; results arrive only
        // through the handler.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            // -1 marks a failure with no HTTP response, such as a connection error
                            // or a timeout; the message comes from the exception.
                            handler.onFailure(-1, e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read here on the OkHttp thread because string() does I/O; only the
                // finished values are handed to the main thread.
                final String text = response.body() == null ? "" : response.body().string();
                // isSuccessful means a 2xx code; a 404 with a body, for example, reaches onFailure
                // with that body as the message.
                final boolean ok = response.isSuccessful();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler == null) {
                            return;
                        }
                        if (ok) {
                            handler.onSuccess(code, text);
                        } else {
                            handler.onFailure(code, text);
                        }
                    }
                });
            }
        });
    }

    /** Counts the bytes of the file as they are sent. */
    private class ProgressBody extends RequestBody {
        private final RequestBody mDelegate;
        private final FilePickerUploadResponseHandler mHandler;

        ProgressBody(RequestBody delegate, FilePickerUploadResponseHandler handler) {
            mDelegate = delegate;
            mHandler = handler;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // total is the length of the file body alone, which is the same unit that written
            // counts, so written ends equal to total.
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long mWritten;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Bytes are counted only after the underlying write returns, so the reported
                    // progress never runs ahead of what the sink accepted.
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    // A copy for the Runnable, since mWritten keeps growing before the post runs;
                    // for example, writes of 8192 and then 4000 post 8192 and then 12192.
                    final long written = mWritten;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler != null) {
                                mHandler.onProgress(written, total);
                            }
                        }
                    });
                }
            };
            // The delegate writes into this buffer; the flush below pushes the last bytes through
            // the counting sink before writeTo returns.
            BufferedSink buffered = Okio.buffer(counting);
            mDelegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
