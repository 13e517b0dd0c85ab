package lifecycle.viewmodel.init;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        // Mask 1 selects the empty extras, so this starts with no entries.
        this(null, 1, null);
    }

    @Override
    public Object get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.getMap().get(key);
    }

    public final void set(Key key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A null value is stored, and get then can't tell it from an absent key.
        this.getMap().put(key, value);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Copies the entries; later changes to either map don't reach the other.
        this.getMap().putAll(initialExtras.getMap());
    }

    // bit 0 of mask selects the empty extras instead of initialExtras
    public MutableCreationExtras(CreationExtras initialExtras, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? EmptyCreationExtras.INSTANCE : initialExtras);
    }
}
