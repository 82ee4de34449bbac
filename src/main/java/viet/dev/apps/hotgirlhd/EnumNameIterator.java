/*
 * Supplies TransformingListIterator with extractName, which casts an element to ValueKind and
 * returns its name(); an element of any other type throws ClassCastException.
 */
package viet.dev.apps.hotgirlhd;

import java.util.ListIterator;

public final class EnumNameIterator extends TransformingListIterator {
    public final EnumNameList owner;

    public EnumNameIterator(EnumNameList owner, ListIterator listIterator) {
        super(listIterator);
        this.owner = owner;
    }

    @Override
    public final Object extractName(Object obj) {
        return ((ValueKind) obj).name();
    }
}
