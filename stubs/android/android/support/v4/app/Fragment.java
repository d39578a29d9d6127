// Stand-in: arouter-compiler's RouteProcessor looks this class up and throws without it.
package android.support.v4.app;

public class Fragment {
}
