package androidx.databinding;

/**
 * The application's data binding mapper, which DataBindingUtil loads by this name: it asks the
 * mapper of each module that has data-bound layouts (and the mappers they depend on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welrovan.cabletv.home.DataBinderMapperImpl());
    }
}
