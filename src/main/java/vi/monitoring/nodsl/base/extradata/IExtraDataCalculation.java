/*
 * Derives one optional number from a monitoring sampling point; empty means no value.
 */
package vi.monitoring.nodsl.base.extradata;

import java.util.OptionalDouble;
import java.util.function.Function;

import vi.monitoring.nodsl.base.MonitoringSamplingPointAutoClosable;

public interface IExtraDataCalculation extends Function<MonitoringSamplingPointAutoClosable, OptionalDouble> {
	
	

}
