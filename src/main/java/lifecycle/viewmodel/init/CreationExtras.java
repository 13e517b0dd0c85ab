package lifecycle.viewmodel.init;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keyed extras for view model creation. Subclasses define lookup in get; the base class only owns
 * the backing map.
 */
public abstract class CreationExtras {
    public abstract Object get(Key key);

    public interface Key {
    }

    /**
     * Keeps insertion order. getMap hands out this same map, so callers can change it.
     */
    private final Map map = new LinkedHashMap();

    public final Map getMap() {
        return this.map;
    }

    public static final class EmptyCreationExtras extends CreationExtras {
        public static final EmptyCreationExtras INSTANCE = new EmptyCreationExtras();

        @Override
        public Object get(Key key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }

        private EmptyCreationExtras() {
        }
    }
}
