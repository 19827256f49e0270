/*
 * The constructor adds the app package's mapper through addMapper, so merged layout lookups also
 * consult that mapper.
 */
package androidx.databinding;

/**
 * Written by the Android build for each app: DataBindingUtil's entry to the app's mapper, which
 * collects the library modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new org.calletia.qxjcfw.digitalmeteorology.DataBinderMapperImpl());
  }
}
