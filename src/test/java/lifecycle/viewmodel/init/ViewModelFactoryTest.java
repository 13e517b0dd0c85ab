/*
 * Checks the initializer-based view model factory. FactoryBuilder collects class-to-function
 * pairs, and build fixes them into a ViewModelFactory. create(Class, extras) runs the last
 * function registered for exactly that class with the extras, and that function must yield a
 * ViewModel. MutableCreationExtras is the key-value map the functions read, and named builds an
 * initializer that prefixes whatever NAME holds.
 */
package lifecycle.viewmodel.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import androidx.lifecycle.ViewModel;

import org.junit.Test;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;

public class ViewModelFactoryTest {

    private static final CreationExtras.Key NAME = new CreationExtras.Key() {
    };

    public static class NamedModel extends ViewModel {
        final Object name;

        NamedModel(Object name) {
            this.name = name;
        }
    }

    public static class SubModel extends NamedModel {
        SubModel() {
            super("sub");
        }
    }

    private static Function1<Object, Object> named(String prefix) {
        return extras -> new NamedModel(prefix + ((CreationExtras) extras).get(NAME));
    }

    @Test
    public void builtFactoryCreatesModelFromExtras() {
        FactoryBuilder builder = new FactoryBuilder();
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(NamedModel.class), named(""));
        ViewModelFactory factory = (ViewModelFactory) builder.build();
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.set(NAME, "kwis");

        assertEquals("kwis", ((NamedModel) factory.create(NamedModel.class, extras)).name);
        // Lookup is by exact class: SubModel extends NamedModel but does not get NamedModel's
        // initializer.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> factory.create(SubModel.class, extras));
        assertEquals("No initializer set for given class " + SubModel.class.getName(), error.getMessage());
    }

    @Test
    public void lastMatchWinsAndBuildIsASnapshot() {
        FactoryBuilder builder = new FactoryBuilder();
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(NamedModel.class), named("first "));
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(NamedModel.class), named("last "));
        ViewModelFactory factory = (ViewModelFactory) builder.build();
        // This one is added after build, so the factory above still uses "last ".
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(NamedModel.class), named("late "));
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.set(NAME, "x");
        assertEquals("last x", ((NamedModel) factory.create(NamedModel.class, extras)).name);

        // This initializer returns a String; being the last one, it is chosen, and create rejects
        // the non-ViewModel with IllegalArgumentException.
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(NamedModel.class), e -> "no model");
        ViewModelFactory broken = (ViewModelFactory) builder.build();
        assertThrows(IllegalArgumentException.class, () -> broken.create(NamedModel.class, extras));
    }

    @Test
    public void extrasCopyIsIndependent() {
        MutableCreationExtras original = new MutableCreationExtras();
        original.set(NAME, "a");
        // The copy constructor takes its own map, so changes on either side, even clearing the
        // original's map through getMap, don't reach the other; an unset key reads as null.
        MutableCreationExtras copy = new MutableCreationExtras(original);
        copy.set(NAME, "b");
        original.getMap().clear();
        assertEquals("b", copy.get(NAME));
        assertNull(original.get(NAME));
        assertNull(new MutableCreationExtras().get(NAME));
    }
}
