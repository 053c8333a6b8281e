// Stand-in for the data-binding runtime, which no registry here serves (nor its compiler).
package androidx.databinding;

/**
 * Empty here, unlike the library's class, which offers getRoot.
 */
public abstract class ViewDataBinding {
}
