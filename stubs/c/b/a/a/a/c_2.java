// Stand-in for the in-app billing library: owns nothing, purchases fail unless a test marks them paid.
package c.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Collections;
import java.util.List;

public class c_2 {
    public interface c_3 {
        void a();
        void b();
        void c(String productId, h record);
        void d(int errorCode, Throwable error);
    }

    private static boolean paid;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final c_3 handler;

    public c_2(Context context, String licenseKey, String merchantId, c_3 handler) {
        this.handler = handler;
        main.post(handler::a);
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static boolean u(Context context) {
        return true;
    }

    public List<String> z() {
        return Collections.emptyList();
    }

    public List<String> A() {
        return Collections.emptyList();
    }

    public void B() {
    }

    public boolean I(Activity activity, String productId) {
        if (paid) {
            main.post(() -> handler.c(productId, new h(productId)));
        } else {
            main.post(() -> handler.d(1, null));
        }
        return paid;
    }
}
