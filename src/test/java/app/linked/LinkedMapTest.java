/*
 * Tests the two map types in app.linked against the same expectations. It covers insertion-ordered
 * put, remove and iteration, first and last, and descending order. It also covers the hashed
 * variant's entryBefore lookup, iterator behaviour when entries are removed or added
 * mid-iteration, and order-sensitive equality.
 */
package app.linked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LinkedMapTest {

    /**
     * Maps each key to its upper-case form, so "b" maps to "B", and returns the same map so calls
     * can be chained.
     */
    private static LinkedMap mapOf(LinkedMap map, String... keys) {
        for (String key : keys) {
            map.put(key, key.toUpperCase());
        }
        return map;
    }

    /**
     * Casts each element to Map.Entry, so it collects keys from both ascending and descending
     * iterators.
     */
    private static List<Object> drain(Iterator iterator) {
        List<Object> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add(((Map.Entry) iterator.next()).getKey());
        }
        return keys;
    }

    @Test
    public void putRemoveAndIterateInOrder() {
        // Runs the same assertions on both classes, so HashedLinkedMap must keep LinkedMap's
        // ordering behaviour.
        for (LinkedMap map : new LinkedMap[]{new LinkedMap(), new HashedLinkedMap()}) {
            mapOf(map, "a", "b", "c");
            // Replacing a value returns the old one and keeps "a" in first place, as the later
            // toString shows.
            assertEquals("A", map.put("a", "other"));
            assertEquals("B", map.remove("b"));
            // Removing an absent key returns null instead of throwing.
            assertNull(map.remove("b"));
            map.put("d", "D");
            assertEquals(3, map.size());
            assertEquals("[a=A, c=C, d=D]", map.toString());
            // Descending order is the reverse of insertion order, and the replaced "a" still comes
            // last.
            assertEquals(List.of("d", "c", "a"), drain(map.descendingIterator()));
            assertEquals("a", map.first().getKey());
            assertEquals("d", map.last().getKey());
        }
    }

    @Test
    public void hashedMapFindsEntryBeforeKey() {
        HashedLinkedMap map = (HashedLinkedMap) mapOf(new HashedLinkedMap(), "a", "b", "c");
        // entryBefore gives the entry inserted just before the key; it gives null both for the
        // first key and for a missing key.
        assertEquals("a", map.entryBefore("b").getKey());
        assertNull(map.entryBefore("a"));
        assertNull(map.entryBefore("x"));
        map.remove("b");
        assertFalse(map.contains("b"));
        // After "b" is removed, the predecessor of "c" becomes "a".
        assertEquals("a", map.entryBefore("c").getKey());
    }

    @Test
    public void iteratorsStepOffRemovedEntries() {
        LinkedMap map = mapOf(new HashedLinkedMap(), "a", "b", "c", "d");
        Iterator ascending = map.iterator();
        Iterator descending = map.descendingIterator();
        assertEquals("a", ((Map.Entry) ascending.next()).getKey());
        assertEquals("d", ((Map.Entry) descending.next()).getKey());
        // Both iterators have already passed their first entry, so removing the middle entries
        // makes the ascending one jump to "d" and the descending one to "a".
        map.remove("b");
        map.remove("c");
        assertEquals(List.of("d"), drain(ascending));
        assertEquals(List.of("a"), drain(descending));

        // atEnd stands on "b" when its successor "c" is removed; endRemoved has not started yet,
        // so it yields only "a" and "b".
        LinkedMap abc = mapOf(new LinkedMap(), "a", "b", "c");
        Iterator atEnd = abc.iterator();
        atEnd.next();
        atEnd.next();
        Iterator endRemoved = abc.iterator();
        abc.remove("c");
        assertFalse(atEnd.hasNext());
        // An exhausted iterator returns null from next instead of throwing NoSuchElementException.
        assertNull(atEnd.next());
        assertEquals(List.of("a", "b"), drain(endRemoved));
    }

    @Test
    public void exhaustedIteratorReturnsNull() {
        LinkedMap map = mapOf(new LinkedMap(), "a", "b");
        Iterator ascending = map.iterator();
        Iterator descending = map.descendingIterator();
        drain(ascending);
        drain(descending);
        assertNull(ascending.next());
        assertNull(descending.next());
    }

    @Test
    public void onlyEntryIteratorSeesAddedEntries() {
        LinkedMap map = mapOf(new HashedLinkedMap(), "a", "b");
        // fixed is created before the removals; once all its entries are gone it yields nothing,
        // even though "c" and "d" are added later.
        Iterator fixed = map.iterator();
        // An entry iterator survives the map being emptied and refilled: it reports no next while
        // the map is empty, then yields the newly added entries.
        LinkedMap.EntryIterator growing = map.entryIterator();
        assertEquals("a", growing.next().getKey());
        map.remove("a");
        assertEquals("b", growing.next().getKey());
        map.remove("b");
        assertFalse(growing.hasNext());
        map.put("c", "C");
        map.put("d", "D");
        assertEquals(List.of("c", "d"), drain(growing));
        assertNull(growing.next());
        assertEquals(List.of(), drain(fixed));

        // Even when it stands on the tail "d" and that entry is removed, the entry iterator
        // continues with "e", added afterwards.
        LinkedMap.EntryIterator atTail = map.entryIterator();
        atTail.next();
        atTail.next();
        map.remove("d");
        assertFalse(atTail.hasNext());
        map.put("e", "E");
        assertEquals(List.of("e"), drain(atTail));
    }

    @Test
    public void equalityFollowsOrder() {
        LinkedMap ab = mapOf(new LinkedMap(), "a", "b");
        LinkedMap hashedAb = mapOf(new HashedLinkedMap(), "a", "b");
        LinkedMap ba = mapOf(new LinkedMap(), "b", "a");
        // Equality and hashCode match across the two classes when keys, values and their order all
        // agree; a different order, a missing entry or a different value makes the maps unequal.
        assertEquals(ab, hashedAb);
        assertEquals(ab.hashCode(), hashedAb.hashCode());
        assertNotEquals(ab, ba);
        assertNotEquals(ab, mapOf(new LinkedMap(), "a"));
        LinkedMap otherValue = new LinkedMap();
        otherValue.put("a", "A");
        otherValue.put("b", "x");
        assertNotEquals(ab, otherValue);
    }
}
