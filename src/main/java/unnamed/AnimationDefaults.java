/*
 * Exposes one shared default motion spec, copied from MotionSpec.DEFAULT when the class is first
 * initialized.
 */
package unnamed;

public abstract class AnimationDefaults {
   public static final MotionSpec DEFAULT_SPEC;

   static {
      DEFAULT_SPEC = MotionSpec.DEFAULT;
   }
}
