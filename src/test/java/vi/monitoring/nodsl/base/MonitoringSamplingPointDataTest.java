/*
 * Checks how a sample derives its duration, normalizes its suffix and trace id, and how
 * MonitoringData hands out its list. getCalculatedDuration always uses stop minus start.
 * getOrCalculateDuration prefers an explicitly set duration, even 0, and gives -1 when start or
 * stop is missing.
 */
package vi.monitoring.nodsl.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;

class MonitoringSamplingPointDataTest
{
	@Test
	void durationComesFromStartAndStopUnlessSetExplicitly()
	{
		final MonitoringSamplingPointData data = new MonitoringSamplingPointData(SamplingPoint.COMMIT);
		data.setStartTime(1000L);
		data.setStopTime(1250L);
		// 1250 - 1000 = 250 by both routes while no duration is set.
		assertEquals(250L, data.getCalculatedDuration());
		assertEquals(250L, data.getOrCalculateDuration());

		// An explicit 0 wins over the 250 from the timestamps, which getCalculatedDuration still
		// returns.
		data.setDuration(0L);
		assertEquals(0L, data.getOrCalculateDuration());
		assertEquals(250L, data.getCalculatedDuration());
	}

	@Test
	void missingStartOrStopGivesNoDuration()
	{
		final MonitoringSamplingPointData startOnly = new MonitoringSamplingPointData(SamplingPoint.COMMIT);
		startOnly.setStartTime(1000L);
		// With only one of start and stop set, there is no duration and the result is -1.
		assertEquals(-1L, startOnly.getOrCalculateDuration());

		final MonitoringSamplingPointData stopOnly = new MonitoringSamplingPointData(SamplingPoint.COMMIT);
		stopOnly.setStopTime(1000L);
		assertEquals(-1L, stopOnly.getOrCalculateDuration());
	}

	@Test
	void emptySuffixIsNoneAndNullTraceIdKeepsTheCurrentOne()
	{
		final MonitoringSamplingPointData data = new MonitoringSamplingPointData(SamplingPoint.COMMIT);
		// An empty suffix is stored as null.
		data.setOperationSuffix("");
		assertNull(data.getOperationSuffix());

		data.setTraceId("trace-1");
		// A null trace id is ignored, so the earlier value stays.
		data.setTraceId(null);
		assertEquals("trace-1", data.getTraceId());
	}

	@Test
	void monitoringDataHandsOutASnapshotOfItsSamples()
	{
		final MonitoringData monitoringData = new MonitoringData();
		monitoringData.addSamplingPointData(new MonitoringSamplingPointData(SamplingPoint.COMMIT));
		// The returned list is a snapshot: a later add and clear leave it at one element, and it
		// rejects changes.
		final List<MonitoringSamplingPointData> snapshot = monitoringData.getSamplingPointData();

		monitoringData.addSamplingPointData(new MonitoringSamplingPointData(SamplingPoint.LOCK));
		monitoringData.clearSamplingPointData();
		assertEquals(1, snapshot.size());
		assertEquals(SamplingPoint.COMMIT, snapshot.get(0).getKey());
		assertThrows(UnsupportedOperationException.class, () -> snapshot.add(new MonitoringSamplingPointData()));
		assertEquals(0, monitoringData.getSamplingPointData().size());
	}
}
