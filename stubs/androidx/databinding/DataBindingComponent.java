/*
 * Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not served). The
 * build generates no component with binding-adapter instances here, so it is an empty type that
 * the bindings pass along (null by default).
 */
package androidx.databinding;

public interface DataBindingComponent {
}
