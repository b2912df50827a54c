package vi.monitoring.nodsl.base.extradata;

import java.util.OptionalDouble;

import vi.monitoring.nodsl.base.MonitoringSamplingPointAutoClosable;

/**
 * Used bandwidth in megabyte per second [MB/s]. <p/>
 * (size in MB) / ((end - start) in ms to s)
 */
public class TransferRate implements IExtraDataCalculation {

	/**
	 * Example: 5,242,880 bytes over 2000 ms is 5 MB / 2 s = 2.5 MB/s.
	 */
	@Override
	public OptionalDouble apply(MonitoringSamplingPointAutoClosable samplingPoint) {
		long duration = samplingPoint.getData().getOrCalculateDuration();
		long size = samplingPoint.getData().getSize();
		if (duration > 0L && size > 0L) return OptionalDouble.of(fromBytesToMb(size) / fromMsToS(duration));
		else return OptionalDouble.empty();
	}
	
	private static double fromMsToS(long duration) {
		return duration / 1_000d;
	}
	
	/**
	 * Binary megabytes: 1 MB here is 1024 * 1024 bytes.
	 */
	private static double fromBytesToMb(long size) {
		return (size / 1024d / 1024d);
	}

}
