// Stand-in for the billing library's purchase record.
package c.b.a.a.a;

public class h {
    public final String productId;

    public h(String productId) {
        this.productId = productId;
    }
}
