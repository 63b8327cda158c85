package imaging;

import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public interface ImageSource {
    Surface getSurface();

    frames.Frame acquireLatestFrame();

    frames.Frame acquireNextFrame();

    int getFormat();

    void clearListener();

    int getHeight();

    int getWidth();

    void setListener(ImageListener listener, Executor executor);

    int getMaxImages();

    void close();
}
