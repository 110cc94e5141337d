// Stand-in for the class the Android Gradle plugin generates beside the data-binding runtime (not
// served here): the merged mapper DataBindingUtil uses, listing the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.uni.benbridge.DataBinderMapperImpl());
    }
}
