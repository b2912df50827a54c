package vi.annotations.nodsl.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a type as a data transfer object, i.e. plain data that is handed between parts of the
 * monitoring.
 */
@Documented
@Target(ElementType.TYPE)
public @interface DTO {
}
