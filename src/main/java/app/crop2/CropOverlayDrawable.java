/*
 * Draws translucent rectangles over the selected text boxes of an image, mapped onto the crop quad
 * the user has chosen. setCropData must run first. It rotates each box back by the image rotation
 * into original-image coordinates and stores the image size and rotation. It then derives the crop
 * width and height with OpenCVRotater.getAspectRatio and builds the crop-space-to-image matrix
 * through updateMatrix. setCropQuad and resetCropQuad later replace the crop-space quad, either at
 * once or through a 300 ms animation. draw fills each selected box through that matrix, and the
 * intrinsic size is the crop size.
 */
package app.crop2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnetia.ocr.R;
import com.ixnetia.ocr.camera.quad_processing.OpenCVRotater;

import org.jetbrains.annotations.NotNull;

import model.TextBox;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CropOverlayDrawable extends Drawable {
    public static final int NO_ROTATION = 0;
    /**
     * Maps crop-space points onto the quad in the image. It is rebuilt by updateMatrix and read
     * only by draw.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Degrees as passed to setCropData; 90 or 270 make updateMatrix measure against the original
     * height because the axes are swapped.
     */
    public int rotation;
    public Size imageSize;
    public TextBoxData textBoxData;

    public final Paint paint;
    /**
     * Empty until data is set, then eight floats: the corners (0,0), (w,0), (w,h), (0,h) in crop
     * space.
     */
    public float[] cropQuad = new float[0];
    public float cropWidth, cropHeight;
    /**
     * The running crop animation, cancelled before a new one starts so only one listener drives
     * the overlay at a time.
     */
    public ValueAnimator animator;

    public CropOverlayDrawable(@NotNull final Context context) {
        Paint paint = new Paint();
        final int color = ResourcesCompat.getColor(context.getResources(), R.color.secondaryLightColor, context.getTheme());
        paint.setStyle(Paint.Style.FILL);
        // Keeps the theme colour's RGB but replaces its alpha with 90 of 255, so boxes tint the
        // image instead of hiding it.
        paint.setARGB(90, Color.red(color), Color.green(color), Color.blue(color));
        this.paint = paint;
    }

    /**
     * Needs textBoxData and cropWidth set first. preScale makes the scale apply before the corner
     * mapping, so box coordinates go to crop space and then onto quad. Example: cropWidth 500 over
     * an original width of 1000 gives 0.5, so x = 1000 becomes 500 before setPolyToPoly maps the
     * four corner pairs.
     */
    public final void updateMatrix(final float[] cropQuad, final float[] quad) {
        final float scaleFactor = (float) cropWidth / (rotation == 90 || rotation == 270 ? textBoxData.originalSize.getHeight() : textBoxData.originalSize.getWidth());
        matrix.reset();
        matrix.setPolyToPoly(cropQuad, 0, quad, 0, 4);
        matrix.preScale(scaleFactor, scaleFactor);
    }

    /**
     * Without data this only zeroes the size; with data it animates back to the full rectangle of
     * the data's crop quad.
     */
    public final void resetCropQuad() {
        if (textBoxData == null) {
            cropWidth = 0;
            cropHeight = 0;
        } else {
            final Size size = imageSize;
            if (size == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            final float[] aspectRatio = OpenCVRotater.Companion.getAspectRatio(CollectionsKt.toFloatArray(textBoxData.cropQuad), size.getWidth(), size.getHeight());
            // The Size truncates the aspect result to whole pixels, so these corners can differ
            // slightly from the float corners setCropData builds.
            final Size finalSize = new Size((int) aspectRatio[0], (int) aspectRatio[1]);
            setCropQuad(new float[]{
                    0, 0,
                    finalSize.getWidth(), 0,
                    finalSize.getWidth(), finalSize.getHeight(),
                    0, finalSize.getHeight(),
            }, true);
        }
        invalidateSelf();
    }

    /**
     * Does nothing until setCropData has stored data, and it needs imageSize as well. The
     * non-animated path sets quad, size and matrix in one step.
     */
    public final void setCropQuad(final float[] target, final boolean animate) {
        if (textBoxData == null) return;
        final Size size = imageSize;
        if (size == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        if (!animate) {
            final float[] aspectRatio = OpenCVRotater.Companion.getAspectRatio(target, size.getWidth(), size.getHeight());
            cropQuad = target;
            cropWidth = aspectRatio[0];
            cropHeight = aspectRatio[1];
            updateMatrix(cropQuad, CollectionsKt.toFloatArray(textBoxData.cropQuad));
            invalidateSelf();
        } else {
            // The listener gets its own copy of the start corners, not the array cropQuad refers
            // to.
            final float[] oldQuad = new float[cropQuad.length];
            System.arraycopy(cropQuad, 0, oldQuad, 0, cropQuad.length);
            if (this.animator != null) {
                this.animator.cancel();
            }
            final ValueAnimator finalAnimator = ValueAnimator.ofFloat(0f, 1f);
            finalAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The listener receives the old quad, the image size and the target, and is called on
            // each frame of the eased 0 to 1 run.
            final CropOverlayAnimationListener listener = new CropOverlayAnimationListener(this, oldQuad, size, target);
            finalAnimator.addUpdateListener(listener);
            finalAnimator.setDuration(300L);
            finalAnimator.start();
            this.animator = finalAnimator;
        }
    }

    /**
     * Null data clears size and data. Otherwise textBoxData.textBoxes is iterated directly, so
     * non-null data must carry a non-null list.
     */
    public final void setCropData(final TextBoxData textBoxData, final int degreesRotated, final Size size) {
        if (textBoxData == null) {
            cropWidth = 0;
            cropHeight = 0;
            this.imageSize = null;
            this.textBoxData = null;
        } else {
            // Rotate the text boxes back by the image rotation, inside the bounds of the original image
            final ArrayList<TextBox> textBoxList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(textBoxData.textBoxes, 10));
            for (TextBox textBox : textBoxData.textBoxes) {
                final Rect textRect = (Rect) textBox.rect;
                final Size originalSize = textBoxData.originalSize;
                // Normalises to 0..359. Example: 90 gives 270, 0 gives 0, 450 gives -90 then 270.
                // Angles that are not multiples of 90 fall to the unchanged copy.
                int angle = (360 - degreesRotated) % 360;
                if (angle < 0) {
                    angle += 360;
                }
                final Rect copyTextRect;
                if (angle == 90) {
                    // swap axes, then mirror horizontally
                    final Rect transposed = new Rect(textRect.top, textRect.left, textRect.bottom, textRect.right);
                    // Maps (x, y) to (H - y, x). Example: rect (10,20,30,40) with H = 200 becomes
                    // (160,10,180,30).
                    copyTextRect = new Rect(originalSize.getHeight() - transposed.right, transposed.top, originalSize.getHeight() - transposed.left, transposed.bottom);
                } else if (angle == 180) {
                    // mirror vertically, then horizontally
                    final Rect flipped = new Rect(textRect.left, originalSize.getHeight() - textRect.bottom, textRect.right, originalSize.getHeight() - textRect.top);
                    // Maps (x, y) to (W - x, H - y). Example: rect (10,20,30,40) with W = 100 and
                    // H = 200 becomes (70,160,90,180).
                    copyTextRect = new Rect(originalSize.getWidth() - flipped.right, flipped.top, originalSize.getWidth() - flipped.left, flipped.bottom);
                } else if (angle == 270) {
                    // swap axes, then mirror vertically
                    final Rect transposed = new Rect(textRect.top, textRect.left, textRect.bottom, textRect.right);
                    // Maps (x, y) to (y, W - x). Example: rect (10,20,30,40) with W = 100 becomes
                    // (20,70,40,90).
                    copyTextRect = new Rect(transposed.left, originalSize.getWidth() - transposed.bottom, transposed.right, originalSize.getWidth() - transposed.top);
                } else {
                    copyTextRect = new Rect(textRect);
                }
                // New boxes keep each selected flag; the caller's boxes and rects are left as they
                // were.
                textBoxList.add(new TextBox(copyTextRect, textBox.selected));
            }
            this.textBoxData = TextBoxData.withTextBoxes(textBoxData, textBoxList);
            this.rotation = degreesRotated;
            // textBoxData and rotation are already replaced by this point, so a null size throws
            // after they have changed.
            if (size == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            this.imageSize = size;
            // The data's quad in image coordinates is the destination of the matrix; the
            // crop-space rectangle below is its source.
            final float[] uncroppedQuad = CollectionsKt.toFloatArray(textBoxData.cropQuad);
            final float[] aspectRatio = OpenCVRotater.Companion.getAspectRatio(uncroppedQuad, this.imageSize.getWidth(), this.imageSize.getHeight());
            cropWidth = aspectRatio[0];
            cropHeight = aspectRatio[1];
            cropQuad = new float[]{0, 0, aspectRatio[0], 0, aspectRatio[0], aspectRatio[1], 0, aspectRatio[1]};
            updateMatrix(cropQuad, uncroppedQuad);
        }
        invalidateSelf();
    }

    @Override
    public final void draw(@NonNull final Canvas canvas) {
        if (textBoxData == null) return;
        final List<TextBox> textBoxes = textBoxData.textBoxes;
        // Only the selected boxes are painted; without data nothing is drawn.
        if (textBoxes == null) return;
        final List<TextBox> selectedBoxes = new ArrayList<>();
        for (TextBox textBox : textBoxes) {
            if (textBox.selected) {
                selectedBoxes.add(textBox);
            }
        }
        final List<Rect> rectList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedBoxes, 10));
        for (TextBox textBox : selectedBoxes) {
            rectList.add((Rect) textBox.rect);
        }
        // Every rect is mapped from crop space onto the image; the canvas is restored after, so
        // what the host draws next is not mapped.
        final int saveCount = canvas.save();
        canvas.concat(matrix);
        for (Rect rect : rectList) {
            // Rects are in original-image coordinates, so the matrix scales them into crop space
            // and then maps them onto the quad.
            canvas.drawRect(rect, paint);
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * Ignored, so the paint keeps its fixed alpha of 90.
     */
    @Override
    public final void setAlpha(final int alpha) {

    }

    @Override
    public final void setColorFilter(@Nullable final ColorFilter colorFilter) {

    }

    @Override
    public final int getOpacity() {
        // Translucent because the paint alpha is below 255.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getIntrinsicWidth() {
        // Truncated crop size; 0 while no data is set.
        return (int) cropWidth;
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) cropHeight;
    }
}
