package moduleinstall;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import p8.a0_2;

public final class ModuleInstall
{
	/**
	 * Returns the ModuleInstallClient for the specified Activity.
	 */
	@NonNull
	public static ModuleInstallClient getClient(@NonNull Activity activity)
	{
		// Each call returns a new client instance; nothing is cached.
		return new a0_2(activity);
	}

	/**
	 * Returns the ModuleInstallClient for the specified Context.
	 */
	@NonNull
	public static ModuleInstallClient getClient(@NonNull Context context)
	{
		// Same as the Activity form, but built from a plain Context.
		return new a0_2(context);
	}

}
