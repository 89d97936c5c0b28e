/*
 * Turns a resource name and a fallback resource id into display text.
 */
package app.skin;

/**
 * 将资源名解析为国际化文本
 */
public interface ResourceNameResolver {

    String resolveString(String name, int docId);

}
