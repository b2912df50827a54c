/*
 * Checks the global sampling point's named timers and its typed value store. A timer named X keeps
 * its start and stop as the values X + "Start" and X + "Stop", and stopping writes the duration
 * under the bare name. The "duration" timer also feeds getStartTime, getStopTime and getDuration.
 * addValue sums per key only while the stored value has the same type, and getValueSafely falls
 * back to its default when the stored type differs.
 */
package vi.monitoring.nodsl.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GlobalMonitoringSamplingPointTest {

    private final GlobalMonitoringSamplingPoint _samplingPoint = new GlobalMonitoringSamplingPoint();

    @Test
    void timersStoreStartStopAndDuration() throws InterruptedException {
        _samplingPoint.startTimer("duration");
        _samplingPoint.startTimer("clientDuration");
        Thread.sleep(5L);
        // While the timer runs, elapsed time is read against the current clock, so after the sleep
        // it is positive.
        final long elapsedWhileRunning = _samplingPoint.getElapsedTime("duration");
        assertTrue(elapsedWhileRunning > 0L);
        // The bare name is written only by stopTimer, so it is absent while the timer runs.
        assertFalse(_samplingPoint.containsValue("duration"));

        _samplingPoint.stopTimer("duration");
        final long start = _samplingPoint.getStartTime();
        final long stop = _samplingPoint.getValueSafely("durationStop", Long.class, null);
        assertEquals(stop - start, _samplingPoint.getDuration());
        // The running reading was taken earlier, so the final duration can only be equal or
        // larger.
        assertTrue(_samplingPoint.getDuration() >= elapsedWhileRunning);
        assertEquals(stop, _samplingPoint.getStopTime());
        // After the stop, elapsed time is frozen at stop minus start.
        assertEquals(_samplingPoint.getDuration(), _samplingPoint.getElapsedTime("duration"));

        // stopAllTimers stops the still-running clientDuration timer as well.
        _samplingPoint.stopAllTimers();
        assertTrue(_samplingPoint.containsValue("clientDurationStop"));
        assertEquals(_samplingPoint.getValueSafely("clientDurationStop", Long.class, null) - _samplingPoint.getValueSafely("clientDurationStart", Long.class, null),
                _samplingPoint.getElapsedTime("clientDuration"));
    }

    @Test
    void timerWithoutStartHasNoDuration() {
        // With no start value, elapsed, start and stop all read as 0 rather than failing.
        assertEquals(0L, _samplingPoint.getElapsedTime("never"));
        assertEquals(0L, _samplingPoint.getStartTime());
        assertEquals(0L, _samplingPoint.getStopTime());

        // Stopping a never-started timer still writes a stop time and a duration of 0.
        _samplingPoint.stopTimer("never");
        assertEquals(Long.valueOf(0L), _samplingPoint.getValueSafely("never", Long.class, null));
        assertTrue(_samplingPoint.containsValue("neverStop"));
    }

    @Test
    void valuesAddUpPerTypeAndReadSafely() {
        assertFalse(_samplingPoint.containsValues());
        _samplingPoint.setValue("text", "value");
        assertEquals("value", _samplingPoint.getValueAsString("text"));
        // A missing key gives null rather than throwing.
        assertNull(_samplingPoint.getValueAsString("missing"));

        // Each number type sums within itself: 2 + 3 gives 5, and 1.5 + 1.0 gives 2.5.
        _samplingPoint.addValue("long", 2L);
        _samplingPoint.addValue("long", 3L);
        _samplingPoint.addValue("int", 2);
        _samplingPoint.addValue("int", 3);
        _samplingPoint.addValue("float", 1.5f);
        _samplingPoint.addValue("float", 1.0f);
        _samplingPoint.addValue("double", 1.5d);
        _samplingPoint.addValue("double", 1.0d);
        assertEquals(Long.valueOf(5L), _samplingPoint.getValueSafely("long", Long.class, null));
        assertEquals(Integer.valueOf(5), _samplingPoint.getValueSafely("int", Integer.class, null));
        assertEquals(Float.valueOf(2.5f), _samplingPoint.getValueSafely("float", Float.class, null));
        assertEquals(Double.valueOf(2.5d), _samplingPoint.getValueSafely("double", Double.class, null));
    }

    @Test
    void valueOfAnotherTypeReadsAsDefaultAndRestartsAddition() {
        _samplingPoint.setValue("count", Integer.valueOf(7));
        // The stored Integer is not a Long, so the read returns the -1 default.
        assertEquals(Long.valueOf(-1L), _samplingPoint.getValueSafely("count", Long.class, Long.valueOf(-1L)));

        // The Long addition starts afresh from 4 instead of adding to the Integer 7.
        _samplingPoint.addValue("count", 4L);
        assertEquals(Long.valueOf(4L), _samplingPoint.getValueSafely("count", Long.class, null));
    }
}
