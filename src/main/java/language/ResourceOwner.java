/*
 * Matches a language and country pair and builds LocalInfo from string extras.
 */
package language;

import com.talvetra.biz.language.LocalInfo;

import java.util.Map;

public interface ResourceOwner {
    boolean matches(String language, String country);

    LocalInfo toLocalInfo(Map<String, String> extras);
}
