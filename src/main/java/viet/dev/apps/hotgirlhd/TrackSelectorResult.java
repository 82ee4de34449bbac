package viet.dev.apps.hotgirlhd;

import java.util.Objects;

public final class TrackSelectorResult
{

    /**
     * The number of renderers.
     */
    public final int a;

    public final RendererSetup[] b;
    public final TrackSelectionEntry[] c;
    public final Object e;
    public final TrackGroupInfo d;

    public TrackSelectorResult(RendererSetup[] rendererSetups, TrackSelectionEntry[] selections, TrackGroupInfo groups, Object info)
    {
        this.b = rendererSetups;
        // Selections are cloned, so later changes to the caller's array do not affect this result.
        // rendererSetups is kept as given.
        this.c = selections.clone();
        this.d = groups;
        this.e = info;
        a = rendererSetups.length;

    }

    /**
     * Returns whether this result is equivalent to {@code o} for the renderer at index
     * {@code rendererIndex}: both the renderer entries and the selections must be equal.
     *
     * @param o             The other result.
     * @param rendererIndex The renderer index.
     */
    public boolean a(TrackSelectorResult o, int rendererIndex)
    {
        // A null other result gives false. rendererIndex must be in range for the arrays of both
        // results.
        if (o == null)
        {
            return false;
        }
        return   Objects.equals(b[rendererIndex], o.b[rendererIndex])
                && Objects.equals(c[rendererIndex], o.c[rendererIndex]);
    }

    /**
     * Returns whether the renderer at index {@code index} is considered enabled by this result.
     *
     * @param index The index to check.
     * @return Whether the renderer is enabled.
     */
    public boolean b(int index)
    {
        // A renderer counts as enabled when its setup entry is non-null.
        return b[index] != null;
    }
}
