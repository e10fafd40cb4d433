/*
 * Animates a panel's expand or collapse from a ValueAnimator's fraction, resizing the content
 * height and turning the arrow together. Each frame picks its direction from panel.isExpanded: an
 * expanded panel shrinks from contentHeight to 0, a collapsed one grows from 0 to it. When the
 * fraction reaches 1 the flag flips, so the next run goes the other way.
 */
package app.report.export;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ExpandablePanel.PanelState panel;

    public ExpandUpdateListener(ExpandablePanel.PanelState panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int height;
        float progress;
        // Update the panel with the new value
        if (panel.isExpanded) {
            float start = panel.expandablePanel.contentHeight;
            // Example: contentHeight 400 and fraction 0.25 give height 300, progress 0.75 and
            // rotation 135 degrees.
            height = (int) ((1 - valueAnimator.getAnimatedFraction()) * start);
            progress = 1 - valueAnimator.getAnimatedFraction();
        } else {
            height = (int) (valueAnimator.getAnimatedFraction() * panel.expandablePanel.contentHeight);
            progress = valueAnimator.getAnimatedFraction();
        }
        int rotation = (int) (progress * 180.0f);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        panel.content.setLayoutParams(layoutParams);
        panel.arrow.setRotation(rotation);
        panel.content.requestLayout();

        // Check if the animation has ended
        if (valueAnimator.getAnimatedFraction() == 1f) {
            panel.isExpanded = !panel.isExpanded;
        }
    }
}
