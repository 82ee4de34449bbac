package viet.dev.apps.hotgirlhd;

/**
 * An item ranked by its score.
 */
public class ScoredItem {
    /**
     * Set once at construction; an item's score never changes afterwards.
     */
    public final float score;

    public ScoredItem(float score) {
        this.score = score;
    }
}
