/*
 * Holds a single public integer id constant, fixed at compile time.
 */
package lifecycle.viewmodel.init;

public abstract class ResourceIds {
    public static final int DEFAULT_RES_ID = 0x7f0802b5;

}
