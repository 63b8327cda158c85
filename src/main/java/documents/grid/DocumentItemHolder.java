/*
 * Binds one document cell of the grid to its card, checkbox, thumbnail, page count and title
 * views, and animates the card's scale and transparency together. The constructor fails fast when
 * the layout lacks any of those views. animateScale does nothing when the card already sits at the
 * target scale.
 */
package documents.grid;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;
import com.ixnetia.ocr.R;

import app.ui.AnimatorCallback;
import androidx.recyclerview.widget.RecyclerView;
import databinding.DocumentItemBinding;
import androidx.viewbinding.ViewBindings;

public final class DocumentItemHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE_DOCUMENT = 0;

    public final DocumentItemBinding binding;

    public DocumentItemHolder(final View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // Tracks the view being looked up so a missing one is reported by its own id
        int i = R.id.card;
        final CardView cardView = ViewBindings.findChildViewById(itemView, R.id.card);
        if (cardView != null) {
            i = R.id.checkbox;
            final ImageButton imageButton = ViewBindings.findChildViewById(itemView, R.id.checkbox);
            if (imageButton != null) {
                i = R.id.document_thumbnail;
                final ImageView imageView = ViewBindings.findChildViewById(itemView, R.id.document_thumbnail);
                if (imageView != null) {
                    i = R.id.pageCount;
                    final TextView textView = ViewBindings.findChildViewById(itemView, R.id.pageCount);
                    if (textView != null) {
                        i = R.id.title;
                        final TextView textView2 = ViewBindings.findChildViewById(itemView, R.id.title);
                        if (textView2 != null) {
                            // The root view must be a FrameLayout; otherwise the cast fails.
                            this.binding = new DocumentItemBinding((FrameLayout) itemView, cardView, imageButton, imageView, textView, textView2);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the thumbnail is missing, i is
        // R.id.document_thumbnail, and that id's resource name goes into the message.
        final String resourceName = itemView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void animateScale(float startScale, float endScale, float startAlpha, float endAlpha) {
        final DocumentItemBinding binding = this.binding;
        final float scaleX = ((CardView) binding.cardView).getScaleX();
        // Only scaleX is checked, with exact float equality. For example, with endScale 0.9 and
        // the card resting at 0.9 nothing starts, but a card at 0.8999 would still animate.
        if (scaleX == endScale) {
            return;
        }
        final AnimatorSet animatorSet = new AnimatorSet();
        // Scale X, alpha and scale Y play together, so the card resizes evenly while it fades.
        // Each run begins at startScale rather than at the card's current scale.
        final AnimatorSet.Builder play = animatorSet.play(ObjectAnimator.ofFloat((CardView) binding.cardView, View.SCALE_X, new float[]{startScale, endScale}));
        play.with(ObjectAnimator.ofFloat((CardView) binding.cardView, View.ALPHA, new float[]{startAlpha, endAlpha}));
        play.with(ObjectAnimator.ofFloat((CardView) binding.cardView, View.SCALE_Y, new float[]{startScale, endScale}));
        // Runs for 100 ms and slows toward the end, reporting to an AnimatorCallback that holds
        // this holder.
        animatorSet.setDuration(100L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimatorCallback(11, this));
        animatorSet.start();
    }
}
