package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads by this name: the modules' mappers that are built.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zalnerex.launcher.user.DataBinderMapperImpl());
  }
}
