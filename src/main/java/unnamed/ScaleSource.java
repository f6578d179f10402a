/*
 * Describes a provider of a scale factor, a delay in milliseconds and the scale options that go
 * with them.
 */
package unnamed;

public interface ScaleSource {
   float getScale();

   long getDelayMillis();

   ScaleOptions getOptions();
}
