package app.media;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Tells an image's format from the first bytes of its file, since Glide's cache files carry no
 * extension. Unknown formats give "".
 */
public class MimeUtils {

    /**
     * The usual file extension: "jpg", "png", "gif", "webp" or "bmp".
     */
    public static String getSuffix(String path) {
        String type = getImageType(path);
        return "jpeg".equals(type) ? "jpg" : type;
    }

    /**
     * The MIME subtype (what follows "image/"): "jpeg", "png", "gif", "webp" or "bmp".
     */
    public static String getImageType(String path) {
        byte[] head = readHead(path, 12);
        if (head == null || head.length < 4) {
            return "";
        }
        if ((head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return "jpeg";
        }
        if ((head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        if (head.length >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        if (head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        return "";
    }

    private static byte[] readHead(String path, int size) {
        if (path == null || path.length() == 0) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] buffer = new byte[size];
            int read = 0;
            while (read < size) {
                int n = in.read(buffer, read, size - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            if (read < size) {
                byte[] shorter = new byte[read];
                System.arraycopy(buffer, 0, shorter, 0, read);
                return shorter;
            }
            return buffer;
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
