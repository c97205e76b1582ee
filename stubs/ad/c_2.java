// Stand-in for kotlin.random.Random as a minified build names it: o is the default generator,
// e(from, until) a random int from from (inclusive) to until (exclusive).
package ad;

import java.util.concurrent.ThreadLocalRandom;

public class c_2 {
    public static final c_2 o = new c_2();

    public int e(int from, int until) {
        return ThreadLocalRandom.current().nextInt(from, until);
    }
}
