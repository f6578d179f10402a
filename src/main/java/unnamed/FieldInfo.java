/*
 * Annotation that holds a field number and an encoding, which is DEFAULT unless given.
 */
package unnamed;

public @interface FieldInfo {
    int number();

    FieldEncoding type() default FieldEncoding.DEFAULT;
}
