package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads by this name: the platform module's mapper, which
 * collects every other module's mapper (the user module's among them) as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zalnerex.launcher.platform.DataBinderMapperImpl());
  }
}
