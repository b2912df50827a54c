/*
 * Turns monitoring data into PMON log text with one line per loggable sampling point. Each line
 * holds a bracketed header, start, stop and duration, byte size and bandwidth, then any extra
 * values, with configured doubles rounded per sampling point and key. When enabled, up to three
 * GLOBAL lines from the global sampling point follow. A static counter shared by all instances
 * numbers each header and each global group, so the numbers keep rising across calls and threads.
 */
package vi.monitoring.nodsl.base.format;

import static vi.monitoring.nodsl.base.format.SamplingPointExtraDataKey.of;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.atomic.AtomicInteger;

import vi.monitoring.nodsl.base.GlobalMonitoringSamplingPoint;
import vi.monitoring.nodsl.base.MonitoringData;
import vi.monitoring.nodsl.base.MonitoringSamplingPointData;
import vi.monitoring.nodsl.base.pmon.PmonConstants.LegacyOperations;
import vi.monitoring.nodsl.base.pmon.PmonConstants.Rate;
import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;
import vi.monitoring.nodsl.base.pmon.PmonConstants.Unit;

public class PmonMonitoringFormatter implements IMonitoringFormatter {
	
	/**
	 * Read by the no-argument constructor. Any value other than "true" (case is ignored) leaves
	 * global output off.
	 */
	public static final String ENABLE_GLOBAL_SAMPLING_OUTPUT = "enableGlobalSamplingOutput";
	
	/**
	 * Maps a sampling point and extra-value key to a number of decimals. Double extra values with
	 * no entry are printed unchanged. The static block fills it once, and afterwards it is only
	 * read.
	 */
	private static final Map<SamplingPointExtraDataKey, Integer> EXTRA_DATA_PRECISION = new HashMap<>();

	private static final String LINE_FEED = "\n";
	private static final String PARAM_END = "}";
	private static final String PARAM_BEGIN = "{";
	private static final String PARAM_SEPARATOR = ": ";
	private static final String BLOCK_END = "]";
	private static final String BLOCK_BEGIN = "[";
	private static final String MILLIS = " ms";
	public static final String PMON_SEPARATOR = ";";
	
	/**
	 * Joins the workspace id and the counter value inside a header, so a header shows the id, then
	 * a dot, then the counter.
	 */
	private static final String WORKSPACE_ID_COUNTER_SEPARATOR = ".";
	
	/**
	 * A single S prints one digit of the fraction of a second, so a time at .987 seconds shows as
	 * .9.
	 */
	public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S");
	
	/**
	 * Each sampling point header takes the next value, and so does each global group. Because the
	 * counter is static and atomic, numbers increase across instances, calls and threads.
	 */
	private final static AtomicInteger COUNTER = new AtomicInteger();
	
