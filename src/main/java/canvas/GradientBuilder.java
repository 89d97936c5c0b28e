/*
 * Collects color stops keyed by offset and turns them, together with a start and end point, into
 * an Android LinearGradient. addColorStop parses CSS-style color strings into ARGB ints, and
 * buildGradient reads the stops in ascending offset order.
 */
package canvas;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class GradientBuilder {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public LinearGradient gradient;
    public Map<Float,Integer> colorStops;

    public GradientBuilder(float x0, float y0, float x1, float y1) {
        // Kept sorted ascending by offset, so buildGradient gets increasing positions. Adding the
        // same offset twice keeps only the later color.
        colorStops= new TreeMap<Float, Integer>(new Comparator<Float>() {
            @Override
            public int compare(Float o1, Float o2) {
                return o1.compareTo(o2);
            }
        });
        startX = x0;
        startY = y0;
        endX = x1;
        endY = y1;

    }

    public void addColorStop(float stop, String color) {
        colorStops.put(stop,parseColor(color));
    }
    public final int parseColor(String colorStyle) {
        // All whitespace is removed first, so "rgb( 1, 2, 3 )" is parsed as "rgb(1,2,3)".
        colorStyle = colorStyle.replaceAll("\\s*", "");
        if (colorStyle.indexOf("#") >= 0) {
            return Color.parseColor(colorStyle);
        } else if (colorStyle.indexOf("rgba") >= 0) {
            // Index 5 skips "rgba(" and the last character drops ")". For example, "rgba(255, 0,
            // 0, 0.5)" becomes "255,0,0,0.5", giving alpha (int)(0.5 * 255) = 127 and red 255.
            String substring = colorStyle.substring(5, colorStyle.length() - 1);
            String[] split = substring.split(",");
            return Color.argb(
                    (int) (Float.parseFloat(split[3]) * 255),
                    Integer.parseInt(split[0]),
                    Integer.parseInt(split[1]),
                    Integer.parseInt(split[2]));
        } else if (colorStyle.indexOf("rgb") >= 0) {
            // Index 4 skips "rgb(", and alpha is fixed at 255, so "rgb(0,128,255)" becomes opaque
            // argb(255, 0, 128, 255).
            String substring = colorStyle.substring(4, colorStyle.length() - 1);
            String[] split = substring.split(",");
            return Color.argb(255,
                    Integer.parseInt(split[0]),
                    Integer.parseInt(split[1]),
                    Integer.parseInt(split[2]));
        } else {
            // Any other string, including named colors such as "blue", falls back to red.
            return Color.RED;
        }
    }

    public LinearGradient buildGradient() {

        int[] colors;
        float[] positions;
        // LinearGradient needs at least two colors. Zero stops therefore become gray to gray, and
        // a single stop's color is repeated at positions 0 and 1, whatever its own offset.
        if(colorStops.size()==0){
            colors = new int[]{Color.GRAY, Color.GRAY};
            positions = new float[]{0, 1};
        }else if(colorStops.size()==1){
            colors = new int[]{ (Integer) colorStops.values().toArray()[0], (Integer) colorStops.values().toArray()[0]};
            positions = new float[]{0, 1};
        }else{
            int i=0;
            Iterator<Float> iterator=colorStops.keySet().iterator();
            colors= new int[colorStops.size()];
            positions= new float[colorStops.size()];
            while(iterator.hasNext()){
                Float position = iterator.next();
                System.out.println(position+":"+colorStops.get(position));
                positions[i]=position;
                colors[i] = colorStops.get(position);
                i++;
            }
        }
        // CLAMP extends the end colors beyond the start and end points. Each call builds a new
        // gradient and also keeps it in the gradient field.
        gradient = new LinearGradient(startX, startY, endX, endY, colors, positions, Shader.TileMode.CLAMP);
        return gradient;
    }


}
