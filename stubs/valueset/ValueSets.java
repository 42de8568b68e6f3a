// Stand-in for the ad SDK's value set factory: immutable map-backed sets. A missing number reads as
// 0 and a missing object as null.
package valueset;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ValueSets {

    /** Shared empty set; never changes. */
    public static final ValueSet DEFAULT = new MapValueSet(Collections.<Integer, Object>emptyMap());

    private ValueSets() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private final Map<Integer, Object> values = new HashMap<>();

        public Builder putInt(int key, int value) {
            values.put(key, value);
            return this;
        }

        public ValueSet build() {
            return new MapValueSet(Collections.unmodifiableMap(new HashMap<>(values)));
        }
    }

    private static final class MapValueSet implements ValueSet {

        private final Map<Integer, Object> values;

        MapValueSet(Map<Integer, Object> values) {
            this.values = values;
        }

        private Number number(int key) {
            Object value = values.get(key);
            return value instanceof Number ? (Number) value : 0;
        }

        @Override
        public int intValue(int key) {
            return number(key).intValue();
        }

        @Override
        public long longValue(int key) {
            return number(key).longValue();
        }

        @Override
        public float floatValue(int key) {
            return number(key).floatValue();
        }

        @Override
        public <T> T objectValue(int key, Class<T> cls) {
            return cls.cast(values.get(key));
        }
    }
}
