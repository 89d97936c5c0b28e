package interceptor

/** A router's interceptor of the web container's requests. */
interface RequestInterceptor
