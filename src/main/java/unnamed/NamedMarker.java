/*
 * Equality is by identity, so two markers with the same name still differ; kind is not kept, and
 * name "X" prints as "<X>".
 */
package unnamed;

/**
 * A unique marker value, shown by its name, that stands for "no value" and the like where null is
 * a real value.
 */
public final class NamedMarker {
   public final String name;

   public NamedMarker(int kind, String name) {
      this.name = name;
   }

   @Override
   public String toString() {
      return "<" + this.name + ">";
   }
}
