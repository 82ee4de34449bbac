package viet.dev.apps.hotgirlhd;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks up the views a binding binds.
 */
public final class ViewFinder {

    /**
     * Searches the children of rootView (not rootView itself) for the view with the given id;
     * null when none has it.
     */
    public static View findChildViewById(View rootView, int id) {
        // A plain View has no children, so nothing can be found.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById also matches the child itself, so a direct child with the id is found.
            // Children are searched in order, and the first hit wins.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
