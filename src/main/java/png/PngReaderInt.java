package png;

import ar.com.hjg.pngj.PngjException;

import java.io.File;
import java.io.InputStream;

/**
 * Reader whose lines are expected to be {@link ChatInfoViewModel} instances.
 */
public class PngReaderInt extends AppInfo {


	/**
	 * Both constructors only hand their source to AppInfo; this class adds a typed accessor for
	 * image lines.
	 */
	public PngReaderInt(File file) {
		super(file);
	}

	/**
	 * @return Returns as ImageLine if this is a "int" reading, otherwise throws exception
	 */
	public ChatInfoViewModel getImageLineInt() {
		AdvancedImageViewModel imageLine = getImageLine();
		// Only ChatInfoViewModel lines are accepted; any other line type raises PngjException
		// naming its class.
		if (imageLine instanceof ChatInfoViewModel)
			return (ChatInfoViewModel) imageLine;
		else
			throw new PngjException("This is not a ImageLineInt : " + imageLine.getClass());
	}


	public PngReaderInt(InputStream inputStream) {
		super(inputStream);
	}


}
