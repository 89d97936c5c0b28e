/*
 * Returns the channel read by ChannelReader, or an empty string when reading throws any exception.
 */
package channel;

public class ChannelProvider {


    public static String getChannel() {

        try {
            return ChannelReader.getChannel();
        } catch (Exception e) {

        }
        return "";
    }

}
