/*
 * Holds a value tied to an image and a name; set stamps it with hashCode(), and get returns the
 * value only while that stamp still matches hashCode(), otherwise null.
 */
package canvas;

import script.module.ImageModule;

public class StampedValue {
   public Object value;
   public int stamp;
   public final ImageModule.NativeImage source;
   public final String name;

   public StampedValue(ImageModule.NativeImage source, String name) {
      this.source = source;
      this.name = name;
   }

   public void set(Object value) {
      this.stamp = this.hashCode();
      this.value = value;
   }

   public Object get() {
      return this.isValid() ? this.value : null;
   }

   public ImageModule.NativeImage getSource() {
      return this.source;
   }

   public String getName() {
      return this.name;
   }

   public final boolean isValid() {
      return this.stamp == this.hashCode();
   }
}
