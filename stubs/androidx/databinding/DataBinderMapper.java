/*
 * Stand-in for androidx.databinding.DataBinderMapper (data binding runtime, not served): what a
 * module's generated DataBinderMapperImpl answers. It maps a layout id (and the tag on the root
 * view) to the module's binding class, and names the mappers of the modules it depends on.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The binding for a layout with one root view, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout whose root is a merge, given its root views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag such as "layout/name_0", 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, null when unknown. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
