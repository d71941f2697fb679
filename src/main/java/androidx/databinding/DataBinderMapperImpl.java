package androidx.databinding;

/**
 * The application's data binding mapper (what the build generates for the app): it asks the
 * mapper of each module that has binding layouts. Add a module's mapper here, one a line.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welrovan.cabletv.home.DataBinderMapperImpl());
        addMapper(new com.welrovan.cabletv.search.DataBinderMapperImpl());
    }
}
