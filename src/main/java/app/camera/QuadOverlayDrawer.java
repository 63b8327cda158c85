/*
 * Draws one detected quadrilateral on a GraphicOverlay in three layers: a filled quad, a progress
 * wedge swept from the quad's center around its outline, and an outline stroke on top. The
 * constructor resolves colors from resources, builds the paints and a two-step animation set, and
 * starts that set only for a focused quad. draw maps a copy of quad through the overlay's
 * transformation matrix. On every call it reads progress and the current fill and stroke colors.
 */
package app.camera;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import kotlin.jvm.internal.Intrinsics;
import com.ixnetia.ocr.R;
import com.ixnetia.ocr.camera.GraphicOverlay;

import geometry.PointMath;
import androidx.core.content.res.ResourcesCompat;

public final class QuadOverlayDrawer {
    public final GraphicOverlay overlayView;
    public final GraphicOverlay overlay;
    /**
     * Eight floats, x then y for four corners in order. draw reads indexes 0 to 7 and joins corner
     * 4 back to corner 1.
     */
    public float[] quad;
    public int progressColor;
    /**
     * Fraction of the outline the wedge covers. draw multiplies it by the perimeter, so 0 gives no
     * sweep and 1 gives the full loop.
     */
    public float progress;
    public final int strokeColor;
    public final Paint strokePaint;
    public final int fillColor;
    public final int fillColorUnfocused;
    public final Paint fillPaint;
    public int fillColorCurrent;
    public final int fillColorDim;
    public int strokeColorCurrent;
    public boolean focused;
    public final Path strokePath;
    public final Path fillPath;
    public final Path progressPath;
    public final Paint progressPaint;
    public AnimatorSet animator;
    public final AnimatorSet animationSet;

