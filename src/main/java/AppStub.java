/**
 * Empty public class; its body declares no fields or methods.
 */
public class AppStub {
}
