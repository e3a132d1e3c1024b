/*
 * Tasks live only in the in-memory map of one manager in this stub, unlike the library, which
 * keeps tasks and their chunks in its own SQLite database so they outlast the process.
 */
package com.golshadi.majid.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.golshadi.majid.report.listener.DownloadManagerListener;

/**
 * Stand-in for Download-Manager-Pro's DownloadManagerPro (the app uses a modified copy, not
 * served). init() sets the folder and the listener; addTask() registers
 * a file to fetch under that folder and returns its task id; startTask() downloads it on a thread
 * of its own, writing to "name.part" and renaming it to the name when complete, and reports
 * through the DownloadManagerListener: started, progress (percent 0..100), finished, then completed with
 * the MD5 and size of the file, or connectionLost when the transfer fails. HTTP redirects are
 * followed. The chunk count is kept but one connection is used.
 */
public class DownloadManagerPro {

    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private final Context context;
    private String saveFolder;
    private int maxChunks = 1;
    private DownloadManagerListener callback;
    private final Map<Integer, Task> tasks = new HashMap<>();

    private static final class Task {
        final int id;
        final String saveName;
        final String url;
        final boolean overwrite;
        final boolean priority;
        volatile boolean paused;
        volatile boolean running;

        Task(int id, String saveName, String url, boolean overwrite, boolean priority) {
            this.id = id;
            this.saveName = saveName;
            this.url = url;
            this.overwrite = overwrite;
            this.priority = priority;
        }
    }

    public DownloadManagerPro(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * @param saveFolder folder the files are written to (created when missing)
     * @param maxChunks  parts per download in the original library; kept, one is used
     * @param callback   listener of every task of this manager
     */
    public void init(String saveFolder, int maxChunks, DownloadManagerListener callback) {
        this.saveFolder = saveFolder;
        this.maxChunks = Math.max(1, maxChunks);
        this.callback = callback;
    }

    /**
     * Registers a download of url to saveFolder/saveName and returns its id.
     */
    public synchronized int addTask(String saveName, String url, boolean overwrite, boolean priority) {
        int id = sNextId.getAndIncrement();
        tasks.put(id, new Task(id, saveName, url, overwrite, priority));
        return id;
    }

    /**
     * Starts the download of a registered task. Throws when the id is unknown or the folder is not
     * set or can't be made.
     */
    public void startTask(int taskId) throws IOException {
        final Task task;
        synchronized (this) {
            task = tasks.get(taskId);
        }
        if (task == null) {
            throw new IOException("no task " + taskId);
        }
        if (saveFolder == null) {
            throw new IOException("init() was not called");
        }
        File folder = new File(saveFolder);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("can't create " + saveFolder);
        }
        if (task.running) {
            return;
        }
        task.paused = false;
        task.running = true;
        final File target = new File(folder, task.saveName);
        final DownloadManagerListener listener = callback;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(task, target, listener);
                } finally {
                    task.running = false;
                }
            }
        }, "download-" + taskId);
        if (task.priority) {
            thread.setPriority(Thread.MAX_PRIORITY);
        }
        thread.start();
    }

    public void pauseDownload(int taskId) {
        Task task;
        synchronized (this) {
            task = tasks.get(taskId);
        }
        if (task != null) {
            task.paused = true;
        }
    }

    public synchronized void delete(int taskId, boolean deleteFile) {
        Task task = tasks.remove(taskId);
        if (task != null) {
            task.paused = true;
            if (deleteFile && saveFolder != null) {
                new File(saveFolder, task.saveName).delete();
                new File(saveFolder, task.saveName + ".part").delete();
            }
        }
    }

    private void download(Task task, File target, DownloadManagerListener listener) {
        long id = task.id;
        File part = new File(target.getPath() + ".part");
        if (target.exists()) {
            if (!task.overwrite) {
                report(listener, id, target);
                return;
            }
            target.delete();
        }
        // Any earlier .part file is deleted here, so a paused task that is started again downloads
        // from the first byte, unlike the library, which resumes each chunk from the bytes it
        // already has.
        part.delete();
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            connection = open(task.url);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLength();
            if (listener != null) {
                listener.OnDownloadStarted(id);
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            in = connection.getInputStream();
            out = new FileOutputStream(part);
            byte[] buffer = new byte[32 * 1024];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (task.paused) {
                    if (listener != null) {
                        listener.OnDownloadPaused(id);
                    }
                    return;
                }
                out.write(buffer, 0, n);
                md5.update(buffer, 0, n);
                done += n;
                if (total > 0) {
                    double percent = done * 100.0 / total;
                    if ((int) percent != lastPercent) {
                        lastPercent = (int) percent;
                        if (listener != null) {
                            listener.onDownloadProcess(id, percent, done);
                        }
                    }
                }
            }
            out.getFD().sync();
            out.close();
            out = null;
            if (total > 0 && done != total) {
                throw new IOException("short read " + done + "/" + total);
            }
            if (!part.renameTo(target)) {
                throw new IOException("can't rename " + part);
            }
            if (listener != null) {
                listener.onDownloadProcess(id, 100.0, done);
                listener.OnDownloadFinished(id);
                listener.OnDownloadCompleted(id, hex(md5.digest()), done);
            }
        } catch (Exception e) {
            part.delete();
            if (listener != null) {
                listener.connectionLost(id);
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        String current = url;
        for (int redirects = 0; redirects < 5; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
                    || code == HttpURLConnection.HTTP_SEE_OTHER || code == 307 || code == 308) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (location == null) {
                    throw new IOException("redirect without location");
                }
                current = new URL(new URL(current), location).toString();
                continue;
            }
            return connection;
        }
        throw new IOException("too many redirects");
    }

    /**
     * A file already there (and not to be overwritten) is reported as completed at once.
     */
    private static void report(DownloadManagerListener listener, long id, File file) {
        if (listener == null) {
            return;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            InputStream in = new java.io.FileInputStream(file);
            try {
                byte[] buffer = new byte[32 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    md5.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            listener.OnDownloadFinished(id);
            listener.OnDownloadCompleted(id, hex(md5.digest()), file.length());
        } catch (Exception e) {
            listener.connectionLost(id);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