    public QuadOverlayDrawer(float[] quad, boolean focused, GraphicOverlay overlay) {
        Intrinsics.checkNotNullParameter(quad, "quad");

        this.overlay = overlay;
        this.focused = focused;
        this.overlayView = overlay;
        int stroke = ResourcesCompat.getColor(overlay.getResources(), R.color.secondaryDarkColor, overlay.getContext().getTheme());
        this.strokeColor = stroke;
        this.fillColor = ResourcesCompat.getColor(overlay.getResources(), R.color.quadFillColor, overlay.getContext().getTheme());
        this.fillColorUnfocused = ResourcesCompat.getColor(overlay.getResources(), R.color.quadFillColorUnfocused, overlay.getContext().getTheme());
        this.fillColorDim = ResourcesCompat.getColor(overlay.getResources(), R.color.quadFillColorUnfocused, overlay.getContext().getTheme());
        int progressColorValue = ResourcesCompat.getColor(overlay.getResources(), R.color.quadProgressColor, overlay.getContext().getTheme());
        Paint fill = new Paint();
        fill.setColor(this.fillColor);
        fill.setStyle(Paint.Style.FILL_AND_STROKE);
        this.fillPaint = fill;
        Paint progressFill = new Paint();
        progressFill.setColor(progressColorValue);
        progressFill.setStyle(Paint.Style.FILL);
        this.progressPaint = progressFill;
        Paint outline = new Paint();
        outline.setColor(stroke);
        outline.setStrokeWidth(overlay.getResources().getDimension(R.dimen.quad_stroke_width));
        // Setting the CornerPathEffect radius equal to the stroke width rounds the outline's
        // corners.
        outline.setPathEffect(new CornerPathEffect(outline.getStrokeWidth()));
        outline.setAntiAlias(true);
        outline.setStyle(Paint.Style.STROKE);
        this.strokePaint = outline;
        this.quad = quad;
        this.progressColor = progressColorValue;
        // An unfocused quad starts with the unfocused fill, and its outline uses fillColorDim
        // instead of the stroke color.
        this.fillColorCurrent = this.focused ? this.fillColor : this.fillColorUnfocused;
        this.strokeColorCurrent = !this.focused ? this.fillColorDim : stroke;
        this.strokePath = new Path();
        this.fillPath = new Path();
        this.progressPath = new Path();
        // Progress runs from 0 to 1 over 1000 ms after a 200 ms delay. Then, over 150 ms, the
        // second animator runs the fill color from fillColor to the int -1 (opaque white) and
        // back. playSequentially makes that flash begin only after progress ends.
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        progressAnimator.addUpdateListener(new AnimatorUpdateAction(this, 4));
        progressAnimator.setDuration(1000);
        progressAnimator.setStartDelay(200);
        ValueAnimator flashAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), this.fillColor, -1, this.fillColor);
        flashAnimator.setDuration(150);
        flashAnimator.addUpdateListener(new AnimatorUpdateAction(this, 5));
        final AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playSequentially(progressAnimator, flashAnimator);
        // For an unfocused quad the set is never started here, so progress keeps its default of 0
        // unless it is set elsewhere.
        if (this.focused) {
            animatorSet2.start();
        }
        this.animationSet = animatorSet2;
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Cloned because mapPoints overwrites its argument; mapping quad directly would move the
        // stored corners again on every frame.
        float[] points = (float[]) this.quad.clone();
        this.overlay.getTransformationMatrix$app_playstoreRelease().mapPoints(points);
        Paint fillPaint = this.fillPaint;
        fillPaint.setColor(this.fillColorCurrent);
        Path fillPath = this.fillPath;
        // rewind clears the previous frame's contour while keeping the Path reusable, so draw
        // creates no new Path.
        fillPath.rewind();
        fillPath.moveTo(points[0], points[1]);
        fillPath.lineTo(points[2], points[3]);
        fillPath.lineTo(points[4], points[5]);
        fillPath.lineTo(points[6], points[7]);
        fillPath.close();
        canvas.drawPath(fillPath, fillPaint);
        PointF center = PointMath.centerOf(points);
        PointF corner1 = new PointF(points[0], points[1]);
        PointF corner2 = new PointF(points[2], points[3]);
        PointF corner3 = new PointF(points[4], points[5]);
        PointF corner4 = new PointF(points[6], points[7]);
        float edge1 = PointMath.distance(corner1, corner2);
        float edge2 = PointMath.distance(corner2, corner3);
        float edge3 = PointMath.distance(corner3, corner4);
        float edge4 = PointMath.distance(corner4, corner1);
        Path progressPath = this.progressPath;
        progressPath.rewind();
        progressPath.moveTo(center.x, center.y);
        progressPath.lineTo(corner1.x, corner1.y);
        // Distance travelled along the quad's outline for the current progress.
        float f = this.progress * (edge1 + edge2 + edge3 + edge4);
        PointF progressEnd;
        // Picks the edge where the sweep ends and adds the corners already passed. Example: a
        // 100×100 square has perimeter 400, so progress 0.6 gives f = 240. That takes the third
        // branch: the path runs center, corner 1, 2, 3 and ends 40 along the edge toward corner 4.
        // On an exact boundary the earlier branch wins. Any other f, including a negative one,
        // lands in the last branch.
        if (0.0f <= f && f <= edge1) {
            PointF direction = new PointF(corner2.x, corner2.y);
            direction.offset(-corner1.x, -corner1.y);
            PointMath.normalize(direction);
            // The unit direction is scaled by the distance covered on this edge, then offset so it
            // starts at the edge's first corner.
            PointF step = PointMath.scale(direction, f);
            progressEnd = new PointF(step.x, step.y);
            progressEnd.offset(corner1.x, corner1.y);
        } else if (edge1 <= f && f <= edge1 + edge2) {
            progressPath.lineTo(corner2.x, corner2.y);
            PointF direction = new PointF(corner3.x, corner3.y);
            direction.offset(-corner2.x, -corner2.y);
            PointMath.normalize(direction);
            PointF step = PointMath.scale(direction, f - edge1);
            progressEnd = new PointF(step.x, step.y);
            progressEnd.offset(corner2.x, corner2.y);
        } else if (f <= edge1 + edge2 + edge3 && edge1 + edge2 <= f) {
            progressPath.lineTo(corner2.x, corner2.y);
            progressPath.lineTo(corner3.x, corner3.y);
            PointF direction = new PointF(corner4.x, corner4.y);
            direction.offset(-corner3.x, -corner3.y);
            PointMath.normalize(direction);
            PointF step = PointMath.scale(direction, f - edge1 - edge2);
            progressEnd = new PointF(step.x, step.y);
            progressEnd.offset(corner3.x, corner3.y);
        } else {
            progressPath.lineTo(corner2.x, corner2.y);
            progressPath.lineTo(corner3.x, corner3.y);
            progressPath.lineTo(corner4.x, corner4.y);
            PointF direction = new PointF(corner1.x, corner1.y);
            direction.offset(-corner4.x, -corner4.y);
            PointMath.normalize(direction);
            PointF step = PointMath.scale(direction, f - edge1 - edge2 - edge3);
            progressEnd = new PointF(step.x, step.y);
            progressEnd.offset(corner4.x, corner4.y);
        }
        progressPath.lineTo(progressEnd.x, progressEnd.y);
        // Closing returns the path to the center, so the wedge is the polygon of the center, the
        // passed corners and the end point.
        progressPath.close();
        Paint progressPaint = this.progressPaint;
        progressPaint.setColor(this.progressColor);
        canvas.drawPath(progressPath, progressPaint);
        // The outline is drawn last so it stays on top of the fill and the wedge.
        Paint strokePaint = this.strokePaint;
        strokePaint.setColor(this.strokeColorCurrent);
        Path strokePath = this.strokePath;
        strokePath.rewind();
        strokePath.moveTo(points[0], points[1]);
        strokePath.lineTo(points[2], points[3]);
        strokePath.lineTo(points[4], points[5]);
        strokePath.lineTo(points[6], points[7]);
        strokePath.close();
        canvas.drawPath(strokePath, strokePaint);
    }
}
