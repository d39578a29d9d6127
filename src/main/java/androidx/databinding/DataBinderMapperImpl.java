package androidx.databinding;

/**
 * Normally generated: the mapper that DataBindingUtil loads by this name. The app's mapper brings
 * in the core's and the adapters' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dravetix.phonelocation.DataBinderMapperImpl());
    }
}
