/*
 * Checks the PMON text that PmonMonitoringFormatter makes from samples and global values. Each
 * logged sample becomes one line. The line has a header of trace id, friendly name, workspace,
 * counter and operation with suffix, then brace blocks for start, stop, duration, size, bandwidth
 * and extra values. Blocks are left out when their data is missing. Global blocks appear only when
 * enabled by the constructor flag or the system property.
 */
package vi.monitoring.nodsl.base.format;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import vi.monitoring.nodsl.base.GlobalMonitoringSamplingPoint;
import vi.monitoring.nodsl.base.MonitoringData;
import vi.monitoring.nodsl.base.MonitoringSamplingPointData;
import vi.monitoring.nodsl.base.pmon.PmonConstants;
import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;
import vi.monitoring.nodsl.base.pmon.PmonConstants.Unit;

class PmonMonitoringFormatterTest {

	private static final long START = 1_700_000_000_000L;

	/**
	 * The rate key in its string form, used as an extra value name.
	 */
	private static final String TRANSFER_RATE = new PmonConstants.Rate(PmonConstants.DATA_TRANSFER_RATE, Unit.BANDWIDTH).toString();

	@Test
	void formatsOneLinePerSampleWithTimesSizeBandwidthAndExtraValues() {
		final MonitoringData data = new MonitoringData();
		// 3 MiB in 1500 ms: 3 / 1.5 gives the 2.00 MB/s block.
		final MonitoringSamplingPointData write = new MonitoringSamplingPointData(SamplingPoint.IO_CLIENT_WRITE);
		write.setTraceId("trace");
		write.setWorkspaceId("ws");
		write.setOperationSuffix("sfx");
		write.setStartTime(START);
		write.setStopTime(START + 1500L);
		write.setSize(3L * 1024L * 1024L);
		write.setValue("files", Long.valueOf(12L));
		data.addSamplingPointData(write);
		final MonitoringSamplingPointData lock = new MonitoringSamplingPointData(SamplingPoint.LOCK);
		lock.setStartTime(START);
		lock.setStopTime(START + 20L);
		// The lock line shows its size but no bandwidth block. With no trace id it shows "TraceID
		// unavailable", and with no workspace the header has only the counter.
		lock.setSize(512L);
		data.addSamplingPointData(lock);

		assertArrayEquals(new String[] {
				"[PMON;trace;Client Write Delta;ws.#;M2.1.sfx]{" + time(START) + "}{" + time(START + 1500L) + "}{1500 ms}{3145728 byte}{2.00 MB/s}{files: 12}",
				"[PMON;TraceID unavailable;Lock;#;M0.18]{" + time(START) + "}{" + time(START + 20L) + "}{20 ms}{512 byte}" },
				lines(new PmonMonitoringFormatter(true).format(data)));
	}

	@Test
	void skipsUnloggedSamplesLeavesOutMissingTimesAndRoundsConfiguredRatesOnly() {
		final MonitoringSamplingPointData skipped = new MonitoringSamplingPointData(SamplingPoint.COMMIT);
		skipped.setStartTime(START);
		skipped.setStopTime(START + 10L);
		// Not logged, so this sample produces no line at all.
		skipped.setShouldBeLogged(false);
		final MonitoringSamplingPointData configured = new MonitoringSamplingPointData(SamplingPoint.IO_CLIENT_WRITE);
		// With no times, the time, duration and size blocks are left out. The write sample prints
		// the rate with four decimals while the lock prints it as is, so the formatting depends on
		// the sampling point.
		configured.setValue(TRANSFER_RATE, Double.valueOf(2.5d));
		final MonitoringSamplingPointData notConfigured = new MonitoringSamplingPointData(SamplingPoint.LOCK);
		notConfigured.setValue(TRANSFER_RATE, Double.valueOf(2.5d));

		assertArrayEquals(new String[] {
				"[PMON;TraceID unavailable;Client Write Delta;#;M2.1]{" + TRANSFER_RATE + ": 2.5000}",
				"[PMON;TraceID unavailable;Lock;#;M0.18]{" + TRANSFER_RATE + ": 2.5}" },
				lines(new PmonMonitoringFormatter(true).format(Arrays.asList(skipped, configured, notConfigured))));
	}

	@Test
	void globalBlocksComeOnlyWhenEnabledAndForThePresentKeys() {
		final MonitoringData data = new MonitoringData();
		final GlobalMonitoringSamplingPoint global = data.getGlobalSamplingPoint();
		// The from/to values and two timers feed the three global blocks; queueTime joins the
		// server block in ms.
		global.setValue(GlobalMonitoringSamplingPoint.UPDATE_FROM, Long.valueOf(1L));
		global.setValue(GlobalMonitoringSamplingPoint.UPDATE_TO, Long.valueOf(2L));
		global.startTimer("duration");
		global.startTimer("clientDuration");
		global.stopAllTimers();
		global.setValue("queueTime", Long.valueOf(20L));

		// With global output off, data holding only global values formats to an empty string.
		assertEquals("", new PmonMonitoringFormatter(false).format(data));
		assertArrayEquals(new String[] {
				"[GLOBAL;General values;#;O1]{--}{--}{--}{from: 1}{to: 2}",
				"[GLOBAL;Server times;#;O2]{" + time(global, "durationStart") + "}{" + time(global, "durationStop") + "}{0 ms}{queueTime: 20 ms}",
				"[GLOBAL;Client times;#;O3]{" + time(global, "clientDurationStart") + "}{" + time(global, "clientDurationStop") + "}{"
						+ global.getElapsedTime("clientDuration") + " ms}" },
				lines(new PmonMonitoringFormatter(true).format(data)));

		final MonitoringData onlyFrom = new MonitoringData();
		onlyFrom.getGlobalSamplingPoint().setValue(GlobalMonitoringSamplingPoint.UPDATE_FROM, Long.valueOf(1L));
		// The default constructor reads this system property. It is cleared in finally so later
		// tests see the default.
		System.setProperty(PmonMonitoringFormatter.ENABLE_GLOBAL_SAMPLING_OUTPUT, "true");
		try {
			assertArrayEquals(new String[] { "[GLOBAL;General values;#;O1]{--}{--}{--}{from: 1}" }, lines(new PmonMonitoringFormatter().format(onlyFrom)));
		} finally {
			System.clearProperty(PmonMonitoringFormatter.ENABLE_GLOBAL_SAMPLING_OUTPUT);
		}
		// Without the property, the default leaves global output off.
		assertEquals("", new PmonMonitoringFormatter().format(onlyFrom));
	}

	private static String time(long millis) {
		// Uses the production formatter and epoch conversion, so the expected times match the
		// output.
		return PmonMonitoringFormatter.DATE_FORMATTER.format(PmonMonitoringFormatter.ofEpochMilli(millis));
	}

	private static String time(GlobalMonitoringSamplingPoint global, String key) {
		return time(global.getValueSafely(key, Long.class, null));
	}

	/**
	 * The counter in each header is shared by the whole JVM, so it is replaced by '#'.
	 */
	private static String[] lines(String text) {
		// Digits before ";M" or ";O" become "#"; for example "ws.17;M2.1" turns into "ws.#;M2.1".
		return text.replaceAll("\\d+;([MO])", "#;$1").split("\n");
	}
}
