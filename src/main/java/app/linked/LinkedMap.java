/*
 * Keeps entries in insertion order in a doubly linked list of immutable Node entries, with a
 * separate count for size. Every iterator it hands out is registered in a weak map, and remove
 * tells each registered iterator about the node before unlinking it, so the iterator can step off
 * that node while its links are still intact. put adds a key only when findNode does not find it,
 * and findNode scans the list unless a subclass overrides it. equals, hashCode and toString all
 * walk the ascending iterator.
 */
package app.linked;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Linked map whose iterators stay valid when entries are removed while iterating.
 */
public class LinkedMap implements Iterable {
    /**
     * Keys are the live iterators and the values are unused. Because the keys are weak, an
     * iterator no longer referenced elsewhere can be collected and then stops receiving removal
     * callbacks.
     */
    private final WeakHashMap iterators = new WeakHashMap();

    Node head;
    private Node tail;
    private int count = 0;

    /**
     * Scans from head using key.equals on each stored key and returns null when nothing matches.
     */
    protected Node findNode(Object key) {
        Node currentNode = head;
        while (currentNode != null && !currentNode.key.equals(key)) {
            currentNode = currentNode.next;
        }
        return currentNode;
    }

    /**
     * Iterator that also returns entries added after it was created.
     */
    public EntryIterator entryIterator() {
        EntryIterator iterator = new EntryIterator();
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    public Iterator descendingIterator() {
        DescendingIterator iterator = new DescendingIterator(tail, head);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    /**
     * Appends at the tail without checking for duplicates, so put must check first. On an empty
     * list the node becomes both head and tail.
     */
    Node addNode(Object key, Object value) {
        Node node = new Node(key, value);
        ++count;
        if (tail == null) {
            head = tail = node;
        } else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }
        return node;
    }

    /**
     * Sizes are compared first, then entries pairwise in order, so the same entries in a different
     * order make the maps unequal.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LinkedMap)) return false;

        LinkedMap oMap = (LinkedMap) o;
        if (size() != oMap.size()) {
            return false;
        }

        // Get both iterators
        Iterator i = this.iterator();
        Iterator oi = oMap.iterator();

        while (i.hasNext() && oi.hasNext()) {
            Map.Entry e1 = (Map.Entry) i.next();
            Object t = oi.next();
            if (e1 == null && t != null
                    || ((e1 != null) && !e1.equals(t))) {
                return false;
            }
        }

        // One map has more elements than the other
        return !(i.hasNext() || oi.hasNext());
    }

    /**
     * Adds the entry if the key is absent; an existing value is kept and returned.
     */
    public Object put(Object key, Object value) {
        Node oldNode = findNode(key);
        if (oldNode != null) {
            return oldNode.value;
        }
        addNode(key, value);
        return null;
    }

    public Object remove(Object key) {
        Node node = findNode(key);
        if (node == null) {
            return null;
        }
        --count;
        // Listeners run before unlinking because they read node.prev and node.next. For example,
        // with A,B,C and an ascending iterator at B, removing B moves it to C first.
        if (!iterators.isEmpty()) {
            Iterator it = iterators.keySet().iterator();
            while (it.hasNext()) {
                LinkedMap.RemoveListener removeListener = (LinkedMap.RemoveListener) it.next();
                removeListener.onNodeRemoved(node);
            }
        }

        Node nextNode = node.next;
        Node prevNode = node.prev;

        if (prevNode != null) {
            prevNode.next = nextNode;
        } else {
            head = nextNode;
        }
        if (nextNode != null) {
            nextNode.prev = prevNode;
        } else {
            tail = prevNode;
        }

        // Clearing the removed node's links keeps later forward or backward steps from reaching
        // the live list through it.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    public abstract static class RemoveListener {
        abstract void onNodeRemoved(Node node);
    }

    static class Node implements java.util.Map.Entry {
        final Object key;
        final Object value;
        Node next;
        Node prev;

        Node(Object key, Object value) {
            this.key = key;
            this.value = value;
        }

        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Node)) return false;
            Node oNode = (Node) o;
            return key.equals(oNode.key) && value.equals(oNode.value);
        }

        public Object getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }

        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        public Object setValue(Object object) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * current is the next node to return and end is the last node to return. forward and backward
     * set the direction. end is fixed when the iterator is created, so entries appended afterwards
     * are not returned.
     */
    private abstract static class LinkedIterator extends RemoveListener implements Iterator {
        Node end;
        Node current;

        LinkedIterator(Node current, Node end) {
            this.end = end;
            this.current = current;
        }

        private Node advance() {
            if (current == null || current == end || end == null) { // end may be null if ended by remove() and not reinitialized
                return null;
            } else {
                return forward(current);
            }
        }

        /**
         * With A,B,C at current=C and end=C, removing C clears both fields, so hasNext becomes
         * false. With current=A and end=C, removing C pulls end back to B and shortens the range.
         */
        public void onNodeRemoved(Node node) {
            if (end == node && node == current) {
                current = null;
                end = null;
            }
            if (end == node) {
                end = backward(end);
            }
            if (current == node) {
                current = advance();
            }
        }

        /**
         * Returns null instead of throwing once the range is exhausted.
         */
        public Map.Entry next() {
            Node next = current;
            current = advance();
            return next;
        }

        abstract Node backward(Node node);

        abstract Node forward(Node node);

        @Override
        public boolean hasNext() {
            return current != null;
        }
    }

    static class AscendingIterator extends LinkedIterator {
        AscendingIterator(Node head, Node tail) {
            super(head, tail);
        }

        @Override
        Node backward(Node node) {
            return node.prev;
        }

        @Override
        Node forward(Node node) {
            return node.next;
        }
    }

    public Iterator iterator() {
        AscendingIterator iterator = new AscendingIterator(head, tail);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    /**
     * Starts at the tail and ends at the head, so moving forward follows prev links.
     */
    private static class DescendingIterator extends LinkedIterator {
        DescendingIterator(Node tail, Node head) {
            super(tail, head);
        }

        @Override
        Node backward(Node node) {
            return node.next;
        }

        @Override
        Node forward(Node node) {
            return node.prev;
        }
    }

    /**
     * Adds up the entry hashes, and since each Node hash is key ^ value, the result does not
     * depend on order.
     */
    public int hashCode() {
        int result = 0;
        for (Object object : this) {
            result += object.hashCode();
        }
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (Iterator iterator = iterator(); iterator.hasNext(); ) {
            sb.append(iterator.next().toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public Map.Entry first() {
        return head;
    }

    public Map.Entry last() {
        return tail;
    }

    public int size() {
        return count;
    }

    /**
     * Has no end bound and reads head only on the first next call, so it also returns entries
     * appended later.
     */
    public class EntryIterator extends RemoveListener implements java.util.Iterator {
        private Node current;
        private boolean atStart = true;

        EntryIterator() {
        }

        /**
         * Steps back to the previous node so the following next call follows that node's updated
         * next link. For example, with A,B,C at B, removing B leaves current at A and next returns
         * C. When there is no previous node, atStart makes next begin again from the new head.
         */
        @Override
        void onNodeRemoved(Node node) {
            if (node == current) {
                current = current.prev;
                atStart = current == null;
            }
        }

        public Map.Entry next() {
            if (atStart) {
                current = head;
                atStart = false;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }

        public boolean hasNext() {
            if (atStart) {
                return !(head == null);
            } else {
                // Looks one node ahead without moving current.
                return !(current == null || current.next == null);
            }
        }
    }
}
