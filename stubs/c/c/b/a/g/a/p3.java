/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the native ad as loaded: a headline, one image, a call-to-action
 * word; no media content, icon, store or rating.
 */
package c.c.b.a.g.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import c.c.b.a.a.s.j;

import java.util.Collections;
import java.util.List;

public class p3 extends j {

    public final Engine a;
    public final List<Image> b;
    public final Image c_4 = null;
    private final String callToAction;

    public p3(String headline, Drawable image, String callToAction) {
        a = new Engine(headline);
        b = Collections.singletonList(new Image(image));
        this.callToAction = callToAction;
    }

    @Override
    public String a() {
        return callToAction;
    }

    @Override
    public Object b() {
        return null;
    }

    @Override
    public Double c() {
        return null;
    }

    @Override
    public String d() {
        return null;
    }

    /** The ad behind the native ad: its headline, and destroy(). */
    public static class Engine {
        private final String headline;

        Engine(String headline) {
            this.headline = headline;
        }

        public String e() throws RemoteException {
            return headline;
        }

        public void destroy() throws RemoteException {
        }
    }

    public static class Image {
        public final Drawable b;

        Image(Drawable drawable) {
            b = drawable;
        }

        public Drawable a() {
            return b;
        }
    }
}
