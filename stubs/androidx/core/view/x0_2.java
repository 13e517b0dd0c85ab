// Stand-in for the androidx interface that InsetConstraintLayout implements; no code calls a member of it.
package androidx.core.view;

public interface x0_2 {
}
