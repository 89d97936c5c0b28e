/*
 * Supplies the fixed name "Android" as the PlatformInfo for every caller.
 */
package platform;

public class OsPlatform implements PlatformInfo {

    @Override
    public String getName() {
        return "Android";
    }

}
