/*
 * Declares a session store contract: finding a session key for a request, issuing tokens, saving,
 * removing, evicting, checking and aliasing sessions.
 */
package app.servlet;

public interface SessionStore extends aa0.g_2 {

	String findSessionKey(final String values, final w40.a_2 request);

	String createToken(final w40.a_2 request, final long issuedAt);

	void saveSession(final w40.e session);

	void removeSession(final w40.e session);

	String getSessionKey();

	void evictEntry(final String sessionId);

	boolean hasSession(final String id);

	String resolveAlias(final String sessionId);

}