	static {
		// Precision 4 applies to per-row, per-delta-element and transfer-rate values, and
		// precision 2 applies to artifact throughput.
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.COMPUTE_ID_DB_READ_DELTA, new Rate("Read Time per DB Row", Unit.TIME_PER_ROW)), 4);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.COMPUTE_ID_DB_WRITE, new Rate("Write Time per DB Row", Unit.TIME_PER_ROW)), 4);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.COMPUTE_MIDDLETIER_COMMIT_TIMESLICE, new Rate("Commit Time per DB Row", Unit.TIME_PER_ROW)), 4);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.IO_CLIENT_SAVE_MODEL_INTO_CACHE, new Rate("Throughput", Unit.ARTIFACT_THROUGHPUT)), 2);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.COMPUTE_CLIENT_UPDATE, new Rate("Merge Time per Delta Element", Unit.TIME_PER_DELTA_ELEMENT)), 4);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.COMPUTE_MIDDLETIER_MERGE_DELTA, new Rate("Merge Time per Delta Element", Unit.TIME_PER_DELTA_ELEMENT)), 4);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.COMPUTE_MIDDLETIER_CALC_DELTA, new Rate("Calc Time per Delta Element", Unit.TIME_PER_DELTA_ELEMENT)), 4);
		// Data transfer for different sampling points
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.IO_CLIENT_WRITE, new Rate("Data Transfer Rate", Unit.BANDWIDTH)), 4);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.SEND_DATA_FROM_CLIENT_TO_STAGING, new Rate("Data Transfer Rate", Unit.BANDWIDTH)), 4);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.DATA_RECEIVED_FROM_STAGING_ON_CLIENT, new Rate("Data Transfer Rate", Unit.BANDWIDTH)), 4);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.SEND_DATA_FROM_APPSERVER_TO_STAGING, new Rate("Data Transfer Rate", Unit.BANDWIDTH)), 4);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.DATA_RECEIVED_FROM_STAGING_ON_APPSERVER, new Rate("Data Transfer Rate", Unit.BANDWIDTH)), 4);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.IO_MIDDLETIER, new Rate("Data Transfer Rate", Unit.BANDWIDTH)), 4);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.IO_CLIENT_LOAD_MODEL_FROM_CACHE, new Rate("Data Transfer Rate", Unit.BANDWIDTH)), 4);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.THROUGHPUT_MIDDLETIER_SVN_READ, new Rate("Data Transfer Rate", Unit.BANDWIDTH)), 4);
		EXTRA_DATA_PRECISION.put(of(SamplingPoint.THROUGHPUT_MIDDLETIER_SVN_WRITE, new Rate("Data Transfer Rate", Unit.BANDWIDTH)), 4);
	}
	
	
	/**
	 * Only format(MonitoringData) consults this flag; format(List) never adds GLOBAL lines.
	 */
	private boolean _enableGlobalSamplingOutput;
	

	public PmonMonitoringFormatter() {
		_enableGlobalSamplingOutput = Boolean.valueOf(System.getProperty(ENABLE_GLOBAL_SAMPLING_OUTPUT, "false"));
	}

	
	public PmonMonitoringFormatter(boolean enableGlobalSamplingOutput) {
		_enableGlobalSamplingOutput = enableGlobalSamplingOutput;
	}
	
	
	@Override
	public String format(MonitoringData data) {
		List<MonitoringSamplingPointData> pmonList = new ArrayList<>();
		// 1. Reduce Critical Section
		synchronized (data) {
			// Copying under the data's monitor keeps out other code that synchronizes on the same
			// object while the list is read. Formatting then works on the copy without holding the
			// lock.
			pmonList.addAll(data.getSamplingPointData());
		}
		// 2. Process data
		StringBuilder sb = formatAnalyserSamplingPoints(pmonList);
		// GLOBAL blocks go after the sampling point lines. Each block starts with a line feed when
		// text is already present.
		if (_enableGlobalSamplingOutput) sb = formatGlobalSamplingPoints(sb, data.getGlobalSamplingPoint());
		return sb.toString();
	}
	
	
	/**
	 * Works on a copy of the list without any lock and without GLOBAL lines, even when global
	 * output is enabled.
	 */
	public String format(List<MonitoringSamplingPointData> data) {
		List<MonitoringSamplingPointData> pmonList = new ArrayList<>(data);
		// 2. Process data
		StringBuilder sb = formatAnalyserSamplingPoints(pmonList);
		return sb.toString();
	}
	
	
	/**
	 * A null list gives an empty builder. Per entry, the header, time block, size block and extra
	 * params are appended in that order.
	 */
	private static StringBuilder formatAnalyserSamplingPoints(List<MonitoringSamplingPointData> samplingPoints) {
		StringBuilder sb = new StringBuilder();
		if (samplingPoints == null) return sb;
		
		int listSize = samplingPoints.size();
		int count = 1;
		
		for (final MonitoringSamplingPointData samplingPointData : samplingPoints) {
			// Skipped entries advance neither count nor the shared counter.
			if (!samplingPointData.shouldBeLogged()) continue;
			
			appendHeader(sb, samplingPointData);
			
			long startTime = samplingPointData.getStartTime();
			long stopTime = samplingPointData.getStopTime();
			long duration = samplingPointData.getOrCalculateDuration();
			
			// A negative duration makes appendDuration write nothing, so the line then has no time
			// fields.
			appendDuration(sb, startTime, stopTime, duration);
			
			long size = samplingPointData.getSize();
			
			// A negative size makes appendBandwith write nothing.
			appendBandwith(sb, duration, size);
			
			appendParams(sb, samplingPointData);
			
			// count includes only written entries, while listSize also includes skipped ones.
			if (count < listSize) {
				sb.append(LINE_FEED);
			}
			count++;
		}
		
		return sb;
	}
	
	
	/**
	 * Writes [PMON;traceId;friendly name;workspaceId.counter;operation.suffix]. When the workspace
	 * id is null, it and its dot are left out, and the same holds for the suffix. Each call takes
	 * a new counter value.
	 */
	private static void appendHeader(StringBuilder sb, final MonitoringSamplingPointData samplingPointData) {
		SamplingPoint samplingPoint = samplingPointData.getKey();
		
		sb.append(BLOCK_BEGIN).append("PMON").append(PMON_SEPARATOR);
		sb.append(samplingPointData.getTraceId()).append(PMON_SEPARATOR);
		sb.append(samplingPoint.getFriendlyName()).append(PMON_SEPARATOR);
		if (samplingPointData.getWorkspaceId() != null)
			sb.append(samplingPointData.getWorkspaceId()).append(WORKSPACE_ID_COUNTER_SEPARATOR);
		sb.append(COUNTER.incrementAndGet()).append(PMON_SEPARATOR);
		sb.append(samplingPoint.getOperation().toString());
		
		String operationSuffix = samplingPointData.getOperationSuffix();
		if (operationSuffix != null) {
			sb.append('.').append(operationSuffix);
		}
		
		sb.append(BLOCK_END);
	}	
	
	
	/**
	 * A zero duration still prints. Start and stop are shown in the JVM's default time zone as
	 * {start}{stop}{duration ms}.
	 */
	private static void appendDuration(StringBuilder sb, long startTime, long stopTime, long duration) {
		if (duration >= 0L) {
			LocalDateTime start = ofEpochMilli(startTime);
			LocalDateTime stop = ofEpochMilli(stopTime);			

			// Append log output of a duration with formatted times and duration in milliseconds
			sb.append(PARAM_BEGIN).append(DATE_FORMATTER.format(start)).append(PARAM_END);
			sb.append(PARAM_BEGIN).append(DATE_FORMATTER.format(stop)).append(PARAM_END);
			sb.append(PARAM_BEGIN).append(duration).append(MILLIS).append(PARAM_END);
		}
	}
	
	
	/**
	 * A size of 0 still prints "{0 byte}". The rate is added, to two decimals with the text of
	 * Unit.BANDWIDTH, only when getBandwidth returns a positive value.
	 */
	private static void appendBandwith(StringBuilder sb, long duration, long size) {
		if (size >= 0L) {
			// Append log output of that used size in bytes
			sb.append(PARAM_BEGIN).append(size).append(" ").append("byte").append(PARAM_END);
			// Append computed bandwidth if given size is greater or equal to 1 MB
			double bandWidth = getBandwidth(size, duration);
			if (Double.compare(bandWidth, 0d) > 0) {
				sb.append(PARAM_BEGIN).append(toDecimalString(bandWidth, 2)).append(" ").append(Unit.BANDWIDTH.toString()).append(PARAM_END);
			}
		}
	}
	
	
	/**
	 * Extra values follow the map's iteration order, each written as {key: value}.
	 */
	private static void appendParams(StringBuilder sb, MonitoringSamplingPointData samplingPointData) {
		SamplingPoint samplingPoint = samplingPointData.getKey();
		
		// Append none, one or more extra params.
		// Every attached extra data ends with a paramater end sign ("}").
		for (Entry<String, Serializable> entry : samplingPointData.getExtraValues().entrySet()) {
			Serializable value = entry.getValue();
			// Round double values for which a precision is configured
			value = convertToDecimalStringIfRequired(value, samplingPoint, entry.getKey());
			// Append new extra param
			appendParam(sb, entry.getKey(), value);
		}
		// Line feed between entries is added in formatAnalyserSamplingPoints(List)
	}


	/**
	 * Example: a Double of 0.123456 stored under a key with precision 4 becomes the string
	 * "0.1235". Values that are not Doubles, or that have no precision entry, pass through
	 * unchanged.
	 */
	private static Serializable convertToDecimalStringIfRequired(Serializable value, SamplingPoint samplingPoint, String extraDataKey) {
		if (!(value instanceof Double)) return value;
		// Get desired decimal precision of current monitoring sampling point value
		SamplingPointExtraDataKey key = of(samplingPoint, extraDataKey);
		Integer desiredPrecision = EXTRA_DATA_PRECISION.get(key);
		if (desiredPrecision == null) return value;
		// Transform double value into decimal string with given precision
		return toDecimalString((Double) value, desiredPrecision);
	}
	
	
	/**
	 * The value goes through StringBuilder.append(Object), which uses its string form.
	 */
	private static StringBuilder appendParam(StringBuilder builder, String key, Object value) {
		return builder.append(PARAM_BEGIN).append(key).append(PARAM_SEPARATOR).append(value).append(PARAM_END);
	}
	
	
	private static double fromMsToS(long duration) {
		return duration / 1000d;
	}
	
	
	/**
	 * Uses binary megabytes, where 1 MB is 1024 × 1024 bytes.
	 */
	private static double fromBytesToMb(long size) {
		return (size / 1024d / 1024d);
	}

	
	/**
	 * Returns before taking a counter value when the global point holds no values. Otherwise all
	 * three blocks share one counter value, and each block is written only if at least one of its
	 * own values is present.
	 */
	private static StringBuilder formatGlobalSamplingPoints(final StringBuilder sb, GlobalMonitoringSamplingPoint samplingPoint) {
		if (!samplingPoint.containsValues()) return sb;
		
		int counter = COUNTER.incrementAndGet();
		appendGlobalBlock(samplingPoint, counter, sb);
		appendServerBlock(samplingPoint, counter, sb);
		appendClientBlock(samplingPoint, counter, sb);		

		return sb;
	}
	
	
	/**
	 * Block O1 prints "--" in the three time fields that sampling point lines carry, then adds
	 * from and to as params when they are present.
	 */
	private static StringBuilder appendGlobalBlock(GlobalMonitoringSamplingPoint samplingPoint, int counter, final StringBuilder sb) {
		Number updateFrom = samplingPoint.getValueSafely("from", Number.class, null);
		Number updateTo = samplingPoint.getValueSafely("to", Number.class, null);
		if (updateFrom == null && updateTo == null) return sb;
		
		// The line feed goes only between blocks, so a GLOBAL block at the start of empty text has
		// no empty line before it.
		if (sb.length() > 0) sb.append(LINE_FEED);
		
		// Build block for from and to values of update operation
		sb.append(BLOCK_BEGIN).append("GLOBAL").append(PMON_SEPARATOR);
		sb.append("General values").append(PMON_SEPARATOR);
		sb.append(counter).append(PMON_SEPARATOR);
		sb.append("O1").append(BLOCK_END);
		sb.append(PARAM_BEGIN).append("--").append(PARAM_END);
		sb.append(PARAM_BEGIN).append("--").append(PARAM_END);
		sb.append(PARAM_BEGIN).append("--").append(PARAM_END);
		// Add both values as extra values
		if (updateFrom != null) appendParam(sb, "from", updateFrom);
		if (updateTo != null) appendParam(sb, "to", updateTo);
		
		return sb;
	}
	
	
	/**
	 * Block O2 prints "--" for a missing start or stop and "0 ms" for a missing facadeTime. Each
	 * of the four server timings that is present is then added with " ms".
	 */
	private static StringBuilder appendServerBlock(GlobalMonitoringSamplingPoint samplingPoint, int counter, final StringBuilder sb) {
		Long startTime = samplingPoint.getValueSafely("durationStart", Long.class, null);
		Long stopTime = samplingPoint.getValueSafely("durationStop", Long.class, null);
		Object duration = samplingPoint.getValueAsString("facadeTime");
		if (startTime == null && stopTime == null && duration == null) return sb;
		
		if (sb.length() > 0) sb.append(LINE_FEED);
		
		// Build block for serverside times of transmitted update operation
		sb.append(BLOCK_BEGIN).append("GLOBAL").append(PMON_SEPARATOR);
		sb.append("Server times").append(PMON_SEPARATOR);
		sb.append(counter).append(PMON_SEPARATOR);
		sb.append("O2").append(BLOCK_END);
		sb.append(PARAM_BEGIN).append((startTime != null) ? DATE_FORMATTER.format(ofEpochMilli(startTime)) : "--").append(PARAM_END);
		sb.append(PARAM_BEGIN).append((stopTime != null) ? DATE_FORMATTER.format(ofEpochMilli(stopTime)) : "--").append(PARAM_END);
		sb.append(PARAM_BEGIN).append((duration != null) ? duration : "0").append(MILLIS).append(PARAM_END);
		// Add possible extra values
		addParamIfNotNull(samplingPoint, "queueTime", MILLIS, sb);
		addParamIfNotNull(samplingPoint, "executionTime", MILLIS, sb);
		addParamIfNotNull(samplingPoint, "updateTimeInDb", MILLIS, sb);
		addParamIfNotNull(samplingPoint, "createDelta", MILLIS, sb);		
		
		return sb;
	}	
	
	
	/**
	 * Block O3 follows the same rules with the client keys. Its first extra key is the text of
	 * LegacyOperations.UPDATE_CLIENT.
	 */
	private static StringBuilder appendClientBlock(GlobalMonitoringSamplingPoint samplingPoint, int counter, final StringBuilder sb) {
		Long startTime = samplingPoint.getValueSafely("clientDurationStart", Long.class, null);
		Long stopTime = samplingPoint.getValueSafely("clientDurationStop", Long.class, null);
		Serializable duration = samplingPoint.getValueAsString("clientDuration");
		if (startTime == null && stopTime == null && duration == null) return sb;
		
		if (sb.length() > 0) sb.append(LINE_FEED);
		
		sb.append(BLOCK_BEGIN).append("GLOBAL").append(PMON_SEPARATOR);
		sb.append("Client times").append(PMON_SEPARATOR);
		sb.append(counter).append(PMON_SEPARATOR);
		sb.append("O3").append(BLOCK_END);
		sb.append(PARAM_BEGIN).append((startTime != null) ? DATE_FORMATTER.format(ofEpochMilli(startTime)) : "--").append(PARAM_END);
		sb.append(PARAM_BEGIN).append((stopTime != null) ? DATE_FORMATTER.format(ofEpochMilli(stopTime)) : "--").append(PARAM_END);
		sb.append(PARAM_BEGIN).append((duration != null) ? duration : "0").append(MILLIS).append(PARAM_END);
		// Add possible extra values
		addParamIfNotNull(samplingPoint, LegacyOperations.UPDATE_CLIENT.toString(), MILLIS, sb);
		addParamIfNotNull(samplingPoint, "remoteCall", MILLIS, sb);
		addParamIfNotNull(samplingPoint, "updateClientMergeDelta", MILLIS, sb);
		addParamIfNotNull(samplingPoint, "modelToFileSystem", MILLIS, sb);
		addParamIfNotNull(samplingPoint, "createWorkingCopy", MILLIS, sb);
		
		return sb;
	}	
	

	/**
	 * Appends {key: value ms} only when getValueAsString yields a non-null value for the key.
	 */
	private static StringBuilder addParamIfNotNull(GlobalMonitoringSamplingPoint samplingPoint, String key, String valuePostfix, final StringBuilder sb) {
		Serializable value = samplingPoint.getValueAsString(key);
		if (value != null) 
			sb.append(PARAM_BEGIN).append(key).append(PARAM_SEPARATOR).append(value).append(valuePostfix).append(PARAM_END);
		
		return sb;
	}	
	
	
	/**
	 * Returns -1 below 1 MB so the caller prints no rate. Example: 3,145,728 bytes (3 MB) over
	 * 1500 ms gives 3 / 1.5 = 2.0 MB/s.
	 */
	private static double getBandwidth(long size, long duration) {
		double sizeInMB = fromBytesToMb(size);
		// Check if at least 1 MB was transfered
		if (sizeInMB < 1.0d) return -1.0d;
		// Return computed bandwidth in MB/s
		double durationInS = fromMsToS(duration);
		return sizeInMB / durationInS;
	}
	
	
	/**
	 * Null gives null. The instant is read in the JVM's default zone, so the printed times depend
	 * on the host's zone setting.
	 */
	public static LocalDateTime ofEpochMilli(Long milliseconds) {
		return fromMillis(milliseconds, ZoneId.systemDefault());
	}
	
	
	public static LocalDateTime fromMillis(Long milliseconds, ZoneId zone) {
		if (milliseconds == null) return null;
		
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(milliseconds), zone);
	}
	
	
	/**
	 * Locale.ENGLISH keeps a dot as the decimal separator whatever the default locale is. For
	 * example, 4.0 with precision 2 becomes "4.00".
	 */
	private static String toDecimalString(double value, int precision) {
		String format = "%." + precision + "f";
		return String.format(Locale.ENGLISH, format, value);
	}

}
