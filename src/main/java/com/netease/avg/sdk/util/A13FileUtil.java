/*
 * Unpacks a zip archive onto disk with one static method. It checks each entry's resolved path
 * against the target folder before writing it. Read and write errors are thrown to the caller
 * rather than turned into false.
 */
package com.netease.avg.sdk.util;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * File helpers of the game SDK.
 */
public class A13FileUtil {

    /**
     * Unpacks the zip at zipPath into folderPath (created if missing). Entries whose path would
     * leave folderPath are refused. Returns true when every entry was written.
     */
    public static boolean upZipFile(String zipPath, String folderPath) throws Exception {
        if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(folderPath)) {
            return false;
        }
        File folder = new File(folderPath);
        // A folder that is missing and cannot be created ends the call before the archive is
        // opened.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        // The separator is appended so that a sibling folder sharing the prefix fails the check.
        // Example: with folder /sd/game the root is /sd/game/, and an entry ../gameX/a resolves to
        // /sd/gameX/a. That path does not start with /sd/game/ and is refused, whereas a bare
        // /sd/game prefix would let it pass.
        String root = folder.getCanonicalPath() + File.separator;
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            // One buffer is reused for every entry, so only one 8 KB array is allocated per call.
            byte[] buffer = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                // Returning here leaves any entries already written on disk; the finally block
                // still closes the archive.
                if (!target.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                // Directory entries only need their folder made; files inside them get their
                // parent created below in any case.
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parents are created on demand because an archive may list a file before, or
                // without, its directory entry.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = zipFile.getInputStream(entry);
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    // The output is closed first so buffered bytes are flushed to the file. Both
                    // streams close even when a read or write throws.
                    out.close();
                    in.close();
                }
            }
        } finally {
            // Closes the archive on every exit path, including the early refusal and thrown
            // errors.
            zipFile.close();
        }
        return true;
    }
}
