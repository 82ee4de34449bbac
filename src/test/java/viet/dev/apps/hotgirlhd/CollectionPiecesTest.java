/*
 * Unit tests for small collection helpers, run under Robolectric: a compact map's key-set view, a
 * multimap's key iterator, iterators and list views that convert each element, a char-based
 * splitting iterator, and a few comparators and lookups. Each test builds its object directly and
 * checks it with JUnit asserts. drain is the shared helper: it empties any iterator into a list,
 * so a whole sequence can be compared in one assertEquals. The compact map test uses one key-set
 * view across two storages: first while the map keeps its entries in arrays, then after nine puts
 * give it a delegate.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionPiecesTest {
    /**
     * A two-constant enum that implements ValueKind, so EnumNameList has real constants whose
     * names, "NUMBER" and "TEXT", it can hand back.
     */
    enum Kind implements ValueKind { NUMBER, TEXT }

    /**
     * Takes a raw Iterator so that any helper here can be drained; an iterator that is already
     * exhausted gives an empty list.
     */
    private static List<Object> drain(Iterator iterator) {
        List<Object> parts = new ArrayList<>();
        while (iterator.hasNext()) {
            parts.add(iterator.next());
        }
        return parts;
    }

    @Test
    public void mapKeySetViewRemovesThroughTheMapInArraysAndInTheDelegate() {
        CompactMap map = new CompactMap();
        map.put("a", 1);
        map.put("b", 2);
        Set keys = map.keySet();
        // remove on the view returns true only when the key was present, so "missing" gives false
        // and leaves the map as it was.
        assertTrue(keys.remove("a"));
        assertFalse(keys.remove("missing"));
        assertFalse(map.containsKey("a"));
        Iterator iterator = keys.iterator();
        assertEquals("b", iterator.next());
        iterator.remove();
        assertEquals(0, map.size());
        // A second remove with no next in between must throw IllegalStateException, as the
        // Iterator contract requires.
        try {
            iterator.remove();
            fail();
        } catch (IllegalStateException expected) {
        }

        // Nine puts leave delegateOrNull non-null, so the keys view taken earlier is next checked
        // against the delegate storage.
        for (int i = 0; i < 9; i++) {
            map.put(i, i);
        }
        assertNotNull(map.delegateOrNull());
        assertTrue(keys.remove(3));
        // Removing key 3 must leave the other keys in insertion order, 0 to 8 without 3.
        assertEquals(Arrays.asList(0, 1, 2, 4, 5, 6, 7, 8), drain(keys.iterator()));
        keys.clear();
        assertEquals(0, map.size());
    }

    @Test
    public void multimapKeyIteratorRemovesAllValuesOfTheKey() {
        MapBasedMultimap multimap = new MapBasedMultimap();
        multimap.put("a", 1);
        multimap.put("a", 2);
        multimap.put("b", 3);
        Iterator keys = multimap.keySet().iterator();
        assertEquals("a", keys.next());
        // Removing "a" through the key iterator drops both of its values, 1 and 2, so size goes
        // from 3 to 1.
        keys.remove();
        assertEquals(1, multimap.size());
        assertEquals(Arrays.asList("b"), drain(multimap.keySet().iterator()));
        try {
            keys.remove();
            fail();
        } catch (IllegalStateException expected) {
            // The exact message is asserted, so any change to its wording in MapBasedMultimap
            // fails this test.
            assertEquals("no calls to next() since the last call to remove()", expected.getMessage());
        }
    }

    @Test
    public void valueAndNameIteratorsConvertEachElement() {
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("a", 1);
        map.put("b", 2);
        // Each next yields the value of an entry; remove goes through to the entry iterator, so
        // the "a" entry leaves the map.
        ValueIterator values = new ValueIterator(map.entrySet().iterator());
        assertEquals(1, values.next());
        values.remove();
        assertEquals(Arrays.asList(2), drain(values));
        assertEquals(1, map.size());

        EnumNameList names = new EnumNameList(Arrays.asList(Kind.NUMBER, Kind.TEXT));
        // listIterator(1) starts before index 1, so next gives "TEXT", previous steps back over
        // that same element, and a second previous gives "NUMBER".
        ListIterator iterator = names.listIterator(1);
        assertEquals("TEXT", iterator.next());
        assertEquals("TEXT", iterator.previous());
        assertEquals("NUMBER", iterator.previous());
        try {
            // set is unsupported, so elements can't be replaced through the names view.
            iterator.set("OTHER");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void charSplittingIteratorSplitsAtEachMatchedChar() {
        CharSplitStrategy comma = new CharSplitStrategy(c -> c == ',');
        // With TextSplitter(false) every piece is kept, so "a,,b," yields "a", "", "b" and a
        // trailing "". With true, the empty pieces of ",a,,b," are dropped.
        assertEquals(Arrays.asList("a", "", "b", ""),
                drain(new CharSplittingIterator(comma, new TextSplitter(false), "a,,b,")));
        assertEquals(Arrays.asList("a", "b"),
                drain(new CharSplittingIterator(comma, new TextSplitter(true), ",a,,b,")));
        // An empty input still gives one empty piece, not an empty list.
        assertEquals(Arrays.asList(""), drain(new CharSplittingIterator(comma, new TextSplitter(false), "")));
        try {
            // A start index of 3 is past the end of the two-char "ab", so findMatch throws
            // IndexOutOfBoundsException.
            new CharSplittingIterator(comma, new TextSplitter(false), "ab").findMatch(3);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void comparatorsAndLookupsOrderAndMapValues() {
        List<ScoredItem> items = new ArrayList<>(Arrays.asList(new ScoredItem(2.5f), new ScoredItem(-1f)));
        // Items sort by score in ascending order, so -1 comes before 2.5.
        items.sort(FloatComparator.INSTANCE);
        assertEquals(-1f, items.get(0).score, 0f);

        List<Integer> numbers = new ArrayList<>(Arrays.asList(5, -1, 2, -1));
        numbers.sort(NullsFirstIntegerComparator.INSTANCE);
        assertEquals(Arrays.asList(-1, -1, 2, 5), numbers);

        // 0 maps to 1 and 5 maps to 6, while 42, which has no entry, falls back to 1.
        assertEquals(1, ValueLookup.lookupValue(0));
        assertEquals(6, ValueLookup.lookupValue(5));
        assertEquals(1, ValueLookup.lookupValue(42));

        CounterHolder counter = new CounterHolder();
        counter.value = 7;
        assertEquals("7", counter.toString());
    }
}
