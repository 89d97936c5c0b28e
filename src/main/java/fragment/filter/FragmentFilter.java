/*
 * Contract for an enable-gated filter that callers fill with included and excluded fragment
 * classes and then query per class through isAllowed.
 */
package fragment.filter;

import java.util.List;

public interface FragmentFilter {
	void enable();

	boolean isEnabled();

	void addExcluded(Class<?> fragment);

	void removeExcluded(Class<?> fragment);

	void addIncluded(Class<?> fragment);

	void removeExcludedAll(List<Class<?>> fragmentList);

	void addIncludedAll(List<Class<?>> fragmentList);

	void addExcludedAll(List<Class<?>> fragmentList);

	boolean isAllowed(Class<?> fragment);
}
