/*
 * Store of named Serializable values, shared across threads, with wall-clock timers built on top
 * of it. startTimer records the key in a started list together with a start time. stopTimer writes
 * the stop time and the difference, and stopAllTimers stops each started key in turn. addValue
 * accumulates numbers, and reads go through getValueSafely, which falls back to a default when a
 * key is absent or holds another type.
 */
package vi.monitoring.nodsl.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import vi.annotations.nodsl.base.DTO;

/**
 * The "end-to-end" monitoring sample point. Holds named values and timers; a timer stores its start and stop
 * timestamps under <code>key + "Start"</code> and <code>key + "Stop"</code> and its duration under <code>key</code>.
 */
@DTO
public class GlobalMonitoringSamplingPoint implements Serializable {

    private static final long serialVersionUID = 2246718909403041445L;

    public static final String UPDATE_TO = "to";
    public static final String UPDATE_FROM = "from";
    /**
     * Each single get or put is synchronized; addValue's read and its following write are two
     * separate calls on this map.
     */
    private final Map<String, Serializable> _keyToSampleDataMap = Collections.synchronizedMap(new HashMap<String, Serializable>());
    /**
     * Keys passed to startTimer, in call order. A key started twice appears twice, and nothing
     * here removes entries.
     */
    private final Collection<String> _startedMeasurementKeys = Collections.synchronizedList(new ArrayList<String>());


    public void startTimer(String key) {

        _startedMeasurementKeys.add(key);

        setValue(key + "Start", System.currentTimeMillis());
    }

    public void stopTimer(String key) {

        final long stopTime = System.currentTimeMillis();

        setValue(key + "Stop", stopTime);

        // The start is read only as a Long. If startTimer was never called for this key, the
        // duration is stored as 0 rather than as the raw stop timestamp.
        final Long start = getValueSafely(key + "Start", Long.class, null);

        if (start == null) {

            setValue(key, 0L);

        } else {

            // Example: start 1000 and stop 1250 give a duration of 250, stored under the bare key.
            final long duration = stopTime - start;

            setValue(key, duration);
        }
    }


    public void stopAllTimers() {

        // Iterating a Collections.synchronizedList requires holding its lock. Each stopTimer
        // overwrites the earlier stop time and duration, so a key started twice is stopped twice
        // and the later result is kept.
        synchronized (_startedMeasurementKeys) {

            for (String key : _startedMeasurementKeys) {

                stopTimer(key);
            }
        }

    }


    /**
     * Reads the start of the timer named "duration". getStartTime, getDuration and getStopTime are
     * non-zero only after that timer ran or after matching setValue calls.
     */
    public long getStartTime() {

        return getValueSafely("durationStart", Long.class, 0L);
    }


    public long getDuration() {

        return getValueSafely("duration", Long.class, 0L);
    }


    public long getStopTime() {

        // Derived rather than read from "durationStop": a start of 1000 plus a duration of 250
        // gives 1250. If only the start was set, the result is the start time itself.
        return getStartTime() + getDuration();
    }


    public long getElapsedTime(String key) {

        // A stored duration wins. Otherwise a running timer reports the time elapsed so far, and a
        // key never started reports 0.
        final Long measuredTime = getValueSafely(key, Long.class, null);

        if (measuredTime != null) {

            return measuredTime;
        }

        final Long startTime = getValueSafely(key + "Start", Long.class, null);

        if (startTime == null) {

            return 0;
        }

        return System.currentTimeMillis() - startTime;
    }


    public String getValueAsString(String key) {

        final Serializable serializableValue = _keyToSampleDataMap.get(key);

        return serializableValue != null ? serializableValue.toString() : null;
    }


    public Map<String, Serializable> getValues() {

        // Read-only view backed by the live map, so later updates show through it.
        return Collections.unmodifiableMap(_keyToSampleDataMap);
    }


    public boolean containsValues() {

        return !_keyToSampleDataMap.entrySet().isEmpty();
    }


    public boolean containsValue(String key) {

        return _keyToSampleDataMap.containsKey(key);
    }


    public <T> T getValueSafely(String key, Class<T> type, T defaultValue) {

        final Object object = _keyToSampleDataMap.get(key);

        // A value of another type, such as an Integer where a Long is asked for, yields the
        // default rather than a ClassCastException.
        if (object != null && type.isInstance(object)) {

            return type.cast(object);
        }

        return defaultValue;
    }


    public void setValue(String key, Serializable object) {

        _keyToSampleDataMap.put(key, object);
    }


    private void setValue(String key, Long value) {

        _keyToSampleDataMap.put(key, value);
    }


    public void addValue(String key, Long value) {

        // A missing key, or one holding a non-Long, counts as 0. Adding 5 and then 3 stores 8,
        // while a type clash replaces the old value instead of summing it.
        final Long currentValue = getValueSafely(key, Long.class, 0L);

        _keyToSampleDataMap.put(key, currentValue + value);
    }


    /**
     * The Integer, Float and Double overloads follow the same rule, each with its own zero
     * default. Mixing numeric types on one key replaces the value rather than adding to it.
     */
    public void addValue(String key, Integer value) {

        final Integer currentValue = getValueSafely(key, Integer.class, 0);

        _keyToSampleDataMap.put(key, currentValue + value);
    }


    public void addValue(String key, Float value) {

        final Float currentValue = getValueSafely(key, Float.class, 0f);

        _keyToSampleDataMap.put(key, currentValue + value);
    }


    public void addValue(String key, Double value) {

        final Double currentValue = getValueSafely(key, Double.class, 0d);

        _keyToSampleDataMap.put(key, currentValue + value);
    }
}
