package frames;

import android.util.Size;

import info.FrameInfo;

import wrappers.InfoWrapper;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class SizedFrame implements Frame {
    private final Frame frame;
    private final Size size;

    public SizedFrame(Frame frame, Size size, InfoWrapper info) {
        this.frame = frame;
        this.size = size;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public FrameInfo getInfo() {
        return frame.getInfo();
    }
}
