package webbridge

/**
 * A page that a WebBridge currently has attached.
 */
interface WebPage
