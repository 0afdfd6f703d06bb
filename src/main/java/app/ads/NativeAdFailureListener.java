/*
 * On the int-argument callback, removes the child at index 1 of NativeAdLoader's layout, leaving
 * earlier children in place.
 */
package app.ads;

import c.c.b.a.a.b_2;

public class NativeAdFailureListener extends b_2{

  public final NativeAdLoader loader;

    public NativeAdFailureListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(int adError) {
        loader.container.removeViewAt(1);
    }
}
