/*
 * Callback that receives ModuleInstallStatusUpdate objects; a ModuleInstallRequest holds one,
 * optionally with an Executor.
 */
package moduleinstall;

import androidx.annotation.NonNull;

import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public interface ModuleInstallStatusListener
{
	void onUpdate(@NonNull ModuleInstallStatusUpdate update);
}
