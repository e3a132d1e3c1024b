package avg.image;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * The target of a Glide {@code downloadOnly()} load: receives the downloaded file. Callers
 * subclass it anonymously and call super from each callback, so every callback has a body here;
 * the file itself is handled by the subclass.
 */
public class FileTarget extends SimpleTarget<File> {

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        // the subclass stores or reads the file
    }
}
