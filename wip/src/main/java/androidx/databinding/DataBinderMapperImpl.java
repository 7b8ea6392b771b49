package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil looks up by this name: the platform module's mapper,
 * which collects every other module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zalnerex.launcher.platform.DataBinderMapperImpl());
  }
}
