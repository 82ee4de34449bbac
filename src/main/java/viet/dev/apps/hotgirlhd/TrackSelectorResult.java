package viet.dev.apps.hotgirlhd;

import java.util.Objects;

public final class TrackSelectorResult
{

    /**
     * The number of renderers.
     */
    public final int length;

    public final RendererSetup[] rendererSetups;
    public final TrackSelectionEntry[] selections;
    public final Object info;
    public final TrackGroupInfo groups;

    public TrackSelectorResult(RendererSetup[] rendererSetups, TrackSelectionEntry[] selections, TrackGroupInfo groups, Object info)
    {
        this.rendererSetups = rendererSetups;
        // Selections are cloned, so later changes to the caller's array do not affect this result.
        // rendererSetups is kept as given.
        this.selections = selections.clone();
        this.groups = groups;
        this.info = info;
        length = rendererSetups.length;

    }

    /**
     * Returns whether this result is equivalent to {@code o} for the renderer at index
     * {@code rendererIndex}: both the renderer entries and the selections must be equal.
     *
     * @param o             The other result.
     * @param rendererIndex The renderer index.
     */
    public boolean isEquivalent(TrackSelectorResult o, int rendererIndex)
    {
        // A null other result gives false. rendererIndex must be in range for the arrays of both
        // results.
        if (o == null)
        {
            return false;
        }
        return   Objects.equals(rendererSetups[rendererIndex], o.rendererSetups[rendererIndex])
                && Objects.equals(selections[rendererIndex], o.selections[rendererIndex]);
    }

    /**
     * Returns whether the renderer at index {@code index} is considered enabled by this result.
     *
     * @param index The index to check.
     * @return Whether the renderer is enabled.
     */
    public boolean isRendererEnabled(int index)
    {
        // A renderer counts as enabled when its setup entry is non-null.
        return rendererSetups[index] != null;
    }
}
