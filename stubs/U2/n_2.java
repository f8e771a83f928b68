// Stand-in for the Flutter embedding's method-call handler.
package U2;

public interface n_2 {
    void onMethodCall(m_2 call, o_2 result);
}
