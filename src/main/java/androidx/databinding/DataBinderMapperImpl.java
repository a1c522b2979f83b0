package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates; it merges the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.meta.space.DataBinderMapperImpl());
  }
}
