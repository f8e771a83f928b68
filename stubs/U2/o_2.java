// Stand-in for the Flutter embedding's method-call reply: success, not implemented, error.
package U2;

public interface o_2 {
    void b(Object result);

    void c();

    void d(String errorCode, String errorMessage, Object errorDetails);
}
