/*
 * Source-retained IntDef listing the allowed priority ints, rising from NONE 0 through LOW and
 * MEDIUM to HIGH 3, with MAX at Integer.MAX_VALUE.
 */
package app.priority;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        Priority.NONE,
        Priority.LOW,
        Priority.MEDIUM,
        Priority.HIGH,
        Priority.MAX
})
@Retention(RetentionPolicy.SOURCE)
public @interface Priority {
    int HIGH = 3;
    int LOW = 1;
    int MEDIUM = 2;
    int NONE = 0;
    int MAX = 0x7fffffff;
}
