// Stand-in for the billing service binding interface.
package c.a.b.a;

import android.os.IBinder;

public interface a_2 {
    abstract class a_3 {
        public static a_2 U(IBinder binder) {
            return binder == null ? null : new a_2() {};
        }
    }
}
