package app.linked;

import java.util.HashMap;
import java.util.Map;

/**
 * index must always hold exactly the keys in the list, each mapped to its node.
 */
public class HashedLinkedMap extends LinkedMap {
    /**
     * Keep a map from Node keys to Nodes so fast lookup is possible
     */
    private final HashMap index = new HashMap();

    public Object put(Object key, Object value) {
        Node oldNode = findNode(key);
        if (oldNode != null) {
            return oldNode.value;
        }
        index.put(key, addNode(key, value));
        return null;
    }

    public Object remove(Object key) {
        // super.remove finds the node through index, so the key is removed from index only
        // afterwards.
        Object superValue = super.remove(key);
        index.remove(key);
        return superValue;
    }

    /**
     * Returns the entry before the one for the given key, or null if the key is absent.
     */
    public Map.Entry entryBefore(Object key) {
        // Also returns null when the key is the first entry.
        if (contains(key)) {
            Node node = (Node) index.get(key);
            return node.prev;
        } else {
            return null;
        }
    }

    protected Node findNode(Object key) {
        return (Node) index.get(key);
    }

    public boolean contains(Object key) {
        return index.containsKey(key);
    }
}
