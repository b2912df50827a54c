/*
 * Checks the three extra-value calculations against one write sample. Each calculation reads the
 * sample through a mocked sampling point whose getData returns the shared data. The result is an
 * empty OptionalDouble when duration or size is missing or unusable.
 */
package vi.monitoring.nodsl.base.extradata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.OptionalDouble;

import org.junit.jupiter.api.Test;

import vi.monitoring.nodsl.base.MonitoringSamplingPointAutoClosable;
import vi.monitoring.nodsl.base.MonitoringSamplingPointData;
import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;

class ExtraDataCalculationTest {

	private final MonitoringSamplingPointData _data = new MonitoringSamplingPointData(SamplingPoint.IO_CLIENT_WRITE);

	/**
	 * The caller's sampling point, handed in around real data.
	 */
	private MonitoringSamplingPointAutoClosable samplingPoint() {
		// Only getData is stubbed, so the calculations must reach the sample through it.
		final MonitoringSamplingPointAutoClosable samplingPoint = mock(MonitoringSamplingPointAutoClosable.class);
		when(samplingPoint.getData()).thenReturn(_data);
		return samplingPoint;
	}

	@Test
	void calculatesPercentageTimePerElementAndTransferRate() {
		_data.setStartTime(1000L);
		_data.setStopTime(2000L);
		_data.setSize(5L * 1024L * 1024L);

		// The duration is 1000 ms. A part of 250 ms is 25%, and 1000 / 400 gives 2.5 ms per
		// element. 5 MiB in 1 s gives 5.0 MB/s.
		assertEquals(OptionalDouble.of(25.0d), new DurationPercentage(250L).apply(samplingPoint()));
		assertEquals(OptionalDouble.of(2.5d), new TimePerElement(400L).apply(samplingPoint()));
		assertEquals(OptionalDouble.of(5.0d), new TransferRate().apply(samplingPoint()));
	}

	@Test
	void timePerElementTakesExplicitDuration() {
		_data.setDuration(500L);
		// An explicit 500 ms over 200 elements gives 2.5, with no start or stop set.
		assertEquals(OptionalDouble.of(2.5d), new TimePerElement(200L).apply(samplingPoint()));
	}

	@Test
	void durationPercentageBounds() {
		_data.setDuration(1000L);
		// A part larger than the duration, 1001 of 1000, gives empty. Against a duration of 0, the
		// part 250 gives 0.0, and a negative part is rejected when constructed.
		assertEquals(OptionalDouble.empty(), new DurationPercentage(1001L).apply(samplingPoint()));
		_data.setDuration(0L);
		assertEquals(OptionalDouble.of(0.0d), new DurationPercentage(250L).apply(samplingPoint()));
		assertThrows(IllegalArgumentException.class, () -> new DurationPercentage(-1L));
	}

	@Test
	void noValueWithoutDurationOrSize() {
		// A fresh sample has no duration, so there is no time per element, and a size alone gives
		// no rate.
		assertEquals(OptionalDouble.empty(), new TimePerElement(10L).apply(samplingPoint()));
		_data.setSize(1024L);
		assertEquals(OptionalDouble.empty(), new TransferRate().apply(samplingPoint()));

		// A size of -1 gives no rate even with a duration, and 0 elements gives empty.
		_data.setSize(-1L);
		_data.setDuration(1000L);
		assertEquals(OptionalDouble.empty(), new TransferRate().apply(samplingPoint()));
		_data.setStartTime(1000L);
		_data.setStopTime(2000L);
		assertEquals(OptionalDouble.empty(), new TimePerElement(0L).apply(samplingPoint()));
	}
}
