/*
 * Tracks the app's current activity, recent lifecycle events and foreground state by registering
 * its own activity and fragment callbacks with the monitors when the instance is built. Activity
 * callbacks update the current name and hash before create and resume. They log create, resume and
 * destroy events into a bounded queue, and count started activities to notify foreground listeners
 * on the first start and background listeners on the last stop. Fragment and activity creation
 * both add class names to a pending set that drainPendingNames empties. Every activity callback
 * forwards to an optional chained callback after its own work, so that callback sees state already
 * updated.
 */
package app.lifecycle3;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.device2.DeviceInfo2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lifecycle.ActivityLifecycleCallbacks;
import lifecycle.ActivityMonitor;
import lifecycle.FragmentLifecycleCallbacks;
import lifecycle.FragmentMonitor;

/**
 * 主要工作：
 * 提供当前Activity的相关信息：hash，全类名，简洁类名
 * 记录Activity在使用过程中执行过的事件
 * 前后台切换时通知监听器
 */
public class ServiceHub {

	/**
	 * Returned by the name getters while no activity is recorded, and recognized by
	 * isDefaultActivityName.
	 */
	public static final String DEFAULT_ACTIVITY_NAME = "DO_NOT_EXIT_ACTIVITY";
	public static final String CREATE_EVENT = "create";
	public static final String RESUME_EVENT = "resume";
	public static final String DESTROY_EVENT = "destroy";
	/**
	 * 最大限度记录 15 条 Activity 事件
	 */
	public static final int MAX_RECENT_EVENTS = 15;
	/**
	 * Hash of the last activity passed to updateActivityInfo; afterActivityDestroy compares
	 * against it to decide when to reset, and resetState sets it to 0.
	 */
	public int activityHash;
	/**
	 * the simple class name of current activity
	 */
	public String activitySimpleName;

	/**
	 * Names collected from activity and fragment creation until drainPendingNames takes and clears
	 * them; being a set, a name created twice between drains appears once.
	 */
	public Set<String> pendingNames;

	public String activityFullName;
	/**
	 * Optional callback that receives each activity event after this hub has handled it.
	 */
	public ActivityLifecycleCallbacks chainedCallback;
	@Nullable
	public Set<ForegroundListener> foregroundListeners;
	/**
	 * Holds at most MAX_RECENT_EVENTS entries, oldest first; each is a one-key object mapping an
	 * event name to its time in milliseconds.
	 */
	public ArrayBlockingQueue<JSONObject> recentEvents;
	/**
	 * Number of activities between start and stop; moving from 0 to 1 means foreground and
	 * dropping to 0 means background.
	 */
	public int startedCount;

	/**
	 * Registering the callbacks here means that building the instance is what starts tracking.
	 */
	public ServiceHub() {
		startedCount = 0;
		pendingNames = new HashSet<>();
		foregroundListeners = new HashSet<>();
		// new ArrayBlockingQueue<JSONObject>(capacity) - 容量为15的有界阻塞队列
		recentEvents = new ArrayBlockingQueue<>(MAX_RECENT_EVENTS);
		activitySimpleName = null;
		//注册监听
		ActivityMonitor.register(new ServiceHub.ActivityEventCallback());
		FragmentMonitor.register(new ServiceHub.FragmentEventCallback());
	}

	public static final class InstanceHolder {
		/**
		 * Created when InstanceHolder is first used, such as by getInstance, so monitor
		 * registration waits until then.
		 */
		public static final ServiceHub instance = new ServiceHub();

		public static ServiceHub getInstance() {
			return instance;
		}
	}

	// API - 获取该类的唯一实例
	public static ServiceHub getInstance() {
		return InstanceHolder.getInstance();
	}

	/**
	 * 获取并清空 Pending 集合内的数据
	 * 每当 Activity/Fragment 创建都会把 ClassName 放入到 pendingNames
	 *
	 * @return 字符串数组
	 */
	public String[] drainPendingNames() {
		// Copies and then clears, so each name is returned by one drain only; an empty set gives
		// an empty array.
		String[] result = pendingNames.toArray(new String[0]);
		pendingNames.clear();
		return result;
	}

	/**
	 * 返回最近记录的 Activity 事件 <br>
	 * each event was wrapped to JSONObject
	 *
	 * @return recent activity events as json array object
	 */
	public JSONArray toJsonArray() {
		JSONArray arr = new JSONArray();
		// ArrayBlockingQueue implements Iterable<E>
		// use enhancement-for handler
		for (JSONObject ev : recentEvents) {
			arr.put(ev);
		}
		return arr;
	}

