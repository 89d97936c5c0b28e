/*
 * Decides whether a fragment class passes a filter, keyed by the hashCode of its canonical class
 * name in two lazily created copy-on-write sets. isAllowed returns false until enable has been
 * called; after that, a non-empty include set decides alone. Otherwise classes carrying
 * TrackedPage or TrackedView are rejected, and a non-empty exclude set rejects its members.
 * Mutators ignore a null argument and classes without a canonical name, and log exceptions raised
 * while adding or removing instead of throwing them.
 */
package fragment.filter;

import android.text.TextUtils;

import app.track.util.TrackLog;

import app.tracking2.TrackedPage;
import app.tracking2.TrackedView;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DefaultFragmentFilter implements FragmentFilter {
	public static final String TAG = "FragmentAPI";
	/**
	 * Hashes of canonical names, created on first add, so null means nothing was ever excluded.
	 */
	public Set<Integer> excludedHashes;
	/**
	 * Hashes of canonical names, created on first add; when non-empty, this set alone decides
	 * isAllowed.
	 */
	public Set<Integer> includedHashes;
	/**
	 * False until enable() is called; while false, isAllowed rejects every class.
	 */
	public boolean enabled;
	@Override
	public void enable() {
		enabled = true;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void addExcluded(Class<?> fragment) {
		if(fragment == null) {
			return;
		}
		if(excludedHashes == null) {
			excludedHashes = new CopyOnWriteArraySet<>();
		}
		try {
			String name = fragment.getCanonicalName();
			if (!TextUtils.isEmpty(name)) {
				// Only the hash is stored, so two names with equal hashCode count as the same
				// entry.
				excludedHashes.add(name.hashCode());
			}
		} catch (Exception e) {
			TrackLog.i(e);
		}
	}

	@Override
	public void removeExcluded(Class<?> fragment) {
		try {
			if (fragment != null) {
				if(excludedHashes != null) {
					String name = fragment.getCanonicalName();
					if (!TextUtils.isEmpty(name)) {
						excludedHashes.remove(name.hashCode());
					}
				}
			}
		} catch (Exception e) {
			TrackLog.i(e);
		}
	}

	@Override
	public void addIncluded(Class<?> fragment) {
		if(fragment == null) {
			return;
		}
		if(includedHashes == null) {
			includedHashes = new CopyOnWriteArraySet<>();
		}
		try {
			String name = fragment.getCanonicalName();
			if (!TextUtils.isEmpty(name)) {
				includedHashes.add(name.hashCode());
			}
		} catch (Exception e) {
			TrackLog.i(e);
		}
	}

	@Override
	public void removeExcludedAll(List<Class<?>> fragmentList) {
		try {
			if (fragmentList != null && fragmentList.size() != 0) {
				// Nothing to remove when no exclusion was ever added.
				if(excludedHashes == null) {
					return;
				}
				for (Class<?> fragment : fragmentList) {
					if (fragment != null) {
						String name = fragment.getCanonicalName();
						if (!TextUtils.isEmpty(name)) {
							excludedHashes.remove(name.hashCode());
						}
					}
				}
			}
		} catch (Exception e) {
			TrackLog.i(e);
		}

	}

	@Override
	public void addIncludedAll(List<Class<?>> fragmentsList) {
		if(fragmentsList == null || fragmentsList.size() == 0) {
			return;
		}
		// Created before the loop so each name found can be added directly.
		if(includedHashes == null) {
			includedHashes = new CopyOnWriteArraySet<>();
		}
		try {
			for (Class<?> fragment : fragmentsList) {
				String name = fragment.getCanonicalName();
				if (!TextUtils.isEmpty(name)) {
					includedHashes.add(name.hashCode());
				}
			}
		} catch (Exception e) {
			TrackLog.i(e);
		}
	}

	@Override
	public void addExcludedAll(List<Class<?>> fragmentList) {
		try {
			if (fragmentList != null && fragmentList.size() != 0) {
				if (excludedHashes == null) {
					excludedHashes = new CopyOnWriteArraySet<>();
				}
				for (Class<?> fragment : fragmentList) {
					if (fragment != null) {
						String name = fragment.getCanonicalName();
						if (!TextUtils.isEmpty(name)) {
							excludedHashes.add(name.hashCode());
						}
					}
				}
			}
		} catch (Exception e) {
			TrackLog.i(e);
		}
	}

	@Override
	public boolean isAllowed(Class<?> fragment) {
		// Null is rejected before the enabled check.
		if (fragment == null) {
			return false;
		}
		try {
			if (!enabled) {
				return false;
			}
			// With a non-empty include set the answer is membership alone, ignoring annotations
			// and exclusions; e.g. with includes {A}, class B is rejected even if never excluded.
			if(includedHashes != null && includedHashes.size() > 0) {
				String name = fragment.getCanonicalName();
				// A class without a canonical name, such as an anonymous or local class, falls
				// through to the annotation checks.
				if(!TextUtils.isEmpty(name)) {
					return includedHashes.contains(name.hashCode());
				}
			}
			// Classes carrying either tracking annotation are rejected here.
			if (fragment.getAnnotation(TrackedPage.class) != null){
				return false;
			}
			if (fragment.getAnnotation(TrackedView.class) != null){
				return false;
			}
			if(excludedHashes != null && excludedHashes.size() > 0) {
				String name = fragment.getCanonicalName();
				if(!TextUtils.isEmpty(name)) {
					return !excludedHashes.contains(name.hashCode());
				}
			}
		} catch (Exception e) {
			// After an exception the class is allowed.
			TrackLog.i(e);
		}
		// Reached when no set decided, including when the exclude set is empty or an exception was
		// logged.
		return true;
	}
}
