package firebase.installations.ktx

import firebase.installations.ktx.FirebaseInstallations
import xa.d_2
import xa.g_2

/**
 * Gets the [FirebaseInstallations] for the default app.
 */
val d_2.installations: FirebaseInstallations
  get() = FirebaseInstallations.getInstance()

/**
 * Gets the [FirebaseInstallations] for a particular app.
 * @param app the custom app to initialize [FirebaseInstallations] from.
 *
 */
fun d_2.getInstallations(app: g_2): FirebaseInstallations =
  FirebaseInstallations.getInstance(app)
