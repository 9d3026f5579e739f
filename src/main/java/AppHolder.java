/**
 * Empty public class with no fields, constructors or methods declared.
 */
public class AppHolder {
}