	/**
	 * @return the full name of current activity
	 */
	public String getActivityFullName() {
		return activityFullName == null ? DEFAULT_ACTIVITY_NAME : activityFullName;
	}

	/**
	 * @return the simple name of current activity
	 */
	public String getActivitySimpleName() {
		return activitySimpleName == null ? DEFAULT_ACTIVITY_NAME : activitySimpleName;
	}

	/**
	 * @return is app has started activities
	 */
	public boolean isAnyActivityStarted() {
		return startedCount > 0;
	}

	/**
	 * 判断名称是否为默认的占位 Activity 名称
	 *
	 * @param methodPage page name to check
	 * @return whether the name is the default placeholder name
	 */
	public boolean isDefaultActivityName(String methodPage) {
		return DEFAULT_ACTIVITY_NAME.equals(methodPage);
	}


	/**
	 * @param activity  the activity that need to mark event by activity name and event type
	 * @param eventName record activity all event list
	 */
	public final void recordActivityEvent(Activity activity, String eventName) {
		// A null activity records nothing.
		if (activity == null) return;
		//拿到activity的pageName
		String methodPage = DeviceInfo2.getPageName(activity);
		//如果event数量超过15，先移除头部
		if (recentEvents.size() >= MAX_RECENT_EVENTS) {
			recentEvents.poll();
		}
		//activity的简洁类名
		String simpleClassName = activity.getClass().getSimpleName();
		String finalEventName;
		//1.如果methodPage已包含类名，只拼上事件名
		//2.如果methodPage不包含类名，拼上类名、事件名
		if (!methodPage.contains(simpleClassName)) {
			finalEventName = simpleClassName + "_" + methodPage + "_" + eventName;
		} else {
			finalEventName = methodPage + "_" + eventName;
		}
		//设置json事件名以及事件时间
		JSONObject eventWrapper = new JSONObject();
		// A JSONException leaves the wrapper empty, and the empty object is still queued.
		try {
			eventWrapper.put(finalEventName, System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		recentEvents.offer(eventWrapper);
	}

	/**
	 * Same effect as registerForegroundListener; the set ignores a listener already added.
	 */
	public void addForegroundListener(ForegroundListener fl) {
		this.foregroundListeners.add(fl);
	}

	/**
	 * 记录当前 Activity 的信息
	 */
	public final void updateActivityInfo(Activity activity) {
		//拿到 Activity 页面简单名称
		activitySimpleName = DeviceInfo2.getPageName(activity);
		//拿到 Activity 页面全限定名称
		activityFullName = DeviceInfo2.resolvePageName(activity, true);
		//记录当前创建 Activity 的 HashCode
		activityHash = activity.hashCode();
	}

	public void setChainedCallback(ActivityLifecycleCallbacks globalCallback) {
		chainedCallback = globalCallback;
	}

	public void registerForegroundListener(ForegroundListener fl) {
		this.foregroundListeners.add(fl);
	}

	/**
	 * 生命周期监听
	 * <p>
	 * Activity 监听
	 */
	class ActivityEventCallback extends ActivityLifecycleCallbacks {
		ActivityEventCallback() {
		}

		/**
		 * Makes the activity current before its create runs and queues its full page name as
		 * pending; that name is resolved here as well as inside updateActivityInfo.
		 */
		public void beforeActivityCreate(Activity activity, Bundle bundle) {
			super.beforeActivityCreate(activity, bundle);
			//拿到 Activity 页面全限定名称
			String fullName = DeviceInfo2.resolvePageName(activity, true);
			//记录 Activity 信息  : hashCode、simpleName、fullName
			ServiceHub.this.updateActivityInfo(activity);
			ServiceHub.this.pendingNames.add(fullName);
			if (ServiceHub.this.chainedCallback != null) {
				ServiceHub.this.chainedCallback.beforeActivityCreate(activity, bundle);
			}
		}

		public void afterActivityCreate(Activity activity, Bundle bundle) {
			super.afterActivityCreate(activity, bundle);
			//保存记录创建
			ServiceHub.this.recordActivityEvent(activity, CREATE_EVENT);
			if (ServiceHub.this.chainedCallback != null) {
				ServiceHub.this.chainedCallback.afterActivityCreate(activity, bundle);
			}

		}

		public void beforeActivityStart(Activity activity) {
			super.beforeActivityStart(activity);
			if (ServiceHub.this.chainedCallback != null) {
				ServiceHub.this.chainedCallback.beforeActivityStart(activity);
			}
		}

		/**
		 * Counts this start, and only the step from 0 to 1 notifies listeners. Example: A starts
		 * (1, foreground), B starts (2), A stops (1), B stops (0, background).
		 */
		public void afterActivityStart(Activity activity) {
			super.afterActivityStart(activity);
			// 首次 start 有两个来源，一是 Activity 启动，二是APP 从后台切回前台
			// startedCount++
			ServiceHub.this.startedCount++;
			// 需要从后台切回前台
			if (ServiceHub.this.startedCount == 1) {
				Iterator<ForegroundListener> it = ServiceHub.this.foregroundListeners.iterator();

				while (it.hasNext()) {
					ForegroundListener fl = it.next();
					fl.onForeground();
				}
			}

			if (ServiceHub.this.chainedCallback != null) {
				ServiceHub.this.chainedCallback.afterActivityStart(activity);
			}
		}

		/**
		 * Resume refreshes the current activity, so returning to an earlier activity makes it
		 * current again.
		 */
		public void beforeActivityResume(Activity activity) {
			super.beforeActivityResume(activity);
			//页面抵达前台前需要把 activity 保存
			ServiceHub.this.updateActivityInfo(activity);
			if (ServiceHub.this.chainedCallback != null) {
				ServiceHub.this.chainedCallback.beforeActivityResume(activity);
			}
		}

		public void afterActivityResume(Activity activity) {
			super.afterActivityResume(activity);
			//保存记录执行
			ServiceHub.this.recordActivityEvent(activity, RESUME_EVENT);
			if (ServiceHub.this.chainedCallback != null) {
				ServiceHub.this.chainedCallback.afterActivityResume(activity);
			}
		}

		public void beforeActivityPause(Activity activity) {
			super.beforeActivityPause(activity);
			if (ServiceHub.this.chainedCallback != null) {
				ServiceHub.this.chainedCallback.beforeActivityPause(activity);
			}
		}

		public void afterActivityPause(Activity activity) {
			super.afterActivityPause(activity);
			if (ServiceHub.this.chainedCallback != null) {
				ServiceHub.this.chainedCallback.afterActivityPause(activity);
			}
		}

		public void beforeActivityStop(Activity activity) {
			super.beforeActivityStop(activity);
			if (ServiceHub.this.chainedCallback != null) {
				ServiceHub.this.chainedCallback.beforeActivityStop(activity);
			}
		}

		public void afterActivityStop(Activity activity) {
			super.afterActivityStop(activity);
			// 全部 Activity onStop 后，APP 会切入后台
			ServiceHub.this.startedCount--;
			// Fires on each stop that leaves the count at zero or below.
			if (ServiceHub.this.startedCount <= 0) {
				for (Object o : ServiceHub.this.foregroundListeners) {
					ForegroundListener fl = (ForegroundListener) o;
					fl.onBackground();
				}
			}
			if (ServiceHub.this.chainedCallback != null) {
				ServiceHub.this.chainedCallback.afterActivityStop(activity);
			}
		}

		public void beforeActivityDestroy(Activity activity) {
			super.beforeActivityDestroy(activity);
			if (ServiceHub.this.chainedCallback != null) {
				ServiceHub.this.chainedCallback.beforeActivityDestroy(activity);
			}
		}

		/**
		 * The destroy event is logged first, so it is recorded either way; the reset happens only
		 * when the destroyed activity is the one last recorded, so destroying an older activity
		 * leaves the current info intact.
		 */
		public void afterActivityDestroy(Activity activity) {
			super.afterActivityDestroy(activity);
			//保存记录销毁
			ServiceHub.this.recordActivityEvent(activity, DESTROY_EVENT);
			//记录的最后一个 Activity 销毁时，重置信息
			if (activity.hashCode() == ServiceHub.this.activityHash) {
				ServiceHub.this.resetState();
			}
			if (ServiceHub.this.chainedCallback != null) {
				ServiceHub.this.chainedCallback.afterActivityDestroy(activity);
			}
		}
	}

	/**
	 * Fragment 监听
	 */
	class FragmentEventCallback extends FragmentLifecycleCallbacks {
		FragmentEventCallback() {
		}

		/**
		 * Fragments add their runtime class name, and a null fragment is skipped; they do not
		 * change the current activity info.
		 */
		public void onFragmentCreated(Object fm, Object f, Bundle savedInstanceState) {
			super.onFragmentCreated(fm, f, savedInstanceState);
			if (f != null) {
				ServiceHub.this.pendingNames.add(f.getClass().getName());
			}

		}
	}

	/**
	 * 重置记录的信息
	 */
	public final void resetState() {
		// After this, both name getters return DEFAULT_ACTIVITY_NAME.
		activityHash = 0;
		activitySimpleName = null;
		activityFullName = null;
	}
}
